/*
 * Shows a user's orders as list rows: order number, the doctor's name, grade, experience bracket,
 * hospital, department and avatar, plus a status label and an action button. The button's click
 * handler switches on the same order_status codes that set its label. It opens payment, sends a
 * reminder request, opens a voice chat with the doctor, or opens the doctor's web detail page.
 * Tapping the row itself opens the order detail screen. The reminder goes through getNetWorkDate,
 * which only sends it when the network is up. On a non-null response it shows the response's error
 * text and calls the orderDetails callback, so setOrderRefresh must be called before any reminder
 * can finish.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myshequ.activity.PrivateDotorOrderDetailsActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.bean.MyIndentBean;
import com.brameria.oasismedical.myshequ.response.RemindDoctorOrderListResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class MyIndentAdapter extends ArrayListAdapter<MyIndentBean> {
    private Activity context;

    /**
     * Set through setOrderRefresh and called after a reminder response arrives; if it was never
     * set, that call throws NullPointerException.
     */
    private orderDetails morderDetails;
    public void setOrderRefresh(orderDetails orderDetails) {
        morderDetails = orderDetails;
    }

    public MyIndentAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and kept in the tag; a recycled row reuses
        // that holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_myindent_lv, null);
            holder = new ViewHolder();
            holder.view = convertView.findViewById(R.id.view);
            holder.ll_indent = (LinearLayout) convertView
                    .findViewById(R.id.ll_indent);
            holder.tv_bianhao = (TextView) convertView
                    .findViewById(R.id.tv_bianhao);
            holder.tv_status = (TextView) convertView
                    .findViewById(R.id.tv_status);
            holder.iv_touxiang = (ImageView) convertView
                    .findViewById(R.id.iv_touxiang);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.tv_yishi = (TextView) convertView.findViewById(R.id.tv_yishi);
            holder.tv_jiaoshou = (TextView) convertView
                    .findViewById(R.id.tv_jiaoshou);
            holder.tv_location = (TextView) convertView
                    .findViewById(R.id.tv_location);
            holder.tv_commit = (TextView) convertView
                    .findViewById(R.id.tv_commit);
            holder.tv_hospital = (TextView) convertView
                    .findViewById(R.id.tv_hospital);
            holder.tv_guke = (TextView) convertView.findViewById(R.id.tv_guke);
            holder.tv_tuwenzixun = (TextView) convertView
                    .findViewById(R.id.tv_tuwenzixun);
            holder.tv_huibo = (TextView) convertView.findViewById(R.id.tv_huibo);
            holder.tv_phone = (TextView) convertView
                    .findViewById(R.id.tv_phone);
            holder.rl_content = (RelativeLayout) convertView
                    .findViewById(R.id.rl_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every doctor field below is written only when present; the fields are cleared first so a
        // recycled row shows no old value for any field that is null on this item.
        final MyIndentBean myIndentBean = getItem(position);
        holder.tv_bianhao.setText("订单编号：" + myIndentBean.getOrder_no());
        holder.tv_name.setText("");
        holder.tv_price.setText("");
        holder.tv_yishi.setText("");
        holder.tv_location.setText("");
        holder.tv_hospital.setText("");
        holder.tv_guke.setText("");
        holder.tv_status.setText("");
        holder.tv_commit.setVisibility(View.GONE);
        if (null != myIndentBean.getDoctor()){
            if (null != myIndentBean.getDoctor().getName()) {
                holder.tv_name.setText(myIndentBean.getDoctor().getName());
            }
        }
        if (null != myIndentBean.getDoctor()){
            // The service description goes into the price field, and only when a doctor is
            // present, even though the value comes from the order, not the doctor.
            if (null != myIndentBean.getService_intro()) {
                holder.tv_price.setText(myIndentBean.getService_intro());
            }
        }
        if (null != myIndentBean.getDoctor()){
            if (null != myIndentBean.getDoctor().getGrade()) {
                holder.tv_yishi.setText(myIndentBean.getDoctor().getGrade());
            }
        }
        if (null != myIndentBean.getDoctor()){
            if (null != myIndentBean.getDoctor().getWorkyear()) {
                // Work years are rounded down to a multiple of five to pick a label. For example,
                // 3 gives j=0 and "从业5年内", 12 gives k=10 and "从业10年以上", and 57 is capped as
                // "从业50年以上". parseInt throws NumberFormatException on a non-numeric value.
                int i = Integer.parseInt(myIndentBean.getDoctor().getWorkyear());
                int j = i/5;
                if (j > 0){
                    int k = j*5;
                    if (i >= k){
                        if (i >= 50){
                            holder.tv_location.setText("从业50年以上");
                        }else {
                            holder.tv_location.setText("从业" + k + "年以上");
                        }
                    }
                }else {
                    holder.tv_location.setText("从业5年内");
                }
            }
        }
        if (null != myIndentBean.getDoctor()){
            if (null != myIndentBean.getDoctor().getHospital()) {
                holder.tv_hospital.setText(myIndentBean.getDoctor().getHospital());
            }
        }
        if (null != myIndentBean.getDoctor()){
            if (null != myIndentBean.getDoctor().getDepartment()) {
                holder.tv_guke.setText(myIndentBean.getDoctor().getDepartment());
            }
        }
        if (null != myIndentBean.getDoctor()){
            // The avatar is requested only for a non-empty address.
            if (null != myIndentBean.getDoctor().getHeadimg() && !myIndentBean.getDoctor().getHeadimg().equals("")) {
                Glide.with(context).load(myIndentBean.getDoctor().getHeadimg()).into(holder.iv_touxiang) ;
            }
        }

        // Status text and button are set only when a doctor is present, so without a doctor the
        // row shows no status and no button.
        if (null != myIndentBean.getDoctor()) {
            if (null != myIndentBean.getOrder_status()) {
                // Codes 0, 1, 2 and 4 show the button with an action label; 3, 5, 6, 7 and any
                // unknown code hide it. Only the unknown codes leave the status text empty.
                switch (myIndentBean.getOrder_status()) {
                    case "0":
                        //未付款
                        holder.tv_status.setText("待付款");
                        holder.tv_commit.setVisibility(View.VISIBLE);
                        holder.tv_commit.setText("立即支付");
                        break;
                    case "1":
                        //申请中
                        holder.tv_status.setText("申请中");
                        holder.tv_commit.setVisibility(View.VISIBLE);
                        holder.tv_commit.setText("提醒医生");
                        break;
                    case "2":
                        //服务中
                        holder.tv_status.setText("服务中");
                        holder.tv_commit.setVisibility(View.VISIBLE);
                        holder.tv_commit.setText("联系医生");
                        break;
                    case "3":
                        //已拒绝
                        holder.tv_status.setText("已拒绝");
                        holder.tv_commit.setVisibility(View.GONE);
                        break;
                    case "4":
                        //已结束
                        holder.tv_status.setText("已结束");
                        holder.tv_commit.setVisibility(View.VISIBLE);
                        holder.tv_commit.setText("再次购买");
                        break;
                    case "5":
                        //已过期
                        holder.tv_status.setText("已过期");
                        holder.tv_commit.setVisibility(View.GONE);
                        break;
                    case "6":
                        //退款中
                        holder.tv_status.setText("退款中");
                        holder.tv_commit.setVisibility(View.GONE);
                        break;
                    case "7":
                        //已退款
                        holder.tv_status.setText("已退款");
                        holder.tv_commit.setVisibility(View.GONE);
                        break;
                    default:
                        holder.tv_commit.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // A new listener is attached on every bind so that it captures this row's bean and not the
        // one the recycled row showed before.
        holder.tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on a String throws NullPointerException if order_status is null; the
                // display switch above guards against that, this one returns first.
                if (null == myIndentBean.getOrder_status()) {
                    return;
                }
                switch (myIndentBean.getOrder_status()) {
                    case "0":
                        //未付款
                        Intent intent = new Intent();
                        // The trade number travels as the "orderid" extra; each extra is added
                        // only when its value is non-null.
                        if (myIndentBean.getTradeno()!=null){
                            intent.putExtra("orderid", myIndentBean.getTradeno());
                        }
                        if (myIndentBean.getTrantype()!=null){
                            intent.putExtra("trantype", myIndentBean.getTrantype());
                        }
                        TurnToActivityUtils.turnToActivty(context,intent,OasisMedicalPayActivity.class);
                        break;
                    case "1":
                        //申请中
                        getRemindDoctorOrderList(myIndentBean.getOrder_no());
                        break;
                    case "2":
                        //服务中
                        if (null == myIndentBean.getDoctor()) {
                            break;
                        }
                        // The chat identities are built by appending fixed suffixes: the doctor's
                        // mobile number with "_1005" and the signed-in user's phone number with
                        // "_1007".
                        final String objUserName = myIndentBean.getDoctor()
                                .getMobile() + "_1005";
                        final String currentUsername = SharedPrefHelper
                                .getInstance().getPhoneNumber()
                                + "_1007";
                        final String currentPassword = SharedPrefHelper
                                .getInstance().getCurrentPassword();
                        intoChartActivity(context,
                                currentUsername,
                                currentPassword,
                                objUserName,
                                SoftApplication.softApplication.getUserInfo().iconpath,
                                SoftApplication.softApplication.getUserInfo().name,
                                myIndentBean.getDoctor().getName(),
                                SoftApplication.softApplication.getUserInfo().accountid,
                                myIndentBean.getDoctor().getHeadimg());
                        break;
                    case "3":
                        //已拒绝

                        break;
                    case "4":
                        //已结束
                        if (null == myIndentBean.getDoctor()) {
                            break;
                        }
                        // The page address is the app's base address plus a fixed path, with
                        // doctorid, accountid and mobile appended as query parameters by plain
                        // string concatenation.
                        String url = SoftApplication.softApplication.getAppInfo().doctororder_address + "personaldoctor/html/doctorDetail.html"
                                + "?doctorid="
                                + myIndentBean.getDoctor().getDoctorid()
                                + "&accountid="
                                + SoftApplication.softApplication.getUserInfo().accountid
                                + "&mobile="
                                + SoftApplication.softApplication.getUserInfo().mobile;
                        Intent intent1 = new Intent().setClass(context,WebActivityForHome.class);
                        intent1.putExtra("webInfo", url);
                        intent1.putExtra("ifNavigation", "1");
                        context.startActivity(intent1);
                        //再次购买
                        break;
                    case "5":
                        //已过期

                        break;
                    case "6":
                        //退款中

                        break;
                    case "7":
                        //已退款

                        break;
                    default:
                        break;
                }
            }
        });

        // The whole row opens the order detail screen keyed by order_no, whatever the order's
        // status.
        holder.ll_indent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrivateDotorOrderDetailsActivity.class);
                intent.putExtra("order_no",myIndentBean.getOrder_no());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Stores "2" as the private-doctor voice preference before the chat screen opens, then hands
     * all identities and avatars to it in one IntoChatVo extra.
     */
    private static void intoChartActivity(Activity activity,
                                          final String currentUsername,
                                          final String currentPassword,
                                          final String objUserName,
                                          final String avatar,
                                          final String ename,
                                          final String objEname,
                                          final String cid,
                                          final String objavatar) {

        SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
        IntoChatVo vo = new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename, objEname, cid, objavatar, "");
        Intent intent = new Intent(activity, PrivateDoctorChatActivityWithVoice.class);
        intent.putExtra("IntoChatVo", vo);
        activity.startActivity(intent);

    }

    /**
     * Implemented by the screen that owns the list, so it can reload orders after a reminder
     * succeeds.
     */
    public interface orderDetails {
        public void OrderRefresh();
    }
    /**
     * When no network is available, this shows a toast and never calls either listener method, so
     * callers must not wait on the listener in that case.
     */
    public void getNetWorkDate(Request request,
                               HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            SoftApplication.softApplication.requestNetWork(request,
                    onCompleteListener);
        } else {
            showToast("网络不可用，请检查网络连接");
        }
    }

    public void showToast(String info){
        Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
    }

    /**
     * The loading dialog and the request are paired: the dialog is dismissed in both onComplete
     * and onError.
     */
    private void getRemindDoctorOrderList(String orderno) {

        // If the network is unavailable, getNetWorkDate calls no listener, so the dialog is shown
        // only when the network is available.
        if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            DialogUtils.showLoadingDialog(context);//显示loading对话框
        }

        Request request = RequestMaker.getInstance().getRemindDoctorOrderList(orderno);

        getNetWorkDate(request,new HttpRequestAsyncTask.OnCompleteListener<RemindDoctorOrderListResponse>() {
            @Override
            public void onComplete(RemindDoctorOrderListResponse result, String tag) {
                DialogUtils.dismissDialog();
                // A null result only dismisses the dialog. A non-null result shows its error text
                // as the message and triggers the owner's refresh.
                if (null != result) {
                    ToastUtil.showToast(context,result.error);
                    morderDetails.OrderRefresh();
                }
            }

            @Override
            public void onError() {
                DialogUtils.dismissDialog();
            }
        });

    }

    /**
     * Holds the row's views looked up at inflation; getView writes to only some of them.
     */
    class ViewHolder {
        View view;
        LinearLayout ll_indent;
        TextView tv_bianhao;
        TextView tv_status;
        ImageView iv_touxiang;
        TextView tv_name;
        TextView tv_price;
        TextView tv_yishi;
        TextView tv_jiaoshou;
        TextView tv_location;
        TextView tv_commit;
        TextView tv_hospital;
        TextView tv_guke;
        TextView tv_tuwenzixun;
        TextView tv_huibo;
        TextView tv_phone;
        RelativeLayout rl_content;
    }
}
