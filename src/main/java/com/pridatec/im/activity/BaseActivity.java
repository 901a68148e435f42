/*
 * Serves as the abstract base for the app's screens: onCreate applies the full-screen choice, lets
 * the subclass set its layout, looks up the shared title bar views, then runs the subclass hooks
 * dealLogicBeforeInitView, initView and dealLogicAfterInitView in that order. Clicks on the
 * activity and on its right title area go to onClickEvent. A chat connection listener is
 * registered in onCreate and removed in onDestroy, and it finishes the screen when the account is
 * removed or logged in on another device. Helpers cover toasts, loading dialogs, empty-state text,
 * keyboard hiding, network requests and page analytics on resume and pause.
 */
package com.pridatec.im.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.Request;
import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.oasismedical.comment_lib.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 活动父类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 是否全屏
     */
    public boolean isAllowFullScreen;
    /**
     * 是否需要右边菜单
     */
    public boolean hasMenu;
    /**
     * Cached from getResources() in onCreate, so it is null before onCreate runs.
     */
    protected Resources resources;

    /**
     * Found by the tv_title id in onCreate; stays null when the subclass layout has no such view.
     */
    TextView titleTextView;

    TextView rightTextView;

    ImageView rightImageView;

    //带图标的右边
    LinearLayout rightLayout;

    /**
     * Not opened or closed anywhere in this class.
     */
    protected SQLiteDatabase db;

    BaseAdapter adapter;

    ListView listView;

    View emputyView;

    TextView emputyTextView;

    LinearLayout ll_emputyView;

    private ProgressBar mProgressbar;
    private TextView mNoData;
    private TextView txt_no_data_list;
    private View mLoading;
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private MyConnectionListener connectionListener;

    // 抽象方法，设置内容
    public abstract void setContentLayout();

    /**
     * 初始化布局之前处理的相关逻辑
     */
    public abstract void dealLogicBeforeInitView();

    /**
     * 初始化布局
     */
    public abstract void initView();

    /**
     * 在这里写上当前活动的名字
     * */
    public abstract String ActivityTAG();

    /**
     * 初始化布局之后处理的相关逻辑
     */
    public abstract void dealLogicAfterInitView();

    /**
     * 处理点击事件
     */
    public abstract void onClickEvent(View v);

    /**
     * 没数据显示的页面（提示文案）
     * */
    public void showEmputyView(String str){
        // A null or empty message falls back to the default prompt text.
        if(StringUtil.isNullOrEmpty(str)){
            str="暂无数据...";
        }
        // The empty-state view is shown only when ll_emputyView has been assigned; otherwise the
        // call does nothing.
        if(ll_emputyView!=null){
            ll_emputyView.setVisibility(View.VISIBLE);
            emputyTextView.setText(str);
        }
    }


    public void setAdapter(BaseAdapter mAdapter){
        this.adapter=mAdapter;
    }

    /**
     * Empty override, so a title resource id passed here leaves the title bar unchanged;
     * showTitle(Activity, int) sets one.
     */
    @Override
    public void setTitle(int titleId) {

    }


    /**
     * @param title 标题
     */
    public void setTitle(String title) {
        if(titleTextView!=null){
            titleTextView.setText(title);
        }
    }

    /**
     * 设置右边文字
     * */
    public TextView setRightText(String text){
        // Needs both views, which onCreate finds by the tv_right and ll_right ids; callers get
        // null back when either is missing and must check for it.
        if(rightTextView!=null&&rightLayout!=null){
            rightLayout.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
            // The whole right area becomes clickable, and its clicks reach onClickEvent through
            // onClick.
            rightLayout.setOnClickListener(this);
        }else{
            return null;
        }
        return rightTextView;
    }
    /**
     * 设置右边文字的背景
     * */
    public TextView setRightTextBG(int bg){
        if(rightTextView!=null&&rightLayout!=null){
            rightLayout.setVisibility(View.VISIBLE);
            // Gives the text view a fixed 20 by 20 dp box, converted to pixels by DensityUtil, so
            // the background resource shows as a small icon.
            LinearLayout.LayoutParams ivAvatar_Params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,20),DensityUtil.dip2px(this,20));
            rightTextView.setLayoutParams(ivAvatar_Params);
            rightTextView.setBackgroundResource(bg);
            rightLayout.setOnClickListener(this);
        }else{
            return null;
        }
        return rightTextView;
    }

    /**
     * 设置右边的imageview
     */
    public void setRightImageView(int res){
        // onCreate does not look up rightImageView, so the image shows only if something else
        // assigns the field.
        if(rightImageView!=null){
            rightImageView.setImageResource(res);
        }
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display metrics, so the result is in physical pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 设置全屏
     */
    public void setFullScreen(boolean flag) {
        // Both branches remove the title bar, and only the true branch also hides the status bar;
        // onCreate calls this before the content view is set, as the platform requires for
        // requestWindowFeature.
        if (flag) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        @Override
        public void onDisconnected(final int error) {
            // Only these two error codes close the screen; any other disconnect reason leaves it
            // open.
            if(error == EMError.USER_REMOVED){
                // finish is posted through runOnUiThread so it runs on the main thread whatever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //用户账号被移除，退出
                        finish();
                    }
                });
            }else if(error == EMError.USER_LOGIN_ANOTHER_DEVICE){
                //用户账号在其他设备登录了
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }
    }


    public void showToast(final String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
    public void showToastLong(final String info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
    }
    public void showToast(int info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }
    public void showToastLong(int info) {
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
    }

    /**
     * 界面回调函数
     */
    public interface OnNetWorkComplete<T> {
        /**
         * Implementations get either the parsed result or an error message for display.
         */
        void onComplete(T t);
        void onNetError(String errorMsg);
    }

    /**
     * 网络请求
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        try {
            // With no usable network the request is not sent and the listener is never called, so
            // callers waiting on it get no callback.
            if (NetUtil.isNetDeviceAvailable(BaseApplication.application)) {
                BaseApplication.application.requestNetWork(request, listener);
            } else {
              showToast("连接网络失败");
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure here does not reach the caller.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Every click registered with this activity as listener ends up in the subclass handler.
        onClickEvent(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's list of live activities.
        BaseApplication.unDestroyActivityList.remove(this);
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
    }
    /**
     * 显示进度条
     */
    public void showProgressbar() {
        // Nothing assigns these views, so each is null-checked like the title views above.
        if (mNoData != null) mNoData.setVisibility(View.GONE);
        if (mProgressbar != null) mProgressbar.setVisibility(View.VISIBLE);
        if (txt_no_data_list != null) txt_no_data_list.setVisibility(View.GONE);
    }
    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(this);
    }
    /**
     * 显示进度条
     */
    public void showProgressDialog(String str) {
        DialogUtils.showLoadingDialog(this,str);
    }
    /**
     * 通过代码创建进度条
     */
    public ProgressDialog createProgressDialog(String message) {
        // The dialog is only built here; the caller must call show and later dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        // Closes the dialog opened by showProgressDialog; DialogUtils is not given this activity.
        DialogUtils.dismissDialog();
    }

    /**
     * 关闭当前activity
     */
    public void back(View view) {
        finish();
    }

    /**
     * 在当前activity当中,隐藏软键盘 在Activity用的是getWindow() ,在Fragment中用getActivity().getWindow()
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips hiding when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, and
        // also when no view has focus, because the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getWindow().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示标题
     *
     * @param title       :标题内容
     */
    public void showTitle(Activity curActivity, String title) {
        TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
        if (tv_title != null) {
            // A null or empty title keeps whatever text the view already has.
            if (!StringUtil.isNullOrEmpty(title)) {
                tv_title.setText(title);
            }
        }
    }

    /**
     * 显示标题
     *
     * @param title       :标题id
     */
    public void showTitle(Activity curActivity, int title) {
        TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
        if (tv_title != null)
            tv_title.setText(title);
    }

    /**
     * 处理返回
     */
    public void dealBack(final Activity curActivity) {
        // Looks the view up in curActivity, and the click finishes curActivity, which need not be
        // this activity.
        View ll_left = curActivity.findViewById(R.id.ll_left);
        if (ll_left != null) {
            ll_left.setVisibility(View.VISIBLE);
            ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curActivity.finish();
                }
            });
        }
    }

    /**
     * 关闭软键盘
     */
    public void dismissSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus returns null; the resulting exception is
            // caught, so the call becomes a no-op.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        // isAllowFullScreen is read only here, so a subclass must set it before this onCreate runs
        // for it to take effect.
        if (isAllowFullScreen) {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
        // Must come before the findViewById lookups below, because those views exist only once the
        // subclass has set its layout.
        setContentLayout();
        titleTextView = (TextView) findViewById(R.id.tv_title);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        rightTextView=(TextView)findViewById(R.id.tv_right);
        // The three hooks run after the title views are found, so subclasses can call setTitle and
        // setRightText from them.
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
        //注册一个监听连接状态的listener
        connectionListener = new MyConnectionListener();
        // Registered after initialization and paired with the removal in onDestroy, so the
        // listener does not outlive the activity.
        EMClient.getInstance().addConnectionListener(connectionListener);
    }
    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        // Session timing starts here and stops in onPause.
        MobclickAgent.onResume(this);       //统计时长
        // ActivityTAG names the page for analytics and should return the same value in onResume
        // and onPause so that each start matches its end.
        MobclickAgent.onPageStart(ActivityTAG()); //统计页面
    }
    //友盟统计
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard before the screen leaves the foreground.
        hideKeyboard();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(ActivityTAG());
    }
}
