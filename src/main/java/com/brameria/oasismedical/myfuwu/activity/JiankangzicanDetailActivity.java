/*
 * Shows one friend's health-asset detail: the friend's name, icon, score and rank come from the
 * "friends_info" intent extra, then a network fetch fills the like status, the likers' names and
 * an action list, and attaches the button listeners. dealLogicBeforeInitView must run first,
 * because initView and every request read bean and mUserInfo. A like click sends a request, then
 * raises the count and prepends the user's name. A score or add click fetches a tag dictionary and
 * shows a bottom dialog allowing one choice. Its confirm button calls mOnAssertAddOrNuxListener,
 * which posts the chosen tag, refreshes the action list and hides both buttons.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.CustomListView;
import com.pridatec.oasismedical.widget.tagview.FlowLayout;
import com.pridatec.oasismedical.widget.tagview.Tag;
import com.pridatec.oasismedical.widget.tagview.TagListView;
import com.pridatec.oasismedical.widget.tagview.TagView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.DianpinListAapater;
import com.brameria.oasismedical.myfuwu.bean.AssertActionsListItemBean;
import com.brameria.oasismedical.myfuwu.bean.AssertTagViewBean;
import com.brameria.oasismedical.myfuwu.bean.DianzanListItemBean;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.request.AddAssertByIdRequest;
import com.brameria.oasismedical.myfuwu.request.GetPlaceListRequest;
import com.brameria.oasismedical.myfuwu.response.AssertTagViewDataResponse;
import com.brameria.oasismedical.myfuwu.response.CommonResponse;
import com.brameria.oasismedical.myfuwu.response.FriendsAssertDataResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资产详情
 * 
 */
@SuppressWarnings("deprecation")
public class JiankangzicanDetailActivity extends BaseActivity {

	/**
	 * The friend being viewed. Its accountid goes into every request, and initListener checks this
	 * field rather than its own parameter.
	 */
	private PlaceListBean bean;
	private RelativeLayout rl_content_view;

	private ImageView headIcon;
	private TextView friend_xiangqing_nick;
	private TextView friend_xiangqing_arrsert;
	private TextView friend_xiangqing_paiming;

	/**
	 * The action bar holding the score, like and add buttons. initMainViewStatus may detach it
	 * from rl_content_view for good.
	 */
	private View view_friends_add_score_zan, view_friends_list_zan;
	private Button friends_assert_score, friends_assert_zan, friends_assert_add;
	private TextView tv_count_zan;
	private FlowLayout list_zan;
	private TextView tv_anim3_hidden, tv_anim3_show;
	/**
	 * One WRAP_CONTENT params object shared by every liker-name TextView that addImageView
	 * inflates.
	 */
	private ViewGroup.LayoutParams paramsImg;
	private DianpinListAapater mAdapter;

	private CustomListView dianpin_listview;

	private Dialog bottomDialog;

	private UserInfo mUserInfo;

	/**
	 * Set in doRequestNuxOrAddScoreAssertListData after each dictionary fetch. The dialog's
	 * confirm button calls it with the chosen tag.
	 */
	public OnAssertAddOrNuxListener mOnAssertAddOrNuxListener;

	private int sw;
	private int sh;

	/**
	 * The visibility of these three wrappers decides in initMainViewStatus whether the action bar
	 * stays.
	 */
	private RelativeLayout wrl_assert_score;

	private RelativeLayout wrl_assert_add;

	private RelativeLayout wrl_assert_zan;

	/**
	 * The header container. initView measures it and gives the rl_place_jianju_height spacer half
	 * its height.
	 */
	private RelativeLayout place_zongju;
	private RelativeLayout rl_place_jianju_height;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankang_zican_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 获取数据
		bean = getIntent().getExtras().getParcelable("friends_info");

		/** 获取用户信息 **/
		mUserInfo = SoftApplication.softApplication.getUserInfo();

		// sh copies sw, so both hold the same pixel size taken from the dimen resource.
		sw = SoftApplication.softApplication.getResources().getDimensionPixelSize(R.dimen.assert_dianzan_list_item_height);
		sh = sw;

