/*
 * Runs checkout for a shop-mall card order. It reads the order and card beans from the launching
 * Intent, shows the price, loads coupons, and lets the user apply one coupon and an optional
 * six-character invite code. It then pays through Alipay, WeChat or card (UnionPay). All discounts
 * are kept in the running total privilege_moneysum, and every amount shown or sent for payment is
 * chargemoney minus that total. Logged-in users pay at once with their stored mobile number;
 * guests first request an SMS code, which checkCode verifies before starting the chosen channel.
 * Each success path opens PaySuccessActivity with the same two beans and finishes this screen.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.pridatec.oasismedical.util.YinLianZhiFu;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.request.GetSMSRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.myfuwu.bean.PrdCardInfoBean;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;
import com.brameria.oasismedical.myfuwu.response.PrivilegeCodeMoneyResponse;
import com.brameria.oasismedical.myfuwu.response.WXPyReponse;
import com.brameria.oasismedical.myhonghua.adapter.CouponInfoListAdapter;
import com.brameria.oasismedical.myhonghua.bean.CouponInfo;
import com.brameria.oasismedical.myhonghua.response.CouponInfoResponse;
import com.brameria.oasismedical.myhonghua.response.YinLianZhiFuResponse;
import com.brameria.oasismedical.myhonghua.response.ZhiFuResponse;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;
import com.umeng.socialize.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * 名称：ShopMallPayActivity 订单支付
 */

public class ShopMallPayActivity extends BaseActivity {
    /**
     * Order read from the Intent extra "shopMallCardOrderBean". Its order number, card name, price
     * and card id feed the requests, and it is passed on unchanged to PaySuccessActivity.
     */
    private ShopMallCardOrderBean smcob;
    private View rl_privilege_activity, rl_fb, rl_wx;
    private RelativeLayout rl_yl;
    private CheckBox cb_fb, cb_wx, cb_yl;
    private TextView tv_shoppay_activity, tv_privilege_money,tv_code_money, tv_privilege_moneysum,
            tv_shopmall_paysum, tv_shopmall_pay;
    public TextView tv_get_code;
    /**
     * et_shoppay_telnumagain holds the SMS verification code, not a repeated number: the pay
     * branches send its text as the second argument of checkCode.
     */
    private EditText et_shoppay_telnum, et_shoppay_telnumagain, et_invite_code;
    private View ll_shopmall_tel;
    /**
     * chargemoney is the order price and privilege_moneysum is the sum of active discounts
     * (selected coupon plus invite-code discount). privilege_money is the first coupon's amount
     * and code_money is the current invite-code discount. The amount due is computed as
     * chargemoney - privilege_moneysum, e.g. 100 - (20 + 10) = 70.
     */
    private double chargemoney,privilege_money, privilege_moneysum,code_money;
    private String orderid, subject, body;
    private String accountid;
    private String mobile;
    private String phone1, phone2;
    /**
     * The logged-in user's own invite code, compared with typed codes to reject self-invites; it
     * keeps its initial value for guests.
     */
    private String invitercode = "";
    UserInfo userInfo;
    /**
     * Formats money with at least one integer digit and exactly two decimals, so 80 becomes
     * "80.00" and 79.5 becomes "79.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Passed unchanged as the mode argument of doStartUnionPay.
     */
    protected String mMode = "00";

