/*
 * Runs the payment screen for a booked service. It takes the booking and receipt beans from the
 * launching Intent, then asks the server for the fee detail, the usable coupons and the count of
 * usable cards. The user can pay through four routes: card, PayTask, WXPayUtil or YinLianZhiFu.
 * Each route charges chargemoney minus privilege_moneysum, which holds the chosen coupon amount
 * plus any invite-code discount and is changed step by step as those choices change. Every payment
 * click first reports the chosen coupon through upSelectCouponInfo. A successful payment sets
 * RESULT_OK and finishes, and the WX outcome is read from the static SoftApplication.WXZF in
 * onResume.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.util.YinLianZhiFu;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.response.PrivilegeCodeMoneyResponse;
import com.brameria.oasismedical.myfuwu.response.WXPyReponse;
import com.brameria.oasismedical.myhonghua.adapter.CouponInfoListAdapter;
import com.brameria.oasismedical.myhonghua.bean.CouponInfo;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.myhonghua.bean.YuYueDetailReceipt;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.fragment.EditVIPCardFragment;
import com.brameria.oasismedical.myhonghua.request.GetVipCardRequest;
import com.brameria.oasismedical.myhonghua.request.ZhiFuMingXiDetailRequest;
import com.brameria.oasismedical.myhonghua.response.CouponInfoResponse;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse2;
import com.brameria.oasismedical.myhonghua.response.YinLianZhiFuResponse;
import com.brameria.oasismedical.myhonghua.response.ZhiFuMingXiDetailResponse;
import com.brameria.oasismedical.myhonghua.response.ZhiFuResponse;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;
import com.lidroid.xutils.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * Also acts as the EditVIPCardFragment listener, so a finished card edit refreshes the usable-card
 * count.
 */
public class ZhiFuActivity extends BaseActivity implements EditVIPCardFragment.OnEditFinishListener {
	/**
	 * Stays null until getZhiFuDetailByBook gets data, and while it is null every payment click
	 * only shows the wait toast.
	 */
	private ZhiFuMingXiDetail zhiFuMingXiDetail ;
	private ProgressDialog mLoadingDialog = null;
	private TextView tv_name;
	/**
	 * Booking bean from the Intent; it supplies bookedid and type for the detail, coupon and
	 * invite-code requests, and staffid for every payment request.
	 */
	private ZhiFuMingXiItemBean bean;
	private TextView tv_fuwumoney;
	private TextView tv_haocaimoney;
	private TextView tv_vipcard_num;
	private RelativeLayout rl_vip;
	private RelativeLayout rl_fb;
	private RelativeLayout rl_wx;
	private RelativeLayout rl_yl;
	/**
	 * Set by initDataDetail and used only by vipTijiao; it stays null until the detail arrives.
	 */
	private String orderid;
	private String vipNum;
	/**
	 * Always gives two decimals and at least one integer digit, e.g. 200 - 70.5 = 129.5 becomes
	 * "129.50" and 0.5 becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	WXPayUtil wx;
	/**
	 * Passed unchanged to doStartUnionPay on every bank-card payment.
	 */
	protected String mMode = "00";

