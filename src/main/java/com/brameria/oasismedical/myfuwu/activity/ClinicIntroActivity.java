/*
 * Shows one clinic's profile from a ClinicDetailBean passed as a serializable Intent extra: its
 * name, address, phone, up to two tag labels, an icon loaded with Glide from the separate "url"
 * extra, and an HTML introduction loaded into a WebView from the app's server address plus the
 * clinic id. The bean, the image url and the phone number are read from the Intent first. The
 * views are bound next and then filled, so filling needs both earlier steps to have run. Tapping
 * the phone row opens a confirmation dialog that places the call through PhoneCallUtil.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.myfuwu.bean.ClinicDetailBean;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;

/**
 * 医院介绍页面
 */
public class ClinicIntroActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_clinic_grade;
    private TextView tv_clinic_medical;
    private TextView tv_address;
    private TextView tv_phone;
    private WebView tv_clinic_intro;
    /**
     * Cached copy of the bean's phone number, read by the call dialog; null when no bean was
     * passed.
     */
    private String phone;
    private String url;

    private ClinicDetailBean bean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_clinic_intro);
        dealBack(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        // Null when the Intent has no "bean" extra; every later step checks for that before using
        // the bean.
        bean = (ClinicDetailBean) intent.getSerializableExtra("bean");
        url = intent.getStringExtra("url");
        phone = bean != null ? bean.getPhone() : null;
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("医院概况");
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_clinic_grade = (TextView) findViewById(R.id.tv_clinic_grade);
        tv_clinic_medical = (TextView) findViewById(R.id.tv_clinic_medical);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_clinic_intro = (WebView) findViewById(R.id.tv_clinic_intro);
        // The activity itself is the click listener, and the phone row's id is matched in
        // onClickEvent.
        findViewById(R.id.rl_phone).setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Without a bean the views keep their layout defaults and the WebView is never loaded.
        if (bean == null) {
            return;
        }
        Log.i("zhu", "----bean.getName()----" + bean.getName());
        tv_name.setText(bean.getName());
        tv_address.setText(bean.getAddress());
        // Tag 0 fills the grade label and tag 1 fills the medical label, and entries past the
        // second are ignored. A null or empty tag hides its label. For example, ["三甲", ""] shows
        // the grade and hides the medical label. With exactly one tag, the medical label's
        // visibility is left as the layout set it, and a null list leaves both labels untouched.
        if (bean.tagList != null) {
            if (bean.tagList.size() >= 2) {
                if (StringUtil.isNullOrEmpty(bean.tagList.get(0))) {
                    tv_clinic_grade.setVisibility(View.GONE);
                } else {
                    tv_clinic_grade.setVisibility(View.VISIBLE);
                    tv_clinic_grade.setText(bean.tagList.get(0));
                }
                if (StringUtil.isNullOrEmpty(bean.tagList.get(1))) {
                    tv_clinic_medical.setVisibility(View.GONE);
                } else {
                    tv_clinic_medical.setVisibility(View.VISIBLE);
                    tv_clinic_medical.setText(bean.tagList.get(1));
                }
            } else if (bean.tagList.size() == 1) {
                if (StringUtil.isNullOrEmpty(bean.tagList.get(0))) {
                    tv_clinic_grade.setVisibility(View.GONE);
                } else {
                    tv_clinic_grade.setVisibility(View.VISIBLE);
                    tv_clinic_grade.setText(bean.tagList.get(0));
                }
            } else {
                tv_clinic_grade.setVisibility(View.GONE);
                tv_clinic_medical.setVisibility(View.GONE);
            }
        }

        tv_phone.setText(bean.getPhone());
        Glide.with(this).load(url).into(iv_icon);


        // The page address is built from literal parts around the clinic id, so clinicid 12 gives
        // serverAddress + "honghclient/clinic/clinicDetailMessage/+12.html&app".
        String webUrl = softApplication.getAppInfo().serverAddress + "honghclient/clinic/clinicDetailMessage/+"
                + bean.clinicid + ".html&app";

        WebSettings settings = tv_clinic_intro.getSettings();
        // Wide viewport plus overview mode make the page lay out at its own width and zoom out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT serves cached resources while they are valid and otherwise fetches them
        // from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");  //设置编码格式
        tv_clinic_intro.loadUrl(webUrl);
        tv_clinic_intro.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        tv_clinic_intro.setWebChromeClient(new WebChromeClient() {
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                showCallPhoneDialog();
                break;
        }
    }

    /**
     * Builds a modal confirm dialog that only its two buttons can close, because outside touches
     * are disabled.
     */
    public void showCallPhoneDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度为屏幕宽度的 5/6
        params.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        window.setAttributes(params);

        TextView tv_cancel = (TextView) dialog.findViewById(R.id.textView3);
        TextView tv_message = (TextView) dialog.findViewById(R.id.textView1);
        // String concatenation prints "null" here when the bean carried no phone.
        tv_message.setText("您确定要拨打 " + phone + " 吗？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_sure = (TextView) dialog.findViewById(R.id.textView4);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then a null or empty number does nothing more, and any
                // exception from placing the call is printed and swallowed.
                dialog.dismiss();
                try {
                    if (!StringUtil.isNullOrEmpty(phone)) {
                        PhoneCallUtil.call(ClinicIntroActivity.this, phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        dialog.show();
    }


    @Override
    public String ActivityTAG() {
        // Returns no tag for this activity.
        return null;
    }
}
