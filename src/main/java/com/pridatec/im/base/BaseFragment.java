/*
 * Gives fragments shared helpers: a network call that checks connectivity before passing the
 * request to the application object, toast and loading-dialog shortcuts, screen-size and
 * view-height measurement, and keyboard hiding. The lifecycle hooks send the subclass's
 * FragmentTAG() value to page-start and page-end analytics calls in onResume and onPause. They
 * also hide the keyboard when the fragment pauses or its hidden state flips.
 */
package com.pridatec.im.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.Request;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Copied from the static BaseApplication.application in onActivityCreated, so it is null
     * before that callback runs.
     */
    public BaseApplication softApplication;
    /**
     * Fetched again on every hideKeyboard call.
     */
    private InputMethodManager manager;
    /**
     * A subclass must assign this before calling measureViewHeight, which measures it directly.
     */
    public View emputyView;
    LinearLayout   ll_emputyView;
    TextView       emputyTextView;
    BaseAdapter    adapter;
    ListView       listView;


    /**
     * 标志fragment的字符
     */
    public abstract String FragmentTAG();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        softApplication = BaseApplication.application;
    }
    @Override
    public void onClick(View v) { }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, so the keyboard is dismissed whichever way the visibility
        // changes.
        hideKeyboard();
        super.onHiddenChanged(hidden);
    }

    /**
     * 网络请求
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        try {
            // When offline no request is made and the listener is never called; the toast tells
            // the user, and any loading dialog shown before the call is dismissed so it does not
            // stay on screen.
            if (NetUtil.isNetDeviceAvailable(BaseApplication.application)) {
                BaseApplication.application.requestNetWork(request, listener);
            } else {
                showToast("网络连接失败，请重试");
                dismissProgressDialog();
            }
        } catch (Exception e) {
            // Exceptions from the connectivity check or the hand-off are printed and swallowed,
            // and the listener is not told.
            e.printStackTrace();
        }

    }

    /**
     * 获取控件高度
     */
    protected int measureViewHeight() {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural size with no
        // parent limit; the returned height is in pixels.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        emputyView.measure(w, h);
        return emputyView.getMeasuredHeight();

    }


    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void showToast(String str) {
        // Only this String short-toast overload catches exceptions; the other three let them
        // propagate.
        try {
            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastLong(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
    }

    /**
     * The int overloads take a string resource id, not a number to display.
     */
    public void showToast(int str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity());
    }

    public void showProgressDialog(String manager) {
        DialogUtils.showLoadingDialog(getActivity(), manager);
    }

    public void dismissProgressDialog() {
        // Dismisses through DialogUtils' own static state, with no activity passed.
        DialogUtils.dismissDialog();
    }


    /**
     * 获得屏幕高度
     */
    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the fresh DisplayMetrics from the activity's default display; the value is in
        // pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void hideKeyboard() {
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Compares the whole softInputMode field with SOFT_INPUT_STATE_HIDDEN, so a mode that
        // combines that state with other flags counts as not hidden.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs the focused view's window token; with nothing focused, nothing is
            // hidden.
            if (getActivity().getWindow().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getWindow()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same tag, so FragmentTAG() should return the
        // same value each time.
        MobclickAgent.onPageStart(FragmentTAG());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard before the page-end call, while the activity window is still
        // reachable.
        hideKeyboard();
        MobclickAgent.onPageEnd(FragmentTAG());
    }

    /**
     * A callback pair: a typed response on success, a message string on failure.
     */
    public interface OnNetWorkComplete<T> {
        void onComplete(T response);

        void onNetError(String error);
    }

}
