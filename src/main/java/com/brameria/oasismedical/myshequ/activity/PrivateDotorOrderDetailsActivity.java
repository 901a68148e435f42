/*
 * Shows one private-doctor order, looked up by the order number passed in the intent, and offers
 * the action that fits the order's status. On setup and on every resume, two requests go out: one
 * for the seconds left on the order and one for the full order details. The details callback
 * stores the order bean, fills the doctor, patient and order views, and then switches on the order
 * status to set labels and show or hide the action buttons and the payment bar. The time callback
 * splits the seconds into hour, minute and second fields and starts a one-second Timer that counts
 * them down on the UI thread. Clicks read the stored bean to choose between reminding the doctor,
 * opening chat, web pages, refund or payment, and picture taps open a full-screen pager popup.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.oasismedical.myfuwu.activity.DoctorWorkRoomActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.adapter.PopWinViewPagerAdapter;
import com.brameria.oasismedical.myshequ.adapter.PrivateDoctorInfoImageAdapter;
import com.brameria.oasismedical.myshequ.bean.PrivateDoctorOrderDetailBean;
import com.brameria.oasismedical.myshequ.response.PrivateDoctorDetailResponse;
import com.brameria.oasismedical.myshequ.response.PrivateDoctorGetOrderTimeResponse;
import com.brameria.oasismedical.myshequ.response.RemindDoctorOrderListResponse;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TimeUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 私人医生订单详情页
 */
public class PrivateDotorOrderDetailsActivity extends BaseActivity {
    private boolean isRun = true;//定时器是否继续执行
    private TextView tv_private_doctor_name,//私人医生名字
            tv_private_doctor_grade,//私人医生等级
            tv_private_doctor_workyear,//私人医生工龄
            tv_private_doctor_hospital,//所属医院
            tv_private_doctor_department,//私人医生科室
            tv_state_private_doctor_details,//状态
            tv_deadline_private_doctor_details,//截至
            tv_name_patient_private_doctor_details,//病人名字
            tv_sex_patient_private_doctor_details,//性别
            tv_age_patient_private_doctor_details,//年龄
            tv_location_patient_private_doctor_details,//地址
            tv_phone_patient_private_doctor_details,//手机号
            tv_order_no,//订单编号
            tv_create_time,//下单时间
            tv_pay_money,//支付金额
            tv_jiezhen_time,//接诊时间
            tv_pay_money_time,//支付时间
            tv_health_problem_content,//疾病详情
            tv_draw_back_order_details,//退款
            tv_change_private_doctor_order_details,//按订单状态变化的操作按钮
            tv_private_doctor_refuse_apply, //医生拒绝回复
            tv_fuwu_term,//服务时间
            tv_hour,//小时
            tv_min,//分钟
            tv_miaoshu//状态描述
                    ;

    private ImageView img_private_doctor_head//头像
            ;
    /**
     * Together with timerTask this is the countdown's handle. A non-null timerTask means a
     * countdown is scheduled, and startRun uses that to avoid starting a second one.
     */
    private Timer timer;
    private TimerTask timerTask;
    private LinearLayout ll_orderDetail2_left,
            ll_doctor_workroom,

    private_doctor_refuse_apply_linearLayout;

    /**
     * Read once from the intent extra "order_no". When it is missing or empty, neither request is
     * sent, so the page keeps its layout defaults.
     */
    private String order_no;//接收传过来的订单号

