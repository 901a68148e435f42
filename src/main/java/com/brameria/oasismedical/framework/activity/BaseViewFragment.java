/*
 * Gives list and pager fragments shared helpers for network calls, image carousels, an empty-state
 * header, toasts, a loading dialog, hiding the keyboard, analytics page tracking and lazy loading.
 * A request goes through getNetWorkDate: it checks connectivity, sends through the application and
 * dismisses the dialog. A response whose code is "0" goes to the caller's OnNetWorkComplete. After
 * the callback, isShowEmputyView picks the empty view from the stored adapter's count. Call
 * setListView (or initEmputyView) before show/hide can have any effect, and setAdapter before
 * responses arrive. Otherwise every response shows the empty view.
 */
package com.brameria.oasismedical.framework.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.main.bean.PagerItemBean;
import com.brameria.oasismedical.main.response.PictureResponse;
import com.brameria.oasismedical.myfuwu.adapter.MyShopMallCarouselIconAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCarouselIconBean;
import com.brameria.oasismedical.myfuwu.response.SearchConditionResponse;
import com.brameria.oasismedical.myfuwu.response.ShopMallCarouselIconResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseViewFragment extends Fragment implements View.OnClickListener {
    /**
     * Mirrors the last value handed to setUserVisibleHint.
     */
    protected boolean isVisible;
    public SoftApplication softApplication;
    public View emputyView;// 空view
    /**
     * Read by isShowEmputyView: a null adapter counts as empty, so the empty view is shown.
     */
    BaseAdapter adapter;

    TextView emputyTextView;
    ListView listView;
    LinearLayout ll_emputyView;// empty布局
    /**
     * The returned name is passed to both MobclickAgent.onPageStart and onPageEnd, so it should
     * stay the same across the lifecycle.
     */
    public abstract String FragmentTAG();
    private InputMethodManager manager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only stores the instance here; the network helpers below go through the static
        // SoftApplication.softApplication instead of this field.
        softApplication = (SoftApplication) getActivity().getApplication();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //由于fragment 是栈结构，当A-B后,由B-A时，需要隐藏键盘
        hideKeyboard();
        super.onHiddenChanged(hidden);
    }


    public void initViewPagerHight(View view) {
        view.findViewById(R.id.ll_viewPager);
    }

    /**
     * 获取首页所有轮播图片
     *
     * @param baseRequest
     * @param ll_point
     * @param pager
     * @param pagerAdapter
     */
    public void getPictureAll(BaseRequest baseRequest, final LinearLayout ll_point, final MyViewPager pager,
                              final MyViewPagerAdapter pagerAdapter) {
        try {
            // Only a response with code "0" reaches onComplete; failures already get a toast from
            // getNetWorkDate, so onNetError is left empty.
            getNetWorkDate(RequestMaker.getInstance().getPictureAllRequest(baseRequest),
                    new OnNetWorkComplete<PictureResponse>() {

                        @Override
                        public void onComplete(PictureResponse t) {
                            // An empty or missing bean list leaves whatever the pager already
                            // shows untouched.
                            if (t.beans != null && t.beans.size() > 0)
                                initViewPagerData(ll_point, pager, pagerAdapter, t.beans);
                        }

                        @Override
                        public void onNetError(String errorMsg) {
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * viewPager数据初始化加载
     *
     * @param ll_point
     * @param pager
     * @param pagerAdapter
     * @param pagerItemBeans
     */
    public void initViewPagerData(final LinearLayout ll_point, final MyViewPager pager,
                                  MyViewPagerAdapter pagerAdapter, List<PagerItemBean> pagerItemBeans) {

        // With no items or no dot container, neither the dots nor the adapter are touched.
        if (pagerItemBeans == null || pagerItemBeans.size() == 0 || ll_point == null)
            return;
        ll_point.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins in LayoutParams are pixels, so the spacing is 20 px whatever the screen density;
        // one params object serves every dot.
        params.leftMargin = 20;
        if (getActivity() != null) {
            for (int i = 0; i < pagerItemBeans.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.adv_background);
                imageView.setLayoutParams(params);
                // The enabled state marks the current page's dot, so every dot starts disabled.
                imageView.setEnabled(false);
                ll_point.addView(imageView);
            }
            // Page 0 is shown first after setAdapter, so its dot starts enabled.
            ll_point.getChildAt(0).setEnabled(true);
        }
        pagerAdapter.setList(pagerItemBeans);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                if (ll_point != null)
                    try {
                        // Maps any page index onto a dot, e.g. with 3 dots page 4 becomes dot 1,
                        // so a pager that reports more pages than items still lights a valid dot.
                        arg0 = arg0 % ll_point.getChildCount();
                        ll_point.getChildAt(arg0).setEnabled(true);
                        // beforePosition is a fragment field shared with the listener in
                        // initHomeGuideImageViewPagerData, and neither setup method resets it.
                        ll_point.getChildAt(beforePosition).setEnabled(false);
                        beforePosition = arg0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Index of the dot enabled last; starts at 0 to match the first dot enabled during setup.
     */
    int beforePosition = 0;

    /**
     * Passes the raw listener straight through, so unlike the generic overload it does no code
     * check, dialog dismissal or empty-view update when a response arrives; the dialog is only
     * dismissed when offline.
     */
    public void getNetWorkDate(Request request, final HttpRequestAsyncTask.OnCompleteListener listener) {
        try {
            if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request, listener);
            } else {
                showToast(getString(R.string.network_is_not_available));
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化emputyView
     */
    public void setListView(ListView listView) {
        // Stored even when null; the empty view is then never inflated and show/hide do nothing.
        this.listView = listView;
        if (listView == null)
            return;
        initEmputyView();
        // The empty view lives inside the list as a header, so it scrolls with it; older Android
        // releases refuse a header added after setAdapter, so call this first.
        listView.addHeaderView(emputyView);
        // Only the inner layout is hidden; the header row itself stays in the list.
        hideEmputyView();
    }

    /**
     * 测量空view的高度
     */
    protected int measureViewHeight() {
        // UNSPECIFIED lets the view report its natural height; initEmputyView must have run or
        // emputyView is null.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        emputyView.measure(w, h);
        return emputyView.getMeasuredHeight();
    }

    /**
     * 初始化emputyView
     */
    public void initEmputyView() {
        // Inflating with a null parent drops the layout_ attributes of the layout's root view.
        emputyView = LayoutInflater.from(getActivity()).inflate(R.layout.emputy_view, null);
        ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
        emputyTextView = (TextView) emputyView.findViewById(R.id.tv_emputy_view);
    }

    /**
     * 隐藏空view
     *
     */
    public void hideEmputyView() {
        if (ll_emputyView != null) {
            ll_emputyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空view
     *
     * @param msg
     */
    public void showEmputyView(String msg) {
        // Falls back to a default "no data" text when msg is null or empty.
        if (StringUtil.isNullOrEmpty(msg)) {
            msg = "暂无数据...";
        }
        if (ll_emputyView != null) {
            ll_emputyView.setVisibility(View.VISIBLE);
            emputyTextView.setText(msg);
        }
    }

    /**
     * 判断是否显示空view
     */
    public void isShowEmputyView(String msg) {
        // Null adapter or zero items shows the empty view with msg; any items hide it.
        if (adapter != null) {
            if (adapter.getCount() == 0) {
                showEmputyView(msg);
            } else {
                hideEmputyView();
            }
        } else {
            showEmputyView(msg);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 接口回调
     */
    public interface OnNetWorkComplete<T> {
        public void onComplete(T t);

        public void onNetError(String msg);
    }

    /**
     * Each response path dismisses the dialog before calling back, then updates the empty view. A
     * BaseResponse with code "0" goes to onComplete. Any other code gets a toast and goes to
     * onNetError. A null result or transport error goes to onNetError with a network-error text. A
     * non-null result that is not a BaseResponse reaches neither callback and leaves the empty
     * view unchanged.
     */
    public <T> void getNetWorkDate(Request request, final OnNetWorkComplete<T> onNetWorkComplete) {
        try {
            if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
                SoftApplication.softApplication.requestNetWork(request,
                        new HttpRequestAsyncTask.OnCompleteListener<T>() {

                            @Override
                            public void onComplete(T result, String json) {
                                // Dismissed before dispatch so a callback may open a new dialog
                                // without it being closed straight away.
                                dismissProgressDialog();
                                if (result != null) {
                                    if (result instanceof BaseResponse) {
                                        BaseResponse baseResponse = (BaseResponse) result;
                                        if ("0".equals(baseResponse.code)) {// 成功
                                            onNetWorkComplete.onComplete(result);
                                            // Search-condition lookups are excluded so they do not
                                            // toggle the list's empty view.
                                            if (!(result instanceof SearchConditionResponse))
                                                isShowEmputyView(null);
                                        } else {// 请求失败
                                            showToast(baseResponse.msg);
                                            onNetWorkComplete.onNetError(baseResponse.msg);
                                            if (!(result instanceof SearchConditionResponse))
                                                isShowEmputyView(null);
                                        }
                                    }
                                } else {
                                    // A null parsed result is treated like a network failure, with
                                    // no toast.
                                    onNetWorkComplete.onNetError("网络错误！");
                                    isShowEmputyView("网络错误！");
                                }
                            }

                            @Override
                            public void onError() {
                                // Same outcome as a null result, plus a server-error toast.
                                dismissProgressDialog();
                                showToast("服务器异常");
                                onNetWorkComplete.onNetError("网络错误！");
                                isShowEmputyView("网络错误！");
                            }
                        });
            } else {
                // When offline the caller's listener gets no callback at all; only the toast,
                // dialog and empty view react.
                showToast(R.string.network_is_not_available);
                dismissProgressDialog();
                isShowEmputyView(getResources().getString(R.string.network_is_not_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This toast variant alone catches exceptions, e.g. when the fragment has no activity.
     */
    public void showToast(String text) {
        try {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastLong(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    public void showToast(int text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(int text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    public void showProgressDialog() {
        DialogUtils.showLoadingDialog(getActivity());
    }

    public void showProgressDialog(String msg) {
        DialogUtils.showLoadingDialog(getActivity(), msg);
    }

    /**
     * Every outcome path of the generic getNetWorkDate calls this, so callers need not dismiss the
     * dialog themselves.
     */
    public void dismissProgressDialog() {
        DialogUtils.dismissDialog();
    }

    public int getScreenHeight() {
        // Pixel size of the default display as the activity's window manager reports it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取商城轮播图
     *
     * @param ll_point
     * @param pager
     * @param pagerAdapter
     */
    public void getShopMallCarouselIcon(final LinearLayout ll_point, final MyViewPager pager,
                                        final MyShopMallCarouselIconAdapter pagerAdapter) {
        try {
            // Takes no request parameters, unlike getPictureAll.
            getNetWorkDate(RequestMaker.getInstance().getShopMallCarouselIcon(),
                    new OnNetWorkComplete<ShopMallCarouselIconResponse>() {

                        @Override
                        public void onComplete(ShopMallCarouselIconResponse t) {
                            if (t.list != null && t.list.size() > 0)
                                initHomeGuideImageViewPagerData(ll_point, pager, pagerAdapter, t.list);
                        }

                        @Override
                        public void onNetError(String errorMsg) {
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * viewPager数据初始化加载
     *
     * @param ll_point
     * @param pager
     * @param pagerAdapter
     * @param pagerItemBeans
     */
    public void initHomeGuideImageViewPagerData(final LinearLayout ll_point, final MyViewPager pager,
                                                MyShopMallCarouselIconAdapter pagerAdapter, List<ShopMallCarouselIconBean> pagerItemBeans) {

        // Unlike initViewPagerData, a detached fragment returns before touching the adapter.
        if (pagerItemBeans == null || pagerItemBeans.size() == 0 || ll_point == null || getActivity() == null)
            return;
        ll_point.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        for (int i = 0; i < pagerItemBeans.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.adv_background);
            imageView.setLayoutParams(params);
            imageView.setEnabled(false);
            ll_point.addView(imageView);
        }
        ll_point.getChildAt(0).setEnabled(true);
        pagerAdapter.setList(pagerItemBeans);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                if (ll_point != null)
                    try {
                        // Uses a local index instead of overwriting arg0.
                        int ip = arg0 % ll_point.getChildCount();
                        ll_point.getChildAt(ip).setEnabled(true);
                        ll_point.getChildAt(beforePosition).setEnabled(false);
                        beforePosition = ip;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 隐藏手机键盘
     */
    public void hideKeyboard() {
        // The mode is compared for equality, so the keyboard is hidden unless the window is
        // exactly state-hidden with no adjust flags. It is also left alone when nothing has focus.
        manager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getActivity().getWindow().getCurrentFocus() != null)
            manager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same tag.
        MobclickAgent.onPageStart(FragmentTAG());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard before the fragment leaves the screen.
        hideKeyboard();
        MobclickAgent.onPageEnd(FragmentTAG());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager adapters may call this before the view exists, so lazyLoad implementations must
        // cope with views not yet being created.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }

    protected void onVisible() {
        // Runs on every switch to visible, not only the first, so lazyLoad decides itself whether
        // to reload.
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Called from onVisible whenever the fragment becomes visible to the user.
     */
    protected abstract void lazyLoad();
}