		paramsImg = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void initView() {
		// The title and the nickname both show the name after Utils.phoneNumberHide.
		setTitle(Utils.phoneNumberHide(bean.getName()));

		rl_content_view = (RelativeLayout) findViewById(R.id.rl_content_view);

		headIcon = (ImageView) findViewById(R.id.friend_xiangqing_head_icon_img);

		RoundBitmapUtil.getInstance().displayImage(bean.iconpath, headIcon, this);

		place_zongju = (RelativeLayout) findViewById(R.id.friend_xiangqing_head_icon_rl);
		rl_place_jianju_height = (RelativeLayout) findViewById(R.id.friend_xiangqing_rl_jujian_height);

		// Before the first layout pass, getMeasuredHeight is still 0, so the header is measured by
		// hand here. For example, a header measured at 200 px gives the spacer a height of 100 px.
		measurePlaceTongJu(place_zongju);

		int with = place_zongju.getMeasuredHeight() / 2;

		// The cast requires the spacer's parent in the layout to be a FrameLayout; any other
		// parent throws ClassCastException.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl_place_jianju_height.getLayoutParams();
		lp.height = with;

		rl_place_jianju_height.setLayoutParams(lp);

		friend_xiangqing_nick = (TextView) findViewById(R.id.friend_xiangqing_nick);
		friend_xiangqing_nick.setText(Utils.phoneNumberHide(bean.getName()));

		friend_xiangqing_arrsert = (TextView) findViewById(R.id.friend_xiangqing_arrsert);
		friend_xiangqing_paiming = (TextView) findViewById(R.id.friend_xiangqing_paiming);

		friend_xiangqing_arrsert.setText(bean.getScore());

		// The rank is shown as "第N名", for example "第3名" when getRank returns 3.
		friend_xiangqing_paiming.setText("第" + bean.getRank() + "名");

		/** 健康资产操作按钮 **/
		view_friends_add_score_zan = findViewById(R.id.view_friends_add_score_zan);
		friends_assert_score = (Button) view_friends_add_score_zan.findViewById(R.id.friends_assert_score);
		friends_assert_zan = (Button) view_friends_add_score_zan.findViewById(R.id.friends_assert_zan);
		friends_assert_add = (Button) view_friends_add_score_zan.findViewById(R.id.friends_assert_add);
		wrl_assert_score = (RelativeLayout) view_friends_add_score_zan.findViewById(R.id.wrl_assert_score);
		wrl_assert_zan = (RelativeLayout) view_friends_add_score_zan.findViewById(R.id.wrl_assert_zan);
		wrl_assert_add = (RelativeLayout) view_friends_add_score_zan.findViewById(R.id.wrl_assert_add);

		view_friends_list_zan = findViewById(R.id.view_friends_list_zan);
		tv_count_zan = (TextView) view_friends_list_zan.findViewById(R.id.tv_count_zan);

		list_zan = (FlowLayout) view_friends_list_zan.findViewById(R.id.list_zan);
		dianpin_listview = (CustomListView) findViewById(R.id.dianpin_listview);
		mAdapter = new DianpinListAapater(this);
		dianpin_listview.setAdapter(mAdapter);
	}

	/**
	 * Measures a view with no parent constraint. The width spec comes from getChildMeasureSpec
	 * with a zero UNSPECIFIED parent spec, so an exact lp.width becomes EXACTLY and MATCH_PARENT
	 * or WRAP_CONTENT become UNSPECIFIED. A positive lp.height is used exactly. Zero or a negative
	 * value lets the view report its natural height.
	 */
	private void measurePlaceTongJu(View child) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child
				.getLayoutParams();

		// A view with no layout params yet falls back to MATCH_PARENT width and WRAP_CONTENT
		// height.
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		final int childWidthSpec = FrameLayout.getChildMeasureSpec(0, 0, lp.width);
		final int lpHeight = lp.height;
		final int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void dealLogicAfterInitView() {
		// With no logged-in user nothing is fetched, and the page keeps only the header filled
		// from the intent extra.
		if (mUserInfo != null) {
			// 获取好友的健康资产信息
			getAssertFriendData(new GetPlaceListRequest(bean.accountid, mUserInfo.accountid));
		}

	}

