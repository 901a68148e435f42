/*
 * Base class for the app's fragments that wraps network calls, empty-state views, image carousels
 * and a local carousel cache. Requests go through the application's requestNetWork only when a
 * network device is available, and their callbacks close the loading dialog and show or hide the
 * list's empty-state header. Carousels fill a ViewPager and build one indicator dot per item, and
 * both carousel setups share the beforePosition field. The shop carousel is drawn first from a
 * Java-serialized cache file in the external cache directory, which is read through a class
 * allow-list, and is then redrawn and re-saved from the network. Keyboard hiding and page
 * analytics run from the lifecycle callbacks, keyed by the subclass's FragmentTAG.
 */
package com.brameria.oasismedical.framework.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses must supply FragmentTAG, which onResume and onPause pass to analytics as the page
 * name; onClick here does nothing, so views that use this fragment as their listener need an
 * override.
 */
public abstract class BaseFragment extends Fragment implements OnClickListener {
	/**
	 * Adapter whose count decides the empty-state view; while it is null, isShowEmputyView always
	 * shows the empty view.
	 */
	ListView listView;
	BaseAdapter adapter;
	/**
	 * Set in onActivityCreated and null before that, so setWebUa and the web refresh button depend
	 * on that callback having run.
	 */
	public SoftApplication softApplication;
	LinearLayout ll_emputyView;
	public View emputyView;
	protected View emputyView_net;
	private LinearLayout ll_emputyViewforWe;
	TextView emputyTextView;
	private InputMethodManager manager;
	Button tv_back, tv_refresh;
	/**
	 * Index of the indicator dot that is currently enabled; written by the page listeners of both
	 * carousel setups.
	 */
	int beforePosition = 0;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast assumes the host application is a SoftApplication.
		softApplication = (SoftApplication)getActivity().getApplication();
	}

	public void onClick(View v) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs on every hide or show toggle, before the superclass handles it.
		hideKeyboard();// 隐藏键盘
		super.onHiddenChanged(hidden);
	}


	public void initViewPagerHight(View view) {
		view.findViewById(R.id.ll_viewPager);
	}

	/**
	 * 获取轮播广告的数据
	 * 
	 * @param baseRequest
	 * @param linearLayout
	 * @param pager
	 * @param pagerAdapter
	 */
	public void getPictureAll(BaseRequest baseRequest, final LinearLayout linearLayout, final MyViewPager pager,
			final MyViewPagerAdapter pagerAdapter) {
		try {

			// A network error is ignored, and an empty or null bean list leaves the current
			// carousel in place.
			getNetWorkDate(RequestMaker.getInstance().getPictureAllRequest(baseRequest),
					new OnNetWorkComplete<PictureResponse>() {

						@Override
						public void onNetError(String error) {
						}

						@Override
						public void onComplete(PictureResponse t) {
							// The generic getNetWorkDate forwards only non-null responses, so t
							// needs no null check here.
							if (t.beans != null && t.beans.size() > 0) {
								initViewPagerData(linearLayout, pager, pagerAdapter, t.beans);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * ViewPager填充数据
	 * 
	 * @param ll_point
	 * @param pager
	 * @param pagerAdapter
	 * @param pagerItemBeans
	 */
	public void initViewPagerData(final LinearLayout ll_point, MyViewPager pager, MyViewPagerAdapter pagerAdapter,
			List<PagerItemBean> pagerItemBeans) {
		// With no items or no dot container, the existing dots and adapter stay untouched.
		if (pagerItemBeans == null || pagerItemBeans.size() == 0 || ll_point == null) {
			return;
		}
		// Old dots are cleared so the dot count always equals the new item count.
		ll_point.removeAllViews();
		LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pointParams.leftMargin = 20;
		// Without an attached activity no dots are built, but the adapter is still set.
		if (getActivity() != null) {
			for (int i = 0; i < pagerItemBeans.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				imageView.setImageResource(R.drawable.adv_background);
				imageView.setLayoutParams(pointParams);
				// Every dot starts disabled; the single enabled dot marks the selected page, which
				// begins at dot 0.
				imageView.setEnabled(false);
				ll_point.addView(imageView);
			}
			ll_point.getChildAt(0).setEnabled(true);
		}
		pagerAdapter.setList(pagerItemBeans);
		// 填充数据
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {
				if (ll_point != null) {
					try {
						// Maps the page onto a dot, e.g. with 5 dots page 7 selects dot 2; any
						// exception from the dot lookup is only printed.
						position = position % ll_point.getChildCount();
						ll_point.getChildAt(position).setEnabled(true);
						// Disables the dot that was selected before, then records the new index
						// for the next page change.
						ll_point.getChildAt(beforePosition).setEnabled(false);
						beforePosition = position;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}

	/**
	 * 获取网络数据
	 * 
	 * @param request
	 * @param onCompleteListener
	 */
	public void getNetWorkDate(Request request, OnCompleteListener onCompleteListener) {
		try {
			// Offline, the listener is never called; only a toast from the string resource is
			// shown and the dialog is closed.
			boolean isnetAvailable = NetUtil.isNetDeviceAvailable(SoftApplication.softApplication);
			if (isnetAvailable) {
				SoftApplication.softApplication.requestNetWork(request, onCompleteListener);
			} else {
				showToast(getString(R.string.network_is_not_available));
				dismissProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置ListView
	 * 
	 * @param listView
	 */
	public void setListView(ListView listView) {
		// The empty view is added as a list header, so it scrolls with the rows, and it stays
		// hidden until data decides otherwise.
		this.listView = listView;
		if (listView != null) {
			initEmputyView();
			listView.addHeaderView(emputyView);
			hideEmputyView();// 加载数据时隐藏view
		}
	}

	/**
	 * Measures the empty view with unspecified specs to get its natural height; initEmputyView
	 * must have run first.
	 */
	protected int measureViewHeight() {
		int height = 0;
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		emputyView.measure(w, h);
		height += emputyView.getMeasuredHeight();
		return height;
	}

	public void initEmputyView() {
		// Inflating with a null parent means the layout root's own layout params are not applied.
		emputyView = LayoutInflater.from(getActivity()).inflate(R.layout.emputy_view, null);
		ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
		emputyTextView = (TextView) emputyView.findViewById(R.id.tv_emputy_view);

	}

	public void hideEmputyView() {
		// Before initEmputyView has run this does nothing.
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.GONE);
		}
	}

	public void showEmputyView(String msg) {
		// A null or empty message falls back to the default no-data text.
		if (StringUtil.isNullOrEmpty(msg)) {
			msg = "暂无数据...";
		}
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.VISIBLE);
			emputyTextView.setText(msg);
		}
	}

	// 没得数据情况下显示EmputyView
	// 刷新显示无数据EmputyView
	public void isShowEmputyView(String msg) {
		// A null adapter or a count of 0 shows the empty view; e.g. a count of 3 hides it. The
		// count is the adapter's own and does not include the header.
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

	/**
	 * Must be set for isShowEmputyView to see real data; the ListView's own adapter is not
	 * consulted.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 回调的接口，如果请求网络成功执行的逻辑
	 */
	public interface OnNetWorkComplete<T> {
		/**
		 * 请求网络数据完成后
		 * 
		 * @param t
		 */
		public void onComplete(T t);

		// 网络出现异常时
		public void onNetError(String errorMsg);
	}

	/**
	 * 获取网络数据的方法
	 * 
	 * @param request
	 * @param onNetWorkComplete
	 */
	public <T> void getNetWorkDate(final Request request, final OnNetWorkComplete<T> onNetWorkComplete) {
		try {
			// This overload checks availability with NetUtil, not with isNetworkAvailable below.
			boolean isnetAvailable = NetUtil.isNetDeviceAvailable(SoftApplication.softApplication);
			if (isnetAvailable) {
				// Wraps the caller's callback so that the dialog and the empty-state view are
				// handled in one place for every request.
				SoftApplication.softApplication.requestNetWork(request, new OnCompleteListener<T>() {

					@Override
					public void onError() {
						// On a transport error: close the dialog, toast, notify the caller, and
						// show the empty view with the error text.
						dismissProgressDialog();
						showToast("服务器异常");
						onNetWorkComplete.onNetError("网络错误！");
						isShowEmputyView("网络错误！");
					}

					@Override
					public void onComplete(T t, String json) {
						dismissProgressDialog();
						if (t != null) {
							// Only BaseResponse results reach the caller; any other non-null
							// result just closes the dialog.
							if (t instanceof BaseResponse) {
								onNetWorkComplete.onComplete(t);
								// Search-condition responses skip the empty-view refresh, so they
								// never toggle the list's empty state.
								if (!(t instanceof SearchConditionResponse)) {
									isShowEmputyView(null);
								}
							}
						} else {
							// A null result is treated as a network error, but without the toast
							// the error path shows.
							onNetWorkComplete.onNetError("网络错误！");
							isShowEmputyView("网络错误！");
						}
					}
				});
			} else {
				// Offline, the callback is never invoked; the empty view gets the not-available
				// string from resources.
				showToast("网络不可用，请检查网络连接");
				dismissProgressDialog();
				isShowEmputyView(getActivity().getResources().getString(R.string.network_is_not_available));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(String msg) {
		// Only this overload catches exceptions; the other toast helpers let them propagate.
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToastLong(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	public void showToast(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
	}

	public void showProgressDialog() {
		DialogUtils.showLoadingDialog(getActivity());
	}

	public void showProgressDialog(String msg) {
		DialogUtils.showLoadingDialog(getActivity(), msg);
	}

	public void dismissProgressDialog() {
		// Takes no activity, so which dialog it closes is up to DialogUtils.
		DialogUtils.dismissDialog();
	}

	/**
	 * 获取当前手机的高度
	 * 
	 * @return 返回当前手机的高度
	 */
	public int getScreenHeight() {
		// Pixel size of the activity's default display; needs an attached activity.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 获取当前手机的宽度
	 * 
	 * @return 返回当前手机的宽度
	 */
	public int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 获取服务详情的轮播图数据
	 * 
	 * @param linearLayout
	 * @param pager
	 * @param pagerAdapter
	 */
	public void getShopMallCarouselIcon(final LinearLayout linearLayout, final MyViewPager pager,
			final MyShopMallCarouselIconAdapter pagerAdapter) {
		// Cache id 2 ties this reader to the saveFileBase call below, which must use the same id.
		try {
			// 先获取本地缓存轮播图数据
			getPopularListBase(2, linearLayout, pager, pagerAdapter);

			getNetWorkDate(RequestMaker.getInstance().getShopMallCarouselIcon(),
					new OnNetWorkComplete<ShopMallCarouselIconResponse>() {

						@Override
						public void onNetError(String error) {
						}

						@Override
						public void onComplete(ShopMallCarouselIconResponse t) {
							FragmentActivity activity = getActivity();
							// A response that arrives after the activity is gone or finishing is
							// dropped, and the cache is not rewritten.
							if (activity != null && !activity.isFinishing()) {
								if (t.list != null && t.list.size() > 0) {
									// The cache is written before the carousel is redrawn, so the
									// next load starts from this list.
									saveFileBase(t.list, 2);
									initHomeGuideImageViewPagerData(linearLayout, pager, pagerAdapter, t.list);
								}
							}

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充服务详情的轮播图数据
	 * 
	 * @param ll_point
	 * @param pager
	 * @param pagerAdapter
	 * @param pagerItemBeans
	 */
	public void initHomeGuideImageViewPagerData(final LinearLayout ll_point, MyViewPager pager,
			MyShopMallCarouselIconAdapter pagerAdapter, List<ShopMallCarouselIconBean> pagerItemBeans) {
		// Same dot and page logic as initViewPagerData, but for shop carousel beans, and it needs
		// an attached activity for every dot.
		if (pagerItemBeans == null || pagerItemBeans.size() == 0 || ll_point == null) {
			return;
		}
		ll_point.removeAllViews();
		LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		pointParams.leftMargin = 20;
		for (int i = 0; i < pagerItemBeans.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.adv_background));
			imageView.setLayoutParams(pointParams);
			imageView.setEnabled(false);
			ll_point.addView(imageView);
		}
		ll_point.getChildAt(0).setEnabled(true);
		pagerAdapter.setList(pagerItemBeans);
		// 填充数据
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {
				if (ll_point != null) {
					try {
						// Shares beforePosition with the other carousel, so the stored index can
						// refer to either one.
						position = position % ll_point.getChildCount();
						ll_point.getChildAt(position).setEnabled(true);
						ll_point.getChildAt(beforePosition).setEnabled(false);
						beforePosition = position;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}


	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		// Hides only when the window's soft-input mode is not set to hidden and a view holds
		// focus; HIDE_NOT_ALWAYS leaves a keyboard that was shown with the forced flag.
		manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getActivity().getWindow().getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	public void onResume() {
		// Start and end calls are paired by the same tag in onResume and onPause.
		super.onResume();
		/** 统计页面 **/
		MobclickAgent.onPageStart(FragmentTAG());
	}

	@Override
	public void onPause() {
		// The keyboard is also closed whenever the fragment leaves the foreground.
		super.onPause();
		/** 隐藏键盘 **/
		hideKeyboard();
		/** 统计页面 **/
		MobclickAgent.onPageEnd(FragmentTAG());
	}

	// 获取本地缓存数据fileName
	public static String getFileNameByIdBase(int id) {
		// Builds a per-account name, e.g. account "42" and id 2 give "cacheData_42_shopFragment2";
		// with no user the literal "unload" takes the account's place.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String accountID = "unload";
		if (userInfo != null) {
			accountID = userInfo.accountid;
		}
		// Creates the external cache directory if it is missing; only the name is returned,
		// without the directory.
		File dir = SoftApplication.getContext().getExternalCacheDir();
		File dirPic = new File(dir + "");
		if (!dirPic.exists()) {
			dirPic.mkdir();
		}
		return "cacheData_" + accountID + "_shopFragment" + id;
	}

	// 本地缓存返回数据的方法
	public static void saveFileBase(List<ShopMallCarouselIconBean> list, int id) {
		File dir = SoftApplication.getContext().getExternalCacheDir();
		// The path is the cache directory's string joined to the name by plain concatenation;
		// getPopularListBase builds it the same way, and the two must match.
		String fileName = dir + getFileNameByIdBase(id);
		File f1 = new File(fileName);
		ObjectOutputStream os;
		try {
			// The whole list is written as one serialized object; failures are only logged, so the
			// caller never sees an error.
			f1.createNewFile();
			os = new ObjectOutputStream(new FileOutputStream(fileName));
			os.writeObject(list);
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("BaseFragment", e + "");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("BaseFragment", e + "");
		} catch (Exception e) {
			Log.i("BaseFragment", " " + e);
		}

	}

	// 本地缓存获取数据的方法
	@SuppressWarnings("unchecked")
	public List<ShopMallCarouselIconBean> getPopularListBase(int id, final LinearLayout linearLayout,
			final MyViewPager pager, final MyShopMallCarouselIconAdapter pagerAdapter) {
		// Starts empty, so any read failure yields an empty list instead of an exception.
		List<ShopMallCarouselIconBean> array = new ArrayList<ShopMallCarouselIconBean>();
		File dir = SoftApplication.getContext().getExternalCacheDir();
		String fileName = dir + getFileNameByIdBase(id);
		ObjectInputStream os;
		try {
			// Opens the file through the allow-list stream below, so only the expected classes can
			// be deserialized.
			os = openCacheInput(fileName);
			Object object = os.readObject();
			// A cached object of another type throws ClassCastException, which the last catch
			// turns into an empty result.
			ArrayList<ShopMallCarouselIconBean> newArray = (ArrayList<ShopMallCarouselIconBean>) object;
			// Null entries are dropped before the list is shown.
			for (ShopMallCarouselIconBean bean : newArray) {
				if (bean != null) {
					array.add(bean);
				}
			}
			os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("BaseFragment", e + "");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("BaseFragment", e + "");
		} catch (Exception e) {
			Log.i("BaseFragment", " " + e);
		}
		// Runs even after a failed read; an empty list makes the call return at once and leaves
		// the carousel untouched.
		initHomeGuideImageViewPagerData(linearLayout, pager, pagerAdapter, array);

		return array;

	}

	/**
	 * JDK classes the cached list may contain; Number is listed because serialization also
	 * resolves the superclass of the boxed number types.
	 */
	private static final Set<String> CACHE_CLASSES = new HashSet<String>(Arrays.asList("java.util.ArrayList",
			"java.lang.String", "java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Short",
			"java.lang.Byte", "java.lang.Double", "java.lang.Float", "java.lang.Boolean", "java.lang.Character"));

	// 只读取轮播图缓存中出现的类型
	private static ObjectInputStream openCacheInput(String fileName) throws IOException {
		String beanName = ShopMallCarouselIconBean.class.getName();
		// Package prefix with its trailing dot, e.g. "a.b.Bean" gives "a.b.", so any class in the
		// bean's package is also accepted.
		final String beanPackage = beanName.substring(0, beanName.lastIndexOf('.') + 1);
		return new ObjectInputStream(new FileInputStream(fileName)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Called for each class descriptor in the stream; any other class throws
				// InvalidClassException, an IOException, which the reader catches as an empty
				// cache.
				if (!CACHE_CLASSES.contains(name) && !name.startsWith(beanPackage)) {
					throw new InvalidClassException(name, "unexpected class in cache data");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	
	/**
	 * 检查网络连接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {  
        // Returns true as soon as any network reports CONNECTED; no service or no network list
        // gives false.
        ConnectivityManager cm = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (cm != null) {  
        	NetworkInfo[] info = cm.getAllNetworkInfo();  
            if (info != null) {  
                for (int i = 0; i < info.length; i++) {  
                    if (info[i].getState() == State.CONNECTED) {  
                        return true;  
                    }  
                }  
            }  
        }  
        return false;  
    }  

	/**
	 * 加入标识信息
	 */
	public void setWebUa(WebView webView) {
		// Appends a client marker and the app version to the current user agent; each call appends
		// again.
		String ua = webView.getSettings().getUserAgentString();
		webView.getSettings().setUserAgentString(ua + "&&&android-oasisapp-client/"+softApplication.getAppVersionName());
	}

	/**
	 * 给webview加载网络提示框
	 * @param webView
	 */
	public void initEmputyViewforWeb( final WebView webView) {
		// Inflated without a parent; below, only the inner container and the WebView change
		// visibility.
		emputyView_net =LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_network, null);
		ll_emputyViewforWe = (LinearLayout) emputyView_net.findViewById(R.id.ll_emputyView);
		tv_back = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_back);
		tv_refresh = (Button) emputyView_net.findViewById(R.id.button_emptyNewwork_again);
		tv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		tv_refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// On refresh, a connection reloads the page and shows the WebView; otherwise the
				// error container replaces it.
				if (isNetworkAvailable(softApplication)) {
					webView.reload();
					webView.setVisibility(View.VISIBLE);
					ll_emputyViewforWe.setVisibility(View.GONE);
				}else{
					ll_emputyViewforWe.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}
		});
	}
	public void showEmputyViewforWeb(String msg) {
		// Does nothing until initEmputyViewforWeb has created the container.
		if (ll_emputyViewforWe != null) {
			ll_emputyViewforWe.setVisibility(View.VISIBLE);
		}
	}

	public void hideEmputyViewforWe() {
		if (ll_emputyViewforWe != null) {
			ll_emputyViewforWe.setVisibility(View.GONE);
		}
	}
	/**
	 * Page name passed to the analytics page start and end calls.
	 */
	public abstract String FragmentTAG();
	
}
