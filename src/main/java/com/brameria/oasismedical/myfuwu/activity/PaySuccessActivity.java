/*
 * Shows the purchase-success screen for a service card order passed in the intent. It fetches the
 * card number and snapshot id for that order, and the care product details. Each button routes to
 * booking, the card list, gifting, invoicing or the main screen. Fields from the intent's order
 * bean seed orderid, cardid and homecareid. The card-number response later replaces cardid and
 * fills cardno and cardordersnapid, which the button handlers forward as extras.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.bean.Homecareids;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myfuwu.bean.PrdCardInfoBean;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;
import com.brameria.oasismedical.myfuwu.response.GetCradnoResponse;
import com.brameria.oasismedical.myfuwu.response.HuLiChanPingResponse;
import com.brameria.oasismedical.myhonghua.activity.MyServiceCardActivity;
import com.brameria.oasismedical.myhonghua.activity.NurseDetailActivity;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

/**
 * 支付成功 页面
 */
public class PaySuccessActivity extends BaseActivity{

	private LinearLayout ll_gift_friends, ll_ask_invoice, ll_left, ll_check_detail;
	protected HuLiChanPingBean bean;
	/**
	 * 订单ID
	 */
	private String orderid;
	private String cardid;
	private ShopMallCardOrderBean shopmallcardorderbean;
	private TextView tv_order_server;
	/**
	 * 护理ID
	 */
	private String homecareid;
	private List<Homecareids> homecareidlist;
	private String cardno;
	/**
	 * Starts as an empty string, so the booking extra is empty rather than null until the
	 * card-number response fills it.
	 */
	private String cardordersnapid = "" ;
	private PrdCardInfoBean prdcardinfobean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_pay_success);
	}

	@Override
	public void dealLogicBeforeInitView() {
		prdcardinfobean = (PrdCardInfoBean) getIntent().getSerializableExtra("prdCardInfoBean");
		shopmallcardorderbean = (ShopMallCardOrderBean) getIntent().getSerializableExtra("shopMallCardOrderBean");
		
		// Without the order bean, orderid and cardid stay null, and getCradno passes the null
		// order number on as is.
		if(shopmallcardorderbean!=null){
			orderid = shopmallcardorderbean.order.orderno;
			cardid = shopmallcardorderbean.order.cardid;
		}
		
		if (shopmallcardorderbean != null) {
			homecareidlist = shopmallcardorderbean.homecareids;
			// Only the first nursing id is used; a null or empty list leaves homecareid null for
			// the product-detail request.
			if (homecareidlist != null && homecareidlist.size()!=0) {
				homecareid = homecareidlist.get(0).homecareid;
			}
		}
	}

	@Override
	public void initView() {
		tv_order_server = (TextView) findViewById(R.id.tv_order_server);
		ll_check_detail = (LinearLayout) findViewById(R.id.ll_check_detail);
		ll_gift_friends = (LinearLayout) findViewById(R.id.ll_gift_friends);
		ll_ask_invoice = (LinearLayout) findViewById(R.id.ll_ask_invoice);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);

		tv_order_server.setOnClickListener(this);
		ll_check_detail.setOnClickListener(this);
		ll_gift_friends.setOnClickListener(this);
		ll_ask_invoice.setOnClickListener(this);
		ll_left.setOnClickListener(this);
		setTitle("购买成功");
	}

	@Override
	public void dealLogicAfterInitView() {
		// Both requests are asynchronous. Until getCradno's response arrives, cardno is null and
		// cardid still holds the value from the intent.
		getCradno(orderid);
		initProductDetail();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_order_server://预约服务
			// Booking requires a logged-in user; otherwise the login screen opens and no card data
			// is forwarded.
			if(SoftApplication.softApplication.getUserInfo() != null){
				Intent intent1 = new Intent();
				intent1.putExtra("cardid", cardid);
				intent1.putExtra("cardno", cardno);
				// Guarded because the order bean is optional in the intent; a missing bean sends a
				// null title.
				intent1.putExtra("title", shopmallcardorderbean != null ? shopmallcardorderbean.order.cardname : null);
				intent1.putExtra("cardordersnapid", cardordersnapid);
				TurnToActivityUtils.turnToActivty(PaySuccessActivity.this, intent1, NurseDetailActivity.class);				
			}else{
				TurnToActivityUtils.turnToActivty(this, new Intent(), LoginActivity2.class);
			}

			break;
		case R.id.ll_check_detail://查看详情
			if(SoftApplication.softApplication.getUserInfo() != null){
				TurnToActivityUtils.turnToActivty(this, new Intent(), MyServiceCardActivity.class);				
			}else{
				TurnToActivityUtils.turnToActivty(this, new Intent(), LoginActivity2.class);				
			}
			break;
		// Unlike booking and viewing details, gifting and invoicing open without a login check,
		// forwarding whatever cardno and orderid hold at tap time.
		case R.id.ll_gift_friends://赠送亲友
			Intent intent = new Intent();
			intent.putExtra("cardid", cardid);
			intent.putExtra("orderid", orderid);
			intent.putExtra("cardno", cardno);
			TurnToActivityUtils.turnToActivty(this, intent, GiftFriendsAndRelativesActivity.class);
			break;
		case R.id.ll_ask_invoice://申请发票
			Intent intent1 = new Intent();
			intent1.putExtra("cardno", cardno);
			intent1.putExtra("orderid", orderid);
			TurnToActivityUtils.turnToActivty(this, intent1, GetInvoiceActivity.class);
			break;
		case R.id.ll_left://返回
			TurnToActivityUtils.turnToActivty(PaySuccessActivity.this, new Intent(), MainActivity.class);
			break;

		default:
			break;
		}
	}

	/**
	 * 产品明细
	 */
	private void initProductDetail() {
		getNetWorkDate(RequestMaker.getInstance().getHuLiChanPinetails(homecareid), new OnNetWorkComplete<HuLiChanPingResponse>() {

			@Override
			public void onComplete(HuLiChanPingResponse result) {
				if (result != null) {
					// Only code 0 counts as success. Any other code shows the server's message,
					// and a null result shows a generic server-error toast.
					if (result.code.equals("0")) {
						bean = result.data;
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("服务器异常");
				}
			}

			@Override
			public void onNetError(String error) {

			}
		});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}

	private void getCradno(String orderid) {
		getNetWorkDate(RequestMaker.getInstance().getCradnoRequest(orderid), new HttpRequestAsyncTask.OnCompleteListener<GetCradnoResponse>() {

			@Override
			public void onError() {

			}

			@Override
			public void onComplete(GetCradnoResponse result, String msg) {
				if (result != null) {
					// On code 0 the server values replace the cardid taken from the intent. A null
					// or non-zero reply leaves all three fields unchanged and shows no message.
					if (result.code.equals("0")) {
						cardno = result.cardno;
						cardid = result.cardid;
						cardordersnapid = result.cardordersnapid;
					}
				}

			}
		});
	}
	
    /**
     * 点击back键调用的方法，跳转到主界面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main screen, but the event is still passed to super, so the default back
        // handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	TurnToActivityUtils.turnToActivty(PaySuccessActivity.this, new Intent(), MainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	
}
