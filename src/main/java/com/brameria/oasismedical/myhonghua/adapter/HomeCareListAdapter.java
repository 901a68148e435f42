/*
 * Renders each home-care order as a list row showing its service type, status, start time, address
 * and staff name, and chooses per status which action button and extra-fee controls are visible.
 * Tapping a row opens the order detail, while the action button opens the payment, reorder or
 * review screen depending on status. The extra-fee button first fetches a price list from the
 * server, then shows a bottom wheel dialog; picking a price, or typing an integer from 10 to 500
 * in a second dialog, places an extra-fee order and opens the payment screen. Both dialogs share
 * the dialog, address_index, orderHardCostsList and static orderPrice fields, so the price list
 * must arrive before the wheel dialog reads it.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderAccompanyActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderChanPinActivity;
import com.brameria.oasismedical.myfuwu.activity.OrderHomeCardDetailActivity;
import com.brameria.oasismedical.myfuwu.response.DownAddHardCostsOrderReponse;
import com.brameria.oasismedical.myfuwu.response.OrderAddHardCostsReponse;
import com.brameria.oasismedical.myhonghua.activity.CommentYiShengActivity;
import com.brameria.oasismedical.myhonghua.bean.CommentYiShengRequest;
import com.brameria.oasismedical.myhonghua.bean.HomeCareListBean;
import com.brameria.oasismedical.myhuizhen.utils.LoopView;
import com.brameria.oasismedical.myhuizhen.utils.OnItemSelectedListener;
import com.brameria.oasismedical.util.DateUtil;
import com.brameria.oasismedical.util.NormalDataUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

/**
 * Items are HomeCareListBean rows held by ArrayListAdapter and read back through
 * getItem(position).
 */
public class HomeCareListAdapter extends ArrayListAdapter<HomeCareListBean> {

	/**
	 * Kept as an Activity because it is used to inflate rows, start screens, show toasts and build
	 * both dialogs.
	 */
	private Activity context;
	private String fragmentid = "0";

	/**
	 * These status strings serve as case labels in both switches, so they must stay compile-time
	 * constants and match bookedStatus values exactly.
	 */
	public static final String ALL = "ALL";// 全部
	public static final String CANCELED = "CANCELED";// 取消
	public static final String RESERVATION = "RESERVATION";// 预约
	public static final String FINSHED = "FINSHED";// 完成
	public static final String PENDINGSERVICE = "PENDINGSERVICE";// 待服务
	public static final String HASSENDOUT = "HASSENDOUT";// 已派单
	public static final String SERVERING = "SERVERING";// 服务中
	public static final String OBLIGATION = "OBLIGATION";// 待支付
	public static final String EVALUATED = "EVALUATED";
	public static final String EXPIRED = "EXPIRED"; //过期订单
	public static final String OBLIGATIONING = "OBLIGATIONING"; // 待支付
	public static final String ORDERTAKING = "ORDERTAKING"; // 待接单
	public static final String PENDINGSERVICE_HASSENDOUT = "PENDINGSERVICE_HASSENDOUT"; // 待服务中的已派单
	
	/**
	 * Wheel position chosen in the price dialog, updated by the LoopView listener. It is reset to
	 * 0 on every close path so the next opening agrees with setInitPosition(0).
	 */
	private int address_index = 0;
	/**
	 * One field serves both dialogs. showCustomPriceDialog overwrites it after the wheel dialog is
	 * dismissed, so each dismiss() acts on whichever dialog was created last.
	 */
	private Dialog dialog;

	private EditText et_custom_hard_costs_price; //定制加时弹框编辑框
	
	/**
	 * Filled by getOrderAddHardCostsPrices on a successful reply and indexed by address_index when
	 * the wheel dialog is confirmed.
	 */
	private List<String> orderHardCostsList;  //加时金额的具体金额集合

	private String orderid = ""; // 订单id
	private String bookedid = ""; // 关联单id

	/**
	 * Static, so the value is shared by every adapter instance; it is set on wheel confirm and
	 * cleared on the custom-price path.
	 */
	public static String orderPrice = ""; // 选择的金额

