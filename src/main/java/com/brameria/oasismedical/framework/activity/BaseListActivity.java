/*
 * Provides a base screen with a configurable title bar, optional tab bars and button row, and a
 * pull-to-refresh list that shows an empty-state view when the list has no rows. In onCreate,
 * subclasses supply the title style, pull settings and adapter through the abstract hooks, while
 * the base class inflates a shared layout and binds every view before any setter can be used.
 * Network requests go through the application object, and the generic getNetWorkDate checks the
 * response code before it calls the caller's callback and then refreshes the empty view. A chat
 * connection listener watches for the account being removed or logged in elsewhere; it then shows
 * a modal dialog that quits the app and opens WeiXinLoginActivity, and the isConflict flag
 * survives recreation through the saved state.
 */
package com.brameria.oasismedical.framework.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.widget.SerachDialog;
import com.brameria.oasismedical.widget.SerachDialog.SerachFinishclickLitener;
import com.umeng.analytics.MobclickAgent;

/**
 * The lint suppression covers mHandler, which is an anonymous Handler subclass and so keeps a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public abstract class BaseListActivity extends FragmentActivity {
	ImageView right_img;
	LinearLayout tv_button;
	TextView tv_button_text;
	private TextView top_text;

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}

	// 左右互换
	public static final int SELECT_LEFT = 1;
	public static final int SELECT_RIGHT = 2;
	

	XListView pullListView;
	BaseAdapter baseAdapter;
	LinearLayout LeftButtonPic;
	public TitleStyle titletype;
	LinearLayout rightButtonText;
	TextView no_data;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;

	private boolean canPullDown;
	private boolean canPullUp;
	private ImageView jiantou1;
	private ImageView jiantou2;
	private ImageView jiantou3;
	private ImageView jiantou4;
	EditText serach_eit;
	public EditText huli_sousuo;
	TextView right_text;
	ImageView left_btn;
	public String content;
	protected SoftApplication softApplication;
	
	/**
	 * Pulling up maps to XListView's load-more and pulling down to refresh; both calls need
	 * pullListView, so they only work after onCreate has run initView.
	 */
	public void setCanPullUp(boolean canup) {
		pullListView.setPullLoadEnable(canup);
	}

	public void setCanPullDown(boolean canDown) {
		pullListView.setPullRefreshEnable(canDown);
	}

	public void SetSelectButton1(String string) {
		text1.setText(string);
	}

	public void SetSelectButton2(String string) {
		text2.setText(string);
	}

	public void SetSelectButton3(String string) {
		text3.setText(string);
	}

	public void SetSelectButton4(String string) {
		text4.setText(string);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the saved state says a conflict dialog was already shown, the activity closes and
		// opens login at once. It returns before registering the connection listener or inflating
		// the layout, so none of the views exist in that case.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false)) {// 被冲突挤下线了，直接关闭界面，跳转到登录界面
			finish();
			startActivity(new Intent(BaseListActivity.this,
					WeiXinLoginActivity.class));
			return;
		}
		// The listener is registered only after the conflict check; onDestroy removes it again.
		EMClient.getInstance().addConnectionListener(myConnectionListener);// 注册接口

		setContentView(R.layout.activity_base_list);
		softApplication = (SoftApplication) getApplicationContext();
		SoftApplication.unDestroyActivityList.add(this);

		// The order matters: the title style and both pull flags must be read before initView,
		// which applies canPullDown and canPullUp to the list, and showView needs both titletype
		// and the bound views.
		titletype = hasSerach();

		canPullDown = isCanRefresh();

		canPullUp = isCanUpload();

		initView();

		showView();
		// initAfterView runs after the views are bound but before setAdapter, so a subclass can
		// call setTitle, setTabBar and the other setters from there, but baseAdapter is still null
		// at that point.
		initAfterView();
		baseAdapter = setAdapter();
		pullListView.setAdapter(baseAdapter);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				onListItemClick(arg0, arg1, arg2, arg3);
			}
		});
        // A launching Intent can carry the "conflict" extra, which makes the conflict dialog
        // appear as soon as the screen is created, unless it has already been shown.
        if(getIntent().getBooleanExtra("conflict", false) && !isConflictDialogShow)
            showConflictDialog();
       
	}
	
	
	public XListView getPullListView() {
		return pullListView;
	}

	public void setPullListView(XListView pullListView) {
		this.pullListView = pullListView;
	}
	
	

	/**
	 * Each style makes exactly one of the three header areas visible. hasSerach must not return
	 * null, because switching on a null enum throws a NullPointerException.
	 */
	private void showView() {
		switch (titletype) {
		case tButton:
			tv_title.setVisibility(View.GONE);
			tv_search.setVisibility(View.GONE);
			tv_button.setVisibility(View.VISIBLE);
			break;
		case tSerach:
			tv_title.setVisibility(View.GONE);
			tv_search.setVisibility(View.VISIBLE);
			tv_button.setVisibility(View.GONE);
			break;
		case tText:
			tv_title.setVisibility(View.VISIBLE);
			tv_search.setVisibility(View.GONE);
			tv_button.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置tText 标题
	 * 
	 * @param isShowLeft
	 * @param ishowRight
	 * @param rightText
	 * @param titleText
	 */
	public void setTitle(boolean isShowLeft, boolean ishowRight,
			String rightText, String titleText) {
		// Does nothing unless the style is tText. INVISIBLE, unlike GONE, keeps the hidden
		// button's space, so the centred title does not move.
		if (titletype != TitleStyle.tText) {
			return;
		}
		if (ishowRight) {
			rightButtonText.setVisibility(View.VISIBLE);
		} else {
			rightButtonText.setVisibility(View.INVISIBLE);
		}
		if (isShowLeft) {
			LeftButtonPic.setVisibility(View.VISIBLE);
		} else {
			LeftButtonPic.setVisibility(View.INVISIBLE);
		}

		tv_title.setText(titleText);
		right_text.setText(rightText);
		LeftButtonPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleLeftButtonClick(v);
			}
		});

		rightButtonText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleRightButtonClick(v);
			}
		});
	}

	/**
	 * Like setTitle, but the right side always shows the image resource instead of text;
	 * right_text is set to GONE and does not come back for the rest of this activity unless other
	 * code makes it visible again.
	 */
	public void setRightButtonTitle(boolean isShowLeft, int right,
			String titleText) {
		if (titletype != TitleStyle.tText) {
			return;
		}
		rightButtonText.setVisibility(View.VISIBLE);
		if (isShowLeft) {
			LeftButtonPic.setVisibility(View.VISIBLE);
		} else {
			LeftButtonPic.setVisibility(View.INVISIBLE);
		}
		right_img.setVisibility(View.VISIBLE);
		right_text.setVisibility(View.GONE);
		right_img.setImageResource(right);
		tv_title.setText(titleText);
		LeftButtonPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleLeftButtonClick(v);
			}
		});

		rightButtonText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleRightButtonClick(v);
			}
		});
	}

	/**
	 * 设置titleStyle.tButton标题
	 * 
	 * @param isShowLeft
	 *            显示左边
	 * @param ishowRight
	 *            显示右边
	 * @param rightText
	 *            右边text
	 * @param titleText
	 *            中间text
	 * @param clickLitener
	 *            中间按钮点击回调
	 */
	public void setButtonTitle(boolean isShowLeft, boolean ishowRight,
			String rightText, String titleText,
			final OnTitleMidButtonClickLitener clickLitener) {

		if (titletype != TitleStyle.tButton) {
			return;
		}
		if (ishowRight) {
			rightButtonText.setVisibility(View.VISIBLE);
		} else {
			rightButtonText.setVisibility(View.INVISIBLE);
		}
		if (isShowLeft) {
			LeftButtonPic.setVisibility(View.VISIBLE);
		} else {
			LeftButtonPic.setVisibility(View.INVISIBLE);
		}
		// An empty or null title keeps whatever text the layout or an earlier call left in the
		// middle button.
		if (StringUtil.isNotNull(titleText)) {
			tv_button_text.setText(titleText);
		}
		tv_button_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// clickLitener is only dereferenced on click, so passing null shows no error until
				// the middle button is tapped.
				clickLitener.onMidButtonClick(v);
			}
		});

		right_text.setText(rightText);
		LeftButtonPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleLeftButtonClick(v);
			}
		});

		rightButtonText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleRightButtonClick(v);
			}
		});
	}

	public void setButtonTitleText(String titleText) {
		if (titletype != TitleStyle.tButton) {
			return;
		}
		if (StringUtil.isNotNull(titleText)) {
			tv_button_text.setText(titleText);
		}
	}

	/**
	 * 设置titleStyle.tSerach标题
	 * 
	 * @param rightText
	 * @param onSerachButtonClickListener
	 * @param hint
	 */
	public void setSerachTitle(String rightText,
			final OnSerachButtonClickListener onSerachButtonClickListener,
			String hint) {
		// content is read before the style check, and the left-click listener reports this value,
		// not the search box's current text. For example, if the box holds "a" now and later shows
		// "b", onLeftClick still receives "a".
		content = serach_eit.getText().toString();
		if (titletype != TitleStyle.tSerach) {
			return;
		}
		LeftButtonPic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSerachButtonClickListener.onLeftClick(content,v);
			}
		});
		right_text.setText(rightText);
		serach_eit.setHint(hint);
		// Making the box non-focusable means a tap reaches the click listener and opens
		// SerachDialog instead of the keyboard; the text entered there is written back through
		// onfinish.
		serach_eit.setFocusable(false);
		// The right area is hidden in this variant, so onRightClick is only reached through the
		// dialog's finish callback.
		rightButtonText.setVisibility(View.GONE);
		serach_eit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSerachDialog(onSerachButtonClickListener,serach_eit.getText().toString());
			}
		});
	}

	/**
	 * 设置titleStyle.tSerach标题
	 * 
	 * @param rightDrable
	 * @param onSerachButtonClickListener
	 * @param hint
	 */
	public void setSerachTitleRightButton(int rightDrable,
			final OnSerachButtonClickListener onSerachButtonClickListener,
			String hint) {
		content = serach_eit.getText().toString();
		if (titletype != TitleStyle.tSerach) {
			return;
		}
		LeftButtonPic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSerachButtonClickListener.onLeftClick(content,v);
			}
		});
		// This variant keeps the right area's visibility from the layout and routes taps on it to
		// onTitleRightButtonClick, not to the search listener.
		right_img.setVisibility(View.VISIBLE);
		right_text.setVisibility(View.GONE);
		
		right_img.setImageResource(rightDrable);
		serach_eit.setHint(hint);
		serach_eit.setFocusable(false);
		serach_eit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSerachDialog(onSerachButtonClickListener,serach_eit.getText().toString());
			}
		});
		rightButtonText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTitleRightButtonClick(v);
			}
		});
	}

	public interface OnSerachButtonClickListener {
		void onLeftClick(String content, View v);

		void onRightClick(String content, View v);
	}

	/**
	 * 设置titletype.tSerach搜索框默认值
	 * 
	 * @param s
	 */
	public void setSerachEdt(String s) {
		serach_eit.setText(s);
	}

	/**
	 * 设置tabbar
	 * 
	 * @param isShow
	 * @param leftText
	 * @param rightText
	 * @param barChangeListener
	 */
	public void setTabBar(boolean isShow, String leftText, String rightText,
			final OnTabBarChangeListener barChangeListener) {
		// The radio buttons' texts and listeners are set even when the bar is hidden, so calling
		// showTopButton-style visibility changes later needs no new setup.
		int visibility = isShow ? View.VISIBLE : View.GONE;
		rg_radioGroup.setVisibility(visibility);
		rb_radio1.setText(leftText);
		rb_radio2.setText(rightText);
		rb_radio1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				barChangeListener.onChange(rb_radio1, rb_radio2, SELECT_LEFT);
			}
		});

		rb_radio2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				barChangeListener.onChange(rb_radio1, rb_radio2, SELECT_RIGHT);
			}
		});
	}

	public RadioButton rb_radio3;
	public RadioButton rb_radio4;
	public RadioGroup rg_radioGroupnew;

	/**
	 * 设置tabbar
	 * 
	 * @param isShow
	 * @param leftText
	 * @param rightText
	 * @param barChangeListener
	 */
	public void setTabBarTitle(boolean isShow, String leftText,
			String rightText, final OnTabBarChangeListener barChangeListener) {
		// Same as setTabBar but for the second radio group, rb_radio3 and rb_radio4.
		int visibility = isShow ? View.VISIBLE : View.GONE;
		rg_radioGroupnew.setVisibility(visibility);
		rb_radio3.setText(leftText);
		rb_radio4.setText(rightText);
		rb_radio3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				barChangeListener.onChange(rb_radio3, rb_radio4, SELECT_LEFT);
			}
		});

		rb_radio4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				barChangeListener.onChange(rb_radio3, rb_radio4, SELECT_RIGHT);
			}
		});
	}

	/**
	 * 
	 * me top tabbar click
	 * 
	 */
	public interface OnTabBarChangeListener {
		void onChange(RadioButton leftButton, RadioButton rightButton,
				int selectButton);
	}

	/**
	 * 
	 * me top button click
	 * 
	 */
	public interface OnTopButtonClickListener {

		void onButton1Click(View v);

		void onButton2Click(View v);

		void onButton3Click(View v);

		void onButton4Click(View v);
	}

	/**
	 * 设置顶部button
	 * 
	 */
	public void setTopButton(boolean isShow, String stext1, String stext2,
			String stext3, String stext4,
			final OnTopButtonClickListener buttonClickListener) {
		// tab_layout's visibility is set first; each slot then appears only when its text passes
		// StringUtil.isNotNull. Each divider lineN sits before buttonN+1, so it follows that
		// button. For example, texts "A", null, "C", null show button1, line2 and button3, and
		// hide button2, line1, button4 and line3.
		int visibility = isShow ? View.VISIBLE : View.GONE;

		tab_layout.setVisibility(visibility);
		if (StringUtil.isNotNull(stext1)) {
			button1.setVisibility(View.VISIBLE);
			button1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					buttonClickListener.onButton1Click(v);
				}
			});
			text1.setText(stext1);
		} else {
			button1.setVisibility(View.GONE);
		}

		if (StringUtil.isNotNull(stext2)) {
			button2.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			text2.setText(stext2);
			button2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					buttonClickListener.onButton2Click(v);
				}
			});
		} else {
			button2.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
		}

		if (StringUtil.isNotNull(stext3)) {
			button3.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			text3.setText(stext3);
			button3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					buttonClickListener.onButton3Click(v);
				}
			});
		} else {
			button3.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}

		if (StringUtil.isNotNull(stext4)) {
			button4.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			text4.setText(stext4);
			button4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					buttonClickListener.onButton4Click(v);
				}

			});
		} else {
			button4.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		}
	}

	public void showTopButton() {
		tab_layout.setVisibility(View.VISIBLE);
	}

	public void dismissTopButton() {
		tab_layout.setVisibility(View.GONE);
	}

	/**
	 * 设置Text
	 * 
	 * @param isShow
	 * @param text
	 */
	public void setTopText(boolean isShow, String text) {
		int visibility = isShow ? View.VISIBLE : View.GONE;
		top_text.setVisibility(visibility);
		// With an empty text, only the visibility changes and the previous text stays.
		if (StringUtil.isNotNull(text)) {
			top_text.setText(text);
		}
	}

	/**
	 * 判断是否有搜索
	 * 
	 * @return
	 */
	public abstract TitleStyle hasSerach();

	/**
	 * 是否可以下拉
	 * 
	 * @return
	 */
	public abstract boolean isCanRefresh();

	/**
	 * 是否可以上拉
	 * 
	 * @return
	 */
	public abstract boolean isCanUpload();

	/**
	 * 设置adapter
	 * 
	 * @return
	 */
	public abstract BaseAdapter setAdapter();

	/**
	 * 设置点击事件
	 * 
	 * @param arg0
	 * @param arg1
	 * @param arg2
	 * @param arg3
	 */
	public abstract void onListItemClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3);

	public abstract void initAfterView();

	public abstract void onRefresh();

	public abstract void onUpload();

	public abstract void onTitleRightButtonClick(View v);

	public abstract void onTitleLeftButtonClick(View v);

	public abstract String ActivityTAG();

	public enum TitleStyle {
		tButton(1), tText(2), tSerach(3);
		private int nCode;

		private TitleStyle(int _nCode) {
			this.nCode = _nCode;
		}
	}

	/**
	 * 
	 *title中间button 点击回调
	 * 
	 */
	public interface OnTitleMidButtonClickLitener {
		void onMidButtonClick(View v);
		
	}

	public void RefreshFinish() {

	}

	public void PullLoadFinish() {

	}

	/**
	 * Binds every view from activity_base_list. It must run after setContentView and before any
	 * setter or showView. changedListener is a field initializer, so it is already set when it is
	 * passed here.
	 */
	private void initView() {
		right_img = (ImageView) findViewById(R.id.right_img);
		LeftButtonPic = (LinearLayout) findViewById(R.id.ll_left);
		rightButtonText = (LinearLayout) findViewById(R.id.ll_right);
		tv_button = (LinearLayout) findViewById(R.id.tv_button);
		right_text = (TextView) findViewById(R.id.right_text);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_search = (LinearLayout) findViewById(R.id.tv_search);
		serach_eit = (EditText) findViewById(R.id.serach_eit);
		left_btn = (ImageView) findViewById(R.id.left_img);
		rg_radioGroup = (RadioGroup) findViewById(R.id.rg_radioGroup);
		rg_radioGroupnew = (RadioGroup) findViewById(R.id.rg_radioGroupnew);

		rb_radio3 = (RadioButton) findViewById(R.id.rb_radio3);
		rb_radio4 = (RadioButton) findViewById(R.id.rb_radio4);

		tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
		button1 = (LinearLayout) findViewById(R.id.button1);
		button2 = (LinearLayout) findViewById(R.id.button2);
		button3 = (LinearLayout) findViewById(R.id.button3);
		button4 = (LinearLayout) findViewById(R.id.button4);
		rb_radio1 = (RadioButton) findViewById(R.id.rb_radio1);
		rb_radio2 = (RadioButton) findViewById(R.id.rb_radio2);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		line3 = findViewById(R.id.line3);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		no_data = (TextView) findViewById(R.id.no_data);
		top_text = (TextView) findViewById(R.id.top_text);

		tv_button_text = (TextView) findViewById(R.id.tv_button_text);
	
		pullListView = (XListView) findViewById(R.id.pullListView);
		sousuo_kaung = (RelativeLayout) findViewById(R.id.sousuo_kaung);
		huli_sousuo = (EditText) findViewById(R.id.huli_sousuo);

		sousuo_switch = (TextView) findViewById(R.id.sousuo_switch);
		ll_emputyView = (LinearLayout) findViewById(R.id.ll_emputyView);

		pullListView.setPullRefreshEnable(canPullDown);
		pullListView.setPullLoadEnable(canPullUp);
		pullListView.setXListViewListener(changedListener);
	}

	/**
	 * Connects XListView's pull gestures to the subclass hooks: pull-down goes to onRefresh and
	 * pull-up (load more) goes to onUpload.
	 */
	XListView.IXListViewListener changedListener = new IXListViewListener() {

		@Override
		public void onRefresh() {
			BaseListActivity.this.onRefresh();
		}

		@Override
		public void onLoadMore() {
			BaseListActivity.this.onUpload();
		}
	};

	/**
	 * Only the generic getNetWorkDate checks this in onComplete; on onError and on the no-network
	 * branch the dialog is dismissed regardless.
	 */
	public boolean isAutoDismiss = true;// 请求网络完成后,是否自动取消progressbar

	RadioGroup rg_radioGroup;
	RadioButton rb_radio1;
	RadioButton rb_radio2;
	View line1;
	View line2;
	View line3;

	LinearLayout tab_layout;
	LinearLayout button1;
	LinearLayout button2;
	LinearLayout button3;
	LinearLayout button4;
	public RelativeLayout sousuo_kaung;
	public TextView sousuo_switch;
	TextView tv_title;
	LinearLayout tv_search;
	LinearLayout ll_emputyView;

	/**
	 * 搜索 输入法
	 */
	private final int SHOW_INPUT_METHOD = 1112;

	private void showSerachDialog(final OnSerachButtonClickListener onSerachButtonClickListener,String hint) {
		SerachDialog serachDialog = new SerachDialog(this,
				new SerachFinishclickLitener() {

					@Override
					public void onfinish(String context) {
						onSerachButtonClickListener.onRightClick(context,rightButtonText);
						serach_eit.setText(context);
					}
				},hint);
		serachDialog.show();
		
		// The toggle is queued on the main looper and not called directly, so it runs after show()
		// returns and the dialog's window exists. toggleSoftInput shows the keyboard if it is
		// hidden.
		mHandler.sendEmptyMessage(SHOW_INPUT_METHOD);
	}

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_INPUT_METHOD:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// 显示或者隐藏输入法   
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 
	 * 请求网络并直接返回build
	 * 
	 * @param request
	 * @param onCompleteListener
	 */
	public void getNetWorkDate(Request request,
			HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		try {
			if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
				SoftApplication.softApplication.requestNetWork(request,
						onCompleteListener);
			} else {
				showToast(getString(R.string.network_is_not_available));
				dismissProgressDialog();
			}
		} catch (Exception e) {
			// Any exception while starting the request is printed and swallowed, so the caller
			// gets no callback in that case.
			e.printStackTrace();
		}

	}
	

	/**
	 * 
	 * 请求网络返回被实例对象的OnListResponse
	 * 
	 * @param request
	 * @param onNetWorkComplete
	 */

	public <T> void getNetWorkDate(Request request, final OnNetWorkComplete<T> onNetWorkComplete) {
		// Success needs a BaseResponse whose code is the string "0". Any other code toasts msg and
		// calls onNetError with it. A null result counts as a network error. A non-null result
		// that is not a BaseResponse reaches neither callback.
		try{
			if (NetUtil.isNetDeviceAvailable(softApplication)) {
				softApplication.requestNetWork(request,
						new HttpRequestAsyncTask.OnCompleteListener<T>() {
							
							@Override
							public void onComplete(T result, String resultString) {
								if (isAutoDismiss) {
									dismissProgressDialog();
									
								}
								if (result != null) {
									if (result instanceof BaseResponse) {
										BaseResponse listResponse = (BaseResponse) result;
										if ("0".equals(listResponse.code)) {
											onNetWorkComplete.onComplete(result);
											// Passing null makes showEmputyView fall back to the
											// default no_data string if the adapter is still empty
											// after the subclass has filled it in onComplete.
											isShowEmputyView(null);
										} else {
											showToast(listResponse.msg);
											onNetWorkComplete.onNetError(listResponse.msg);
											isShowEmputyView(null);
										}
									}
								} else {
									onNetWorkComplete.onNetError("网络错误！");
									isShowEmputyView("网络错误！");
								}
							}
							
							@Override
							public void onError() {
								// On onError the listener is told, and the empty view is
								// refreshed.
								dismissProgressDialog();
								showToast("服务器异常");
								onNetWorkComplete.onNetError("服务器异常");
								isShowEmputyView("服务器异常");
							}
						});

			} else {
				showToast(R.string.network_is_not_available);
				dismissProgressDialog();
				// Both dialog helpers are dismissed here, so a spinner started through either
				// DialogUtils or ProgressUtil is closed when there is no network.
				ProgressUtil.dismissProgressDialog();
				isShowEmputyView(getResources().getString(R.string.network_is_not_available));
			}
		}catch (Exception e) {
			e.printStackTrace();
			
		}
		

	}

	public void dismissProgressDialog() {
		DialogUtils.dismissDialog();
	}

	public interface OnNetWorkComplete<T> {
		void onComplete(T result);
		void onNetError(String result);
	}
	
	/**
	 * Keeps baseAdapter in sync with what the list displays, because isShowEmputyView counts rows
	 * through baseAdapter.
	 */
	public void changeadapter(BaseAdapter adapter){
		baseAdapter = adapter;
		pullListView.setAdapter(adapter);
		baseAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示吐丝
	 * 
	 * @param info
	 */
	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示吐丝
	 * 
	 * @param info
	 */
	public void showToastLong(String info) {
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示吐丝
	 * 
	 * @param resId
	 */
	public void showToastLong(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 设置listview空样式
	 */
	public void isShowEmputyView(String content) {
		// A zero row count swaps the list for the empty view. With no adapter set, the list stays
		// visible. notifyDataSetChanged runs in both adapter cases so newly loaded rows are drawn.
		if (baseAdapter != null) {
			if (baseAdapter.getCount() == 0) {
				showEmputyView(content);
			} else {
				hideEmputyView();
			}
			baseAdapter.notifyDataSetChanged();
		} else {
			hideEmputyView();
		}
	}

	public void showEmputyView(String content) {
		// When content is null or empty according to StringUtil.isNotNull, the no_data resource
		// text is used instead.
		String str = getResources().getString(R.string.no_data);
		if (StringUtil.isNotNull(content)) {
			str = content;
		}
		no_data.setText(str);
		ll_emputyView.setVisibility(View.VISIBLE);
		pullListView.setVisibility(View.GONE);
	}

	public void hideEmputyView() {
		ll_emputyView.setVisibility(View.GONE);
		pullListView.setVisibility(View.VISIBLE);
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
	public void showProgressDialog(String msg) {
		DialogUtils.showLoadingDialog(this,msg);
	}

	/**
	 * 关闭输入法
	 */
	public void dismissSoftKeyboard(Activity activity) {
		try {
			// 隐藏输入法
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// If no view has focus, getCurrentFocus returns null and the resulting exception is
			// caught, so the call then does nothing.
			View focus = activity.getCurrentFocus();
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		// ActivityTAG names the page for the analytics agent; it should return the same value here
		// and in onPause so start and end events pair up.
		MobclickAgent.onPageStart(ActivityTAG());
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(ActivityTAG());
	}
	
	//实现ConnectionListener接口
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }
        
        @Override
        public void onDisconnected(final int error) {
            // Only these two error codes react; any other disconnect reason is ignored. Type 1
            // means the user was removed and 2 means a login from another device, and the value is
            // passed to login as the "from" extra.
            if(error == EMError.USER_REMOVED){
                // runOnUiThread makes sure the dialog is built on the UI thread, whichever thread
                // delivers the disconnect callback.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        type = 1 ;
                        showConflictDialog();
                    }
                });
            }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                runOnUiThread(new Runnable() {
        
                    @Override
                    public void run() {
                    	type = 2;
                        showConflictDialog();
                    }
                });
            }
        }
    }
    private Dialog conflictBuilder;
    MyConnectionListener myConnectionListener = new MyConnectionListener();
    private int type;
    /**
     * Saved in onSaveInstanceState so that, after recreation, onCreate sends the user straight to
     * login instead of rebuilding the list.
     */
    public boolean isConflict = false;//是否已经跳转
    private boolean isConflictDialogShow;
    
    private void showConflictDialog() {
        // This flag is set before the isFinishing check, so the Intent-driven call in onCreate is
        // skipped afterwards even if no dialog was shown.
        isConflictDialogShow = true;
        if(!this.isFinishing()){
            try {
                // The dialog is reused across calls and is only rebuilt after the OK button clears
                // it. It is not cancelable, so OK is the only way out.
                if (conflictBuilder == null)
                	conflictBuilder = new Dialog(BaseListActivity.this, R.style.Theme_dialog);
                conflictBuilder.setCancelable(false);
                conflictBuilder.setContentView(R.layout.dialog_exit);
                Window window = conflictBuilder.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog is 5/6 of the screen width, computed in integer arithmetic; for
                // example, a width of 1080 gives 1080 * 5 / 6 = 900 pixels.
                lp.width = DisplayUtil.getScreenWidth(BaseListActivity.this) * 5 / 6;
                window.setAttributes(lp);
                Button btn_ok = (Button)conflictBuilder.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new OnClickListener() {
                	
                	@Override
                	public void onClick(View v) {
                		conflictBuilder = null;
                		SoftApplication.softApplication.quit();
                		Intent in = new Intent(BaseListActivity.this, WeiXinLoginActivity.class);
                		in.putExtra("from", type);
                		// FLAG_ACTIVITY_NEW_TASK starts login in a new task after the application
                		// has quit its activities; finish then closes this screen too.
                		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                		startActivity(in);
                		finish();
                	}
                });
                isConflict = true;
                conflictBuilder.show();
            } catch (Exception e) {
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isConflict is written before the superclass call so the flag is in the Bundle that
        // onCreate checks when the activity is recreated.
        outState.putBoolean("isConflict", isConflict);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Undoes the registrations from onCreate: the entry in the application's activity list and
    	// the chat connection listener.
    	SoftApplication.unDestroyActivityList.remove(this);
        EMClient.getInstance().removeConnectionListener(myConnectionListener);

    }

}
