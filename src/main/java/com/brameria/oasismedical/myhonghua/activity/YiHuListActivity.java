/*
 * Shows the logged-in user's followed doctors and nurses under two tabs that share one pull list,
 * keeping search text and a cached list per tab. The isDoc flag picks the tab and steers every
 * branch. getListdata either reuses that tab's cached list through initList or, after a login
 * check, fetches it with getData. getData replaces the cache and calls initList, which puts the
 * matching adapter and search hint on the list view. The activity registers as both adapters'
 * GuanZhuListener, so follow, unfollow and booking taps arrive in guanZhu. Login screens are
 * opened with request code 10001.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseListActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.activity.AddMemberActivity;
import com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.HuLiYuYueActivity;
import com.brameria.oasismedical.myfuwu.adapter.DocNusListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.response.ChengYuanDetailBeanResponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.request.BaseNormalRequest;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.request.NormalYiShengRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医护
 * @ClassName:YiHuListActivity
 */
public class YiHuListActivity extends BaseListActivity implements BaseListActivity.OnSerachButtonClickListener, DocNusListAdapter.GuanZhuListener, BaseListActivity.OnTabBarChangeListener{
	

	/**
	 * Cached doctor rows. This stays null until the first doctor fetch returns a list, and null
	 * tells getListdata it must fetch.
	 */
	public List<YiShengItemBean> docBeans;

	public List<YiShengItemBean> nusBeans;
	/**
	 * Type values handed to the two adapter constructors. These are separate from the 0/1 request
	 * type that getListdata sends to the server.
	 */
	private int doc =1,nus = 2;
	/**
	 * True while the doctor tab is active. Adapter choice, cache, search text, follow type and
	 * request type all branch on it.
	 */
	private boolean isDoc = true;

	private DocNusListAdapter docAdapter;
	private DocNusListAdapter nusAdapter;
	/**
	 * Search text is kept per tab, so switching tabs puts back that tab's last query through
	 * setSerachEdt in initList.
	 */
	String docSerach = "";
	String nusSerach = "";
	private String preordertype = DictionaryUtils.YUYUE_FUZHEN;
	
	private TextView tv_title;

