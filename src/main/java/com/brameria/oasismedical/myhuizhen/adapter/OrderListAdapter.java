/*
 * Shows the user's consultation orders in a list, laying out each row according to the order's
 * consultation status, which getView matches against the string constants below. Unpaid states
 * show a countdown and a pay button, later states show a status line, and a filled-receipt order
 * hides the whole content block. The pay button starts OasisMedicalPayActivity with the order's
 * ids and a payment stage. Tapping the status line calls getConsulationProcess, which fetches the
 * steps through getNetWorkDate and shows a non-empty result in a dialog backed by
 * ConsulationProgressAdapter.
 */
package com.brameria.oasismedical.myhuizhen.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myhonghua.bean.ConsulationProgressBean;
import com.brameria.oasismedical.myhonghua.bean.OrderListBean;
import com.brameria.oasismedical.myhonghua.response.ConsulationProgressResponse;
import com.brameria.oasismedical.util.TextUtil;

import java.util.List;

/**
 * 我的订单适配器
 */

public class OrderListAdapter extends ArrayListAdapter<OrderListBean> {
    private String fragmentid = "0";
    private Activity context;
    /**
     * 待付款
     */
    public static final String WAITPAYPREPRICE = "WAITPAYPREPRICE";

    /**
     * 进行中
     */
    public static final String CONSULTATIONPLAN = "CONSULTATIONPLAN";


    /**
     * 已支付
     */
    public static final String HASPAYPREPRICE = "HASPAYPREPRICE";

    /**
     * 会诊方案生成等待客户付款
     */
    public static final String WAITCONSULTATIONPRICE = "WAITCONSULTATIONPRICE";
    /**
     * 会诊开始
     */
    public static final String CONSULTATIONSTART = "CONSULTATIONSTART";

    /**
     * 会诊方案
     */
    public static final String CONSULTATIONSCHEME = "CONSULTATIONSCHEME";

    /**
     * 已完成
     */
    public static final String CONSULTATIONFINOSH = "CONSULTATIONFINOSH";

    /**
     * 已填寫回執
     */
    public static final String FILLBACK = "FILLBACK";
    /**
     * 默认的
     */
    public static final String DEFAULT = "DEFAULT";
    /**
     * 已支付费用
     */
    public static final String HASCONSULTATIONPRICE = "HASCONSULTATIONPRICE";