    /**
     * Countdown state. The time callback sets these fields, computeTime decrements them, and the
     * timer ticks read them. All of these run on the main thread, so no locking is used.
     */
    private int mSecond, hour, min;
    private PopWinForImage popWinForImage;
    /**
     * Holds the picture URLs from the latest details response. imageListForPopWIn below is the
     * list handed to the popup, refilled from this one on each tap.
     */
    private List<String> imageListForPopWin2 = new ArrayList<>();
    private List<String> imageListForPopWIn = new ArrayList<>();
    private GridViewForScrollView gv_huizhen_zongjie_msg;
    /**
     * The order from the latest successful details response. It stays null until then, so the
     * click handlers check it before reading it.
     */
    private PrivateDoctorOrderDetailBean privateDoctorOrderDetailBean;
    private TextView tv_lianxikefu, tv_zhuangtai, tv_zhuangtai_g;//联系客服
    private LinearLayout ll_guanbi;//关闭
    private TextView tv_submit_new;//提交
    /**
     * The bottom payment bar. It is made visible only for status "0" and hidden in every other
     * status branch.
     */
    private RelativeLayout rl_pay_new;//支付及关闭
    private TextView tv_order_price;//金额
    private ScrollView sv_details;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_private_dotor_order_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs before initView, so the order number is ready when dealLogicAfterInitView sends the
        // requests.
        order_no = getIntent().getStringExtra("order_no");
    }

    @Override
    public void initView() {
        ll_orderDetail2_left = (LinearLayout) findViewById(R.id.ll_orderDetail2_left);
        ll_orderDetail2_left.setOnClickListener(this);
        img_private_doctor_head = (ImageView) findViewById(R.id.img_private_doctor_head);
        tv_private_doctor_name = (TextView) findViewById(R.id.tv_private_doctor_name);
        tv_private_doctor_grade = (TextView) findViewById(R.id.tv_private_doctor_grade);
        tv_private_doctor_workyear = (TextView) findViewById(R.id.tv_private_doctor_workyear);
        tv_private_doctor_hospital = (TextView) findViewById(R.id.tv_private_doctor_hospital);
        tv_private_doctor_department = (TextView) findViewById(R.id.tv_private_doctor_department);
        tv_state_private_doctor_details = (TextView) findViewById(R.id.tv_state_private_doctor_details);
        tv_deadline_private_doctor_details = (TextView) findViewById(R.id.tv_deadline_private_doctor_details);

        tv_name_patient_private_doctor_details = (TextView) findViewById(R.id.tv_name_patient_private_doctor_details);
        tv_sex_patient_private_doctor_details = (TextView) findViewById(R.id.tv_sex_patient_private_doctor_details);
        tv_age_patient_private_doctor_details = (TextView) findViewById(R.id.tv_age_patient_private_doctor_details);
        tv_location_patient_private_doctor_details = (TextView) findViewById(R.id.tv_location_patient_private_doctor_details);
        tv_phone_patient_private_doctor_details = (TextView) findViewById(R.id.tv_phone_patient_private_doctor_details);
        sv_details = (ScrollView) findViewById(R.id.sv_details);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_min = (TextView) findViewById(R.id.tv_min);
        ll_guanbi = (LinearLayout) findViewById(R.id.ll_guanbi);
        tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);
        //默认显示在最上面
        sv_details.smoothScrollTo(0, 0);
        tv_fuwu_term = (TextView) findViewById(R.id.tv_fuwu_term);

        tv_lianxikefu = (TextView) findViewById(R.id.tv_lianxikefu);
        tv_lianxikefu.setOnClickListener(this);
        ll_doctor_workroom = (LinearLayout) findViewById(R.id.ll_doctor_workroom);
        ll_doctor_workroom.setOnClickListener(this);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        tv_pay_money_time = (TextView) findViewById(R.id.tv_pay_money_time);
        tv_health_problem_content = (TextView) findViewById(R.id.tv_health_problem_content);

        rl_pay_new = (RelativeLayout) findViewById(R.id.rl_pay_new);

        tv_order_price = (TextView) findViewById(R.id.tv_order_price);

        tv_submit_new = (TextView) findViewById(R.id.tv_submit_new);
        tv_submit_new.setOnClickListener(this);

        tv_draw_back_order_details = (TextView) findViewById(R.id.tv_draw_back_order_details);
        tv_draw_back_order_details.setOnClickListener(this);
        tv_change_private_doctor_order_details = (TextView) findViewById(R.id.tv_change_private_doctor_order_details);
        tv_change_private_doctor_order_details.setOnClickListener(this);
        private_doctor_refuse_apply_linearLayout = (LinearLayout) findViewById(R.id.private_doctor_refuse_apply_LinearLayout);
        tv_private_doctor_refuse_apply = (TextView) findViewById(R.id.tv_private_doctor_refuse_apply);
        tv_change_private_doctor_order_details = (TextView) findViewById(R.id.tv_change_private_doctor_order_details);
        gv_huizhen_zongjie_msg = (GridViewForScrollView) findViewById(R.id.gv_huizhen_zongjie_msg);

        tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
        tv_zhuangtai_g = (TextView) findViewById(R.id.tv_zhuangtai_g);

        tv_jiezhen_time = (TextView) findViewById(R.id.tv_jiezhen_time);
    }


    @Override
    public void dealLogicAfterInitView() {
        // Both requests are independent and their callbacks may arrive in either order, since each
        // one touches different views.
        if (!TextUtils.isEmpty(order_no)) {
            getPrivateGetOrderTime(order_no);
            getPrivateOrderDetails(order_no);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the setup requests so the status, buttons and countdown are current after
        // returning from payment, refund or chat screens. onPause cancels the timer and clears
        // timerTask, so startRun can schedule a fresh countdown here. If setup and resume both
        // send requests, the timerTask guard keeps it to one timer, and the later response only
        // resets the fields.
        if (!TextUtils.isEmpty(order_no)) {
            getPrivateGetOrderTime(order_no);
            getPrivateOrderDetails(order_no);
        }
    }

    private void getPrivateGetOrderTime(String order_no) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getOrderTime(order_no), new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorGetOrderTimeResponse>() {
            // Holds the raw remaining-seconds string from the response, parsed again for each
            // split below.
            private String privateDoctorGetOrderTimeBean;

            @Override
            public void onComplete(PrivateDoctorGetOrderTimeResponse result, String resultString) {
                dismissProgressDialog();
                // A null value or the string "0" means no countdown. The timer is then not
                // started, and the hour and minute views keep their previous text.
                if (result != null && result.privateDoctorGetOrderTimeBean != null && !result.privateDoctorGetOrderTimeBean.equals("0")) {
                    // 剩余秒数拆分为时、分、秒
                    privateDoctorGetOrderTimeBean = result.privateDoctorGetOrderTimeBean;
                    TimeUtils.secToTime(Integer.parseInt(privateDoctorGetOrderTimeBean));
                    tv_hour.setText(TimeUtils.toTimeStrHour(Integer.parseInt(privateDoctorGetOrderTimeBean)));
                    tv_min.setText(TimeUtils.toTimeStrMin(Integer.parseInt(privateDoctorGetOrderTimeBean)));
                    min = TimeUtils.toTimeIntMin(Integer.parseInt(privateDoctorGetOrderTimeBean));
                    hour = TimeUtils.toTimeIntHour(Integer.parseInt(privateDoctorGetOrderTimeBean));
                    mSecond = TimeUtils.toTimeStrSecond(Integer.parseInt(privateDoctorGetOrderTimeBean));
                    // Starts ticking only after the fields hold the server's remaining time. If a
                    // timer already exists, it simply continues with the new values.
                    startRun();
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 此方法用于动态显示时间
     */
    private void startRun() {
        // Guards against a second Timer. Without it, each resume or repeated response would add
        // another task, and the countdown would drop several seconds per tick.
        if (timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread. The tick is posted
                    // to the UI thread because it changes views, and because the countdown fields
                    // are otherwise only touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            computeTime();
                            tv_hour.setText(hour + "");
                            tv_min.setText(min + "");
                            // Once both values reach zero the display stays at 0/0. computeTime
                            // keeps all values at 0 once the countdown has ended.
                            if (hour == 0 && min == 0) {
                                tv_hour.setText(0 + "");
                                tv_min.setText(0 + "");
                            }
                        }
                    });
                }
            };
            // The first tick fires one second after scheduling, then every second. For example,
            // 0:02:00 reads 0 hours and 1 minute after the first tick, since computeTime borrows
            // to 0:01:59.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                tv_hour.setText(hour + "");
                tv_min.setText(min + "");

                if (hour == 0 && min == 0) {
                    isRun = false;
                }
            }
        }
    };

    /**
     * 倒计时减一秒
     */
    private void computeTime() {
        // Subtracts one second and borrows from the larger units when a unit goes below zero. For
        // example, 1:00:00 becomes 0:59:59. At 0:00:00, all values stay at 0.
        if (hour <= 0 && min <= 0 && mSecond <= 0) {
            return;
        }
        // The pre-decrement both lowers the value and tests for underflow. The minute is borrowed
        // only when seconds go below zero, and the hour only when minutes do too.
        if (--mSecond < 0) {
            if (--min < 0) {
                min = 59;
                if (--hour < 0) {
                    hour = 0;
                }
            }

            // Resets after a borrow.
            mSecond = 59;

        }
        Log.e("时间秒啊", mSecond + "");
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void onClickEvent(View v) {
        // Dispatches on the clicked view's id. Every branch except back and the workroom depends
        // on privateDoctorOrderDetailBean being loaded.
        switch (v.getId()) {
            //返回
            case R.id.ll_orderDetail2_left:
                finish();
                break;
            //医生工作室
            case R.id.ll_doctor_workroom:
                Intent intent1 = new Intent(PrivateDotorOrderDetailsActivity.this, DoctorWorkRoomActivity.class);
                // The doctor id extra is added only when the whole chain is present. Otherwise the
                // workroom opens without it.
                if (privateDoctorOrderDetailBean != null && privateDoctorOrderDetailBean.getDoctor() != null && privateDoctorOrderDetailBean.getDoctor().getDoctorid() != null) {
                    intent1.putExtra("doctorid", privateDoctorOrderDetailBean.getDoctor().getDoctorid());
                }
                startActivity(intent1);
                break;
            case R.id.tv_lianxikefu://联系客服
                // Asks for confirmation first. Only the positive button places the call.
                AlertDialog.Builder builder = new AlertDialog.Builder(PrivateDotorOrderDetailsActivity.this);
                builder.setMessage("是否拨打示例客服电话 ");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                            // The dialog is dismissed before the call, and any exception from the
                            // call is caught and printed. A failed call therefore leaves the page
                            // as it was, with no message to the user.
                            PhoneCallUtil.call(PrivateDotorOrderDetailsActivity.this, "400-000-0000");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                builder.create().show();
                break;

            //按订单状态变化的操作按钮
            case R.id.tv_change_private_doctor_order_details:
                // Before the details response arrives, this button does nothing. Once loaded, the
                // order status must be non-null, because a Java switch on a null String throws
                // NullPointerException.
                if (privateDoctorOrderDetailBean != null) {
                    switch (privateDoctorOrderDetailBean.getOrder_status()) {
                        case "1"://申请中
                            tv_state_private_doctor_details.setText("申请中");
                            // In status "1" the button reads "提醒医生", and a click sends the remind
                            // request for this order.
                            getRemindDoctorOrderList(privateDoctorOrderDetailBean.getOrder_no());
                            break;
                        case "2"://服务中
                            String password = SharedPrefHelper.getInstance().getCurrentPassword();
                            // Chat account names are built from phone numbers plus fixed suffixes:
                            // the doctor's mobile gets "_1005" and the user's stored phone number
                            // gets "_1007". The stored password is passed along for the chat
                            // login.
                            String touserName = privateDoctorOrderDetailBean.getDoctor().getMobile() + "_1005";
                            String bothIM = SharedPrefHelper.getInstance().getPhoneNumber() + "_1007";
                            String currentMID = SoftApplication.softApplication.getUserInfo().accountid;
                            String objMID = privateDoctorOrderDetailBean.getDoctor().getHeadimg();
                            String mehead = SoftApplication.softApplication.getUserInfo().iconpath;
                            String mename = SoftApplication.softApplication.getUserInfo().name;
                            String objmename = privateDoctorOrderDetailBean.getDoctor().getName();
                            intoChartActivity(PrivateDotorOrderDetailsActivity.this
                                    , bothIM
                                    , password
                                    , touserName
                                    , mehead
                                    , mename
                                    , objmename
                                    , currentMID
                                    , objMID
                            );
                            break;
                        case "4"://已经结束
                            // In status "4" the button reads "再次购买". The query string carries the
                            // doctor id, the user's account id and the mobile number, appended as
                            // they are.
                            String url2 = softApplication.getAppInfo().doctororder_address + "personaldoctor/html/doctorDetail.html?doctorid=" + privateDoctorOrderDetailBean.getDoctor().getDoctorid() +
                                    "&accountid=" + SoftApplication.softApplication.getUserInfo().accountid +
                                    "&mobile=" + softApplication.getUserInfo().mobile;
                            Intent intent = new Intent().setClass(PrivateDotorOrderDetailsActivity.this, WebActivityForHome.class);
                            intent.putExtra("webInfo", url2);
                            intent.putExtra("ifNavigation", "1");
                            startActivity(intent);
                            break;
                        case "5":
                            break;
                        default:
                            tv_state_private_doctor_details.setVisibility(View.GONE);
                            break;
                    }
                }

                break;

            //申请退款
            case R.id.tv_draw_back_order_details:
                // Refund opens only when an order number is known. The page receives it as the
                // "ordernum" query value, and "ifNavigation" is "0" here while the finished-order
                // page passes "1".
                if (privateDoctorOrderDetailBean != null && privateDoctorOrderDetailBean.getOrder_no() != null) {
                    String order_no = privateDoctorOrderDetailBean.getOrder_no();
                    String url = "";
                    url = softApplication.getAppInfo().doctororder_address + "personaldoctor/html/refundApply.html?ordernum=" + order_no;
                    Intent intent = new Intent(PrivateDotorOrderDetailsActivity.this,
                            WebActivityForHome.class);
                    intent.putExtra("webInfo", url);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                }
                break;
            //提交
            case R.id.tv_submit_new:
                // Forwards the bean's tradeno as the "orderid" extra and trantype as "trantype" to
                // the payment screen. A null value simply leaves that extra out.
                if (privateDoctorOrderDetailBean != null) {
                    Intent submitIntent = new Intent();
                    if (privateDoctorOrderDetailBean.getTradeno() != null) {
                        submitIntent.putExtra("orderid", privateDoctorOrderDetailBean.getTradeno());//订单编号
                    }
                    if (privateDoctorOrderDetailBean.getTrantype() != null) {
                        submitIntent.putExtra("trantype", privateDoctorOrderDetailBean.getTrantype());//订单类型
                    }
                    TurnToActivityUtils.turnToActivty(PrivateDotorOrderDetailsActivity.this, submitIntent, OasisMedicalPayActivity.class);
                }

                break;

        }
    }

    private static void intoChartActivity(
            Activity context,
            String currentUsername,
            String currentPassword,
            String objUserName,
            String mehead,
            String mename,
            String objmename,
            String currentMID,
            String objMID) {
        // Bundles both sides' account names, the password, display names, avatar and ids into one
        // IntoChatVo. The last constructor argument is passed as an empty string.
        IntoChatVo intoChatVo = new IntoChatVo(currentUsername,
                currentPassword,
                objUserName,
                mehead,
                mename,
                objmename,
                currentMID,
                objMID,
                ""
        );
        final Intent intent = new Intent(context, PrivateDoctorChatActivityWithVoice.class);
        // Passing IntoChatVo through putExtra requires it to be Serializable or Parcelable. The
        // chat screen reads it under the key "IntoChatVo".
        intent.putExtra("IntoChatVo", intoChatVo);
        context.startActivity(intent);
    }


    /**
     * 提醒医生
     */
    private void getRemindDoctorOrderList(String order_no) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getRemindDoctorOrderList(order_no), new HttpRequestAsyncTask.OnCompleteListener<RemindDoctorOrderListResponse>() {

            @Override
            public void onComplete(RemindDoctorOrderListResponse result, String resultString) {
                dismissProgressDialog();

                if (result != null) {
                    // Whatever the outcome, the server's error text is shown as the toast, so the
                    // message for success or failure comes from the response.
                    ToastUtil.showToast(PrivateDotorOrderDetailsActivity.this, result.error);
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 私人医生数据接口
     */

    private void getPrivateOrderDetails(String order_id) {
        if (!TextUtils.isEmpty(order_id)) {
            // There is no progress dialog here, unlike the other two requests. Views fill in
            // silently when the response arrives.
            getNetWorkDate(RequestMaker.getInstance().getPrivateDoctorOrderListDetails(order_id), new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorDetailResponse>() {

                @Override
                public void onComplete(PrivateDoctorDetailResponse result, String resultString) {
                    // A null result or non-zero errorCode returns at once. The previous bean and
                    // all views then stay as the last successful response left them.
                    if (result == null || result.errorCode != 0) {
                        return;
                    }

                    // Stored before any view work, so the click handlers use this response even if
                    // later parts of this callback are skipped.
                    privateDoctorOrderDetailBean = result.privateDoctorOrderDetailBean;

                    // The picture grid and its tap listener are set up only when the disease
                    // section has a non-empty patient name.
                    if (result.privateDoctorOrderDetailBean != null
                            && result.privateDoctorOrderDetailBean.getDisease() != null
                            && !TextUtils.isEmpty(result.privateDoctorOrderDetailBean.getDisease().getPatientname())) {
                        //病情图片
                        if (privateDoctorOrderDetailBean.getDisease().getPictures() != null && privateDoctorOrderDetailBean.getDisease().getPictures().size() > 0) {

                            PrivateDoctorInfoImageAdapter privateDoctorInfoImageAdapter = new PrivateDoctorInfoImageAdapter(PrivateDotorOrderDetailsActivity.this);
                            gv_huizhen_zongjie_msg.setAdapter(privateDoctorInfoImageAdapter);
                            privateDoctorInfoImageAdapter.setList(privateDoctorOrderDetailBean.getDisease().getPictures());
                            //遍历循环所有图片，
                            imageListForPopWin2.clear();
                            for (int i = 0; i < privateDoctorOrderDetailBean.getDisease().getPictures().size(); i++) {
                                imageListForPopWin2.add(privateDoctorOrderDetailBean.getDisease().getPictures().get(i));
                            }
                            // Called after the adapter has its list, because the height is
                            // measured from the adapter's items. With four columns, nine pictures
                            // give three rows.
                            calGridViewWidthAndHeigh(4, gv_huizhen_zongjie_msg);
                        }
                        gv_huizhen_zongjie_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Copies the pictures at tap time, so the popup shows those from
                                // the latest response.
                                imageListForPopWIn.clear();
                                imageListForPopWIn.addAll(imageListForPopWin2);
                                // A new popup is built on every tap and opens on the tapped
                                // picture's position.
                                popWinForImage = new PopWinForImage(PrivateDotorOrderDetailsActivity.this, position, imageListForPopWIn);
                                popWinForImage.setFocusable(true);
                                // showAtLocation uses the anchor view only to reach its window.
                                // Gravity.CENTER with zero offsets centers the full-screen popup.
                                popWinForImage.showAtLocation((View) findViewById(R.id.tv_health_problem_content), Gravity.CENTER, 0, 0);
                            }
                        });
                    }
                    //医生信息
                    if (result.privateDoctorOrderDetailBean.getDoctor() != null) {
                        if (result.privateDoctorOrderDetailBean.getDoctor().getHeadimg() != null && !result.privateDoctorOrderDetailBean.getDoctor().getHeadimg().equals("")) {
                            // Loading with the application context ties the image request to the
                            // application's lifecycle rather than to this activity.
                            Glide.with(getApplicationContext())
                                    .load(result.privateDoctorOrderDetailBean.getDoctor().getHeadimg())
                                    .into(img_private_doctor_head);
                        }
                        if (result.privateDoctorOrderDetailBean.getDoctor().getName() != null) {
                            tv_private_doctor_name.setText(result.privateDoctorOrderDetailBean.getDoctor().getName());
                        }
                        if (result.privateDoctorOrderDetailBean.getDoctor().getGrade() != null) {
                            tv_private_doctor_grade.setText(result.privateDoctorOrderDetailBean.getDoctor().getGrade());
                        }
                        if (result.privateDoctorOrderDetailBean.getDoctor().getWorkyear() != null) {
                            tv_private_doctor_workyear.setText("从业" + result.privateDoctorOrderDetailBean.getDoctor().getWorkyear() + "年");
                            // 工龄按5年分段显示
                            int age = Integer.parseInt(privateDoctorOrderDetailBean.getDoctor().getWorkyear());


                            // Integer division rounds the work years down to a multiple of five.
                            // For example, 12 gives 2, then 10, shown as "从业10年以上". 3 gives 0,
                            // shown as "从业5年内". 57 reaches the 50-year cap and shows "从业50年以上".
                            int baiNum = age / 5;

                            int baiNumReslult;

                            if (baiNum > 0) {
                                baiNumReslult = baiNum * 5;
                                // For a non-negative count, baiNum * 5 never exceeds age, so this
                                // branch is taken whenever baiNum is positive.
                                if (!(age < baiNumReslult)) {
                                    if (age >= 50) {
                                        tv_private_doctor_workyear.setText("从业50年以上");
                                    } else {
                                        tv_private_doctor_workyear.setText("从业" + baiNumReslult + "年以上");
                                    }
                                }
                            } else {
                                tv_private_doctor_workyear.setText("从业5年内");
                            }

                        }
                        if (result.privateDoctorOrderDetailBean.getDoctor().getHospital() != null) {
                            tv_private_doctor_hospital.setText(result.privateDoctorOrderDetailBean.getDoctor().getHospital());
                        }
                        if (result.privateDoctorOrderDetailBean.getDoctor().getDepartment() != null) {
                            tv_private_doctor_department.setText(result.privateDoctorOrderDetailBean.getDoctor().getDepartment());
                        }
                    }
//                    病患信息
                    if (result.privateDoctorOrderDetailBean.getDisease() != null && result.privateDoctorOrderDetailBean.getDisease().getPatientname() != null) {
                        tv_name_patient_private_doctor_details.setText(result.privateDoctorOrderDetailBean.getDisease().getPatientname());
                    }
                    if (result.privateDoctorOrderDetailBean.getDisease() != null && result.privateDoctorOrderDetailBean.getDisease().getAge() != null) {
                        tv_age_patient_private_doctor_details.setText(result.privateDoctorOrderDetailBean.getDisease().getAge() + "岁");
                    }
                    if (result.privateDoctorOrderDetailBean.getDisease() != null && result.privateDoctorOrderDetailBean.getDisease().getSex() != null) {
                        // The sex field is a code: "1001" shows male and "1002" shows female. Any
                        // other code leaves the view's text unchanged.
                        if (result.privateDoctorOrderDetailBean.getDisease().getSex().equals("1001")) {
                            tv_sex_patient_private_doctor_details.setText("男");
                        } else if (result.privateDoctorOrderDetailBean.getDisease().getSex().equals("1002")) {
                            tv_sex_patient_private_doctor_details.setText("女");
                        }
                    }
                    if (result.privateDoctorOrderDetailBean.getDisease() != null && result.privateDoctorOrderDetailBean.getDisease().getCity() != null) {
                        // Province, city and area are joined with single spaces. Only the city is
                        // checked for null before the text is built.
                        tv_location_patient_private_doctor_details.setText(result.privateDoctorOrderDetailBean.getDisease().getProvice() + " " +
                                result.privateDoctorOrderDetailBean.getDisease().getCity() + " " + result.privateDoctorOrderDetailBean.getDisease().getArea());
                    }
                    if (result.privateDoctorOrderDetailBean.getDisease() != null && result.privateDoctorOrderDetailBean.getDisease().getMobile() != null) {
                        tv_phone_patient_private_doctor_details.setText(result.privateDoctorOrderDetailBean.getDisease().getMobile());
                    }
//                    服务状态订单信息  下单时间 金额 服务期限
                    if (result.privateDoctorOrderDetailBean.getOrder_no() != null) {
                        tv_order_no.setText("订单编号：" + result.privateDoctorOrderDetailBean.getOrder_no());
                    }
                    if (result.privateDoctorOrderDetailBean.getCtime() != null) {
                        tv_create_time.setText("下单时间：" + result.privateDoctorOrderDetailBean.getCtime());
                    }
                    if (result.privateDoctorOrderDetailBean.getPrice() != null) {
                        tv_pay_money.setText("支付金额：" + result.privateDoctorOrderDetailBean.getPrice() + "元");
                    }
                    if (result.privateDoctorOrderDetailBean.getService_type() != null) {
                        /**   1;月;2:季;3:半年;4 年*/
                        if (result.privateDoctorOrderDetailBean.getService_type().equals("1")) {
                            tv_fuwu_term.setText("服务时间：一个月");
                        } else if (result.privateDoctorOrderDetailBean.getService_type().equals("2")) {
                            tv_fuwu_term.setText("服务时间：三个月");
                        } else if (result.privateDoctorOrderDetailBean.getService_type().equals("3")) {
                            tv_fuwu_term.setText("服务时间：半年");
                        } else if (result.privateDoctorOrderDetailBean.getService_type().equals("4")) {
                            tv_fuwu_term.setText("服务时间：一年");
                        }
                    }
                    if (result.privateDoctorOrderDetailBean.getPay_time() != null) {
                        tv_pay_money_time.setText("支付时间：" + result.privateDoctorOrderDetailBean.getPay_time());
                    }
//                    首次病情的描述
                    if (result.privateDoctorOrderDetailBean.getDisease() != null) {
                    // Builds one sentence from four fields: description, duration, whether a
                    // hospital visit happened, and how the condition changed. Java string
                    // concatenation prints "null" for any missing field.
                    tv_health_problem_content.setText(result.privateDoctorOrderDetailBean.getDisease().getDescription()
                            + "。病程" + result.privateDoctorOrderDetailBean.getDisease().getDuration()
                            + ",医院就诊" + result.privateDoctorOrderDetailBean.getDisease().getIs_visited()
                            + ",病情变化为" + result.privateDoctorOrderDetailBean.getDisease().getSituation());
                    }

                    // Each status branch sets only some views. A view a branch does not touch
                    // keeps whatever visibility or text the layout or an earlier response gave it.
                    // When adding a status, set every view it depends on.
                    switch (result.privateDoctorOrderDetailBean.getOrder_status()) {

                        // Pending payment hides the paid-order rows and both action buttons, and
                        // shows the payment bar with the price. It also relabels the countdown
                        // text to read as time left before the order closes automatically.
                        case "0"://待付款
                            tv_pay_money.setVisibility(View.GONE);//支付金额
                            tv_fuwu_term.setVisibility(View.GONE);//服务时间


                            tv_pay_money_time.setVisibility(View.GONE);//支付时间
                            tv_draw_back_order_details.setVisibility(View.GONE);//退款  R.id.tv_draw_back_order_details
                            tv_change_private_doctor_order_details.setVisibility(View.GONE);
                            tv_state_private_doctor_details.setText("待付款");

                            rl_pay_new.setVisibility(View.VISIBLE);
                            ll_guanbi.setVisibility(View.VISIBLE);
                            tv_order_price.setText("￥" + result.privateDoctorOrderDetailBean.getService_intro());

                            tv_jiezhen_time.setVisibility(View.GONE);

                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            tv_zhuangtai.setText("剩余");
                            tv_zhuangtai_g.setText("分，自动关闭");
                            //设置时间颜色
                            tv_hour.setTextColor(Color.argb(0xFF, 0x00, 0xcd, 0x72));
                            tv_min.setTextColor(Color.argb(0xFF, 0x00, 0xcd, 0x72));
                            break;
                        // Awaiting the doctor. The action button becomes the remind button, and
                        // refunding is offered.
                        case "1"://申请中
                            tv_state_private_doctor_details.setText("申请中");
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            tv_change_private_doctor_order_details.setText("提醒医生");
                            tv_change_private_doctor_order_details.setVisibility(View.VISIBLE);
                            tv_draw_back_order_details.setVisibility(View.VISIBLE);
                            tv_order_price.setText("¥" + result.privateDoctorOrderDetailBean.getService_intro());
                            ll_guanbi.setVisibility(View.VISIBLE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.GONE);
                            break;
                        // In service. The action button opens chat, refunding is hidden, and the
                        // start time is shown when present.
                        case "2"://服务中

                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            tv_state_private_doctor_details.setText("服务中");
                            ll_guanbi.setVisibility(View.GONE);
                            tv_pay_money.setVisibility(View.VISIBLE);//支付金额

                            tv_fuwu_term.setVisibility(View.VISIBLE);//服务时间
                            tv_pay_money_time.setVisibility(View.VISIBLE);//支付时间
                            tv_draw_back_order_details.setVisibility(View.GONE);//退款  R.id.tv_draw_back_order_details
                            tv_change_private_doctor_order_details.setText("联系医生");
                            tv_change_private_doctor_order_details.setVisibility(View.VISIBLE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.VISIBLE);
                            if (result.privateDoctorOrderDetailBean.getStarttime() != null) {
                                tv_jiezhen_time.setText("接诊时间：" + result.privateDoctorOrderDetailBean.getStarttime());
                            }
                            break;
                        case "4"://已经结束
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            tv_state_private_doctor_details.setText("已结束");
                            ll_guanbi.setVisibility(View.GONE);
                            tv_miaoshu.setVisibility(View.VISIBLE);
                            //截止日期
                            if (privateDoctorOrderDetailBean.getStarttime() != null && privateDoctorOrderDetailBean.getEndtime() != null) {
                                // Keeps only the first ten characters of each timestamp. A
                                // timestamp shorter than ten characters would make substring
                                // throw.
                                tv_miaoshu.setText("服务期限: " + privateDoctorOrderDetailBean.getStarttime().substring(0, 10)+"至"+privateDoctorOrderDetailBean.getEndtime().substring(0, 10));
                            }

                            tv_pay_money.setVisibility(View.VISIBLE);//支付金额

                            tv_fuwu_term.setVisibility(View.VISIBLE);//服务时间
                            tv_pay_money_time.setVisibility(View.VISIBLE);//支付时间
                            tv_draw_back_order_details.setVisibility(View.GONE);//退款  R.id.tv_draw_back_order_details
                            tv_change_private_doctor_order_details.setText("再次购买");
                            tv_change_private_doctor_order_details.setVisibility(View.VISIBLE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.VISIBLE);
                            if (result.privateDoctorOrderDetailBean.getStarttime() != null) {
                                tv_jiezhen_time.setText("接诊时间：" + result.privateDoctorOrderDetailBean.getStarttime());
                            }
                            break;

                        //医生拒绝
                        case "3"://已经拒绝
                            tv_state_private_doctor_details.setText("已拒绝");
                            tv_private_doctor_refuse_apply.setText(result.privateDoctorOrderDetailBean.getRefuse_reason());

                            tv_change_private_doctor_order_details.setText(result.privateDoctorOrderDetailBean.getRefuse_reason());
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.VISIBLE);

                            ll_guanbi.setVisibility(View.GONE);
                            tv_miaoshu.setVisibility(View.VISIBLE);

                            tv_pay_money.setVisibility(View.VISIBLE);//支付金额

                            tv_miaoshu.setText("医生拒绝私人医生申请");
                            tv_fuwu_term.setVisibility(View.VISIBLE);//服务时间
                            tv_pay_money_time.setVisibility(View.VISIBLE);//支付时间
                            tv_draw_back_order_details.setVisibility(View.GONE);//退款  R.id.tv_draw_back_order_details
                            tv_change_private_doctor_order_details.setVisibility(View.GONE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.GONE);
                            break;
                        // Statuses "5" and "6" only hide a few views and set no status text, so
                        // the other views keep their earlier state. The click handler also does
                        // nothing for "5".
                        case "5":
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            rl_pay_new.setVisibility(View.GONE);
                            break;
                        case "6":
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            ll_guanbi.setVisibility(View.GONE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.GONE);
                            break;
                        // Refunded. The explanatory text is fixed in the app, not taken from the
                        // response.
                        case "7"://已退款
                            tv_state_private_doctor_details.setText("已退款");
                            tv_miaoshu.setVisibility(View.VISIBLE);
                            tv_miaoshu.setText("医生超过24小时未确认，自动退款");

                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            ll_guanbi.setVisibility(View.GONE);
                            tv_pay_money.setVisibility(View.VISIBLE);//支付金额
                            tv_fuwu_term.setVisibility(View.VISIBLE);//服务时间
                            tv_pay_money_time.setVisibility(View.VISIBLE);//支付时间
                            tv_draw_back_order_details.setVisibility(View.GONE);//退款  R.id.tv_draw_back_order_details
                            tv_change_private_doctor_order_details.setVisibility(View.GONE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.GONE);
                            break;
                        // Unknown statuses hide the status label and the extra sections but leave
                        // both action buttons as they were.
                        default:
                            tv_state_private_doctor_details.setVisibility(View.GONE);
                            private_doctor_refuse_apply_linearLayout.setVisibility(View.GONE);
                            ll_guanbi.setVisibility(View.GONE);
                            rl_pay_new.setVisibility(View.GONE);
                            tv_jiezhen_time.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * 设置GridVIew的布局
     */
    public static void calGridViewWidthAndHeigh(int columnNum, GridView gridView) {
        // Without an adapter, the grid's height is left unchanged. columnNum must be positive,
        // because it is used as a modulo divisor below.
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter == null) {

            return;
        }
        int totalHeight = 0;
        int count = gridViewAdapter.getCount();
        // Adds one item height per row: at the last item of each full row, where num % columnNum
        // is 0, and at the final item of a partial last row. For example, six items in four
        // columns add at items 4 and 6, giving two rows. An empty adapter yields height 0.
        for (int i = 0; i < count; i++) {
            View listItem = gridViewAdapter.getView(i, null, gridView);
            // Both measure specs of 0 mean UNSPECIFIED with size 0, so each item reports its
            // natural height. Row spacing is not added.
            listItem.measure(0, 0);
            int num = i + 1;
            int itemCount = num % columnNum;
            if (itemCount == 0) {
                totalHeight += listItem.getMeasuredHeight();
            }
            if ((num == count) && (itemCount != 0)) {
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Relies on the grid already having layout params, as views inflated from a layout do. The
        // fixed height lets the grid show every row inside the ScrollView.
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the page is hidden. Clearing timerTask lets startRun create a
        // new timer when the time response returns after onResume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown still scheduled when the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        isRun = false;

    }

    /**
     * A full-screen popup that pages through the disease pictures and shows a "current/total"
     * counter. It is an inner class, so it keeps a reference to the activity.
     */
    class PopWinForImage extends PopupWindow {
        private ViewPager viewPager;
        private TextView popWin_textView;
        private ImageView imageViewForPopWin;
        private PopWinViewPagerAdapter popWinViewPagerAdapter;
        private String urlForImage;
        private List<String> imageList = new ArrayList<>();
        private Context context;
        private View popView;
        private int position;

        /**
         * initPopView must run before initPopData, because the data step uses the pager and
         * counter it looks up. The list is kept as passed, not copied.
         */
        public PopWinForImage(Activity context, int position, List<String> list) {
            // Inflated with no parent, so the layout's root params are ignored. The popup's size
            // comes from setWidth and setHeight in initPopData.
            popView = LayoutInflater.from(context).inflate(R.layout.popwin_phoneorder_write2, null);
            this.context = context;
            this.position = position;
            this.imageList = list;


            initPopView();
            initPopData();

        }

        /**
         * 初始化popwin 的View
         */
        private void initPopView() {
            viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
            popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
        }

        /**
         * 初始化popwin的数据 加入视图
         */
        private void initPopData() {
            setContentView(popView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.PopupAnimation);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b)));
            popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);
            popWinViewPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(popWinViewPagerAdapter);
            // Opens on the tapped picture. The counter is 1-based, and int addition happens before
            // the string join, so position 0 with five pictures shows "1/5".
            viewPager.setCurrentItem(position);
            popWin_textView.setText(position + 1 + "/" + imageList.size());
            // A click on any page closes the popup.
            popWinViewPagerAdapter.setOnClickListener(new PopWinViewPagerAdapter.setOnClickListener() {
                @Override
                public void setOnClickListener(int position) {
                    dismiss();
                }
            });
            // The counter updates from onPageScrolled, which reports the leftmost visible page.
            // During a swipe it shows the page being left, and it settles on the new page once
            // scrolling stops.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    popWin_textView.setText(position + 1 + "/" + imageList.size());
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }
}
