/*
 * Lets the user recharge their balance. The user types an amount and picks WeChat, Alipay or
 * UnionPay through three rows that act as exclusive choices. Submitting posts the amount and
 * channel as JSON to the server's fillBalance endpoint through OkHttp. When the reply's code is
 * "0", the returned prepay parameters start WeChat (channel 2) or Alipay (channel 1); channel 3
 * does nothing further. The submit button's listener is taken off during a request to block repeat
 * taps, and every outcome path or onResume puts it back. Alipay runs on its own thread and reports
 * back through mHandler on the main thread.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.InvestBalance;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.WXPayBalanceUtil;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 充值
 */
public class RechargeActivity extends BaseActivity {


    ClearEditText etRechargemoney;
    TextView tvSubmitNew;
    LinearLayout llLeft;
    TextView tvRight;
    LinearLayout llRight;
    TextView tvTitle;
    CheckBox cbWx;
    /**
     * 微信
     */
    RelativeLayout rlWx;
    CheckBox cbFb;
    /**
     * 支付宝
     */
    RelativeLayout rlFb;
    CheckBox cbYl;
    /**
     * 银联
     */
    RelativeLayout rlYl;

    /**
     * Created in dealLogicAfterInitView and used by goPay for channel 2, so goPay must not run
     * before that.
     */
    WXPayBalanceUtil wx;

    private static final int SDK_PAY_FLAG = 1;
    private static final int YIN_LIAN_ZHUFU = 2;
    ImageView iconAlipay;
    ImageView iconWechat;
    ImageView iconUnionpay;

    /**
     * Set on each submit from the checkboxes. If none is checked it keeps its value from the
     * previous submit, or 0 on the first.
     */
    int channel = 0;
    protected String mMode = "00";