	public HomeCareListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_homecare_doctornurse, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			holder.tv_homecare_name = (TextView) convertView
					.findViewById(R.id.tv_homecare_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.tv_button = (TextView) convertView
					.findViewById(R.id.tv_button);
			holder.tv_show_order_hard_costs_price = (TextView) convertView.findViewById(R.id.tv_show_order_hard_costs_price); //显示的加时费用
			holder.tv_button_order_hard_costs = (TextView) convertView.findViewById(R.id.tv_button_order_hard_costs); //加时费用
			holder.ll_main = (LinearLayout) convertView
					.findViewById(R.id.ll_main);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the listeners created below capture the bean for this position, not
		// the one a recycled view showed earlier.
		final HomeCareListBean homeCareBean = getItem(position);

		if (!StringUtil.isNullOrEmpty(homeCareBean.bookaddress)) {
			holder.tv_address.setText(homeCareBean.bookaddress);
		} else {
			holder.tv_address.setText("");
		}

		if (!StringUtil.isNullOrEmpty(homeCareBean.bookedStatus)) {
			String orderStatus = NormalDataUtil
					.getOrderStatus(homeCareBean.bookedStatus);
			holder.tv_status.setText(orderStatus); // 状态
		} else {
			holder.tv_status.setText("");
		}

		// 服务时间
		if (!StringUtil.isNullOrEmpty(homeCareBean.bookDate)) {
			// The guard tests bookDate, but the text comes from begintime, which must be at least
			// 16 characters and shaped like the parse pattern. Characters 0–9 give the date part
			// and characters 11–15 give the hour:minute part, with the weekday placed in
			// parentheses between them.
			String weekDay = com.pridatec.oasismedical.util.DateUtil
					.getWeek(DateUtil.parse(homeCareBean.begintime,
							"yyyy-MM-dd hh:mm:ss"));
			String date = homeCareBean.begintime.substring(0, 10);
			String time = homeCareBean.begintime.substring(11, 16);
			holder.tv_time.setText(date + "(" + weekDay + ")" + time);
		} else {
			holder.tv_time.setText("");
		}

		if (!StringUtil.isNullOrEmpty(homeCareBean.producttype)) {
			
			String producttype = homeCareBean.producttype;
			// Maps the numeric service-type code to a display label; any code not listed here
			// leaves the name blank.
			switch (producttype) {
			case "1":
				holder.tv_name.setText("护士上门");
				break;
				
			case "2":
				holder.tv_name.setText("医生上门");
				break;
				
			case "3":
				holder.tv_name.setText("中医理疗");
				break;
			
			case "4":
				holder.tv_name.setText("母婴妇产");
				break;
				
			case "5":
				holder.tv_name.setText("慢病康护");
				break;
				
			case "6":
				holder.tv_name.setText("私人医生");
				break;
				
			case "7":
				holder.tv_name.setText("基因检测");
				break;
			
			case "8":
				holder.tv_name.setText("上门体检");
				break;
				
			case "14":
				holder.tv_name.setText("护士陪诊");
				break;
			default:
				holder.tv_name.setText("");
				break;
			}
		} else {
			holder.tv_name.setText("");
		}

		if (!StringUtil.isNullOrEmpty(homeCareBean.homecarebookedname)) {
			holder.tv_homecare_name.setText(homeCareBean.homecarebookedname);
		} else {
			holder.tv_homecare_name.setText("");
		}
		// 按订单状态设置按钮和加时费用的显示
		switch (homeCareBean.bookedStatus == null ? "" : homeCareBean.bookedStatus) {
		case OBLIGATIONING:
		case OBLIGATION:
			holder.tv_button.setText("去支付");
			holder.tv_button.setVisibility(View.VISIBLE);     //显示去支付
			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE);
			break;
		case EVALUATED:

			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE);
			holder.tv_button.setText("再来一单");
			// A non-empty hospitalName hides the "再来一单" button; the same rule is repeated for
			// EXPIRED and CANCELED.
			if (!TextUtils.isEmpty(homeCareBean.hospitalName)) {
				// 设置按钮不可见
				holder.tv_button.setVisibility(View.GONE);

			} else {
				// 设置按钮可见
				holder.tv_button.setVisibility(View.VISIBLE);

			}
			break;
		case FINSHED:
			
			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE); //隐藏加时费用
			holder.tv_button.setVisibility(View.VISIBLE);  //显示按钮
			holder.tv_button.setText("去评价");
			break; //完成
		case EXPIRED:  // 过期
			holder.tv_button.setText("再来一单");
			if (!TextUtils.isEmpty(homeCareBean.hospitalName)) {
				// 设置按钮不可见
				holder.tv_button.setVisibility(View.GONE);
				
			} else {
				// 设置按钮可见
				holder.tv_button.setVisibility(View.VISIBLE);
				
			}
			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE);
			break; //过期订单	
		case CANCELED: // 已取消
			holder.tv_button.setText("再来一单");
			if (!TextUtils.isEmpty(homeCareBean.hospitalName)) {
				// 设置按钮不可见
				holder.tv_button.setVisibility(View.GONE);
				
			} else {
				// 设置按钮可见
				holder.tv_button.setVisibility(View.VISIBLE);
				
			}
			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE);
			break;
		case PENDINGSERVICE:
			holder.tv_button.setVisibility(View.GONE); //隐藏 待服务订单立即支付的按钮
			holder.tv_show_order_hard_costs_price.setVisibility(View.VISIBLE);  //显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.VISIBLE);  
			// award is shown as-is in the label, and a null award clears the text so a recycled
			// row shows no stale fee.
			if(homeCareBean.award != null){
				holder.tv_show_order_hard_costs_price.setText("已加辛苦费"+homeCareBean.award+"元");
			}else{
				holder.tv_show_order_hard_costs_price.setText("");
			}
			break;//待服务
			
		case SERVERING:
			holder.tv_button.setVisibility(View.GONE);  //隐藏 服务中订单立即支付的按钮
			holder.tv_show_order_hard_costs_price.setVisibility(View.VISIBLE);  //显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.VISIBLE);  
			if(homeCareBean.award != null){
				holder.tv_show_order_hard_costs_price.setText("已加辛苦费"+homeCareBean.award+"元");
			}else{
				holder.tv_show_order_hard_costs_price.setText("");
			}
			break;//服务中
			
		case PENDINGSERVICE_HASSENDOUT:
			holder.tv_button.setVisibility(View.GONE); //隐藏 已派单订单立即支付的按钮
			holder.tv_show_order_hard_costs_price.setVisibility(View.VISIBLE);  //显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.VISIBLE);  
			if(homeCareBean.award != null){
				holder.tv_show_order_hard_costs_price.setText("已加辛苦费"+homeCareBean.award+"元");
			}else{
				holder.tv_show_order_hard_costs_price.setText("");
			}
			break;//已派单
			
		case ORDERTAKING:
			holder.tv_button.setVisibility(View.GONE); //隐藏 待接单订单立即支付的按钮
			holder.tv_show_order_hard_costs_price.setVisibility(View.VISIBLE);  //显示加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.VISIBLE);  
			if(homeCareBean.award != null){
				holder.tv_show_order_hard_costs_price.setText("已加辛苦费"+homeCareBean.award+"元");
			}else{
				holder.tv_show_order_hard_costs_price.setText("");
			}
			break; //待接单
			
		default:
			holder.tv_button.setVisibility(View.GONE);
			holder.tv_show_order_hard_costs_price.setVisibility(View.GONE);  //隐藏加时费用
			holder.tv_button_order_hard_costs.setVisibility(View.GONE);  
			break;
		}

		// Listeners are set again on every bind, so each click uses the bookedid of the bean
		// currently shown in this row.
		holder.ll_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OrderHomeCardDetailActivity.class);
				intent.putExtra("bookedid", homeCareBean.bookedid);
				context.startActivity(intent);
			}
		});

		holder.tv_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is visible only for the statuses handled here, so other statuses
				// reach the empty default branch.
				switch (homeCareBean.bookedStatus) {
				case OBLIGATIONING: //待支付
				case OBLIGATION:
					Intent intent = new Intent(context, OasisMedicalPayActivity.class);
					intent.putExtra("bookedid",homeCareBean.bookedid); //关联预约单id
					intent.putExtra("orderid", homeCareBean.orderid);  //订单id
					intent.putExtra("trantype", homeCareBean.trantype);  //交易分类
					context.startActivity(intent);
					break; // 待支付
				case EVALUATED:
				case EXPIRED:  //过期  再来一单
				case CANCELED: // 取消  再来一单
					// The reorder screen is chosen by whether hospitalName is null. A non-null but
					// empty name keeps the button visible on the row and still goes down the
					// accompany branch.
					if (homeCareBean.hospitalName == null) {
						Intent cpIntent = new Intent(context, OrderChanPinActivity.class);
						cpIntent.putExtra("homecardid", homeCareBean.homecarebookedid);
						cpIntent.putExtra("stafftype", homeCareBean.stafftype);
						context.startActivity(cpIntent);
					} else if (homeCareBean.hospitalName != null) {
						Intent docTorIntent = new Intent(context, OrderAccompanyActivity.class);
						String homecareid = homeCareBean.homecarebookedid;
						docTorIntent.putExtra("homecareid", homecareid);
						docTorIntent.putExtra("stafftype",homeCareBean.stafftype);
						context.startActivity(docTorIntent);
					}
					break;
				case FINSHED:// 完成 评价
					// Builds the review request from the order's staff and transaction fields plus
					// the logged-in user's customerid. It travels as the "bean" extra, which
					// putExtra accepts only for Serializable or Parcelable types.
					CommentYiShengRequest request = new CommentYiShengRequest();
					request.staffid = homeCareBean.staffid;
					request.stafftype = homeCareBean.stafftype;
					request.bookedid = homeCareBean.bookedid;
					request.trantype = homeCareBean.trantype;
					request.customerid = SoftApplication.softApplication.getUserInfo().customerid;

					Intent intentToCmment = new Intent(context, CommentYiShengActivity.class);
					intentToCmment.putExtra("bean", request);
					context.startActivity(intentToCmment);
					break;

				default:
					break;
				}

			}
		});
		
		// Each tap fetches the price list again; the wheel dialog opens only after that request
		// succeeds.
		holder.tv_button_order_hard_costs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//获取订单加时接口
				getOrderAddHardCostsPrices(homeCareBean.orderid,homeCareBean.bookedid);
				
			}
		});

		return convertView;
	}

	/**
	 * 获取网络数据
	 * @param request
	 * @param listener
	 */
	public void getNetWorkDate(Request request,
			HttpRequestAsyncTask.OnCompleteListener listener) {
		// When no network is available, a toast is shown and the listener is never called.
		// Exceptions thrown while sending are printed and swallowed, so callers get no callback
		// either way.
		try {
			if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {

				SoftApplication.softApplication
						.requestNetWork(request, listener);
			} else {
				ToastUtil.showToast(context,
						R.string.network_is_not_available);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	// ------------------------定制加时部分---------------------------------
	
	  /**
     * 加时金额选择弹框
     */
    private void showAddressDialog(final String orderid ,final String bookedid) {
        // Sizes the window to the full screen width and half its height, anchored at the bottom.
        dialog = new Dialog(context, R.style.dialog_cancle_order);
        View view = View.inflate(context, R.layout.group_dialog_order_price_view, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        // Integer arithmetic; for example, a heightPixels of 1921 gives 960.
        wl.height = context.getResources().getDisplayMetrics().heightPixels * 1 / 2;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        LoopView loopView = (LoopView) view.findViewById(R.id.loopView);
        TextView tvCancelGroupAddress = (TextView) view.findViewById(R.id.tv_cancel_group_address);
        
        TextView tvCustomOrderPrice = (TextView) view.findViewById(R.id.tv_custom_order_hard_costs_price); //定制加时
       
        tvCustomOrderPrice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resets the wheel state and clears orderPrice before swapping to the free-entry
				// dialog with the same order ids.
				address_index = 0;
		    	orderPrice = "";
		        dialog.dismiss();
				
				showCustomPriceDialog(orderid,bookedid);
			}
		});
        
        tvCancelGroupAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                address_index = 0;
                dialog.dismiss();
            }
        });
        
        
        TextView tvSureGrouPprice = (TextView) view.findViewById(R.id.tv_sure_group_address);
        tvSureGrouPprice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 选中的金额
				orderPrice = orderHardCostsList.get(address_index);
				// If the price, the user's accountid or either id is null, no order is sent, but
				// the dialog still closes.
				if(orderPrice != null && SoftApplication.softApplication.getUserInfo().accountid != null && orderid != null && bookedid != null){
					getDownOrderAddHardCosts(SoftApplication.softApplication.getUserInfo().accountid,bookedid,orderid,orderPrice);  //下加时订单
				}
				address_index = 0;
		        dialog.dismiss();
			}
		});

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                address_index = index;
            }
        });
        
        // With an empty or null list the dialog is built but never shown.
        if(orderHardCostsList != null && orderHardCostsList.size() > 0){
        	loopView.setItems(orderHardCostsList);
            loopView.setInitPosition(0);
            loopView.setItemsVisibleCount(5);
            dialog.show();
        }
    }

    /**
     * 获取加时价格
     */
	private void getOrderAddHardCostsPrices (final String orderid,final String bookedid) {
		// Only a reply with code "0" and a non-empty list opens the dialog. onError does nothing,
		// so a failed fetch gives the user no feedback.
		getNetWorkDate(RequestMaker.getInstance().getOrderAddHardCostsPrices(), new HttpRequestAsyncTask.OnCompleteListener<OrderAddHardCostsReponse>() {
			@Override
			public void onComplete(OrderAddHardCostsReponse result, String msg) {
				if (result != null && "0".equals(result.code)) {
					if(result.list.size()>0){
						orderHardCostsList = result.list; //价格集合
						if(orderHardCostsList != null && orderHardCostsList.size() > 0){ //判断集合存在的话才创建弹框
							 showAddressDialog(orderid,bookedid);
						}	
					}
				}
			}

			@Override
			public void onError() {
				
			}
		});
	}
	
	
	   /**
     * 下加时订单
     */
	private void getDownOrderAddHardCosts (final String accountid,final String bookid,final String orderid,String award) {
		getNetWorkDate(RequestMaker.getInstance().getDownOrderHardCosts(accountid,bookid,orderid,award), new HttpRequestAsyncTask.OnCompleteListener<DownAddHardCostsOrderReponse>() {
			@Override
			public void onComplete(DownAddHardCostsOrderReponse result, String msg) {
				if (result != null && "0".equals(result.code)) {
					// Both ids must come back before the flag is set to 1 and the payment screen
					// opens with trantype "10" for the new extra-fee order.
					if(result.downAddHardCostsOrderBean.getBookedid() != null && result.downAddHardCostsOrderBean.getOrderid() != null){//跳转到支付页面
						SharedPrefHelper.getInstance().setDownOrderHardConsts(1);
						
						Intent intent = new Intent();
				        intent.putExtra("orderid",result.downAddHardCostsOrderBean.getOrderid());
				        intent.putExtra("bookedid",result.downAddHardCostsOrderBean.getBookedid());
				        intent.putExtra("trantype","10");
				        TurnToActivityUtils.turnToActivty(context, intent, OasisMedicalPayActivity.class);	
					}
				}
			}

			@Override
			public void onError() {
				
			}
		});
	}
	
	
	 /**
     *定制加时
     */
    private void showCustomPriceDialog(final String orderid ,final String bookedid){
        
        dialog = new Dialog(context, R.style.Dialog_group);
        View view = View.inflate(context, R.layout.dialog_add_hard_consts_layout, null);
        et_custom_hard_costs_price = (EditText) view.findViewById(R.id.et_custom_hard_costs_price); //加时编辑框
        view.findViewById(R.id.tv_custom_hard_costs_price_cancel).setOnClickListener(new OnClickListener() { //取消

            @Override
            public void onClick(View v) {

                dialog.dismiss(); //隐藏dialog
            }
        });

        view.findViewById(R.id.tv_custom_hard_costs_price_confim).setOnClickListener(new OnClickListener() { //确定

            @Override
            public void onClick(View v) {
            	// Input is first checked for emptiness. Anything parseInt rejects becomes -1, so
            	// the range check turns it away: "9" and "12.5" are refused, while "10" and "500"
            	// pass.
            	if(StringUtil.isNullOrEmpty(et_custom_hard_costs_price.getText().toString())){
            		 ToastUtil.showToast(context, "请输入10~500的整数");
            		 return;
            	}
            	
            	int customPrice;
            	try {
            		customPrice = Integer.parseInt(et_custom_hard_costs_price.getText().toString());
            	} catch (NumberFormatException e) {
            		// 非整数或超出范围的输入按无效处理
            		customPrice = -1;
            	}
            	if(customPrice < 10  || customPrice > 500){
            		 ToastUtil.showToast(context, "请输入10~500的整数");
            		 return;
            	}
            	
                // The raw text is sent, not the parsed int, so an input like "050" passes the
                // check as 50 but is sent as typed. getText().toString() never yields null.
                if(et_custom_hard_costs_price.getText().toString() != null && SoftApplication.softApplication.getUserInfo().accountid != null && orderid != null && bookedid != null){
                	getDownOrderAddHardCosts(SoftApplication.softApplication.getUserInfo().accountid,bookedid,orderid,et_custom_hard_costs_price.getText().toString());
                	
                	orderPrice = "";
                    dialog.dismiss(); //隐藏dialog
                } 
            }
        });

        // Touches outside the dialog do not close it; only the cancel and confirm buttons or the
        // back key do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    
    }
	
	
	
	
	
	// ------------------------定制加时部分---------------------------------
	
	private static class ViewHolder {
		public TextView tv_name;
		public TextView tv_address;
		public TextView tv_homecare_name;
		public TextView tv_status;
		public TextView tv_time;
		/**
		 * Its label and target screen depend on the order status; the visible labels include pay,
		 * reorder and review.
		 */
		public TextView tv_button; //再来一单，去评价等
		public TextView tv_button_order_hard_costs; //加时费用
		public TextView tv_show_order_hard_costs_price; //加时费用显示

		/**
		 * The row's root layout; tapping it opens the order detail.
		 */
		private LinearLayout ll_main;
	}
}
