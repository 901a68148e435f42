/*
 * Binds each appointment bean to a row of item_appintment_register, showing the clinic name, the
 * status text from NormalDataUtil, a date, weekday and time string, and the staff name.
 * bookedStatus also picks the action button: OBLIGATION and OBLIGATIONING show a pay button,
 * FINSHED shows a comment button, and any other status hides it. Tapping the row opens the
 * appointment detail screen with the bookedid. The button reads bookedStatus again at click time
 * and starts either the pay screen or the doctor comment screen. Rows are recycled through a
 * ViewHolder kept as the view tag.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.AppintmentRegisterDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myhonghua.activity.CommentYiShengActivity;
import com.brameria.oasismedical.myhonghua.bean.AppintmentRegisterListBean;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.NormalDataUtil;

public class AppintmentRegisterListAdapter extends ArrayListAdapter<AppintmentRegisterListBean>{
    /**
     * Status codes compared against bookedStatus. Only OBLIGATION, OBLIGATIONING and FINSHED get
     * their own branch in getView; every other value takes the default branch and hides the
     * button.
     */
    public static final String RESERVATION = "RESERVATION";//已预约
    public static final String OBLIGATION = "OBLIGATION";//待支付
    public static final String PENDINGSERVICE_HASSENDOUT = "PENDINGSERVICE_HASSENDOUT";//待服务(已发货)
    public static final String OBLIGATIONING = "OBLIGATIONING";//支付中
    public static final String PENDINGSERVICE = "PENDINGSERVICE";//进行中
    public static final String ORDERTAKING = "ORDERTAKING";//接单中
    public static final String SERVERING = "SERVERING";//服务中
    public static final String HASSENDOUT = "HASSENDOUT";//已发货
    public static final String FINSHED = "FINSHED";//已完成
    public static final String EXPIRED = "EXPIRED";//交易过期
    public static final String CANCELED = "CANCELED";//已取消
    public static final String EVALUATED = "EVALUATED";//已评价
    public static final String ALL = "ALL";//全部
    public static final int GOPAY = 0;
    public static final int GOAGIAN = 1;
    public static final int GOCOMMENT = 2;

    /**
     * Held as an Activity so it can inflate rows and call startActivity from the click listeners.
     */
    private Activity context;

    private String fragmentid = "0";

    public AppintmentRegisterListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A null convertView means there is no row to recycle. One is inflated, its child views
        // are cached in a ViewHolder, and the holder is stored as the tag so later binds skip
        // findViewById.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_appintment_register, null);
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewholder.tv_homecare_name = (TextView) convertView.findViewById(R.id.tv_homecare_name);
            viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewholder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewholder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            viewholder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        final AppintmentRegisterListBean homeCareBean = getItem(position);
        // Each text field is written in both branches, so a recycled row never keeps the previous
        // item's clinic, status, time or staff name.
        if (!StringUtil.isNullOrEmpty(homeCareBean.clinicname)) {
            viewholder.tv_address.setText(homeCareBean.clinicname);
        } else {
            viewholder.tv_address.setText("");
        }
        if (!StringUtil.isNullOrEmpty(homeCareBean.bookedStatus)) {
            String orderStatus= NormalDataUtil.getOrderStatus(homeCareBean.bookedStatus);
            viewholder.tv_status.setText(orderStatus);
        } else {
            viewholder.tv_status.setText("");
        }
        if (!StringUtil.isNullOrEmpty(homeCareBean.bookDate)) {
            // The weekday comes from parsing the whole bookDate with the given pattern. The date
            // and time are cut out by position, so bookDate must be at least 16 characters in that
            // layout. Characters 0–9 give the date and 11–15 give hours and minutes, and the row
            // reads date(weekday)time.
            String week= com.pridatec.oasismedical.util.DateUtil.getWeek(DateUtil.parse(homeCareBean.bookDate,"yyyy-MM-dd hh:mm:ss"));
            String date=homeCareBean.bookDate.substring(0,10);
            String times=homeCareBean.bookDate.substring(11,16);
            viewholder.tv_time.setText(date+"("+week+")"+times);
        } else {
            viewholder.tv_time.setText("");
        }
        if (!StringUtil.isNullOrEmpty(homeCareBean.staffname)) {
            viewholder.tv_homecare_name.setText(homeCareBean.staffname);
        } else {
            viewholder.tv_homecare_name.setText("");
        }
        // A switch on a null String throws NullPointerException. A null status is therefore mapped
        // to "", which falls to the default branch and hides the button.
        switch (homeCareBean.bookedStatus == null ? "" : homeCareBean.bookedStatus){
            case OBLIGATION:
            case OBLIGATIONING:
                viewholder.tv_button.setText("去支付");
                viewholder.tv_button.setVisibility(View.VISIBLE);
                break;
            case FINSHED:
                viewholder.tv_button.setText("去评价");
                viewholder.tv_button.setVisibility(View.VISIBLE);
                break;
            default:
                viewholder.tv_button.setVisibility(View.GONE);
                break;
        }
        // Listeners are set again on every bind because the row may be recycled. The final
        // homeCareBean captured here ties each click to the item now on screen.
        viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AppintmentRegisterDetailActivity.class);
                intent.putExtra("bookedid", homeCareBean.bookedid);
                context.startActivity(intent);
            }
        });
        viewholder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This switch has no null guard. It is reached only through the button, which is
                // visible only for the statuses handled here. A status with no case does nothing.
                switch (homeCareBean.bookedStatus){
                    case OBLIGATION:
                    case OBLIGATIONING:
                        Intent intent = new Intent(context, OasisMedicalPayActivity.class);
                        intent.putExtra("bookedid", homeCareBean.bookedid);
                        intent.putExtra("orderid", homeCareBean.orderid);
                        intent.putExtra("trantype", homeCareBean.trantype);
                        context.startActivity(intent);
                        break;
                    case FINSHED:
                        // Builds the comment request from the booking fields plus the logged-in
                        // customer's id, taken from the application's user info. The whole bean is
                        // passed as one Intent extra.
                        CommentYiShengRequest bean=new CommentYiShengRequest();
                        bean.staffid=homeCareBean.staffid;
                        bean.stafftype=homeCareBean.stafftype;
                        bean.bookedid=homeCareBean.bookedid;
                        bean.trantype = homeCareBean.trantype;
                        bean.customerid=SoftApplication.softApplication.getUserInfo().customerid;
                        Intent intents = new Intent(context, CommentYiShengActivity.class);
                        intents.putExtra("bean",bean);
                        context.startActivity(intents);
                        break;
                }

            }
        });
        return convertView;
    }

    /**
     * Static holder for the row's child views, so it keeps no reference to the adapter.
     */
    private static class ViewHolder {
        public TextView tv_name, tv_status, tv_homecare_name, tv_time, tv_address;
        public TextView tv_button;
        public LinearLayout ll_main;
    }
}