    /**
     * Scans the installed packages for an exact package-name match. It returns false when the list
     * is null or has no match, and it queries the application context rather than the context
     * argument.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = getApplicationContext().getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (packageName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void dealLogicBeforeInitView() {
        this.setWhiteStatusBarBg();
        // initView attaches listeners to these fields, so findView has to run before it or
        // initView throws a NullPointerException.
        findView();
        setTitle("充值");

    }

    private void findView() {
        llLeft = findViewById(R.id.ll_left);
        tvRight = findViewById(R.id.tv_right);
        llRight = findViewById(R.id.ll_right);
        tvTitle = findViewById(R.id.tv_title);
        etRechargemoney = findViewById(R.id.et_rechargemoney);
        tvSubmitNew = findViewById(R.id.tv_submit_new);
        iconWechat = findViewById(R.id.icon_wechat);
        cbWx = findViewById(R.id.cb_wx);
        rlWx = findViewById(R.id.rl_wx);
        iconAlipay = findViewById(R.id.icon_alipay);
        cbFb = findViewById(R.id.cb_fb);
        rlFb = findViewById(R.id.rl_fb);
        iconUnionpay = findViewById(R.id.icon_unionpay);
        cbYl = findViewById(R.id.cb_yl);
        rlYl = findViewById(R.id.rl_yl);
    }

    @Override
    public void initView() {
        tvSubmitNew.setOnClickListener(this);
        rlWx.setOnClickListener(this);
        rlFb.setOnClickListener(this);
        rlYl.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        wx = new WXPayBalanceUtil(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Each row checks its own box and clears the other two, so clicks keep at most one box
            // checked.
            case R.id.rl_wx:
                //微信支付
                cbWx.setChecked(true);
                cbFb.setChecked(false);
                cbYl.setChecked(false);
                break;
            case R.id.rl_fb:
                //支付宝支付
                cbWx.setChecked(false);
                cbFb.setChecked(true);
                cbYl.setChecked(false);
                break;
            case R.id.rl_yl:
                //银联
                cbWx.setChecked(false);
                cbFb.setChecked(false);
                cbYl.setChecked(true);
                break;
            case R.id.tv_submit_new:
                //提交充值申请
                tvSubmitNew.setOnClickListener(null);
                String balance = etRechargemoney.getText().toString().trim();
                // Only emptiness is checked here; the trimmed text is sent to the server as the
                // balance exactly as typed.
                if (StringUtil.isNullOrEmpty(balance)) {
                    showToast("请填写充值金额");
                    tvSubmitNew.setOnClickListener(this);
                    return;
                }
                // The checks run Alipay, WeChat, UnionPay in that order, so if several boxes were
                // checked the last match wins, e.g. WeChat and UnionPay both checked gives channel
                // 3.
                if (cbFb.isChecked()) {
                    channel = 1;
                }
                if (cbWx.isChecked()) {
                    channel = 2;
                }
                if (cbYl.isChecked()) {
                    channel = 3;
                }
                rechargeMoney(balance, channel);
                break;
            default:
                break;
        }
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    protected void onResume() {
        // Restores the submit listener on every resume, for example after returning from a payment
        // app. The null check covers a resume before findView has set the field.
        if (tvSubmitNew != null) {
            tvSubmitNew.setOnClickListener(this);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * @param block       充值金额
     * @param buyCardType 充值类型（1：支付宝，2：微信，3：银联）
     */
    private void rechargeMoney(String block, final int buyCardType) {
        JSONObject jsonlist = new JSONObject();
        try {
            // Requires a logged-in user: getUserInfo() is dereferenced without a null check. The
            // body then reads like {"accountId":…, "balance":"100", "channel":"2"}, with channel
            // sent as a string.
            String account = softApplication.getUserInfo().accountid;
            jsonlist.put("accountId", account);
            jsonlist.put("balance", block);
            jsonlist.put("channel", buyCardType + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonlist.toString());
        Log.i("recharge_dev", "====余额充值====" + jsonlist.toString());
        // The URL is the app info's newserverTestAddress with "base/balance/fillBalance" appended;
        // the request is sent asynchronously.
        Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "base/balance/fillBalance").post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure also runs off the main thread, so the toast and the listener reset are
                // posted to the UI thread.
                RechargeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败，请重试");
                        tvSubmitNew.setOnClickListener(RechargeActivity.this);
                    }
                });
            }

            // OkHttp calls this on a background thread, so the body is read here and the views
            // are touched inside runOnUiThread.
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String json;
                try {
                    // A failed body read is routed to onFailure so the user sees the same message
                    // and the submit button is reattached.
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                RechargeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InvestBalance investBalance = GsonUtil.getGsonInfo().fromJson(json, InvestBalance.class);
                        Log.i("recharge_dev", "------余额充值---成功----===" + json);
                        // Only code "0" moves on to payment, using the prepay parameters nested in
                        // data.data; any other code shows the server's msg and reattaches the
                        // button.
                        if (investBalance.getCode().equals("0")) {
                            goPay(buyCardType, investBalance.getData().getData().getPrepayParams());
                        } else {
                            ToastUtil.showToast(RechargeActivity.this, investBalance.getMsg());
                            tvSubmitNew.setOnClickListener(RechargeActivity.this);
                        }
                    }
                });

            }
        });
    }

    /**
     * @desc 按支付方式发起支付
     */
    public void goPay(int payWay, InvestBalance.DataBeanX.DataBean.PrepayParamsBean prepayParamsBean) {

        // payWay carries the channel chosen in onClickEvent: 2 WeChat, 1 Alipay, 3 UnionPay. Case
        // 3 takes no action, so the submit button stays detached until the next onResume.
        switch (payWay) {
            case 2:
                wx.sendPayReq(prepayParamsBean);
                WXPayEntryActivity wxp = new WXPayEntryActivity();
                wxp.setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
                    @Override
                    public void onWXResp(boolean isCloseDialog, int respCode, String respMsg) {
                        // When the WeChat response asks for it, the progress dialog is dismissed.
                        if (isCloseDialog) {
                            dismissProgressDialog();
                        }
                        TextUtils.isEmpty(respMsg);
                    }
                });
                // For WeChat the button is reattached as soon as the request is dispatched,
                // without waiting for the payment result.
                tvSubmitNew.setOnClickListener(this);
                break;
            case 1:
                //支付宝支付
                String sign = prepayParamsBean.getSign();
                // Every "|" in the sign becomes a double quote before it is used as the order
                // string, e.g. k=|v| becomes k="v".
                sign = sign.replace("|", "\"");
                pay(sign);
                break;
            case 3:
                // 银联
                break;

        }


    }

    public void pay(final String prepaysign) {

        final String orderInfo = prepaysign;   // 订单信息


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends and returns its result string; the
                // string is posted to mHandler as SDK_PAY_FLAG so the UI is handled on the main
                // thread.
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage may touch views. It only acts on SDK_PAY_FLAG.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    dismissProgressDialog();
                    // Result parses the string returned by PayTask; only its resultStatus is used
                    // below.
                    Result result = new Result((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "成功",
                                Toast.LENGTH_SHORT).show();
                        // Only status 9000 closes the screen; 8000 and every other status leave it
                        // open after the toast.
                        finish();

                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(RechargeActivity.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

}
