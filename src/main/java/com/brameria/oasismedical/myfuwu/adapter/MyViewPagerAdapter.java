/*
 * Builds looping carousel pages for a ViewPager from PagerItemBean entries, one inflated
 * item_pager view per page. Each page shows bean.img through RoundBitmapUtil, sized with the
 * screen width, or a placeholder drawable when img is null. Position is reduced modulo the list
 * size, so the list must not be empty.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.MyPagerAdapter;
import com.brameria.oasismedical.framework.cacheimage.NetWorkImageView;
import com.brameria.oasismedical.main.bean.PagerItemBean;
import com.brameria.oasismedical.util.ScreenUtil;

/**
 * 轮播图片适配器
 * 
 */
public class MyViewPagerAdapter extends MyPagerAdapter<PagerItemBean> {
    private Activity context;

    public MyViewPagerAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager,
                null);
        NetWorkImageView imageView = (NetWorkImageView) view
                .findViewById(R.id.imageView1);
        // Example: with 4 entries, position 9 gives 9 % 4 = 1, the second entry.
        int i = position % getList().size();
        PagerItemBean bean = getList().get(i);
        if (bean.img != null) {
            // The Activity is passed to ScreenUtil to get the screen width, which goes to
            // displayImageByDefult with 750 and an error drawable.
            RoundBitmapUtil.getInstance().displayImageByDefult(bean.img,
                    imageView, R.drawable.icon_clinic_error, mContext, 750,
                    ScreenUtil.getInstance(context).getScreenWidth());
        } else {
            imageView.setImageResource(R.drawable.pictures_no);
        }
        if (!StringUtil.isNullOrEmpty(bean.url)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The page view is added to the container and returned so the pager can identify the page
        // later.
        container.addView(view);
        return view;
    }


}