    /**
     * SDK_PAY_FLAG tags Alipay results posted to mHandler; YIN_LIAN_ZHUFU is the code matched by
     * handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int YIN_LIAN_ZHUFU = 2;

    WXPayUtil wx;
    // 新手礼包相关数据
    private ArrayList<CouponInfo> couponList;
    /**
     * Created on the first coupon-dialog open and reused afterwards; only its content view is
     * replaced on later opens.
     */
    private Dialog dialog;
    private String customerid;
    /**
     * These ids describe the currently selected coupon. getCouponInfo presets them from the first
     * coupon, and a dialog pick overwrites them. upSelectCouponInfo sends bookedIdS, orderIdS and
     * couponIdS before payment.
     */
    private String couponId;
    String bookedIdS;
    String orderIdS;
    String couponIdS;
    private PrdCardInfoBean pcib;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shop_mall_pay);
    }

    /**
     * Reads the two beans before views exist, so orderid, subject and chargemoney are set by the
     * time dealLogicAfterInitView displays them. Without smcob these stay null and 0.0.
     */
    @Override
    public void dealLogicBeforeInitView() {
        smcob = (ShopMallCardOrderBean) getIntent().getSerializableExtra(
                "shopMallCardOrderBean");
        pcib = (PrdCardInfoBean) getIntent().getSerializableExtra("prdCardInfoBean");
        userInfo = SoftApplication.softApplication.getUserInfo();

        if (smcob != null) {
            orderid = smcob.order.orderno;
            subject = smcob.order.cardname;
            // Fixed value "1", passed along with the order in the Alipay and card order requests.
            body = "1";

            String chargemoney1 = smcob.order.actualprice;

            // A non-numeric actualprice is swallowed here, which leaves chargemoney at 0.0, so
            // every later total starts from zero.
            try {
                chargemoney = Double.parseDouble(chargemoney1);

                Log.i("cm", "chargemoney1:" + chargemoney);
            } catch (Exception e) {
            }

        }



        wx = new WXPayUtil(this);
        setTitle("支付");
    }

    /**
     * On each return to the screen, SoftApplication.WXZF is checked. When it reads 0, the screen
     * opens PaySuccessActivity with the order and card beans and finishes; any other value leaves
     * it as is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (SoftApplication.WXZF) {
            case 1:
                break;

            case 0:
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("shopMallCardOrderBean", smcob);
                intent.putExtra("prdCardInfoBean", pcib);
                startActivity(intent);
                finish();
                break;
        }
        // Reset to 1 on every resume, so a 0 is acted on only once and later resumes do not open
        // the success screen again.
        SoftApplication.WXZF = 1;
    }

    /**
     * Binds views and routes clicks from the pay-method rows, coupon row, code button and pay
     * button to onClickEvent.
     */
    @Override
    public void initView() {
        et_shoppay_telnum = (EditText) findViewById(R.id.et_shoppay_telnum);
        et_shoppay_telnumagain = (EditText) findViewById(R.id.et_shoppay_telnumagain);
        et_invite_code = (EditText) findViewById(R.id.et_invite_code);
        rl_privilege_activity = findViewById(R.id.rl_privilege_activity);
        rl_fb = findViewById(R.id.rl_fb);
        rl_wx = findViewById(R.id.rl_wx);
        rl_yl = (RelativeLayout) findViewById(R.id.rl_yl);
        cb_fb = (CheckBox) findViewById(R.id.cb_fb);
        cb_wx = (CheckBox) findViewById(R.id.cb_wx);
        cb_yl = (CheckBox) findViewById(R.id.cb_yl);
        tv_shoppay_activity = (TextView) findViewById(R.id.tv_shoppay_activity);
        tv_privilege_money = (TextView) findViewById(R.id.tv_privilege_money);
        tv_code_money = (TextView) findViewById(R.id.tv_code_money);
        tv_privilege_moneysum = (TextView) findViewById(R.id.tv_privilege_moneysum);
        tv_shopmall_paysum = (TextView) findViewById(R.id.tv_shopmall_paysum);
        tv_shopmall_pay = (TextView) findViewById(R.id.tv_shopmall_pay);
        ll_shopmall_tel = findViewById(R.id.ll_shopmall_tel);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);

        rl_privilege_activity.setOnClickListener(this);
        rl_fb.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_yl.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_shopmall_pay.setOnClickListener(this);
    }

    /**
     * Runs after views are bound, so it can show chargemoney from dealLogicBeforeInitView. The
     * undiscounted price is first shown as a raw double (100 shows as "¥100.0"). It then decides
     * whether the guest phone and code block is needed.
     */
    @Override
    public void dealLogicAfterInitView() {
        tv_shopmall_paysum.setText("¥" + chargemoney);
        tv_privilege_moneysum.setText(chargemoney + "元");
        //如果用户信息 不为空 登陆状態
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        // Logged-in users skip phone verification; their customerid and accountid identify them in
        // the coupon and invite-code requests. For guests both stay null.
        if (userInfo!=null) {//已登录
            ll_shopmall_tel.setVisibility(View.GONE);
            customerid = userInfo.customerid;
            accountid = userInfo.accountid;
            invitercode = userInfo.invitercode;
        }else {//未登录
            ll_shopmall_tel.setVisibility(View.VISIBLE);
        }
        // Coupon lookup runs on every entry, for guests too with a null customerid; its callback
        // adds the first coupon's amount to privilege_moneysum.
        getCouponInfo(customerid,smcob.order.cardid);
        // A full six-character code triggers a lookup and adds its discount; dropping to five
        // characters removes the discount again.
        et_invite_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires whenever the text becomes exactly six characters, whether by typing the
                // sixth or deleting from seven.
                if(s.length()==6){
                    // Typing one's own code shows a toast and sends no request, so no discount is
                    // added.
                    if(s.toString().equals(invitercode)){
                        showToast("请勿填写自己的邀请码");
                        return;
                    }
                    try {
                        Request request = RequestMaker.getInstance().getPrivilegeCodeMoney(s.toString(), accountid);
                        getNetWorkDate(request, new OnNetWorkComplete<PrivilegeCodeMoneyResponse>() {

                            @Override
                            public void onComplete(PrivilegeCodeMoneyResponse result) {
                                // Only isexist equal to "true" with a non-empty discountamout
                                // counts as a valid code. Example: price 100, coupon 20 and
                                // discount 10 give privilege_moneysum 30, which shows "70.00元" and
                                // "¥70.00".
                                if ("true".equals(result.isexist)&&!TextUtils.isEmpty(result.discountamout)) {
                                    try {
                                        code_money = Double.parseDouble(result.discountamout);
                                    } catch (Exception e) {
                                    }
                                    privilege_moneysum=privilege_moneysum+code_money;
                                    tv_code_money.setText("-"+result.discountamout+"元");
                                    tv_privilege_moneysum.setText(df.format(chargemoney-privilege_moneysum)+"元");
                                    tv_shopmall_paysum.setText("¥" + df.format(chargemoney-privilege_moneysum));
                                }else {
                                    // An unknown code clears the discount label and code_money.
                                    showToast("邀请码不存在");
                                    tv_code_money.setText("");
                                    code_money=0;
                                }

                            }

                            @Override
                            public void onNetError(String error) {
                                showToast(error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(s.length()==5){
                    // Five characters means the code was shortened, so the stored discount is
                    // subtracted and code_money zeroed. When typing up from four to five,
                    // code_money is already 0, so the total is unchanged: 20 - 0 = 20.
                    privilege_moneysum=privilege_moneysum-code_money;
                    code_money=0;
                    tv_code_money.setText("");
                    tv_privilege_moneysum.setText(df.format(chargemoney-privilege_moneysum)+"元");
                    tv_shopmall_paysum.setText("¥" + df.format(chargemoney-privilege_moneysum));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Click dispatcher for every view registered in initView, plus the login button.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Opens login for a result; onActivityResult matches request and result code 10001 to
            // refresh the user and coupons.
            case R.id.ll_right:// 登陆
                TurnToActivityUtils.turnToActivtyForResult(ShopMallPayActivity.this,
                        LoginActivity2.class, 10001);
                break;
            // Builds the coupon picker from couponList on each open; picking a coupon replaces the
            // previous coupon's amount in privilege_moneysum.
            case R.id.rl_privilege_activity:// 优惠活动
                View dialog_layout = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_info, null);
                if (dialog == null) {
                    dialog = new Dialog(this, R.style.dialog);
                }
                dialog.setContentView(dialog_layout);
                Window dialogWindow = dialog.getWindow();

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                DisplayMetrics d = getResources().getDisplayMetrics();
                // Dialog width is four fifths of the screen width, e.g. 1080 px gives 864 px; the
                // height wraps the list.
                lp.width = d.widthPixels * 4 / 5;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);
                ListView mListView = (ListView) dialog_layout.findViewById(R.id.lv_dialog_coupon);
                CouponInfoListAdapter adapter = new CouponInfoListAdapter(ShopMallPayActivity.this, couponList);
                mListView.setAdapter(adapter);
                dialog.show();
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    //优惠券list点击事件
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        // The previous coupon amount is read back from its label. For "-20",
                        // substring(1) drops the sign and leaves "20". An empty or non-numeric
                        // label throws inside the try, and d_old_money stays 0.0.
                        String old_money = tv_privilege_money.getText().toString();

                        double d_old_money=0.0;
                        try {
                            String simpleName = old_money.substring(1, old_money.length());
                            d_old_money = Double.parseDouble(simpleName);
                        } catch (Exception e) {
                        }
                        tv_shoppay_activity.setText(couponList.get(position).name);
                        tv_privilege_money.setText("-"+couponList.get(position).amount);
                        // couponId and couponIdS both take the chosen coupon's id. bookedIdS,
                        // orderIdS and couponIdS are what upSelectCouponInfo sends later.
                        couponId =couponList.get(position).id;
                        bookedIdS = couponList.get(position).bookedId;
                        orderIdS=couponList.get(position).orderId;
                        couponIdS = couponList.get(position).id;
                        // Example: a sum of 30 with old coupon 20 and new coupon 15 becomes 30 -
                        // 20 + 15 = 25, and price 100 then shows 75.00. A non-numeric new amount
                        // throws before the assignment, so the sum and totals stay as they were.
                        try {
                            //优惠总额中以新选优惠券金额替换原优惠券金额
                            privilege_moneysum=privilege_moneysum-d_old_money+Double.parseDouble(couponList.get(position).amount);
                            tv_privilege_moneysum.setText(df.format(chargemoney-privilege_moneysum)+"元");
                            tv_shopmall_paysum.setText("¥" + df.format(chargemoney-privilege_moneysum));
                        } catch (Exception e) {
                        }

                    }
                });
                break;
            // The three rows act as one radio group: each click checks its own box and clears the
            // other two, so at most one method is selected.
            case R.id.rl_fb:
                cb_fb.setChecked(true);
                cb_wx.setChecked(false);
                cb_yl.setChecked(false);
                break;
            case R.id.rl_yl:
                cb_wx.setChecked(false);
                cb_fb.setChecked(false);
                cb_yl.setChecked(true);
                break;
            case R.id.rl_wx:
                cb_wx.setChecked(true);
                cb_fb.setChecked(false);
                cb_yl.setChecked(false);
                break;
            // Requests an SMS code; the number must be non-empty and pass
            // VerifyCheck.isMobilePhoneVerify before anything is sent.
            case R.id.tv_get_code:
                String telnum = et_shoppay_telnum.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(telnum)) {
                    showToast(Constants.NO_PHONE);
                    et_shoppay_telnum.requestFocus();
                    return;
                }
                if (!VerifyCheck.isMobilePhoneVerify(telnum)) {// 验证手机号码
                    showToast(Constants.ERROR_PHONE);
                    et_shoppay_telnum.requestFocus();
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // 60 seconds even if sending fails.
                timer.start();
                Request request = RequestMaker.getInstance().getLoginCaptchaCodeForPay(new GetSMSRequest(telnum));
                getShopPayCaptchaCode(request);
                break;
            // Requires a selected method, reports the chosen coupon, then branches by method.
            // Guests are validated and go through checkCode with 1, 2 or 3; logged-in users pay at
            // once with userInfo.mobile.
            case R.id.tv_shopmall_pay:// 支付
                if (!cb_fb.isChecked() && !cb_wx.isChecked() && !cb_yl.isChecked()) {
                    showToast("请选择支付方式");
                } else {

                    // Sent on every attempt with a method selected; the pay branches below start
                    // without waiting for its response.
                    upSelectCouponInfo();

                    if (cb_fb.isChecked() && !cb_wx.isChecked() && !cb_yl.isChecked()) {
                        if (smcob != null) {
                            if (null == userInfo)

                            {
                                // Guest inputs are kept in phone1, phone2 and mobile, so
                                // checkCode's callback can pay with the verified number.
                                phone1 = et_shoppay_telnum.getText().toString()
                                        .trim();
                                phone2 = et_shoppay_telnumagain.getText().toString()
                                        .trim();
                                if (StringUtil.isNullOrEmpty(phone1)) {
                                    showToast(Constants.NO_PHONE);
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                if (StringUtil.isNullOrEmpty(phone2)) {
                                    showToast("请输入验证码");
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                mobile = phone1;
                                if (!VerifyCheck.isMobilePhoneVerify(phone1)) {// 验证手机号码
                                    showToast(Constants.ERROR_PHONE);
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                // Argument 1 makes checkCode call zhiFuShopMall once the code is
                                // accepted.
                                checkCode(phone1, phone2, 1);


                            } else {

                                // Amount is the formatted remaining total, e.g. 100 - 30 gives
                                // "70.00".
                                zhiFuShopMall(orderid, userInfo.mobile, body, "" + df
                                                .format(chargemoney-privilege_moneysum),
                                        subject);

                            }
                        } else {
                            showToast("数据异常请稍等！");
                        }
                    } else if (!cb_fb.isChecked() && cb_wx.isChecked() && !cb_yl.isChecked()) {
                        if (smcob != null) {
                            // Stops with a toast when wx.isInstall() returns false, before any
                            // phone or code check.
                            if (!wx.isInstall()) {
                                showToast("请先安装微信客户端！");
                                return;
                            }
                            if (null == userInfo)

                            {

                                phone1 = et_shoppay_telnum.getText().toString()
                                        .trim();
                                phone2 = et_shoppay_telnumagain.getText().toString()
                                        .trim();
                                if (StringUtil.isNullOrEmpty(phone1)) {
                                    showToast(Constants.NO_PHONE);
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                if (StringUtil.isNullOrEmpty(phone2)) {
                                    showToast("请输入验证码");
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                mobile = phone1;
                                if (!VerifyCheck.isMobilePhoneVerify(phone1)) {// 验证手机号码
                                    showToast(Constants.ERROR_PHONE);
                                    et_shoppay_telnum.requestFocus();
                                    return;
                                }
                                // Argument 2 makes checkCode call wxPay.
                                checkCode(phone1, phone2, 2);


                            } else {

                                // The order reference sent here is orderid prefixed with "1_", the
                                // same form checkCode uses for this channel.
                                wxPay("1_" + orderid, ""+df.format(chargemoney-privilege_moneysum), userInfo.mobile);

                            }
                        } else {
                            showToast("数据异常请稍等！");
                        }
                    } else if (!cb_fb.isChecked() && !cb_wx.isChecked() && cb_yl.isChecked()) {
                        if (null == userInfo) {
                            phone1 = et_shoppay_telnum.getText().toString()
                                    .trim();
                            phone2 = et_shoppay_telnumagain.getText().toString()
                                    .trim();
                            if (StringUtil.isNullOrEmpty(phone1)) {
                                showToast(Constants.NO_PHONE);
                                et_shoppay_telnum.requestFocus();
                                return;
                            }
                            if (StringUtil.isNullOrEmpty(phone2)) {
                                showToast("请输入验证码");
                                et_shoppay_telnum.requestFocus();
                                return;
                            }
                            mobile = phone1;
                            if (!VerifyCheck.isMobilePhoneVerify(phone1)) {// 验证手机号码
                                showToast(Constants.ERROR_PHONE);
                                et_shoppay_telnum.requestFocus();
                                return;
                            }
                            // Argument 3 makes checkCode call getYinLianLiuShuiHao.
                            checkCode(phone1, phone2, 3);

                        } else {

                            getYinLianLiuShuiHao(orderid, userInfo.mobile, subject, body, ""+df.format(chargemoney-privilege_moneysum));

                        }
                    }


                }
                break;
        }
    }

    /**
     * Verifies the phone and SMS code with the server. On code "0" it starts the channel chosen by
     * i: 1 Alipay, 2 WeChat, 3 card. Amounts are computed when the response arrives, so discounts
     * changed meanwhile are included. A null response does nothing, and any other code shows
     * result.msg.
     */
    private void checkCode(String phone1, String phone2, final int i) {
        getNetWorkDate(RequestMaker.getInstance()
                .CheckCodeForZhiFu(phone1, phone2), new OnNetWorkComplete<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result) {
                if (!(result == null)) {
                    if (result.code.equals("0")) {
                        switch (i) {
                            case 1:
                                zhiFuShopMall(orderid, mobile, body, ""+df.format(chargemoney-privilege_moneysum), subject);
                                break;
                            case 2:
                                wxPay("1_" + orderid, ""+df.format(chargemoney-privilege_moneysum), mobile);
                                break;
                            case 3:
                                getYinLianLiuShuiHao(orderid, mobile, subject, body, ""+df.format(chargemoney-privilege_moneysum));
                                break;

                            default:
                                break;
                        }
                    } else {
                        showToast(result.msg);
                    }
                }

            }

            @Override
            public void onNetError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Sends the SMS-code request; any completed response is reported as sent without its content
     * being inspected.
     */
    private void getShopPayCaptchaCode(Request request) {
        getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {

            @Override
            public void onNetError(String error) {
                showToast(error);
            }

            @Override
            public void onComplete(GetSmsCodeResponse result) {
                showToast("发送成功");
            }
        });

    }

    /**
     * Counts down 60 seconds in one-second ticks, showing the remaining seconds on the code
     * button. The button stays disabled until onFinish restores its text and clicks.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as 59.
            long timeSec = millisUntilFinished / 1000;
            tv_get_code.setText(timeSec + "''");
            tv_get_code.setEnabled(false);
            tv_get_code.setClickable(false);

        }

        @Override
        public void onFinish() {
            tv_get_code.setEnabled(true);
            tv_get_code.setClickable(true);
            tv_get_code.setText("发送验证码");
        }
    };

    /**
     * A login return (10001/10001) reloads the user and coupons. RESULT_OK with request code 10
     * reads the card payment outcome from the "pay_result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001 && resultCode == 10001) {
            // Refreshes the field the pay branches test, so the newly logged-in user skips phone
            // verification.
            userInfo = SoftApplication.softApplication.getUserInfo();
            findViewById(R.id.ll_right).setVisibility(View.GONE);
            ll_shopmall_tel.setVisibility(View.GONE);
            //如果用户信息 不为空 登陆状態
            UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
            if (userInfo!=null) {
                customerid = userInfo.customerid;
                accountid = userInfo.accountid;
            }
            // Coupons are fetched again, now with the logged-in customerid.
            getCouponInfo(customerid,smcob.order.cardid);
        }else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (null == data) {
                        return;
                    }
                    String msg = "";
                    // 银联支付结果
                    String str = data.getExtras().getString("pay_result");

                    // Matching ignores case. Success returns RESULT_OK to the caller and opens
                    // PaySuccessActivity; failure and cancel only show a toast, and any other
                    // value does nothing.
                    if (str.equalsIgnoreCase("success")) {

                        setResult(RESULT_OK);
                        msg = "支付成功！";
                        Intent intent = new Intent(this, PaySuccessActivity.class);
                        intent.putExtra("shopMallCardOrderBean", smcob);
                        intent.putExtra("prdCardInfoBean", pcib);
                        startActivity(intent);
                        finish();
                    } else if (str.equalsIgnoreCase("fail")) {
                        msg = "支付失败！";
                        showToast(msg);
                    } else if (str.equalsIgnoreCase("cancel")) {
                        msg = "用户取消了支付";
                        showToast(msg);
                    }

                    break;


            }

        }
    }


    /**
     * 功能:获取优惠券信息
     */

    private void getCouponInfo(String customerid , String cardid) {
        // Fetches coupons for the customer, card and order; the progress dialog shown here is
        // dismissed on both the error and the completion path.
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getShopMallCouponInfoRequest(customerid,cardid, orderid),
                new HttpRequestAsyncTask.OnCompleteListener<CouponInfoResponse>() {

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }

                    @Override
                    public void onComplete(CouponInfoResponse response, String msg) {
                        dismissProgressDialog();
                        if (response != null && response.code.equals("0")) {
                            // For a non-empty list, the coupon row is shown and the first coupon
                            // is preselected, with its ids stored for upSelectCouponInfo.
                            if (response.dataList!=null&&response.dataList.size()>0) {
                                rl_privilege_activity.setVisibility(View.VISIBLE);
                                couponList = (ArrayList<CouponInfo>) response.dataList;
                                couponId = couponList.get(0).id;
                                bookedIdS = couponList.get(0).bookedId;
                                orderIdS=couponList.get(0).orderId;
                                couponIdS = couponList.get(0).id;
                                // Joins every coupon name with "、", e.g. A and B give "A、B", so
                                // the row lists all offers while only the first amount is applied.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < response.dataList.size(); i++) {
                                    sb.append(response.dataList.get(i).name);
                                    if (i != response.dataList.size() - 1) {
                                        sb.append("、");
                                    }
                                }
                                tv_shoppay_activity.setText(sb);
                                tv_privilege_money.setText("-"+couponList.get(0).amount);
                                try {
                                    // Adds the first coupon's amount to the running discount.
                                    // Totals here are shown as raw doubles, e.g. 100 - 20 shows
                                    // "80.0元" instead of the two-decimal form. A non-numeric
                                    // amount skips the update.
                                    privilege_money = Double.parseDouble(couponList.get(0).amount);
                                    privilege_moneysum = privilege_moneysum + privilege_money;
                                    tv_privilege_moneysum.setText(
                                            chargemoney - privilege_moneysum + "元");
                                    tv_shopmall_paysum.setText("¥" + (chargemoney - privilege_moneysum));
                                } catch (Exception e) {
                                }
                            }else {
                                rl_privilege_activity.setVisibility(View.GONE);
                            }

                        } else {
                            // An error or a non-"0" code hides the coupon row; a null response
                            // falls back to a generic network message.
                            showToast(response != null ? response.msg : "网络错误！");
                            rl_privilege_activity.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 功能:更新选中的优惠券信息
     */

    private void upSelectCouponInfo() {
        // Reports the selected coupon with the ids stored by getCouponInfo or the dialog, plus the
        // fixed fourth argument "1002". Success triggers nothing further; an error dismisses the
        // progress dialog and shows a toast.
        getNetWorkDate(RequestMaker.getInstance().upSelectCouponInfo(bookedIdS, orderIdS, couponIdS,"1002"),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }

                    @Override
                    public void onComplete(SubBaseResponse response, String msg) {
                        if (response != null && response.code != null
                                && response.code.equals("0")) {

                        }

                    }
                });

    }

    /**
     * Asks the server for a signed order string built from the order, phone, body, amount and
     * subject, then hands zhiFuDetail.sign to pay. A "0" code without zhiFuDetail ends with no
     * message.
     */
    public void zhiFuShopMall(String xuhao, String tel, String startNum, String money_all, String zhiFuName) {
        showProgressDialog("正在调用支付宝");
        getNetWorkDate(RequestMaker.getInstance().getShopMallZhiFuRequest(xuhao,
                tel, startNum, money_all, zhiFuName),
                new HttpRequestAsyncTask.OnCompleteListener<ZhiFuResponse>() {

                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        showToast("服务器异常");
                    }

                    @Override
                    public void onComplete(ZhiFuResponse response, String msg) {
                        dismissProgressDialog();
                        if (response != null) {
                            if ("0".equals(response.code)) {// 获取支付签名成功
                                if (response.zhiFuDetail != null) {
                                    pay(response.zhiFuDetail.sign);
                                }
                            } else {
                                showToast(response.msg);
                            }
                        } else {
                            showToast("网络错误！");
                        }

                    }
                });

    }


    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on a new thread. The result
     * string is posted to mHandler, which handles it on the main thread where the activity created
     * it.
     */
    public void pay(String sign) {
        final String orderInfo = sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopMallPayActivity.this);
                // 调用支付接口
                String result = alipay.pay(orderInfo);
                // 返回结果
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the main thread for Alipay results: it closes the progress dialog and parses the raw
     * string with Result, and only resultStatus decides the outcome.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    dismissProgressDialog();
                    Result payResult = new Result((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ShopMallPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ShopMallPayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("shopMallCardOrderBean", smcob);
                        intent.putExtra("prdCardInfoBean", pcib);
                        startActivity(intent);
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ShopMallPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(ShopMallPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case YIN_LIAN_ZHUFU:
                    break;
            }

        }
    };

    /**
     * Requests prepay data for the prefixed order, amount and phone, then passes result.data to
     * wx.sendPayReq. The progress dialog is closed by onError or when the listener reports
     * success.
     */
    public void wxPay(String str, String money, String order_no_mkt) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getShopMallWXPayPrepayid(str, money, order_no_mkt),
                new HttpRequestAsyncTask.OnCompleteListener<WXPyReponse>() {

                    @Override
                    public void onError() {

                        dismissProgressDialog();

                        showToast("服务器异常");

                    }

                    @Override
                    public void onComplete(WXPyReponse result, String msg) {
                        if (result != null) {
                            if ("0".equals(result.code)) {// 获取预支付信息成功
                                if (result.data != null) {
                                    wx.sendPayReq(result.data);

                                    Log.e("wk", result.data.toString());
                                    // The listener is registered through a new WXPayEntryActivity
                                    // instance; it closes the progress dialog only on success and
                                    // shows any non-empty message.
                                    new WXPayEntryActivity()
                                            .setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
                                                @Override
                                                public void onWXResp(boolean isSuccess, int errCode, String msg) {
                                                    if (isSuccess) {
                                                        dismissProgressDialog();
                                                    }
                                                    if (!TextUtils.isEmpty(msg)) {
                                                        showToast(msg);
                                                    }
                                                }
                                            });

                                }
                            } else {

                                showToast(result.msg);

                            }
                        } else {

                            showToast("网络错误！");

                        }


                    }
                });

    }


    /**
     * Requests a transaction number (tn) from the server and starts the card payment with it and
     * mMode. Only a "0" code proceeds; other codes and a null result end silently once the dialog
     * closes.
     */
    private void getYinLianLiuShuiHao(String str, String tel, String startNum, String money_all, String nameZhiFu) {

        Request request = RequestMaker.getInstance().getYinLianLiuShuihaoRequest(str, tel, startNum, money_all, nameZhiFu);
        showProgressDialog("正在调用银行卡支付");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<YinLianZhiFuResponse>() {
            @Override
            public void onError() {
                showToast("服务器错误");
            }

            @Override
            public void onComplete(YinLianZhiFuResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code.equals("0")) {
                        YinLianZhiFu zhiFu = YinLianZhiFu.getYnLian();
                        zhiFu.doStartUnionPay(ShopMallPayActivity.this, result.tn, mMode);
                    }
                }

            }
        });

    }


    @Override
    public String ActivityTAG() {
        return null;
    }

    // 在onDestroy里面取消
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks so they no longer update tv_get_code after the screen is
        // destroyed.
        timer.cancel();
    }

}
