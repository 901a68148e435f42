/*
 * Lets a logged-in user rate the app on a star bar and submit the rating. The bar starts at 5 and
 * the score label follows only changes the user makes. The submit button sends the rating with the
 * account id and DictionaryUtils.accountType in a PingFenRequest, and the server's message is
 * shown as a toast.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myzhanghao.request.PingFenRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;

public class PingFenActivity extends BaseActivity {
	private RatingBar bar;
	private TextView tv_fenNum;
	UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_pingfen);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		setTitle("评分");
		bar = (RatingBar) findViewById(R.id.ratingBar1);
		// Set before the listener is attached, and the listener skips changes not made by the
		// user, so the label keeps its layout text until the user moves the bar.
		bar.setRating(5);
		tv_fenNum = (TextView) findViewById(R.id.tv_fenNum);
		/*
		 * rating：当前值 fromUser：是否是用户操作而改变的值
		 */
		bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				if (fromUser) {
					// rating表示当前的值
					tv_fenNum.setText(rating + "分");
				}
			}
		});
		findViewById(R.id.button1).setOnClickListener(this);
		// Read only once here, so a login made after the screen opens is not seen; with no user,
		// the submit button does nothing.
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public String ActivityTAG() {
		return "PingFenActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The float rating is sent in its string form, for example 4.5f becomes "4.5" and 5.0f
			// becomes "5.0".
			String fen = bar.getRating() + "";
			if(userInfo!=null){
				pingFen(new PingFenRequest(userInfo.accountid, fen, DictionaryUtils.accountType));
			}
			break;

		default:
			break;
		}
	}


	/**
	 * Wraps the given request through RequestMaker and toasts the response msg; network errors are
	 * ignored without any message.
	 */
	public void pingFen(BaseRequest baseRequest) {
		getNetWorkDate(RequestMaker.getInstance().getPingFenRequest(baseRequest), new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse t) {
				showToast(t.msg);
			}

			@Override
			public void onNetError(String msg) {
			}
		});
	}
}
