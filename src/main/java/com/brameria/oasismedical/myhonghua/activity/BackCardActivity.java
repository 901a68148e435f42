/*
 * Loads a package card's details and the refund reasons for the signed-in account, lets the user
 * tick exactly one reason and optionally add a note, then submits a refund request for the card id
 * passed in. The reasons list is shared by the adapter, the click handler and submit: the click
 * handler keeps one bean with state true, the adapter draws a check from state, and submit reads
 * the ticked bean back. Both requests show a progress dialog and dismiss it on any reply or
 * network error.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.bean.BcakCardDataBean;
import com.brameria.oasismedical.myfuwu.bean.BcakCardListBean;
import com.brameria.oasismedical.myfuwu.response.BackCardResponse;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退卡: shows the package card named by the "cardordersnapid" extra and the refund reasons the
 * server offers. The user picks one reason, may add a note, and submits the refund request; the
 * card screen reloads its refund state when it resumes.
 */
public class BackCardActivity extends BaseActivity {
	/**
	 * Card snapshot id from the launching intent; both the detail request and the refund
	 * submission send it, and it is null if the extra is absent.
	 */
	private String cardordersnapid;
	private TextView tv_card_title, tv_card_no, tv_order_price, tv_balance, tv_card_time;
	private ListView lv_reason;
	private EditText edt_comment;
	private ArrayListAdapter<BcakCardListBean> reasonAdapter;
	/**
	 * The same list object is handed to the adapter with setList, so it is refilled in place with
	 * clear and addAll rather than replaced.
	 */
	private List<BcakCardListBean> reasons = new ArrayList<BcakCardListBean>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_back_card);
	}

	@Override
	public void dealLogicBeforeInitView() {
		cardordersnapid = getIntent().getStringExtra("cardordersnapid");
	}

	@Override
	public void initView() {
		setTitle("申请退卡");
		dealBack(this);
		tv_card_title = (TextView) findViewById(R.id.tv_card_title);
		tv_card_no = (TextView) findViewById(R.id.tv_card_no);
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_card_time = (TextView) findViewById(R.id.tv_card_time);
		lv_reason = (ListView) findViewById(R.id.lv_reason);
		edt_comment = (EditText) findViewById(R.id.edt_comment);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		reasonAdapter = newReasonAdapter();
		reasonAdapter.setList(reasons);
		lv_reason.setAdapter(reasonAdapter);
		lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only one reason can be chosen.
				for (int i = 0; i < reasons.size(); i++) {
					// Sets state on every row, which clears the previous pick; tapping position 2
					// of 4 leaves only index 2 true.
					reasons.get(i).state = i == position;
				}
				reasonAdapter.notifyDataSetChanged();
			}
		});
	}

	/** 退卡原因的一行，选中的打勾 */
	private ArrayListAdapter<BcakCardListBean> newReasonAdapter() {
		return new ArrayListAdapter<BcakCardListBean>(this) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_back_card_reason, null);
				}
				BcakCardListBean bean = getItem(position);
				TextView tv_reason = ViewHolder.get(convertView, R.id.tv_reason);
				ImageView iv_check = ViewHolder.get(convertView, R.id.iv_check);
				tv_reason.setText(bean.codevalue);
				// The icon follows state on every bind, so a recycled row never keeps another
				// reason's check.
				iv_check.setImageResource(bean.state ? R.drawable.check_selected : R.drawable.check_default);
				return convertView;
			}
		};
	}

	@Override
	public void dealLogicAfterInitView() {
		UserInfo userInfo = softApplication.getUserInfo();
		// Without a signed-in user nothing is requested and the card fields and reasons stay
		// empty.
		if (userInfo == null) {
			showToast("用户未登录，请先登录");
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getBackCardRequest(userInfo.accountid, cardordersnapid),
				new OnNetWorkComplete<BackCardResponse>() {

					@Override
					public void onComplete(BackCardResponse t) {
						dismissProgressDialog();
						if (t != null && "0".equals(t.code)) {
							if (t.result != null) {
								showCard(t.result);
							}
							// A new list replaces the reasons wholesale, so any earlier pick is
							// dropped.
							if (t.list != null) {
								reasons.clear();
								reasons.addAll(t.list);
								reasonAdapter.notifyDataSetChanged();
							}
						} else if (t != null) {
							// Only a reply with a non-"0" code shows its msg; a null reply shows
							// nothing.
							showToast(t.msg);
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
					}
				});
	}

	private void showCard(BcakCardDataBean card) {
		tv_card_title.setText(StringUtil.getNoNullSting(card.title));
		tv_card_no.setText(StringUtil.getNoNullSting(card.cardno));
		tv_order_price.setText(StringUtil.getNoNullSting(card.orderprice) + "元");
		tv_balance.setText(card.balance + "元");
		tv_card_time.setText(StringUtil.getNoNullSting(card.starttime) + "至" + StringUtil.getNoNullSting(card.endtime));
	}

	private void submit() {
		String reason = null;
		// Takes the codevalue of the ticked bean; the click handler keeps at most one ticked, so
		// the last match is the only one.
		for (BcakCardListBean bean : reasons) {
			if (bean.state) {
				reason = bean.codevalue;
			}
		}
		if (reason == null) {
			showToast("请选择退卡原因");
			return;
		}
		String comment = edt_comment.getText().toString().trim();
		if (!StringUtil.isNullOrEmpty(comment)) {
			// A note is joined to the reason with a full-width colon, e.g. reason "A" plus note
			// "B" sends "A：B"; a blank note sends the reason alone.
			reason = reason + "：" + comment;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getBackCard(cardordersnapid, reason),
				new OnNetWorkComplete<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result) {
						dismissProgressDialog();
						if (result != null && "0".equals(result.code)) {
							showToast("退卡申请已提交");
							// On success the screen closes; a failing reply keeps it open so the
							// user can submit again.
							finish();
						} else if (result != null && result.msg != null) {
							showToast(result.msg);
						} else {
							showToast("提交失败");
						}
					}

					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.tv_submit:
				submit();
				break;
			default:
				break;
		}
	}

	@Override
	public String ActivityTAG() {
		return "BackCardActivity";
	}
}
