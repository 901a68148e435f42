/*
 * Shows the signed-in user's stored-value cards, lets the user tick any number of them, and hands
 * the ticked cards back to the calling screen. initView installs an empty MyCardsAdapter, and
 * dealLogicAfterInitView then requests the card list for the current account and fills the
 * adapter. Each row tap flips that bean's isSelect flag in place. The submit button collects the
 * flagged beans from the adapter into a parcelable list, returns it with RESULT_OK and closes the
 * screen.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.response.CustCardListReponse;
import com.brameria.oasismedical.myhonghua.adapter.MyCardsAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyCardsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe  储值卡的activity
 */
public class MyCardsActivity extends BaseActivity {
	private ListView lv_list;

	/**
	 * Holds the last card list received from the server; a successful response replaces it as a
	 * whole.
	 */
	private List<MyCardsBean> list;

	private MyCardsAdapter myCardsAdapter;

	// 用户id
	private String accountid;

	/**
	 * Result buffer for the submit button; each press refills it from scratch.
	 */
	private ArrayList<MyCardsBean> myCardsBeanList;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_cards);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("储值卡");
	}

	@Override
	public void initView() {
		list = new ArrayList<MyCardsBean>();
		myCardsBeanList = new ArrayList<MyCardsBean>();
		// ll_right is registered here, but onClickEvent only handles tv_submit, so taps on it do
		// nothing.
		findViewById(R.id.ll_right).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);

		// 设置右箭头
		Drawable drawable = this.getResources().getDrawable(R.drawable.ad);
		ImageView iv_righticon = (ImageView) findViewById(R.id.iv_right);
		iv_righticon.setImageDrawable(drawable);
		// The arrow image is loaded but kept invisible, so it still takes up its layout space.
		iv_righticon.setVisibility(View.INVISIBLE);

		lv_list = (ListView) findViewById(R.id.lv_list);
		myCardsAdapter = new MyCardsAdapter(this);
		lv_list.setAdapter(myCardsAdapter);
		setAdapter(myCardsAdapter);
		myCardsAdapter.notifyDataSetChanged();

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				MyCardsBean myCardsBean = (MyCardsBean) adapterView
						.getAdapter().getItem(i);
				// Toggles the flag on the bean the adapter returns for this row; the submit
				// handler later reads these flags back through myCardsAdapter.getList(), and the
				// notify redraws the row's state.
				myCardsBean.isSelect = !myCardsBean.isSelect;
				myCardsAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		getCustCardList();
	}

	/**
	 * 获取属于该用户的储值卡
	 * */
	private void getCustCardList() {
		accountid = softApplication.getUserInfo().accountid;
		getNetWorkDate(RequestMaker.getInstance().getCustCardListRequest(
				accountid),
				new OnNetWorkComplete<CustCardListReponse>() {
					public void onComplete(CustCardListReponse baseResponse) {
						if (baseResponse != null) {
							// Only code "0" counts as success; a success with a null dataList
							// leaves the current list untouched, while any other code shows the
							// server's msg.
							if ("0".equals(baseResponse.code)) {
								if (baseResponse.dataList != null) {
									list = baseResponse.dataList;
									myCardsAdapter.setList(list);
									myCardsAdapter.notifyDataSetChanged();
								}
							} else {
								showToast(baseResponse.msg);
							}
						} else {
							showToast("服务器异常");
						}
					};

					public void onNetError(String e) {
					};
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:

			// Example: with three cards where only the second is ticked, the loop leaves one bean,
			// which is sent under the key "myCardsBeanList".
			myCardsBeanList.clear();
			ArrayList<MyCardsBean> list2 = (ArrayList<MyCardsBean>) myCardsAdapter
					.getList();
			for (int i = 0; i < list2.size(); i++) {
				if (list2.get(i).isSelect) {
					myCardsBeanList.add(list2.get(i));
				}
			}

			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("myCardsBeanList",
					myCardsBeanList);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
