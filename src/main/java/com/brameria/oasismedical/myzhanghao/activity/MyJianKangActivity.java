/*
 * Shows a user's health-asset profile: a header with avatar, nickname, score, like count, steps
 * and calories, above a three-tab ViewPager of fragments with a sliding indicator image.
 * dealLogicBeforeInitView must run before initView, because it creates the tvs list and computes
 * the tab offsets one and two that initView uses. dealLogicAfterInitView sends users who are not
 * logged in to the login screen. Otherwise it attaches the adapter, registers a receiver for
 * "opt15_action", requests the profile data and clears pending push notifications. onResume and
 * that receiver repeat the request, and each reply is written into the header by initDataToView.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.widget.ConflictViewPager;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.fragment.ConcernIndexFragment;
import com.brameria.oasismedical.myfuwu.fragment.EncourageIndexFragment;
import com.brameria.oasismedical.myfuwu.fragment.PraiseFragment;
import com.brameria.oasismedical.myfuwu.request.GetPlaceListRequest;
import com.brameria.oasismedical.myfuwu.response.PlaceListItemBeanResponse;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyJianKangActivity extends BaseActivity {
	// --------------------------------------------用户信息----------------------------------------------------
	private ImageView zican_xiangqing_head_icon_img;
	private TextView zican_xiangqing_nick;
	private TextView tv_mine_assert_score;
	private TextView tv_mine_assert_count;
	private TextView tv_mine_assert_add;
	private TextView tv_mine_assert_zan;
	private ImageView img_tab_now;
	private LinearLayout ll_mine_zan;

	private View view_title_indicator;
	private PlaceIndexViewPagerAdapter mViewPagerAdapter;

	/**
	 * Created and registered only in initFragmentAdatper, so it stays null while no user is logged
	 * in.
	 */
	private MyJianKangActivityReciver reciver;

	private List<TextView> tvs;
	private List<String> titleResId;
	private PlaceListBean itemBean;

	private FragmentTransaction ft;
	/**
	 * one and two are the x offsets of the second and third tab, a third and two thirds of the
	 * screen width; for example, a width of 1080 gives 360 and 720.
	 */
	private int one;
	private int two;
	private int zero = 0;
	/**
	 * Page selected before the current change; onPageSelected uses it as the start point of the
	 * indicator slide.
	 */
	private int currIndex = 0;
	private ConflictViewPager mViewPager;

	private RelativeLayout zican_xiangqing_head_icon_rl;
	private RelativeLayout zican_xiangqing_rl_jujian_height;
	private PlaceListBean extraBean;
	private EncourageIndexFragment mEncourageIndexFragment;
	private ConcernIndexFragment mConcernIndexFragment;
	private PraiseFragment mPraiseFragment;

	private List<BaseFragment> fragmentsList;
	private TextView tv_zan_count;
	private TextView tv_today_step_count;
	private TextView tv_consume_count;
	private UserInfo mUserInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankangzichanxinxi);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 获取传递过来的FriendsInfo实体
		if (getIntent().hasExtra("friends_info")) {
			// The intent extra only pre-fills the nickname; it is replaced by the server's data
			// once the profile request succeeds.
			extraBean = (PlaceListBean) getIntent().getExtras().getParcelable(
					"friends_info");
		} else {
			extraBean = new PlaceListBean();
		}
		SoftApplication.softApplication.getUserInfo();
		setTitle("我的健康资产");
		dealBack(MyJianKangActivity.this);
		mUserInfo = SoftApplication.softApplication.getUserInfo();

		titleResId = new ArrayList<String>();
		tvs = new ArrayList<TextView>();
		fragmentsList = new ArrayList<BaseFragment>();
		mEncourageIndexFragment = new EncourageIndexFragment();
		mConcernIndexFragment = new ConcernIndexFragment();
		mPraiseFragment = new PraiseFragment();
		fragmentsList.add(mEncourageIndexFragment);
		fragmentsList.add(mConcernIndexFragment);
		fragmentsList.add(mPraiseFragment);
		// Integer division, so for widths not divisible by 3 the tab offsets are rounded down.
		int width = DensityUtil.getWidth(this);
		one = width / 3;
		two = one * 2;
	}

	@Override
	public void initView() {
		zican_xiangqing_head_icon_img = (ImageView) findViewById(R.id.zican_xiangqing_head_icon_img);
		zican_xiangqing_nick = (TextView) findViewById(R.id.zican_xiangqing_nick);

		view_title_indicator = findViewById(R.id.view_title_indicator);
		img_tab_now = (ImageView) view_title_indicator
				.findViewById(R.id.img_tab_now);
		tv_mine_assert_add = (TextView) view_title_indicator
				.findViewById(R.id.tv_mine_assert_add);
		tv_mine_assert_score = (TextView) view_title_indicator
				.findViewById(R.id.tv_mine_assert_score);
		tv_mine_assert_zan = (TextView) view_title_indicator
				.findViewById(R.id.tv_mine_assert_zan);
		tv_mine_assert_add.setTextColor(getResources().getColor(
				R.color.select_title_indicator));
		ll_mine_zan = (LinearLayout) view_title_indicator
				.findViewById(R.id.ll_mine_zan);
		tv_mine_assert_count = (TextView) findViewById(R.id.tv_mine_assert_count);
		tv_zan_count = (TextView) findViewById(R.id.tv_zan_count);
		tv_today_step_count = (TextView) findViewById(R.id.tv_today_step_count);
		tv_consume_count = (TextView) findViewById(R.id.tv_consume_count);

		// Here extraBean is either the intent extra or an empty bean, so the nickname may be blank
		// until data arrives.
		zican_xiangqing_nick.setText(extraBean == null ? " " : extraBean.name);

		tvs.add(tv_mine_assert_add);
		tvs.add(tv_mine_assert_score);
		tvs.add(tv_mine_assert_zan);
		zican_xiangqing_head_icon_rl = (RelativeLayout) findViewById(R.id.zican_xiangqing_head_icon_rl);
		zican_xiangqing_rl_jujian_height = (RelativeLayout) findViewById(R.id.zican_xiangqing_rl_jujian_height);

		mViewPager = (ConflictViewPager) findViewById(R.id.mine_zican_viewpager);

		// Depends on one, which dealLogicBeforeInitView computed, to centre the indicator under
		// the first tab.
		initImgTabLeftMargin();

		((FrameLayout.LayoutParams) zican_xiangqing_rl_jujian_height
				.getLayoutParams()).height = measureViewHeight(zican_xiangqing_head_icon_rl);

		tv_mine_assert_add.setOnClickListener(new MyOnClickListener(0));
		tv_mine_assert_score.setOnClickListener(new MyOnClickListener(1));
		ll_mine_zan.setOnClickListener(new MyOnClickListener(2));

		// A limit of 3 keeps all three fragments alive, so switching tabs does not recreate them.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化图片偏移量
	 */
	private void initImgTabLeftMargin() {
		// Measures the indicator unconstrained so its natural width is known before any layout
		// pass has run.
		int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		img_tab_now.measure(wSpec, hSpec);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_tab_now
				.getLayoutParams();
		// Centres the indicator in the first third of the screen; with one = 360 and an image 40
		// px wide, leftMargin = 180 − 20 = 160.
		lp.leftMargin = one / 2 - img_tab_now.getMeasuredWidth() / 2;

		img_tab_now.setLayoutParams(lp);
	}

	/**
	 * Measures a view outside of layout and returns half its measured height. initView uses the
	 * result as the height of the block overlapping the header, so a 200 px header gives 100 px.
	 */
	private int measureViewHeight(View chiledView) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chiledView.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec is derived from an unspecified parent of size 0 and the view's own width
		// parameter.
		int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int height;
		int tempHeight = layoutParams.height;
		// A fixed positive height is measured exactly; wrap_content and match_parent (negative
		// constants) are measured unconstrained.
		if (tempHeight > 0)
			height = View.MeasureSpec.makeMeasureSpec(tempHeight,
					View.MeasureSpec.EXACTLY);
		else
			height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		chiledView.measure(width, height);

		return chiledView.getMeasuredHeight() / 2;
	}

	/**
	 * 重置viewpager的高度
	 */
	public void resetViewPagerHeight(int position) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager
				.getLayoutParams();
		// Measures that child with an unconstrained height and makes the pager exactly as tall as
		// the child's content. If no child exists at that index, the pager keeps its current
		// height.
		View view = mViewPager.getChildAt(position);
		if (view != null) {
			view.measure(0,
					View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED));
			layoutParams.height = view.getMeasuredHeight();
			mViewPager.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// Without a user, the login screen is opened with request code 10001 and nothing else is
		// set up. onResume performs the setup once a user becomes available.
		if (mUserInfo == null) {
			showToast("请先登录！");
			TurnToActivityUtils.turnToActivtyForResult(MyJianKangActivity.this,
					WeiXinLoginActivity.class, 10001);
			return;
		}
		initFragmentAdatper();
		// 初始调用接口 请求数据
		if (mUserInfo != null)
			getMinePlaceInfo(new GetPlaceListRequest(mUserInfo.accountid,
					mUserInfo.accountid));
		clearNotif();
	}

	// 我的
	public void getMinePlaceInfo(BaseRequest mRequest) {
		// On a network error the dialog is dismissed and an empty view with a message is shown. A
		// null response or null data leaves the screen unchanged.
		showProgressDialog("给力获取数据");
		getNetWorkDate(RequestMaker.getInstance().getMinePlaceInfo(mRequest),
				new OnNetWorkComplete<PlaceListItemBeanResponse>() {

					@Override
					public void onNetError(String error) {
						dismissProgressDialog();
						isShowEmputyView("网络不给力...");
					}

					@Override
					public void onComplete(PlaceListItemBeanResponse result) {
						dismissProgressDialog();
						if (result != null) {
							if (result.data != null) {
								extraBean = result.data;
								// 初始view
								initDataToView();
							}
						}
					}
				});
	}

	/**
	 * 初始化view
	 */
	public void initDataToView() {
		RoundBitmapUtil.getInstance().displayImage(extraBean.iconpath,
				zican_xiangqing_head_icon_img, this);
		tv_mine_assert_count
				.setText(extraBean == null ? "0" : extraBean.score);
		tv_zan_count.setText(extraBean == null ? "0"
				: extraBean.approveNumber);
		tv_today_step_count
				.setText(extraBean == null ? "0" : extraBean.stepnumber);
		tv_consume_count.setText(extraBean == null ? "0" : extraBean.calorie);
		zican_xiangqing_nick.setText(extraBean == null ? " " : extraBean.name);
		tv_mine_assert_add.setText("增值记录 " + extraBean.addScore);
		tv_mine_assert_score.setText("减值记录 " + extraBean.nuxScore);
		tv_mine_assert_zan.setText(extraBean.approveNumber 
				+ "个");// 被赞数量
	}

	/**
	 * 初始化FragmentAdatper
	 */
	public void initFragmentAdatper() {
		mViewPagerAdapter = new PlaceIndexViewPagerAdapter(
				getSupportFragmentManager());
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setCurrentItem(0);
		// 注册广播
		reciver = new MyJianKangActivityReciver();
		IntentFilter mFilter = new IntentFilter();
		// Broadcasts with this action trigger a reload of the profile and clear the related
		// notifications.
		mFilter.addAction("opt15_action");
		registerReceiver(reciver, mFilter);
	}

	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index this listener selects; a tab is wired with 0, 1 or 2.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			/*** 重置所有TextView的字体颜色 ***/
			resetTextViewColor();
			/*** 重置ViewPager高度 ***/
			resetViewPagerHeight(arg0);
			// The slide is chosen from the previous and the new page, in offsets from the
			// indicator's laid-out position. For example, moving from page 2 to page 0 slides it
			// from two back to 0.
			Animation animation = null;
			switch (arg0) {
			case 0:
				tv_mine_assert_add.setTextColor(getApplication()
						.getResources().getColor(
								R.color.select_title_indicator));
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;
			case 1:
				tv_mine_assert_score.setTextColor(getApplication()
						.getResources().getColor(
								R.color.select_title_indicator));
				if (currIndex == 0) {
					animation = new TranslateAnimation(zero, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				break;
			case 2:
				tv_mine_assert_zan.setTextColor(getApplication()
						.getResources().getColor(
								R.color.select_title_indicator));
				if (currIndex == 0) {
					animation = new TranslateAnimation(zero, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}

				break;

			default:
				break;
			}
			// Saved before the next selection so the following animation starts where this one
			// ends.
			currIndex = arg0;
			// Only the animation moves the indicator, never its layout position, so fillAfter is
			// what keeps it under the selected tab.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(150);
			img_tab_now.startAnimation(animation);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	public class PlaceIndexViewPagerAdapter extends FragmentPagerAdapter {

		public PlaceIndexViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// The modulo keeps the index inside the three-element list.
			return fragmentsList.get(arg0 % fragmentsList.size());
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return super.isViewFromObject(arg0, arg1);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every item as changed whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}
	}

	private void resetTextViewColor() {
		// Sets all three tab labels to the unselected colour; onPageSelected then recolours only
		// the chosen one.
		for (int i = 0; tvs != null && i < tvs.size(); i++) {
			View view = tvs.get(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getApplication().getResources()
						.getColor(R.color.unselect_title_indicator));
			}
		}
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	public class MyJianKangActivityReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast re-requests the data only when a user is known, but clears notifications
			// in every case.
			if (mUserInfo != null)
				getMinePlaceInfo(new GetPlaceListRequest(mUserInfo.accountid,
						mUserInfo.accountid));
			clearNotif();
		}
	}

	private void clearNotif() {
		// Cancels each notification id stored in MyReceiver.opt15 from the status bar through the
		// JPush API.
		for (int i = 0; i < MyReceiver.opt15.size(); i++) {
			JPushInterface.clearNotificationById(MyJianKangActivity.this,
					MyReceiver.opt15.get(i));
			MyReceiver.opt14.remove(Integer.valueOf(i));
		}
	}

	/**
	 * On every resume a missing user is read again, and once logged in the data is requested again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The adapter and receiver are set up only the first time a user appears, so a later
		// resume does not register the receiver twice.
		if (mUserInfo == null) {
			mUserInfo = SoftApplication.softApplication.getUserInfo();
			if (mUserInfo == null)
				return;
			initFragmentAdatper();
			clearNotif();
		}
		// Every resume with a known user requests fresh profile data.
		getMinePlaceInfo(new GetPlaceListRequest(mUserInfo.accountid,
				mUserInfo.accountid));
	}

	@Override
	protected void onDestroy() {
		// 未登录时接收器从未注册
		if (reciver != null) {
			unregisterReceiver(reciver);
		}
		super.onDestroy();
	}

	@Override
	public String ActivityTAG() {
		return "MyJianKangActivity";
	}
}