	private EditText et_invite_code;
	private TextView tv_code_money;
	/**
	 * Discount from an invite code the server accepted; it is counted in privilege_moneysum while
	 * code is non-null, and reset to 0 when the input drops to five characters.
	 */
	private double code_money;
	private String code;
	/**
	 * 代金券
	 */
	private View rl_privilege_activity;
	private TextView tv_shoppay_activity;
	private TextView tv_privilege_money;
	private String homecareid;
	private MyYuYueItemBean myYuYuebean;
	private YuYueDetailReceipt yuyueReceipt;
    /**
     * Parsed from zhiFuMingXiDetail.chargemoney and stays 0 when that text is not numeric.
     */
    private double chargemoney;//实收费用
    /**
     * Filled by getCouponInfo; index 0 is preselected, and the dialog adapter shows this list.
     */
    private ArrayList<CouponInfo> couponList;
    private String couponId;//需要代金券码
    private Dialog dialogCoupon;
    /**
     * A running total that is adjusted by differences, not recomputed; coupon changes swap their
     * amount in and out, and invite-code changes add or remove code_money.
     */
    private double privilege_moneysum;//该订单参加的活动折扣总额
    private String privilegeName;//被选取的活动名称
    /**
     * Ids of the chosen coupon, sent by upSelectCouponInfo; they stay null when no coupon list was
     * loaded.
     */
    String orderIdS ,couponIdS,bookedIdS;
    /**
     * Amount of the chosen coupon only, passed to VipCardActivity apart from code_money.
     */
    private double privilege_money;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhifu_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		homecareid = this.getIntent().getStringExtra("homecareid");
		bean = (ZhiFuMingXiItemBean) this.getIntent().getSerializableExtra("bean");
		myYuYuebean = (MyYuYueItemBean) this.getIntent().getSerializableExtra("myYuYuebean");
        yuyueReceipt = (YuYueDetailReceipt) this.getIntent().getSerializableExtra("yuyueReceipt");
		