    /**
     * The area code is read from shared preferences once, here, and sent with every progress
     * request this adapter makes; because the field is final, a later city change does not reach
     * an existing adapter.
     */
    public OrderListAdapter(Activity context) {
        super(context);
        this.context = context;
        areaId = SharedPrefHelper.getInstance().getCityCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist_lv, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_homecare_name = (TextView) convertView.findViewById(R.id.tv_homecare_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            holder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.rl_remaing_time = (RelativeLayout) convertView.findViewById(R.id.rl_remaing_time);
            holder.tv_remaing_time = (TextView) convertView.findViewById(R.id.tv_remaing_time);
            holder.rl_fee = (RelativeLayout) convertView.findViewById(R.id.rl_fee);
            holder.tv_min = (TextView) convertView.findViewById(R.id.tv_min);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_way = (TextView) convertView.findViewById(R.id.tv_way);
            holder.tv_remaining = (TextView) convertView.findViewById(R.id.tv_remaining);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is final so the click listeners created below can capture it; because listeners
        // are set again on every bind, a recycled row always acts on its current order.
        final OrderListBean orderListBean = getItem(position);

        //客户姓名
        holder.tv_homecare_name.setText(orderListBean.getCustomerName());
        //时间
        holder.tv_time.setText(orderListBean.getCreateTime());

        //APP订单状态更新时间
        String cStatusUpdatetimeStr = orderListBean.getcStatusUpdatetimeStr();
        // The update time is split by position: characters 0 to 4 become the date and 6 to 10 the
        // time, so the string needs at least 11 characters, as in an "MM-dd HH:mm" layout. An
        // empty value leaves both fields unchanged.
        if (!TextUtil.isEmpty(cStatusUpdatetimeStr)) {
            holder.tv_min.setText(cStatusUpdatetimeStr.substring(6, 11));//例：12:30
            holder.tv_date.setText(cStatusUpdatetimeStr.substring(0, 5));//日期
        }

        //会诊方式
        if (orderListBean.getConsultationModeStr().equals("")) {
            holder.tv_address.setText("");
        } else {

            holder.tv_address.setText(orderListBean.getConsultationModeStr());
        }
        //订单状态
        holder.tv_status.setText(orderListBean.getStatusForApp());
        holder.ll_content.setVisibility(View.VISIBLE);

        // Each case sets the countdown block, the fee block and the pay button so that a recycled
        // row does not keep another order's layout; a status matching no constant goes to default
        // and changes none of them.
        switch (orderListBean.getConsultationStatus()) {
            // DEFAULT and WAITPAYPREPRICE are the unpaid states: the countdown and the pay button
            // are shown and the status line is hidden. The countdown text is only written when it
            // is non-empty.
            case DEFAULT:
                //展示剩余时间，隐藏费用按钮
                holder.rl_remaing_time.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.VISIBLE);
                holder.rl_fee.setVisibility(View.GONE);
                if (!TextUtil.isEmpty(orderListBean.getCountDown())) {
                    holder.tv_remaing_time.setText(orderListBean.getCountDown());
                }
                break;
            case WAITPAYPREPRICE:
                //展示剩余时间，隐藏费用按钮
                holder.rl_remaing_time.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.VISIBLE);
                holder.rl_fee.setVisibility(View.GONE);
                if (!TextUtil.isEmpty(orderListBean.getCountDown())) {
                    holder.tv_remaing_time.setText(orderListBean.getCountDown());
                }
                break;
            // From this state on, the fee row shows the text from getConsultationStatusStr and
            // opens the progress dialog when tapped.
            case HASPAYPREPRICE:
                //展示方式显示费用，隐藏剩余时间
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.tv_button.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.VISIBLE);
                holder.tv_way.setText(orderListBean.getConsultationStatusStr());
                break;
            case CONSULTATIONSTART:
            case HASCONSULTATIONPRICE:
                //展示方式显示费用，隐藏剩余时间
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.GONE);
                holder.tv_way.setText(orderListBean.getConsultationStatusStr());
                break;

            // A scheme awaiting payment shows both the status line and the pay button, so this
            // order can be paid from the list.
            case CONSULTATIONSCHEME:
            case WAITCONSULTATIONPRICE:
                //展示方式显示费用，隐藏剩余时间
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.VISIBLE);
                holder.tv_way.setText(orderListBean.getConsultationStatusStr());
                break;
            case CONSULTATIONPLAN:
                //展示方式显示费用，隐藏剩余时间
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.GONE);
                holder.tv_way.setText(orderListBean.getConsultationStatusStr());
                break;

            case CONSULTATIONFINOSH:
                //展示方式显示费用，隐藏剩余时间
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.VISIBLE);
                holder.tv_button.setVisibility(View.GONE);
                holder.tv_way.setText(orderListBean.getConsultationStatusStr());
                break;
            // FILLBACK hides the whole content block; ll_content is made visible again before the
            // switch for other states.
            case FILLBACK:
                //隐藏剩余时间可以方式
                holder.rl_remaing_time.setVisibility(View.GONE);
                holder.rl_fee.setVisibility(View.GONE);
                holder.tv_button.setVisibility(View.GONE);
                holder.ll_content.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Sends the consultation id as a string, the area code from the constructor and the
        // status, which is passed on to the dialog's adapter.
        holder.rl_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConsulationProcess(orderListBean.getConsultationId() + "", areaId, orderListBean.getConsultationStatus());
            }
        });

        holder.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 支付
                 */
                if (orderListBean != null) {
                    Intent intent = new Intent(context, OasisMedicalPayActivity.class);
                    orderListBean.getOrderId();
                    orderListBean.getConsultationId();
                    orderListBean.getTrantype();
                    // The ids travel as extras under the keys orderid, consultationId and
                    // trantype.
                    intent.putExtra("orderid", orderListBean.getOrderId());
                    intent.putExtra("consultationId", orderListBean.getConsultationId());
                    intent.putExtra("trantype", orderListBean.getTrantype());
                    if (orderListBean.getConsultationStatus().equals("DEFAULT") || orderListBean.getConsultationStatus().equals("WAITPAYPREPRICE")) {
                        //会诊意向
                        intent.putExtra("trantype_Data", "1");
                    } else if (orderListBean.getConsultationStatus().equals("CONSULTATIONSCHEME") || orderListBean.getConsultationStatus().equals("WAITCONSULTATIONPRICE")) {
                        //会诊方案中
                        intent.putExtra("trantype_Data", "2");

                    }
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }


    /**
     * Static so that holders keep no reference to the adapter; it caches the child views, looked
     * up once for each inflated row.
     */
    private static class ViewHolder {

        public TextView tv_name;//姓名
        public TextView tv_status;//状态
        public TextView tv_homecare_name;//健宝名称
        public TextView tv_time;//创建时间
        public TextView tv_address;//会诊方式
        public TextView tv_button;//支付按钮
        private LinearLayout ll_main;
        private RelativeLayout rl_remaing_time;
        private TextView tv_remaing_time;
        private RelativeLayout rl_fee;
        private TextView tv_min;
        private TextView tv_date;
        private TextView tv_way;
        private LinearLayout ll_content;
        private TextView tv_remaining;

    }

    private final String areaId;


    /**
     * 会诊进度信息
     */
    private void getConsulationProcess(String consultationId, String areaId, final String consultationStatus) {

        // The loading dialog is dismissed when a non-null response arrives or in onNetError.
        DialogUtils.showLoadingDialog(context);
        // The request is built by RequestMaker from the consultation id and the area code, and its
        // result arrives through getNetWorkDate below.
        getNetWorkDate(RequestMaker.getInstance().getConsulationProgress(consultationId, areaId), new BaseFragment.OnNetWorkComplete<ConsulationProgressResponse>() {
            @Override
            public void onComplete(ConsulationProgressResponse t) {

                Log.d("会诊进度啊", t.toString());
                // A non-empty result list opens the progress dialog; an empty or null list shows
                // the server's message as a toast instead.
                if (t != null) {
                    DialogUtils.dismissDialog();
                    if (t.results != null && t.results.size() > 0) {
                        showDialog(t.results, consultationStatus);
                    } else {
                        ToastUtil.showToast(context, t.message);
                    }
                }

            }

            @Override
            public void onNetError(String s) {

                // Closes the loading dialog opened above and shows the error text, which is
                // "网络错误！" whenever it comes from getNetWorkDate.
                DialogUtils.dismissDialog();
                ToastUtil.showToast(context, s);
            }
        });


    }

    /**
     * Only responses that are BaseResponse instances reach the callback; any other type is dropped
     * silently. When offline, or on onError, onNetError is called.
     */
    public <T> void getNetWorkDate(final Request request, final BaseFragment.OnNetWorkComplete<T> onNetWorkComplete) {
        try {
            // Connectivity is checked before sending; without a device network no request is made
            // and the callback receives the error at once, on the calling thread.
            if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<T>() {
                    @Override
                    public void onComplete(T response, String message) {
                        // ProgressUtil's dialog is closed on every outcome; the DialogUtils
                        // loading dialog shown by getConsulationProcess is closed separately, by
                        // that caller's callback.
                        ProgressUtil.dismissProgressDialog();
                        if (response != null) {
                            if (response instanceof BaseResponse) {
                                onNetWorkComplete.onComplete(response);
                            }
                        } else {
                            // A null response is reported the same way as a transport error.
                            onNetWorkComplete.onNetError("网络错误！");
                        }
                    }

                    @Override
                    public void onError() {
                        ProgressUtil.dismissProgressDialog();
                        onNetWorkComplete.onNetError("网络错误！");
                    }
                });
            } else {
                //网络错误提示
                ProgressUtil.dismissProgressDialog();
                onNetWorkComplete.onNetError("网络错误！");
            }
        } catch (Exception e) {
            // Exceptions thrown while starting the request are printed and swallowed, so in that
            // case neither callback method runs.
            e.printStackTrace();
        }
    }


    /**
     * Builds a dialog in the dialog_cancle_order style, centred in its window, whose list shows
     * each progress step through ConsulationProgressAdapter; the close icon dismisses it.
     */
    private void showDialog(List<ConsulationProgressBean> results, String consultationStatus) {
        /**
         * 加载进图条dialog
         */
        final Dialog dialog = new Dialog(context, R.style.dialog_cancle_order);
        View view = View.inflate(context, R.layout.dialog_consulation_process, null);
        dialog.setContentView(view);//将自定义的布局文件设置给dialog
        Window dialogWindow = dialog.getWindow();//获取dialog所在的窗体
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);//设置dialog的位置
        /**
         * 一列表的形式展示服务内容
         */
        ListView lv_dialog_consulationprocess = (ListView) view.findViewById(R.id.lv_dialog_consulationprocess);
        // The adapter reads the result list directly, producing one timeline row per step.
        lv_dialog_consulationprocess.setAdapter(new ConsulationProgressAdapter(context, results, consultationStatus));

        /**
         * 关闭dialog
         */
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }


}