	private LinearLayout ll_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The header's left area closes the screen directly.
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.wodeyihu);

	}
	
	@Override
	public void initAfterView() {
		docAdapter = new DocNusListAdapter(this, doc,preordertype,true);
		nusAdapter = new DocNusListAdapter(this, nus,preordertype,true);
		docAdapter.setGuanZhuListener(this);
		nusAdapter.setGuanZhuListener(this);
		setTopButton(false, null, null, null, null, null);
		setTabBar(true, getResources().getString(R.string.yisheng), getResources().getString(R.string.hushi), this);
		// The first load forces a fetch (isfrash true) while isDoc is still true, so the doctor
		// list loads first.
		getListdata(true);
	}

	@Override
	public BaseAdapter setAdapter() {
		// The doctor tab shows first; initList swaps adapters when the tab changes.
		return docAdapter;
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BaseAdapter adt = null;
		if(isDoc){
			adt = docAdapter;
		}else{
			adt = nusAdapter;
		}
		// The position is shifted down by one before indexing the adapter, so a click at position
		// 1 reads the adapter's first item.
		YiShengItemBean bean = (YiShengItemBean) adt.getItem(position-1);
		if(bean != null){
			if(isDoc){
				TurnToActivityUtils.DoctorOrNurseDetailActivity(this, bean.doctorid, true);
			}else{
				// The nurse detail screen is handed a bean carrying only the staff type and nurse
				// id from the clicked row.
				DocOrNurseInfoBean bean2 = new DocOrNurseInfoBean();
				bean2.stafftype = bean.stafftype;
				bean2.nurseid= bean.nurseid;
				Intent intent = new Intent();
				intent.setClass(this, DoctorOrNurseDetailActivity.class);
				intent.putExtra("bean", bean2);
				startActivity(intent);
			}
		}
	}

	@Override
	public String ActivityTAG() {
		return "YiHuListActivity";
	}

	@Override
	public boolean isCanRefresh() {
		return false;
	}

	@Override
	public boolean isCanUpload() {
		return false;
	}

	@Override
	public void onTitleLeftButtonClick(View v) {

	}

	@Override
	public TitleStyle hasSerach() {
		return TitleStyle.tText;
	}

	@Override
	public void onTitleRightButtonClick(View v) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onUpload() {

	}

	@Override
	public void onLeftClick(String serach, View v) {

	}

	@Override
	public void onRightClick(String serach, View v) {
		// The search button stores the query for the current tab only and always refetches, even
		// when a cached list exists.
		if (isDoc) {
			docSerach = serach;
		} else {
			nusSerach = serach;
		}
		getListdata(true);
	}

	@Override
	public void guanZhu(YiShengItemBean bean,String opt,boolean isYuYue) {
		// The follow request type and target id both depend on the tab: "1035" with the doctor id,
		// or "1036" with the nurse id.
		String push_type = "",id = "";
		if(isDoc){
			push_type = "1035";
			id = bean.doctorid;
		}else{
			push_type = "1036";
			id = bean.nurseid;
		}
		// isLogin already shows a toast and opens login when no user is set, so nothing below runs
		// for a logged-out user.
		if(isLogin()){
		if(!isYuYue){
			// A non-booking tap is a follow or unfollow; opt is forwarded unchanged and decides
			// the update made in guanZhuDate.
			guanZhuDate(bean,push_type,SoftApplication.softApplication.getUserInfo().customerid, id, opt);
            }else{
            	if(SoftApplication.softApplication.getUserInfo() == null){
                	TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
                }else{
                if(isDoc){
                	// Doctor booking needs the row's account id. Without it the user is asked to
                	// wait instead of being sent to booking.
                	if(!StringUtil.isNullOrEmpty(bean.accountid)){
                	TurnToActivityUtils.turnToYuYueActivty(this, bean, "1106");
                	}else{
                		showToast("正在获取详细信息,请稍后！");
                	}
                }else{
                	// Nurse booking first fetches the current customer's member detail, because
                	// the booking screen needs a member alongside the nurse.
                	getBeanDetail(new BaseNormalRequest(SoftApplication.softApplication.getUserInfo().customerid),bean);
                }
            }}
        }
	}

	//获取家庭成员信息
	public void getBeanDetail (BaseRequest request,final YiShengItemBean bean) {
		showProgressDialog("正在获取详情");
		getNetWorkDate(RequestMaker.getInstance().getChengYuanDetailRequest(request), new OnNetWorkComplete<ChengYuanDetailBeanResponse>() {
			@Override
			public void onComplete(ChengYuanDetailBeanResponse result) {
				// With a member bean, this opens the nursing booking screen carrying both the
				// nurse row and that member. Without one, it sends the user to add a member,
				// prefilled with their customer id and name, or to login if no user is set.
				if (result.bean != null) {
					Intent intent = new Intent();
					intent.putExtra("isHushi",true);
					intent.putExtra("ischanping",false);
					intent.putExtra("hushibean",bean);
					intent.putExtra("yonghu",result.bean);
					TurnToActivityUtils.turnToActivty(YiHuListActivity.this, intent, HuLiYuYueActivity.class);
				} else {
					UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
					if (userInfo == null) {
						showToast("请先登录！");
						TurnToActivityUtils.turnToActivtyForResult(YiHuListActivity.this, LoginActivity2.class, 10001);
						return;
					}
					ChengYuanMemberBean bean = new ChengYuanMemberBean();
					bean.customerid = userInfo.customerid;
					bean.name = userInfo.name;
					TurnToActivityUtils.turnToDetailActivty(YiHuListActivity.this, bean, AddMemberActivity.class);
				}
			}
			@Override
			public void onNetError(String error) {
			}
		});
	}
	@Override
	public void onChange(RadioButton docButton, RadioButton nusButton, int position) {
		// Position 1 selects the doctor tab and any other position selects the nurse tab. Passing
		// false lets a tab that already has a cache skip the network.
		if(position != 1){
			isDoc =false;
			getListdata(false);
		}else{
			isDoc =true;
			getListdata(false);
		}
	}
	
	private boolean isLogin(){
		if(SoftApplication.softApplication.getUserInfo() == null){
			showToast("您还没有登录！");
			startActivityForResult(new Intent(YiHuListActivity.this, LoginActivity2.class), 10001);
			return false;
		}
		return true;
	}
	
	private void getListdata(boolean isfrash){
		// The request type is 0 for doctors and 1 for nurses, and the tab's search text goes along
		// with it.
		int type = isDoc ? 0 : 1 ;
		String date = isDoc ? docSerach : nusSerach;
		List<YiShengItemBean> list = isDoc ? docBeans : nusBeans ;
		// For example, the first switch to the nurse tab finds nusBeans null and fetches. A later
		// switch back finds the list and only calls initList.
		if(!isfrash && list != null){
			initList();
			}else{
				if(isLogin()){
				getData(true,type, new NormalYiShengRequest(SoftApplication.softApplication.getUserInfo().customerid, date));
				}
			}
	}
	
	public void guanZhuDate(final YiShengItemBean itembean,String type,final String customerid,String id,final String opt){
		getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(type,customerid, id, opt), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String error) {
				DocNusListAdapter adt;
				if(isDoc){
					adt = docAdapter;
				}else{
					adt = nusAdapter;
				}
				// Opt "0" follows: the text follow count goes up by one (for example "12" becomes
				// "13"), and setting customerid marks the row as followed. A count that does not
				// parse is left as it was.
				if("0".equals(opt)){
					showToast("关注成功！");
					if(adt != null){
						try{
							if(itembean.interflow!=null){
								int a = Integer.parseInt(itembean.interflow)+1;
								itembean.interflow = a+"";
							}
						}catch (Exception e){

						}
						itembean.customerid = customerid;
						adt.notifyDataSetChanged();
					}
				}else if("1".equals(opt)){
					showToast("取消关注！");
					if(adt != null){
						itembean.customerid = null;
						try{
							if(itembean.interflow!=null){
								int a = Integer.parseInt(itembean.interflow)-1;
								itembean.interflow = a+"";
							}
						}catch (Exception e){

						}
						adt.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onError() {
				dismissProgressDialog();
				showToast("服务器异常");
			}
		});
	}
	
	public void getData(boolean isDialog,int type,BaseRequest request){
		if(isDialog){
		showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getMyYiShengAndHuShiRequest(type,request), new OnNetWorkComplete<GuanZhuReponse>() {
			@Override
			public void onComplete(GuanZhuReponse result) {
				// A null datalist leaves the cache and list untouched. Otherwise the tab's list
				// object is created once and then refilled in place.
				if(result.datalist != null){
					if(isDoc){
					docBeans = docBeans == null ? new ArrayList<YiShengItemBean>() : docBeans;
					docBeans.clear();
					docBeans.addAll(result.datalist);
					}else{
					nusBeans =nusBeans == null ? new ArrayList<YiShengItemBean>() : nusBeans;
					nusBeans.clear();
					nusBeans.addAll(result.datalist);
					}
					initList();
				}
			}

			@Override
			public void onNetError(String error) {
			}
		});
	}
	
	private void initList() {
		int serachalert = isDoc ? R.string.qingshuruyishengxinming  : R.string.qingshuruhushixinming;
		setSerachTitle("", this, getResources().getString(serachalert));
		setSerachEdt(isDoc? docSerach : nusSerach);
		DocNusListAdapter adt;
		if(isDoc){
			adt = docAdapter;
		}else{
			adt = nusAdapter;
		}
		// Binds the active tab's adapter and its cached list together, so a tab switch changes
		// both the adapter and its data.
		getPullListView().setAdapter(adt);
		adt.setList(isDoc?docBeans : nusBeans);
		adt.notifyDataSetChanged();
		setBaseAdapter(adt);
		isShowEmputyView(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != RESULT_OK)return;
		switch (requestCode) {
			case 1000:
				// Passes isDoc as the refresh flag. On the doctor tab this always refetches; on
				// the nurse tab with a cached list it only redraws. Results from the 10001 login
				// requests do not reload anything.
				getListdata(isDoc);
				break;
		}
	}
}
