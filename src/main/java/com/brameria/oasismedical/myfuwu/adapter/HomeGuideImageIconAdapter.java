/*
 * Builds pages for an image banner from the HealthExportBean list held by MyPagerAdapter, loading
 * each image from its image_url with a placeholder. Pages whose bean has a url open
 * WebActivityForHome with that url when tapped.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.MyPagerAdapter;
import com.brameria.oasismedical.framework.cacheimage.NetWorkImageView;
import com.brameria.oasismedical.myfuwu.bean.HealthExportBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;

public class HomeGuideImageIconAdapter extends MyPagerAdapter<HealthExportBean> {

    private Activity context;

    public HomeGuideImageIconAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pager, null);
        NetWorkImageView imageView = (NetWorkImageView) view.findViewById(R.id.imageView1);
        // Wraps the pager position onto the list, e.g. position 7 with 3 banners shows index 1; an
        // empty list would make this modulo throw.
        int currentItem = position % getList().size();
        final HealthExportBean bean = getList().get(currentItem);
        imageView.loadBitmap(bean.getImage_url(), R.drawable.pictures_no,false);
        // Beans without a url get no click listener, so tapping their image does nothing.
        if(!StringUtil.isNullOrEmpty(bean.getUrl())){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(mContext, WebActivityForHome.class);
                    intent.putExtra("webInfo", bean.getUrl());
                    intent.putExtra("ifNavigation","0");
                    mContext.startActivity(intent);
                }
            });
        }
        // The page must be added to the container here; the view itself is returned as the object
        // identifying this page.
        container.addView(view);
        return view;
    }


}
