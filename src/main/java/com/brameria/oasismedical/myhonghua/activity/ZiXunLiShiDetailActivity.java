/*
 * Shows one consultation thread: the question text, its date and images in a list header, with the
 * replies as list rows below. The list item bean from the intent drives the initial state. Once
 * the detail has been fetched, detailBean is set, and the reply, close and rate actions check it
 * before doing anything. Closing or rating updates bean.isclosed or bean.status locally and
 * redraws the controls through initView(int, String). A broadcast receiver for "opt14_action"
 * fetches the detail again when MyReceiver.opt14 holds an entry for this consultation, then clears
 * that entry's push notifications.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.PicItemAdapter;
import com.brameria.oasismedical.myhonghua.adapter.ZiXunLiShiDetailAdapter;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiCommentItemBean;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiDetailBean;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiItemBean;
import com.brameria.oasismedical.myhonghua.request.ZiXunLiShiDetailRequest;
import com.brameria.oasismedical.myhonghua.response.CloseConsultResponse;
import com.brameria.oasismedical.myhonghua.response.ZiXunDetailResponse;
import com.brameria.oasismedical.myshequ.request.ZiXunHuiFuRequest;
import com.brameria.oasismedical.myshequ.response.ZiXunCommentResponse;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZiXunLiShiDetailActivity extends BaseActivity {
	/**
	 * Request code for the rating screen; onActivityResult matches it.
	 */
	public static final int comment_yisheng = 5001;
	private TextView tv_name;
	private TextView tv_msg;
	private TextView tv_date;
	private CustomGridView customGridView;
	private ListView xListView;
	private ZiXunLiShiDetailAdapter adapter;
	/**
	 * Backs the list adapter; initData replaces it with a new list and hands the new list to the
	 * adapter.
	 */
	private List<ZiXunLiShiCommentItemBean> beans;
	private Button pj_button;
	private ZiXunLiShiItemBean bean;
	public LinearLayout ll_right;
	private LinearLayout ll_pingjia;
	private EditText edt_content;
	private Button btn_huifu;
	private LinearLayout hf;
	/**
	 * Starts from the list item and is replaced by the fetched detail's staffid; the rate button
	 * sends this value.
	 */
	private String staffid;
	/**
	 * Null until the first detail response; the click handlers return early while it is null.
	 */
	ZiXunLiShiDetailBean detailBean;
	public TextView stats;
	private ZiXunLiShiDetailActivityReciver reciver;
	private View line;
	private TextView yxzl;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zixun_detai_layout);

	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (ZiXunLiShiItemBean) getIntent().getSerializableExtra("bean");
		// The intent must carry a "bean" extra, because it is dereferenced here without a check.
		staffid = bean.staffed;

	}

	@Override
	public void initView() {
		// Resizes the window when the keyboard opens, so the reply input stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setTitle("咨询详情");
		xListView = (ListView) findViewById(R.id.xListView1);
		// The header's views are looked up inside headView; stats and the other controls come from
		// the activity layout.
		View headView = LayoutInflater.from(this).inflate(R.layout.header_zixunlishi_detail, null);

		line = headView.findViewById(R.id.line);
		yxzl = (TextView) headView.findViewById(R.id.yxzl);
		tv_msg = (TextView) headView.findViewById(R.id.tv_msg);
		tv_date = (TextView) headView.findViewById(R.id.tv_date);
		customGridView = (CustomGridView) headView.findViewById(R.id.customGridView);
		stats = (TextView) findViewById(R.id.stats);

		// Added before setAdapter, as older ListView versions require; the header occupies list
		// position 0.
		xListView.addHeaderView(headView);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		adapter = new ZiXunLiShiDetailAdapter(this);
		beans = new ArrayList<ZiXunLiShiCommentItemBean>();

		adapter.setList(beans);
		xListView.setAdapter(adapter);
		pj_button = (Button) findViewById(R.id.pj_button);

		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
		customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid items are image path strings, shown in a popup anchored to the tapped cell.
				DialogUtils.showPopupViewdow(view, (String) parent.getAdapter().getItem(position),
						ZiXunLiShiDetailActivity.this);
			}
		});
		pj_button.setOnClickListener(this);
		edt_content = (EditText) findViewById(R.id.edt_content);
		btn_huifu = (Button) findViewById(R.id.btn_huifu);
		btn_huifu.setOnClickListener(this);

		hf = (LinearLayout) findViewById(R.id.hf);

		// Sets up the buttons and status label from the closed flag and status of the list item.
		initView(bean.isclosed, bean.status);
	}

	/**
	 * An open consultation (isclosed 0) gets the close action in the title bar and the reply bar,
	 * with the rate button hidden. The close text depends on whether the status is awaiting a
	 * reply. A closed one hides the close action and the reply bar, and shows the rate button and
	 * a status label.
	 */
	private void initView(int isclosed, String status) {
		if (isclosed == 0) {
			if (DictionaryUtils.ZIXUN_daihuifu_STATUES.equals(status)) {
				setRightText("关闭此问题");
			} else {
				setRightText("关闭并评价");
			}
			ll_right.setEnabled(false);

			ll_right.setEnabled(true);
			ll_right.setVisibility(View.VISIBLE);
			pj_button.setVisibility(View.GONE);
			hf.setVisibility(View.VISIBLE);
			ll_right.setOnClickListener(this);
			stats.setVisibility(View.GONE);
		} else {
			// INVISIBLE rather than GONE keeps the title bar's layout space.
			ll_right.setVisibility(View.INVISIBLE);
			ll_right.setEnabled(false);

			pj_button.setVisibility(View.VISIBLE);
			hf.setVisibility(View.GONE);
			// The three checks are independent; a status matching none of them leaves ll_pingjia
			// and stats as they were before.
			if (DictionaryUtils.ZIXUN_daiPingJia.equals(status)) {// 待评价
				ll_pingjia.setVisibility(View.VISIBLE);
				stats.setVisibility(View.VISIBLE);
				stats.setText(R.string.wentiyiguanbi);
			}
			if (DictionaryUtils.ZIXUN_STATUES.equals(status)) {// 完成
				ll_pingjia.setVisibility(View.GONE);
				stats.setVisibility(View.VISIBLE);
				stats.setText(R.string.wentiyipj);
			}
			if (DictionaryUtils.ZIXUN_daihuifu_STATUES.equals(status)) {// 待回复
				ll_pingjia.setVisibility(View.GONE);
				stats.setVisibility(View.VISIBLE);
				stats.setText(R.string.wentiyiguanbi);
			}
			
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		reciver = new ZiXunLiShiDetailActivityReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("opt14_action");
		registerReceiver(reciver, filter);

		// Consult type "2" is also what closeConsult sends.
		getZiXunDetail(bean.consultid, "2");
	}

	public void getZiXunDetail(String consultid, String consulttype) {
		showProgressDialog("正在获取详情");
		getNetWorkDate(RequestMaker.getInstance().getZiXunDetailRequest(consultid, consulttype),
				new OnNetWorkComplete<ZiXunDetailResponse>() {

					@Override
					public void onComplete(ZiXunDetailResponse result) {
						if (result != null) {
							if (result.ziXunDetail != null) {
								initData(result.ziXunDetail);
							}
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	public void initData(ZiXunLiShiDetailBean bean) {
		if (bean == null) {
			return;
		}
		// Takes the server's staffid, so a later rating goes to the staff member in the detail
		// record.
		staffid = bean.staffid;
		detailBean = bean;
		tv_msg.setText(bean.consultdesc);

		tv_date.setText(DateUtil.getWeekTime(bean.begintime));
		if (bean.details != null) {
			// Empties the list the adapter currently holds, then builds a fresh one from the
			// returned details.
			beans.clear();
			beans = new ArrayList<ZiXunLiShiCommentItemBean>();
			beans.addAll(bean.details);

			adapter.setList(beans);
		}
		// Runs even when details is null, so the list redraws from whatever it already holds.
		adapter.notifyDataSetChanged();
		xListView.setSelection(beans.size() - 1);
		PicItemAdapter imageAdapter = new PicItemAdapter(this);
		// If the first path is null or empty, the grid, divider and label are all hidden. A list
		// with no entries is still bound to the adapter, and visibility is left unchanged.
		if (bean.medpath != null) {
			if (bean.medpath.size() >= 1) {
				if (StringUtil.isNullOrEmpty(bean.medpath.get(0))) {
					customGridView.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
					yxzl.setVisibility(View.GONE);
				} else {
					customGridView.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
					yxzl.setVisibility(View.VISIBLE);
					imageAdapter.setList(bean.medpath);
					customGridView.setAdapter(imageAdapter);
				}
			} else {
				imageAdapter.setList(bean.medpath);
				customGridView.setAdapter(imageAdapter);
			}
		}
	}

	/**
	 * Does nothing before the detail has loaded. The rating screen is given the staff id, the
	 * fixed type "1005", the logged-in customer, the doctor's name and the consult id, and its
	 * result returns under comment_yisheng.
	 */
	private void toCommentYIsheng(String staffid) {
		if (detailBean == null)
			return;
		CommentYiShengRequest request = new CommentYiShengRequest();
		request.staffid = staffid;
		request.stafftype = "1005";
		request.customerid = SoftApplication.softApplication.getUserInfo().customerid;
		request.name = detailBean.doctorname;
		request.consultid = detailBean.consultid;
		TurnToActivityUtils.turnToActivtyForResult(this, request, CommentYiShengActivity.class, comment_yisheng);
	}

	/**
	 * Closing counts as successful only when the response carries a non-zero isclosed; otherwise a
	 * toast is shown and nothing changes. On success the controls are redrawn. A consultation that
	 * was awaiting a reply, and whose response names a staff id, goes straight to the rating
	 * screen.
	 */
	private void closeConsult(String consultid) {
		ZiXunLiShiDetailRequest request = new ZiXunLiShiDetailRequest(consultid, "2");
		getNetWorkDate(RequestMaker.getInstance().closeConsult(request), new OnNetWorkComplete<CloseConsultResponse>() {

			@Override
			public void onComplete(CloseConsultResponse result) {
				if (result.data == null || result.data.isclosed == 0) {
					showToast("关闭问题失败，请稍后再试");
				} else {
					bean.isclosed = result.data.isclosed;
					initView(bean.isclosed, bean.status);
					// 弹出评价
					if (DictionaryUtils.ZIXUN_daihuifu_STATUES.equals(bean.status)) {
						if (!StringUtil.isNullOrEmpty(result.data.staffid)) {
							// 去评价
							toCommentYIsheng(result.data.staffid);
						}
					}

				}
			}

			@Override
			public void onNetError(String msg) {

			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.pj_button:// 评价
			toCommentYIsheng(staffid);

			break;

		// Closing requires the detail to be loaded, but it uses the consult id of the list item.
		case R.id.ll_right:
			if (detailBean == null)
				return;
			closeConsult(bean.consultid);

			break;
		case R.id.btn_huifu:
			if (detailBean == null)
				return;

			// 发送
			String content = edt_content.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(content)) {
				showToast("写点什么吧");
				edt_content.requestFocus();
				return;
			}
			String accountid = SoftApplication.softApplication.getUserInfo().accountid;
			// The reply is sent with the current account id, the user role code and flag "0".
			ZiXunHuiFuRequest request3 = new ZiXunHuiFuRequest(detailBean.consultid, accountid, DictionaryUtils.yonghu,
					content, "0");
			submitMyComment(request3, 1);
			break;
		}

	}

	/**
	 * A staus of 0 only changes the progress text to closing. On success the input is cleared, the
	 * returned reply is appended and the list scrolls to it.
	 */
	public void submitMyComment(BaseRequest baseRequest, final int staus) {
		if (staus == 0) {
			showProgressDialog("正在关闭");
		} else {
			showProgressDialog("正在提交");
		}
		getNetWorkDate(RequestMaker.getInstance().getZiXunHuiRequest(baseRequest),
				new OnNetWorkComplete<ZiXunCommentResponse>() {

					@Override
					public void onComplete(ZiXunCommentResponse result) {
						if (staus == 0) {
						}
						edt_content.setText("");
						beans.add(result.bean);
						adapter.notifyDataSetChanged();
						// The header sits at position 0, so beans.size() is the last reply's
						// position; with 4 replies it selects position 4.
						xListView.setSelection(beans.size());
					}

					@Override
					public void onNetError(String msg) {

					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the rating screen marks the consultation completed. That
		// status is kept only on the local bean, and the redraw then shows the rated label.
		if (resultCode == RESULT_OK && requestCode == comment_yisheng) {
			// 评价完成
			bean.status = DictionaryUtils.ZIXUN_STATUES;
			initView(bean.isclosed, bean.status);
		}

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(reciver);
		super.onDestroy();
	}

	/**
	 * A detail fetch is made only if opt14 has an entry for this consultation. clearNotif runs
	 * afterwards and removes that entry, so the check must come before it.
	 */
	public class ZiXunLiShiDetailActivityReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (bean == null) {

			} else {
				// 有新回复时重新刷新
				if (MyReceiver.opt14.containsKey(bean.consultid)) {
					getZiXunDetail(bean.consultid, "2");
				}
			}

			clearNotif();
		}

	}

	/**
	 * Clears each stored notification id through JPush, then removes the entry. A later broadcast
	 * then refetches only if a new entry has been added.
	 */
	private void clearNotif() {
		if (MyReceiver.opt14.containsKey(bean.consultid)) {
			List<Integer> list = MyReceiver.opt14.get(bean.consultid);
			for (int i = 0; i < list.size(); i++) {
				JPushInterface.clearNotificationById(this, list.get(i));
			}
			MyReceiver.opt14.remove(bean.consultid);
		}
	}

	@Override
	public String ActivityTAG() {
		return "ZiXunLiShiDetailActivity";
	}
}