	/**
	 * 暂停时关闭正在显示的Dialog
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// A dialog still showing when the activity pauses would otherwise outlive the visible
		// screen.
		if (bottomDialog != null && bottomDialog.isShowing()) {
			bottomDialog.dismiss();
		}
	}

	// 获取数据，区分能反馈和非反馈
	private void getAssertFriendData(BaseRequest mRequest) {
		// Both the success path and the error path dismiss this progress dialog.
		showProgressDialog("给力获取数据");
		getNetWorkDate(RequestMaker.getInstance().getAssertInfoByFriends(mRequest), new OnNetWorkComplete<FriendsAssertDataResponse>() {
			@Override
			public void onComplete(FriendsAssertDataResponse t) {
				if (t != null) {
					// assert排行榜数据
					if (t.friendassertdata != null) {
						// Order matters: initDataToView sets the wrapper visibilities that
						// initMainViewStatus reads next, and listeners are attached only after
						// that.
						initDataToView(t.friendassertdata);
					}

					if (t.dianzanListData != null) {
						initDianzanListDataToView(t.dianzanListData);
					}
					// 健康资产列表数据
					if (t.assertActionListData != null) {
						initAssertActionListDataToView(t.assertActionListData);

					}

					// 动态状态改变
					initMainViewStatus();

					// 加载监听
					if (t.friendassertdata != null) {
						// The like listener is attached only when friendassertdata arrived. The
						// score and add listeners below are attached whenever the response is not
						// null.
						initListener(t.friendassertdata);
					}

					// 健康资产列表监听
					initAssertActionListener();

				}

				dismissProgressDialog();
			}

			@Override
			public void onNetError(String errorMsg) {
				dismissProgressDialog();
				isShowEmputyView("网络不给力...");
			}
		});
	}

	/**
	 * 初始化排行信息到页面上
	 * 
	 * @param bean
	 */
	private void initDataToView(PlaceListBean bean) {

		// Integer.valueOf throws NumberFormatException on a null or non-numeric string. An
		// approveStatus of 0 shows the like button itself, while the wrl_assert_zan wrapper keeps
		// its current visibility.
		if (Integer.valueOf(bean.approveStatus) == 0) {
			// 可以点赞
			friends_assert_zan.setVisibility(View.VISIBLE);
		} else {
			friends_assert_zan.setVisibility(View.GONE);
		}

		// Any actionStatus above 0 hides both the score and add wrappers; 0 or below shows them.
		if (Integer.valueOf(bean.actionStatus) > 0) {
			// 不可反馈
			wrl_assert_score.setVisibility(View.GONE);
			wrl_assert_add.setVisibility(View.GONE);
		} else {
			// 可以反馈
			wrl_assert_score.setVisibility(View.VISIBLE);
			wrl_assert_add.setVisibility(View.VISIBLE);
		}
		tv_count_zan.setText(bean == null ? "0" : bean.approveNumber);

	}

	/**
	 * 初始化点赞列表数据到页面上
	 * 
	 * @param dataList
	 */
	private void initDianzanListDataToView(List<DianzanListItemBean> dataList) {
		// Old names are cleared so a refresh does not duplicate likers.
		if (list_zan != null) {
			list_zan.removeAllViews();
		}
		int number = 0;
		if (dataList != null && dataList.size() > 0) {

			// At most four names are shown. With 6 likers, "等6人" is added first, then names 0 to
			// 3. Because addImageView inserts at index 0, the final order is name3, name2, name1
			// (each with a comma), then name0, then "等6人".
			number = dataList.size() >= 4 ? 4 : dataList.size();
			if (dataList.size() > 4) {
				addImageView(list_zan, "等" + dataList.size() + "人", paramsImg);
			}
			for (int i = 0; i < number; i++) {
				if (i == 0) {
					addImageView(list_zan, dataList.get(i).name, paramsImg);
				} else {
					addImageView(list_zan, dataList.get(i).name + ",", paramsImg);
				}
			}
		}
	}