		wx = new WXPayUtil(this);
	}

	
	@Override
	public void initView() {
		setTitle("支付");
		// Runs the xUtils injection first; the views are then still looked up by hand below.
		ViewUtils.inject(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_fuwumoney = (TextView) findViewById(R.id.tv_fuwumoney);
		tv_haocaimoney = (TextView) findViewById(R.id.tv_haocaimoney);
		tv_vipcard_num = (TextView) findViewById(R.id.tv_vipcard_num);
		rl_fb = (RelativeLayout) findViewById(R.id.rl_fb);
		rl_vip = (RelativeLayout) findViewById(R.id.rl_vip);
		rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
		rl_yl = (RelativeLayout) findViewById(R.id.rl_yl);
		rl_privilege_activity = findViewById(R.id.rl_privilege_activity);
		et_invite_code = (EditText) findViewById(R.id.et_invite_code);
		tv_code_money = (TextView) findViewById(R.id.tv_code_money);
		tv_shoppay_activity = (TextView) findViewById(R.id.tv_shoppay_activity);
        tv_privilege_money = (TextView) findViewById(R.id.tv_privilege_money);

	}

	@Override
	public void dealLogicAfterInitView() {
		// All four payment rows and the coupon row go through onClickEvent.
		rl_vip.setOnClickListener(this);
		rl_fb.setOnClickListener(this);
		rl_wx.setOnClickListener(this);
		rl_yl.setOnClickListener(this);
		/**
		 * 代金券
		 */
		rl_privilege_activity.setOnClickListener(this);
		// Without a booking bean, neither the fee detail nor the coupons are requested, so
		// zhiFuMingXiDetail stays null and payment is blocked.
		if (bean != null) {
			getZhiFuDetailByBook(new ZhiFuMingXiDetailRequest(null, bean.bookedid, bean.type));
			
			// Runs alongside the detail request; because coupon amounts are added to
			// privilege_moneysum, the order in which responses arrive does not change the total.
			getCouponInfo(softApplication.getUserInfo().customerid, bean.bookedid);
		}
		// Always requested; OnSuccess repeats the same request with the same arguments to refresh
		// the count.
		getVipCard2(new GetVipCardRequest(softApplication.getUserInfo().accountid, homecareid, "20","1"));

		// 邀请码输入监听
		et_invite_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Acts only when the length reaches six or drops to five; e.g. typing the sixth
				// character checks the code, and deleting one character removes its discount.
				if (s.length() == 6) {
					System.out.println("s" + s);
					System.out.println(softApplication.getUserInfo().invitercode + "yaoqingma");
					// The user's own invitercode is rejected before any request, so no discount is
					// applied.
					if (s.toString().equals(softApplication.getUserInfo().invitercode)) {
						showToast("请勿填写自己的邀请码");
						return;
					}
					// Flag 6 tells the response handler to apply the returned discount.
					getInvitationCodeMoney(s, 6);
				} else if (s.length() == 5) {
					// 当输入的邀请码不满足6位时把减免费用revert
					getInvitationCodeMoney(s, 5);
					// Removes whatever was applied before, and nothing if no code was accepted;
					// e.g. a sum of 40 (coupon 30, code 10) falls back to 30.
					privilege_moneysum -=code_money;
					code_money = 0;
					code = null;
					tv_code_money.setText("");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

    /**
     * On code "0" with a non-empty list, shows the coupon row, preselects the first coupon and
     * adds its amount to the total; an empty list or a failure hides the row.
     */
    private void getCouponInfo(String customerid, String bookedId) {
        showProgressDialog();
        ZhiFuActivity.this.getNetWorkDate(RequestMaker.getInstance()
                .getCouponInfoRequest(customerid, bookedId),
                new HttpRequestAsyncTask.OnCompleteListener<CouponInfoResponse>() {

                    @Override
                    public void onComplete(CouponInfoResponse result, String paramString) {
                        dismissProgressDialog();
                        if (result != null && result.code.equals("0")) {
                            if (result.dataList != null && result.dataList.size() > 0) {
                                rl_privilege_activity.setVisibility(View.VISIBLE);
                                couponList = (ArrayList<CouponInfo>) result.dataList;
                                // The first coupon becomes the default choice, so its ids are what
                                // upSelectCouponInfo reports unless the user picks another in the
                                // dialog.
                                couponId = couponList.get(0).id;
                                bookedIdS = couponList.get(0).bookedId;
                                orderIdS = couponList.get(0).orderId;
                                couponIdS = couponList.get(0).id;
                                StringBuilder couponNameSb = new StringBuilder();
                                // Joins every coupon name with "、" and leaves the separator off
                                // after the last; e.g. A, B, C gives "A、B、C".
                                for (int i = 0; i < result.dataList.size(); i++) {
                                    couponNameSb.append(result.dataList.get(i).name);
                                    if (i != result.dataList.size() - 1) {
                                        couponNameSb.append("、");
                                    }
                                }
                                tv_shoppay_activity.setText(couponNameSb);
                                tv_privilege_money.setText("-"+ couponList.get(0).amount);
                                // privilegeName is set before the parse, so a non-numeric amount
                                // still records the name but leaves privilege_money and the total
                                // unchanged.
                                try {
                                    privilegeName = couponList.get(0).name;
                                    privilege_money = Double.parseDouble(couponList.get(0).amount);
                                    // Adds rather than assigns, because an invite-code discount
                                    // may already be in the total if its response came first.
                                    privilege_moneysum += privilege_money;
                                } catch (Exception e) {
                                }
                            } else {
                                rl_privilege_activity.setVisibility(View.GONE);
                            }
                        } else {
                            // When there is no result at all, a generic server message is shown.
                            showToast(result != null ? result.msg : "服务器异常");
                            rl_privilege_activity.setVisibility(View.GONE);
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
	 * 获取用户选择的费用明细
	 */
	public void getZhiFuDetailByBook(final BaseRequest zhiFuMingXiDetailRequest) {
		// Shows a progress dialog before the detail request is sent.
		ZhiFuActivity.this.showProgressDialog("获取详情");
		getNetWorkDate(RequestMaker.getInstance().getZhiFuDetailByBookedRequest(zhiFuMingXiDetailRequest),
				new OnNetWorkComplete<ZhiFuMingXiDetailResponse>() {
					@Override
					public void onNetError(String errorMsg) {
					}

					@Override
					public void onComplete(ZhiFuMingXiDetailResponse t) {
						// Data present: the views are filled and chargemoney is parsed; if the
						// parse fails, chargemoney stays 0.
						if (t.data != null) {
							zhiFuMingXiDetail = t.data;
							initDataDetail(t.data);
							try {
								chargemoney = Double.parseDouble(zhiFuMingXiDetail.chargemoney);
							} catch (Exception e) {
							}
						}
						else{
							// Without data, only the receipt prices are shown, with a unit suffix;
							// zhiFuMingXiDetail stays null, so payment stays blocked.
							tv_fuwumoney.setText(yuyueReceipt.serviceprice + "元");
							tv_haocaimoney.setText(yuyueReceipt.supplies + "元");
						}
					}
				});
	}

	/**
	 * Does nothing on null; otherwise it stores orderid for vipTijiao and fills the name and price
	 * views.
	 */
	public void initDataDetail(ZhiFuMingXiDetail zhiFuMingXiDetail) {
		if (zhiFuMingXiDetail == null) {
			return;
		}
		orderid = zhiFuMingXiDetail.orderid;
		tv_name.setText(zhiFuMingXiDetail.itemname);
		tv_fuwumoney.setText(zhiFuMingXiDetail.serviceprice);
		tv_haocaimoney.setText(zhiFuMingXiDetail.supplies);
	}

	@Override
	public void onClickEvent(View v) {
		// Each payment case first calls upSelectCouponInfo, whether or not the payment goes ahead.
		switch (v.getId()) {
		case R.id.rl_fb:
			//通知的接口
				upSelectCouponInfo();
			if (zhiFuMingXiDetail != null) {
				UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
				if (userInfo != null) {
					// Amount example: chargemoney 200 with coupon 30 and code 10 gives
					// df.format(160) = "160.00".
					ZhiFuActivity.this.zhiFu(userInfo.customerid, zhiFuMingXiDetail.orderid, zhiFuMingXiDetail.itemname,
							zhiFuMingXiDetail.itemname + "费用", df.format((chargemoney-privilege_moneysum))+"", bean.staffid);
	
				} else {
					showToast("请先登录！");
					// Opens login with request code 10001; onActivityResult only acts on request
					// code 10.
					TurnToActivityUtils.turnToActivtyForResult(ZhiFuActivity.this, WeiXinLoginActivity.class, 10001);
				}
			} else {
				showToast("数据异常请稍等！");
			}
			break;
		case R.id.rl_vip:
			//通知的接口
			upSelectCouponInfo();
			// The payment itself is started from VipCardActivity, so this sends the amount after
			// discounts together with each discount part, the code and the source beans.
			Intent i = new Intent(ZhiFuActivity.this, VipCardActivity.class);
			i.putExtra("isZhiFu", true);
			i.putExtra("staffid", bean.staffid);
			i.putExtra("homecareid", homecareid);
			i.putExtra("chargemoney", df.format(chargemoney-privilege_moneysum)+"");
			i.putExtra("code_money", String.valueOf(code_money));
            i.putExtra("privilege_money", String.valueOf(privilege_money));
			i.putExtra("code", code);
			i.putExtra("privilegeName", privilegeName);
			i.putExtra("zhiFuMingXiDetail", zhiFuMingXiDetail);
			i.putExtra("myYuYuebean", myYuYuebean);
			i.putExtra("yuyueReceipt", yuyueReceipt);
			startActivity(i);
			break;
		case R.id.rl_wx:
			//通知的接口
			upSelectCouponInfo();
			if (zhiFuMingXiDetail != null) {
				UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
				if (userInfo != null) {
					// 判断是否有微信客户端
					if (wx.isInstall()) {
						
						ZhiFuActivity.this.wxPay(userInfo.accountid, userInfo.customerid, zhiFuMingXiDetail.orderid,
								zhiFuMingXiDetail.itemname, zhiFuMingXiDetail.itemname + "费用", df.format((chargemoney-privilege_moneysum))+"",
								bean.staffid);
					} else {
						showToast("请先安装微信客户端！");
					}
				} else {
					showToast("请先登录！");
					TurnToActivityUtils.turnToActivtyForResult(ZhiFuActivity.this, WeiXinLoginActivity.class, 10001);
				}
			} else {
				showToast("数据异常请稍等！");
			}

			break;
		case R.id.rl_yl:
			//通知的接口
			upSelectCouponInfo();
			// Checked before the user lookup; when there is no user, this case ends without a
			// message.
			if (zhiFuMingXiDetail == null) {
				showToast("数据异常请稍等！");
				break;
			}
			UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
			if (userInfo != null) {
				this.getYinLianLiuShuiHao(userInfo.customerid, zhiFuMingXiDetail.orderid, zhiFuMingXiDetail.itemname,
						zhiFuMingXiDetail.itemname + "费用", df.format((chargemoney-privilege_moneysum))+"", bean.staffid);
			}
			break;
		case R.id.rl_privilege_activity:
			// The Dialog object is reused, but its content view and adapter are rebuilt on every
			// click, so the list always shows the current couponList.
			final LayoutInflater inflater = LayoutInflater.from(ZhiFuActivity.this);
			View view = inflater.inflate(R.layout.dialog_coupon_info, null);
			if (dialogCoupon == null) {
				dialogCoupon = new Dialog(ZhiFuActivity.this, R.style.dialog);
			}
			dialogCoupon.setContentView(view);
			Window window = dialogCoupon.getWindow();
			android.view.WindowManager.LayoutParams lp = window.getAttributes();
			// The dialog is four fifths of the screen width, e.g. 1080 px gives 864 px; its height
			// wraps the list.
			lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			ListView listView = (ListView) view.findViewById(R.id.lv_dialog_coupon);
			listView.setAdapter(new CouponInfoListAdapter(ZhiFuActivity.this, couponList));
			dialogCoupon.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialogCoupon.dismiss();
                    double privilege_money_before = 0;
                    String privilege_money1 = tv_privilege_money.getText().toString();
                    try {
                        // Reads back the old coupon amount from the label by removing the leading
                        // "-", e.g. "-30" gives 30; an unreadable label leaves it at 0.
                        privilege_money_before = Double.parseDouble(privilege_money1.substring(1));
                    } catch (Exception e) {
                    }
                    tv_shoppay_activity.setText(couponList.get(position).name);
                    tv_privilege_money.setText("-" + couponList.get(position).amount);
                    couponId = couponList.get(position).id;
                    privilegeName = couponList.get(position).name;
                    bookedIdS = couponList.get(position).bookedId;
                    orderIdS = couponList.get(position).orderId;
                    couponIdS = couponList.get(position).id;
                    try {
                        // Swaps the old coupon amount for the new one in the running total: 40
                        // (coupon 30 + code 10) with a 50 coupon chosen gives 40 - 30 + 50 = 60.
                        privilege_moneysum = privilege_moneysum - privilege_money_before
                                + Double.parseDouble(couponList.get(position).amount);
                        privilege_money = Double.parseDouble(couponList.get(position).amount);
                    } catch (Exception e) {
                    }
                }
            });

			break;

		default:
			break;
		}
	}
	/**
	 * Asks the server for a transaction number tn and starts YinLianZhiFu with it and mMode; any
	 * other response only closes the dialog.
	 */
	private void getYinLianLiuShuiHao(String customerid, String orderid, String subject, String body,
			String chargemoney, String nurseid) {
		Request request = RequestMaker.getInstance().getYinLianLiuShuihao(customerid, orderid, subject, body,
				chargemoney, nurseid);
		showProgressDialog("正在调用银行卡支付");
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<YinLianZhiFuResponse>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器错误");
			}

			@Override
			public void onComplete(YinLianZhiFuResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null && result.code.equals("0")) {
					// With no tn nothing starts, and the user gets no message.
					if (result.tn != null) {
						YinLianZhiFu.getYnLian().doStartUnionPay(ZhiFuActivity.this, result.tn, mMode);
					}
				}
			}
		});
	}
	  /**
	   * Reports the chosen coupon ids with a fixed "1001"; the result is not used, and only a
	   * network error shows a message.
	   */
	  private void upSelectCouponInfo() {
	        Request request = RequestMaker.getInstance().upSelectCouponInfo(bookedIdS,
	        		orderIdS,couponIdS,"1001");
	        ZhiFuActivity.this.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
	            @Override
	            public void onError() {
	                ZhiFuActivity.this.dismissProgressDialog();
	                ZhiFuActivity.this.showToast("服务器异常");
	            }

	            @Override
	            public void onComplete(SubBaseResponse result, String paramString) {
	                if (result != null && result.code!=null) {
	                    if (result.code.equals("0")) {
	                    } 
	                }
	            }
	        });
	    }
	/**
	 * On code "0" with data, stores the count text in vipNum and shows it as "(N张可用卡)"; a network
	 * error is only logged.
	 */
	public void getVipCard2(final BaseRequest request) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getSupportVipCardRequest(request),
				new OnNetWorkComplete<VipCardResponse2>() {
					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						Log.i("TAG", "errorMsg--->" + errorMsg);
					}

					@Override
					public void onComplete(VipCardResponse2 t) {
						dismissProgressDialog();
						if (t != null && "0".equals(t.code)) {
							if (t.data != null) {
								vipNum = t.data;
								tv_vipcard_num.setText("(" + t.data + "张可用卡)");
							}
						}
					}
				});
	}

	/**
	 * Pays the order by card number and password using orderid, which is set only after the fee
	 * detail has loaded; on success it sets RESULT_OK and finishes.
	 */
	public void vipTijiao(String card, String password) {
		showProgressDialog();
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().payByCardByOrderid(userInfo.accountid, bean.staffid, orderid,
				"1133", card, password);
		ZhiFuActivity.this.getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(SubBaseResponse result, String paramString) {

				if (result != null && result.code != null && result.code.equals("0")) {
					dismissProgressDialog();
					showToast("支付成功");
					setResult(RESULT_OK);
					finish();
				} else {
					dismissProgressDialog();
					// Shows the server's message when there is one; otherwise a generic failure
					// message.
					if (result != null && result.msg != null) {
						showToast(result.msg);
					} else {
						showToast("支付失败");
					}
				}
			}
		});
	}

	/**
	 * Asks the server for a signed order string and hands it to pay; code "0" without a sign ends
	 * silently.
	 */
	public void zhiFu(String customerid, String orderid, String subject, String body, String chargemoney, String nurseid) {
		showProgressDialog("正在调用支付宝");
		getNetWorkDate(RequestMaker.getInstance().getZhiFuRequest(customerid, orderid, subject, body, chargemoney,
				nurseid), new HttpRequestAsyncTask.OnCompleteListener<ZhiFuResponse>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(ZhiFuResponse result, String paramString) {
				dismissProgressDialog();
				if (result != null) {
					if ("0".equals(result.code)) {
						if (result.zhiFuDetail != null) {
							if (result.zhiFuDetail.sign != null) {
								pay(result.zhiFuDetail.sign);
							}
						}
					} else {
						// Any code other than "0" shows the server's msg.
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
			}
		});
	}

	/**
	 * Marks messages that carry the raw PayTask result from the worker thread to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int YIN_LIAN_ZHUFU = 2;
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and can show toasts and
	 * finish the activity.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				dismissProgressDialog();
				// Result parses the raw string that PayTask.pay returned on the worker thread.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(ZhiFuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					ZhiFuActivity.this.finish();
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(ZhiFuActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(ZhiFuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * PayTask.pay blocks until the payment flow returns, so it runs on a new Thread and posts its
	 * result to mHandler as SDK_PAY_FLAG.
	 */
	public void pay(final String sign) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(ZhiFuActivity.this);
				String resultStatus = alipay.pay(sign);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = resultStatus;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Asks the server for prepay data and sends it with sendPayReq; the progress dialog stays open
	 * until the registered listener reports isCloseDialog.
	 */
	public void wxPay(String accountid, String customerid, String orderid, String subject, String body,
			String chargemoney, String nurseid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getWXPayPrepayid(accountid, customerid, orderid, subject, body,
				chargemoney, nurseid), new HttpRequestAsyncTask.OnCompleteListener<WXPyReponse>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}

			@Override
			public void onComplete(WXPyReponse result, String paramString) {
				if (result != null) {
					if ("0".equals(result.code)) {
						if (result.data != null) {
							wx.sendPayReq(result.data);
							Log.e("wk", result.data.toString());
							// The listener closes the dialog only when isCloseDialog is true, and
							// shows respMsg only when it is non-empty.
							WXPayEntryActivity wxPay = new WXPayEntryActivity();
							wxPay.setWXRespListener(new WXPayEntryActivity.WXResponseListener(){

								@Override
								public void onWXResp(boolean isCloseDialog, int respCode, String respMsg) {
									if (isCloseDialog){
										dismissProgressDialog();
									}
									if (!TextUtils.isEmpty(respMsg)){
										showToast(respMsg);
									}
								}
							});
						}
					} else {
						// Any code other than "0" shows the server's msg, and the progress dialog
						// is not dismissed here.
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return "ZhiFuMingXiDetailActivity";
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (SoftApplication.WXZF != 1) {
			if (SoftApplication.WXZF == 0) {
				setResult(RESULT_OK);
				finish();
			}
			SoftApplication.WXZF = 1;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		// 银联支付结果
		if (requestCode == 10) {
			if (data == null) {
				return;
			}
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {

				setResult(RESULT_OK);
				showToast("支付成功！");
				finish();
			} else if (str.equalsIgnoreCase("fail")) {
				showToast("支付失败！");
			} else if (str.equalsIgnoreCase("cancel")) {
				showToast("用户取消了支付");
			}
		}

	}

	@Override
	public void OnSuccess() {
		getVipCard2(new GetVipCardRequest(softApplication.getUserInfo().accountid, homecareid, "20", "1"));
	}

	/**
	 * 获取邀请码优惠的费用
	 */
	protected void getInvitationCodeMoney(final CharSequence s, final int flag) {
		if (bean == null || zhiFuMingXiDetail == null) {
			return;
		}
		getNetWorkDate(
				RequestMaker.getInstance().getBookPrivilegeCodeMoney(s.toString(), bean.bookedid, zhiFuMingXiDetail.orderid),
				new OnNetWorkComplete<PrivilegeCodeMoneyResponse>() {
					@Override
					public void onNetError(String errorMsg) {
						dismissProgressDialog();
						showToast(errorMsg);
					}

					@Override
					public void onComplete(PrivilegeCodeMoneyResponse t) {
						// Applies a discount only when isexist is "true" and discountamout is
						// non-empty; calls made with flag 5 change no state on either branch.
						if ("true".equals(t.isexist) && !TextUtils.isEmpty(t.discountamout)) {
							if (flag == 6) {
								try {
									code_money = Double.parseDouble(t.discountamout);
									code = s.toString();
								} catch (Exception e) {
								}
								// Adds the code discount to the total; e.g. coupon 30 plus code 10
								// gives 40, so a 200 charge is sent as "160.00".
								privilege_moneysum +=code_money;
								tv_code_money.setText("-" + t.discountamout + "元");
							}

						} else {
							// The total is not changed here, because dropping to five characters
							// already removed any earlier code discount.
							if (flag == 6) {
								showToast("邀请码不存在");
								tv_code_money.setText("");
								code_money = 0;
								code = null;
							}

						}
					}
				});
	}
	
	
}
