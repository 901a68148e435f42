/*
 * Binds ClinicProductListBean items from the ArrayListAdapter base to the popular-service row
 * layout, reusing views through a ViewHolder tag. Each bind fills in the image and texts, shows a
 * struck-through original price when one is present and a package badge for product cards, then
 * attaches a click listener. The listener builds a web address and opens WebActivityForHome with
 * it under "webInfo". The address comes either from the item's own detailurl or from
 * SoftApplication's shop mall address, combined with the account, the item's ids and the clinic id
 * given to the constructor.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;
import com.brameria.oasismedical.myfuwu.bean.PopularServiceBean;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.TextUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 热门服务的适配器
 *
 */
public class PopularServiceNewAdapter extends ArrayListAdapter<ClinicProductListBean> {
    private AddClickListener addClickListener;
    /**
     * Clinic id from the constructor. It is appended as channelClinicId only for homecare items
     * opened while user info is present.
     */
    private String clinicids;

    public PopularServiceNewAdapter(Activity context, String clinicid) {
        super(context);
        this.clinicids = clinicid;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is fetched before the row is set up, and the click listener below captures it,
        // so each click uses the item bound in this call.
        final ClinicProductListBean bean = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            convertView = inflater.inflate(R.layout.item_product_list_service, null);
            holder.iv_popularService = (ImageView) convertView.findViewById(R.id.iv_popularService);
            holder.iv_popularService1 = (RelativeLayout) convertView.findViewById(R.id.iv_popularService1);
            holder.iv_taocan = (ImageView) convertView.findViewById(R.id.iv_taocan);
            holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.tv_service_intro1 = (TextView) convertView.findViewById(R.id.tv_service_intro1);
            holder.tv_service_person = (TextView) convertView.findViewById(R.id.tv_service_person);
            holder.tv_service_price = (TextView) convertView.findViewById(R.id.tv_service_price);
            holder.rl_popularService = (RelativeLayout) convertView.findViewById(R.id.rl_popularService);
            holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
            holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bean != null) {
            String info = bean.imgurl;
            if (!StringUtil.isNullOrEmpty(info)) {
                Glide.with(mContext).load(info).into(holder.iv_popularService);
            } else {
                Glide.with(mContext).load((String) null).into(holder.iv_popularService);
            }
            if (!StringUtil.isNullOrEmpty(bean.title)) {
                holder.tv_service_name.setText(bean.title);
            } else {
                holder.tv_service_name.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.propertyname)) {
                // Unlike PopularServiceAdapter, this adapter shows spec and price exactly as
                // given, with no label or currency sign.
                holder.tv_service_intro1.setText(bean.propertyname);
            } else {
                holder.tv_service_intro1.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.price)) {
                holder.tv_service_price.setText(bean.price);
            } else {
                holder.tv_service_price.setText("");
            }
            if (!StringUtil.isNullOrEmpty(bean.purCount)) {
                holder.tv_service_person.setText(bean.purCount);
            } else {
                holder.tv_service_person.setText("");
            }
            // The original price is the only field given a "¥" prefix. It is drawn struck through,
            // setAntiAlias restores the flag that setFlags cleared, and the view is hidden when
            // there is no original price.
            if (!StringUtil.isNullOrEmpty(bean.original)) {
                holder.btn_buy.setVisibility(View.VISIBLE);
                holder.btn_buy.setText("¥" + bean.original);
                holder.btn_buy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.btn_buy.getPaint().setAntiAlias(true);
            } else {
                holder.btn_buy.setVisibility(View.GONE);
            }
        }

        // Throws if the bean is null, since its field is read directly.
        if ("prd_product_card".equals(bean.producttypename)) {
            holder.iv_taocan.setVisibility(View.VISIBLE);
        } else {
            holder.iv_taocan.setVisibility(View.GONE);
        }


        holder.rl_popularService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no detailurl, the address is built from getAppInfo().shopMallAddress plus
                // "appuser/html/commondetail.html" and query parameters. Otherwise detailurl is
                // used with the card id appended.
                if (TextUtil.isEmpty(bean.detailurl)) {
                    // With user info present, the account id is filled in and the query depends on
                    // producttypename, and any other type name makes the click do nothing. Without
                    // user info, the product-card form is used for every type, with an empty
                    // accountid.
                    if (null != SoftApplication.softApplication.getUserInfo()) {
                        if ("prd_product_card".equals(bean.producttypename)) {
                            // For a product card with id 12, homecaretypeid 3 and account 7, the
                            // query is "?accountid=7&cardid=12&producttype=1&homecareid=3&title="
                            // followed by the title.
                            TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?accountid=" + SoftApplication.softApplication.getUserInfo().accountid + "&cardid=" + bean.id + "&producttype=1&homecareid=" + bean.homecaretypeid + "&title=" + bean.title), WebActivityForHome.class);
                        } else if ("med_homecare_type".equals(bean.producttypename)) {
                            // Homecare items pass homecaretypeid as both cardid and homecareid,
                            // set producttype=0, and add the constructor's clinic id as
                            // channelClinicId.
                            TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?accountid=" + SoftApplication.softApplication.getUserInfo().accountid + "&cardid=" + bean.homecaretypeid + "&producttype=0&homecareid=" + bean.homecaretypeid + "&title=" + bean.title + "&channelClinicId=" + clinicids), WebActivityForHome.class);
                        }
                    } else {
                        TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?accountid=&cardid=" + bean.id + "&producttype=1&homecareid=" + bean.homecaretypeid + "&title=" + bean.title), WebActivityForHome.class);
                    }

                } else {
                    // The card id is added with "&" when detailurl already has a query and with
                    // "?" otherwise. For example, "page?a=1" becomes "page?a=1&cardid=12", and
                    // "page" becomes "page?cardid=12".
                    if (bean.detailurl.contains("?")) {
                        TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("webInfo", bean.detailurl + "&cardid=" + bean.id), WebActivityForHome.class);
                    } else {
                        TurnToActivityUtils.turnToActivty(mContext, new Intent().putExtra("webInfo", bean.detailurl + "?cardid=" + bean.id), WebActivityForHome.class);
                    }
                }

            }
        });

        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_popularService;
        RelativeLayout iv_popularService1;
        ImageView iv_taocan;
        TextView tv_service_name;
        TextView tv_service_intro1;
        TextView tv_service_person;
        TextView tv_service_price;
        public RelativeLayout rl_popularService;
        TextView btn_buy;
        TextView tv_youhui;
    }

    /**
     * Callback type with one method that receives a PopularServiceBean. setAddClickListener stores
     * an instance.
     */
    public interface AddClickListener {
        public void OnAddClickListener(PopularServiceBean servicebean);
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
}