	/**
	 * 初始化健康资产动态列表到页面上
	 * 
	 * @param dataList
	 */
	private void initAssertActionListDataToView(List<AssertActionsListItemBean> dataList) {
		// An empty or null list leaves whatever the adapter already holds.
		if (dataList != null && dataList.size() > 0) {
			mAdapter.setList(dataList);
		}

	}

	/**
	 * 初始化健康资产模块的界面显示状态
	 */
	private void initMainViewStatus() {
		// 判断模块是否需要显示出来
		LogUtil.log(" jiankangTag " + wrl_assert_add.getVisibility() + wrl_assert_score.getVisibility() + wrl_assert_zan.getVisibility());
		// When all three wrappers are GONE, the bar is removed from the view tree instead of
		// hidden, so a later setVisibility on it cannot show it again.
		if (wrl_assert_add.getVisibility() == View.GONE && wrl_assert_score.getVisibility() == View.GONE
				&& wrl_assert_zan.getVisibility() == View.GONE) {
			// 不可反馈
			rl_content_view.removeView(view_friends_add_score_zan);
		} else {
			// 可以反馈
			view_friends_add_score_zan.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 加载监听
	 */
	private void initListener(final PlaceListBean beanData) {
		if (bean != null) {

			friends_assert_zan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The request uses the field bean's accountid. initMainViewStatus runs at
					// once, before the response, so it sees the visibilities from before the like.
					doRequestApproving(new GetPlaceListRequest(bean.accountid, mUserInfo.accountid), beanData);

					initMainViewStatus();
				}

			});

		}
	}

	// 进行点赞请求和相关的处理
	private void doRequestApproving(BaseRequest mRequest, final PlaceListBean beanData) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getPlaceApproningStatus(mRequest), new HttpRequestAsyncTask.OnCompleteListener<CommonResponse>() {

			@Override
			public void onComplete(CommonResponse result, String resultString) {
				// A code of "0" means success. The new count is the fetched approveNumber plus
				// one, so "5" is shown as "6", whatever the label showed before.
				if (result != null && "0".equals(result.code)) {
					dismissProgressDialog();
					wrl_assert_zan.setVisibility(View.GONE);
					tv_count_zan
							.setText(beanData != null ? "" + (Integer.valueOf(beanData.approveNumber) + 1) : "0");
					// 点赞成功后，将当前用户加入点赞列表中
					addImageView(list_zan, mUserInfo.name, paramsImg);

				} else {
					dismissProgressDialog();
					// On failure the like wrapper is shown again so the user can retry.
					wrl_assert_zan.setVisibility(View.VISIBLE);
					ToastUtil.showToast(JiankangzicanDetailActivity.this.getApplicationContext(),
							"点赞失败=>_=>");
				}

			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");

			}
		});
	}

	/**
	 * 健康资产动态模块监听
	 */
	private void initAssertActionListener() {
		friends_assert_score.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 2 opens the feedback dictionary and type 1 the energy dictionary, matching
				// the type passed on to doRequestAssertAddById.
				doRequestNuxOrAddScoreAssertListData(2);
				initMainViewStatus();
			}
		});

		friends_assert_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doRequestNuxOrAddScoreAssertListData(1);
				initMainViewStatus();
			}
		});

	}

	// 进行能量请求及处理
	private void doRequestNuxOrAddScoreAssertListData(final int type) {
		// The tag dictionary for the given type, sent without friend or user ids.
		Request nuxRequest = RequestMaker.getInstance().getNuxOrAddAssertDict(type);
		showProgressDialog();
		getNetWorkDate(nuxRequest, new HttpRequestAsyncTask.OnCompleteListener<AssertTagViewDataResponse>() {
			@Override
			public void onComplete(AssertTagViewDataResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null && result.dataList != null) {
					// 显示信息
					createTagViewDialog(JiankangzicanDetailActivity.this, JiankangzicanDetailActivity.this,
							result.dataList, type);

					// The listener is installed just after the dialog opens and before any confirm
					// click can reach it. Each fetch replaces the previous listener. The type and
					// tag id are sent as strings.
					setOnApprovingListener(new OnAssertAddOrNuxListener() {
						@Override
						public void onAssertAddOrNux(Tag dependentTag, int type) {
							AddAssertByIdRequest request = new AddAssertByIdRequest(bean.accountid,
									mUserInfo.accountid, "" + type, "" + dependentTag.getId());
							doRequestAssertAddById(request, dependentTag, type);
						}
					});

				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");

			}
		});
	}

	/**
	 * 
	 * @param baseRequest
	 * @param tag
	 * @param type
	 *            1:能量 2:反馈
	 */
	private void doRequestAssertAddById(BaseRequest baseRequest, final Tag tag, int type) {
		// No progress dialog is shown for this request, yet onError still calls dismiss.
		getNetWorkDate(RequestMaker.getInstance().addAssertById(baseRequest),
				new HttpRequestAsyncTask.OnCompleteListener<CommonResponse>() {
					@Override
					public void onComplete(CommonResponse result, String resultString) {
						// After a successful add the action list is refetched and both action
						// wrappers are hidden. initMainViewStatus is not called here, so the bar
						// stays attached until its next call.
						if (result != null && "0".equals(result.code)) {
							// 更新页面内容
							doUpdateAssert(new GetPlaceListRequest(bean.accountid, mUserInfo.accountid));

							wrl_assert_score.setVisibility(View.GONE);
							wrl_assert_add.setVisibility(View.GONE);

						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

	/**
	 * 更新健康资产动态列表
	 */
	private void doUpdateAssert(BaseRequest mRequest) {
		// Only the action list is refreshed; the header and the likers stay as they are, and a
		// network error leaves the screen unchanged.
		getNetWorkDate(RequestMaker.getInstance().getAssertInfoByFriends(mRequest), new OnNetWorkComplete<FriendsAssertDataResponse>() {

			@Override
			public void onComplete(FriendsAssertDataResponse t) {
				if (t != null) {

					if (t.assertActionListData != null) {

						// An adapter is created only if none exists; otherwise the list is swapped
						// in the existing one.
						if (mAdapter == null) {
							mAdapter = new DianpinListAapater(JiankangzicanDetailActivity.this);
							dianpin_listview.setAdapter(mAdapter);
							mAdapter.setList(t.assertActionListData);
						} else {
							mAdapter.setList(t.assertActionListData);
						}
					}
				}

			}

			@Override
			public void onNetError(String errorMsg) {
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.jiankangzichanxiangqing);
	}

	/**
	 * Inflates one liker label and inserts it at index 0, so the most recently added text appears
	 * first in the FlowLayout.
	 */
	private void addImageView(FlowLayout ll, String url, ViewGroup.LayoutParams paramsImg) {
		TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dianzanlist, null);
		item.setLayoutParams(paramsImg);
		item.setText(url);
		ll.addView(item, 0);
	}

	/**
	 * 弹出dialog
	 * 
	 * @param context
	 * @param onClickListener
	 */
	public Dialog createTagViewDialog(final Activity context, View.OnClickListener onClickListener,
			List<AssertTagViewBean> dataList, final int type) {
		// tagList holds at most one tag, the current choice. Confirm stays disabled until the
		// first selection.
		final List<Tag> tagList = new ArrayList<Tag>();
		bottomDialog = new Dialog(context, R.style.Theme_dialog);
		bottomDialog.setContentView(R.layout.include_view_tagview_popwin);

		bottomDialog.findViewById(R.id.tv_anim3_hidden).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}

			}
		});

		bottomDialog.findViewById(R.id.tv_anim3_show).setEnabled(false);

		bottomDialog.findViewById(R.id.tv_anim3_show).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				// get(0) relies on confirm being enabled only after a tag has been added. dismiss
				// does not fire the cancel listener, so the choice is still present at this point.
				mOnAssertAddOrNuxListener.onAssertAddOrNux(tagList.get(0), type);
			}
		});

		final TagListView assert_tagview = (TagListView) bottomDialog.findViewById(R.id.assert_tagview);
		assert_tagview.removeAllViews();
		if (dataList != null) {
			for (int i = 0; i < dataList.size(); i++) {
				Tag mTag = new Tag();
				// Integer.valueOf on actionid throws if it is not numeric. The tag title is the
				// comment followed directly by the score.
				mTag.setId(Integer.valueOf(dataList.get(i).getActionid()));
				mTag.setChecked(true);
				mTag.setTitle(dataList.get(i).getComment() + dataList.get(i).getScore());
				mTag.setBackgroundResId(R.drawable.tag_checked_normal);

				assert_tagview.addTag(mTag, true);
			}
		}

		assert_tagview.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {

			@Override
			public void onTagCheckedChanged(TagView mTagView, Tag mTag) {
				// The first selection highlights the tag, stores it and enables confirm. Choosing
				// a different tag repaints all the others as unselected and replaces the stored
				// one. Tapping the stored tag again changes nothing.
				if (tagList.size() == 0) {
					// 首次选中
					initTagView(mTagView, mTag, context);
					tagList.add(mTag);
					bottomDialog.findViewById(R.id.tv_anim3_show).setEnabled(true);
				} else if (tagList.get(0).getId() != mTag.getId()) {
					// 在不是同一个选择的情况下改变
					int index = assert_tagview.getTags().indexOf(mTag);
					for (int i = 0; i < assert_tagview.getTags().size(); i++) {
						if (i != index) {
							initUnSelectTagView(i, assert_tagview, context);
						} else {
							initTagView(mTagView, mTag, context);
							tagList.clear();
							tagList.add(mTag);
							bottomDialog.findViewById(R.id.tv_anim3_show).setEnabled(true);
						}
					}
				}
			}
		});

		// A back press or an outside touch cancels the dialog and drops the stored choice, so a
		// reopened dialog starts empty.
		bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (tagList != null) {
					tagList.clear();
				}
			}
		});

		// The window is pinned to the bottom and stretched to the width that DensityUtil.getWidth
		// reports.
		Window dialogWindow = bottomDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtil.getWidth(context);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottomdialogstyle);
		bottomDialog.show();

		return bottomDialog;
	}

	/**
	 * Paints a tag as selected, with the pressed background and the tag_tv_color text.
	 */
	private static void initTagView(TagView mTagView, Tag mTag, Activity context) {
		mTagView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_checked_pressed));
		mTagView.setTextColor(context.getResources().getColor(R.color.tag_tv_color));
		mTagView.invalidate();
		mTag.setChecked(true);
		mTag.setBackgroundResId(R.drawable.tag_checked_normal);
	}

	/**
	 * Paints the tag at index i as unselected, with the normal background and gray text, while
	 * leaving its checked flag true.
	 */
	private static void initUnSelectTagView(int i, TagListView assert_tagview, Activity context) {
		Tag tag = assert_tagview.getTags().get(i);
		tag.getmTagView().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tag_checked_normal));
		tag.getmTagView().setTextColor(context.getResources().getColor(R.color.gray));
		tag.getmTagView().invalidate();
		tag.setChecked(true);
		tag.setBackgroundResId(R.drawable.tag_checked_pressed);
	}

	/**
	 * 能量添加或者反馈请求
	 */
	public static interface OnAssertAddOrNuxListener {
		public void onAssertAddOrNux(Tag dependentTag, int type);
	}

	/**
	 * Returns whatever setOnApprovingListener last stored, which is null before the first
	 * dictionary fetch.
	 */
	public OnAssertAddOrNuxListener getOnApprovingListener() {
		return mOnAssertAddOrNuxListener;
	}

	public void setOnApprovingListener(OnAssertAddOrNuxListener mOnAssertAddOrNuxListener) {
		this.mOnAssertAddOrNuxListener = mOnAssertAddOrNuxListener;
	}

	/**
	 * Empty here; every click on this screen goes through the listeners set above.
	 */
	@Override
	public void onClickEvent(View v) {

	}

}
