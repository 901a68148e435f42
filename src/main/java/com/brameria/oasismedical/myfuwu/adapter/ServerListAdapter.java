/*
 * Renders a list of TypeFragmentBean products as rows with image, title, spec, price, purchase
 * count and a struck-through original price, and sends taps to a detail page. Callers hand data in
 * through the constructor or setData, which swaps the backing list and asks the ListView to
 * redraw; getView then binds each row from that list. A tap reads the item's relationtype: service
 * items open ServerDetailWebActivity with the id and the adapter's stafftype, and card items open
 * ProductDetailWebActivity with the id as cardid. The Context given to the constructor is cast to
 * Activity on tap, so it has to be an Activity or the tap throws ClassCastException.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity;
import com.brameria.oasismedical.myfuwu.activity.ServerDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.PopularServiceBean;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends BaseAdapter {

    private Context mContext;
    private PopularServiceAdapter.AddClickListener addClickListener;
    private List<TypeFragmentBean> mPopularServiceList;
    /**
     * Staff type passed to every service detail page opened from this list; it is set once, at
     * construction.
     */
    String stafftype;

    public ServerListAdapter(Context context, List<TypeFragmentBean> popularServiceList, String stafftype) {
        this.mContext = context;
        this.stafftype = stafftype;
        setData(popularServiceList);
    }

    /**
     * A null list becomes an empty one so getCount never dereferences null; a non-null list is
     * kept by reference, not copied, so later edits by the caller appear after another
     * notifyDataSetChanged.
     */
    public void setData(List<TypeFragmentBean> popularServiceList) {
        if (popularServiceList == null) {
            mPopularServiceList = new ArrayList<TypeFragmentBean>();
        } else {
            mPopularServiceList = popularServiceList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPopularServiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPopularServiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // Recycled rows reuse their tagged ViewHolder. Image, title, spec and price are cleared
        // when empty; the other fields are set only when their check passes, so a recycled row
        // can keep a visible strikethrough price from an earlier item.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_product_list_service, null);
            holder.iv_popularService = view.findViewById(R.id.iv_popularService);
            holder.iv_popularService1 = view.findViewById(R.id.iv_popularService1);
            holder.iv_taocan = view.findViewById(R.id.iv_taocan);
            holder.tv_service_name = view.findViewById(R.id.tv_service_name);
            holder.tv_service_intro1 = view.findViewById(R.id.tv_service_intro1);
            holder.tv_service_person = view.findViewById(R.id.tv_service_person);
            holder.tv_service_price = view.findViewById(R.id.tv_service_price);
            holder.rl_popularService = view.findViewById(R.id.rl_popularService);
            holder.btn_buy = view.findViewById(R.id.btn_buy);
            holder.tv_youhui = view.findViewById(R.id.tv_youhui);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final TypeFragmentBean bean = mPopularServiceList.get(position);
        String imgurl = null;
        if (bean != null) {
            imgurl = bean.imgurl;
            if (!StringUtil.isNullOrEmpty(imgurl)) {
                Glide.with(mContext).load(imgurl).into(holder.iv_popularService);
            } else {
                Glide.with(mContext).load((String) null).into(holder.iv_popularService);
            }

            if (!StringUtil.isNullOrEmpty(bean.title)) {
                holder.tv_service_name.setText("" + bean.title);
            } else {
                holder.tv_service_name.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.propertyname)) {
                holder.tv_service_intro1.setText("规格：" + bean.propertyname);
            } else {
                holder.tv_service_intro1.setText("");
            }

            // The raw price string gets a yuan sign in front, e.g. a price of 128 shows as ¥128.
            if (!StringUtil.isNullOrEmpty(bean.price)) {
                holder.tv_service_price.setText("¥" + bean.price);
            } else {
                holder.tv_service_price.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.purCount + "")) {
                holder.tv_service_person.setText("" + bean.purCount);
            }
            if (!StringUtil.isNullOrEmpty(bean.original + "")) {
                holder.btn_buy.setVisibility(View.VISIBLE);
                holder.btn_buy.setText("¥" + bean.original);
                // setFlags replaces the whole paint flag set with strikethrough alone, which drops
                // anti-aliasing, so the next line turns it back on.
                holder.btn_buy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.btn_buy.getPaint().setAntiAlias(true);
            }
        }
        // Only producttype 1 shows iv_taocan; any other value, null included, hides it, so a
        // recycled row is reset either way.
        if ("1".equals(bean.producttype)) {
            holder.iv_taocan.setVisibility(View.VISIBLE);
        } else {
            holder.iv_taocan.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, replacing the one left by the row's previous
        // item, and it captures the bean at this position.
        holder.rl_popularService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other relationtype, or null, makes the tap do nothing.
                if ("med_homecare_type".equals(bean.relationtype)) {//服务

                    Intent intent = new Intent();
                    intent.putExtra("homecareid", bean.id + "");
                    intent.putExtra("stafftype", ServerListAdapter.this.stafftype);
                    TurnToActivityUtils.turnToActivty((Activity) mContext, intent, ServerDetailWebActivity.class);

                } else if ("prd_product_card".equals(bean.relationtype)) {//服务卡
                    Intent i = new Intent();
                    i.putExtra("cardid", bean.id + "");
                    TurnToActivityUtils.turnToActivty((Activity) mContext, i, ProductDetailWebActivity.class);
                }
            }
        });
        return view;
    }

    public void setAddClickListener(PopularServiceAdapter.AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public interface AddClickListener {
        void OnAddClickListener(PopularServiceBean wareId);
    }

    /**
     * Holds the views found once when a row is inflated; it is stored as the row's tag and read
     * back when the row is recycled.
     */
    private static class ViewHolder {
        public RelativeLayout rl_popularService;
        TextView tv_service_name;
        TextView tv_service_intro1;
        TextView tv_service_price;
        TextView tv_service_person;
        ImageView iv_popularService;
        RelativeLayout iv_popularService1;
        ImageView iv_taocan;
        TextView btn_buy;
        TextView tv_youhui;

    }
}
