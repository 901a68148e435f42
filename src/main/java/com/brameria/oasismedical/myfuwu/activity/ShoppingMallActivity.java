/*
 * Runs a shop screen with a carousel, four category tabs whose labels come from a server request,
 * a paged product grid inside a pull-to-refresh scroll view, a subcategory dropdown and a filter
 * dialog. Tab taps on the first, second and fourth tab, dropdown picks, filter confirms and pull
 * gestures all call getGridItemAll. It builds a request from criteriaId, the filter id fields and
 * currPage, and appends the results to totalList, the list the grid adapter shows. Filter choices
 * are held as positions until confirm turns them into ids. Alipay results come back on a worker
 * thread and reach processAlipayResult through mHandler on the main thread.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.pridatec.oasismedical.widget.ObservableScrollView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.MyGridViewAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyShopMallCarouselIconAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyShopMallFilterGridViewAdapter;
import com.brameria.oasismedical.myfuwu.bean.HuLiFuWuBean;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilter;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterItem;
import com.brameria.oasismedical.myfuwu.bean.ShopMallFilterPrice;
import com.brameria.oasismedical.myfuwu.bean.ShopMallTitleBean;
import com.brameria.oasismedical.myfuwu.response.GetFuWuItemsResponse;
import com.brameria.oasismedical.myfuwu.response.GetShopMallFilterResponse;
import com.brameria.oasismedical.myfuwu.response.GetShopMallTitleResponse;
import com.brameria.oasismedical.myhonghua.activity.PaySuccessActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.pay.Result;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.GridViewForScrollView;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * Registers itself as the click, checked-change and item-click listener for many views, so each
 * handler chooses its work by the id of the view or parent it receives.
 */
public class ShoppingMallActivity extends BaseActivity implements OnCheckedChangeListener, OnItemClickListener {
	protected boolean isbad=false;
	private MyViewPager pager;
	private LinearLayout ll_point;
	private GridViewForScrollView gv_shopmall;
	private RadioGroup rg_shopmall;
	private ImageView iv_shopmall_filtrate;
	private RadioButton rb_shopmall1;
	private RadioButton rb_shopmall2;
	private RadioButton rb_shopmall3;
	private RadioButton rb_shopmall4;
	/**
	 * Holds only the page returned by the latest item request; its contents are then appended to
	 * totalList.
	 */
	private List<HuLiFuWuBean> list;
	private MyShopMallCarouselIconAdapter pagerAdapter;
	private MyGridViewAdapter gridViewAdapter;
	GridView gv_shopmall_pop;
	private PopupWindow pw;
	MyShopMallFilterGridViewAdapter arrayAdapter;
	private ArrayList<ShopMallTitleBean> listTitle;
	View ll_shopmall_servicecontent,ll_shopmall_servicetimes,ll_shopmall_servicetime,ll_shopmall_serviceprice,ll_shopmall_servicecity;;
	GridViewForScrollView gv_shopmall_servicecontent,gv_shopmall_servicetimes,gv_shopmall_servicetime,gv_shopmall_serviceprice,gv_shopmall_servicecity;
	RadioButton rb_shopmall_reset,rb_shopmall_confifrm;
	View view;
	Dialog dialog;
	GetShopMallFilterResponse filterDialogResult;
	/**
	 * Every item loaded so far across pages. The grid adapter shows this list, it is cleared
	 * before each page-1 reload, and onItemClick indexes into it by grid position.
	 */
	private List<HuLiFuWuBean> totalList;
	/**
	 * Index of the active tab (0, 1 or 3). It indexes listTitle and rg_shopmall's children, and a
	 * value of 3 makes pull refreshes pass 4 as isSelected.
	 */
	private int currentSelect;
	/**
	 * Catalog id of the selected tab, sent with every item request and with the filter request.
	 */
	private String criteriaId;
	private View ll_emputyView;
	private PullToRefreshScrollView pull_scrollview;
	/**
	 * Reset to 1 for every new query, incremented before a load-more and decremented again if that
	 * request fails.
	 */
	private int currPage = 1;//当前页
	/**
	 * Backs the dropdown adapter; onClickEvent empties it on each click and initPopTitleData
	 * refills it, so names are not duplicated.
	 */
	private List<String> listString = new ArrayList<String>();
	private View lay_intro;
	private WebView webView;
	
	private ImageView ll_emputyView_insure,ll_emputyView_insure1;
	private View tv_popshow_bg;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shopping_mall);
		wx = new WXPayUtil(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("健康超市");
		// Created on the main thread, so messages sent from the pay thread in invokeAlipay are
		// handled on the UI thread; it must exist before any payment starts.
		mHandler = new Handler() {
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				String resultInfo = (String) msg.obj;
				processAlipayResult(resultInfo);
			}
		};
	}

	@Override
	public void initView() {
		pager = (MyViewPager) findViewById(R.id.myViewPager1);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
		gv_shopmall = (GridViewForScrollView) findViewById(R.id.gv_shopmall);
		rg_shopmall = (RadioGroup) findViewById(R.id.rg_shopmall);
		rb_shopmall1 = (RadioButton) findViewById(R.id.rb_shopmall1);
		rb_shopmall2 = (RadioButton) findViewById(R.id.rb_shopmall2);
		rb_shopmall3 = (RadioButton) findViewById(R.id.rb_shopmall3);
		rb_shopmall4 = (RadioButton) findViewById(R.id.rb_shopmall4);
		iv_shopmall_filtrate = (ImageView) findViewById(R.id.iv_shopmall_filtrate);
		ll_emputyView=findViewById(R.id.ll_emputyView);
		ll_emputyView_insure=(ImageView) findViewById(R.id.ll_emputyView_insure);
		ll_emputyView_insure1=(ImageView) findViewById(R.id.ll_emputyView_insure1);
		tv_popshow_bg = findViewById(R.id.tv_popshow_bg);
		pull_scrollview = (PullToRefreshScrollView)findViewById(R.id.pull_scrollview);
		// Only the bottom labels are customised, because getLoadingLayoutProxy(false, true)
		// selects the end layout.
		pull_scrollview.setMode(Mode.BOTH);//上拉加载更多，下拉刷新，同时具备
		ILoadingLayout endLabels = pull_scrollview.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开加载");
		pull_scrollview.setOnRefreshListener(new OnRefreshListener2<ObservableScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ObservableScrollView> refreshView) {
				// Pull-down restarts at page 1 and empties totalList, so the response replaces the
				// grid instead of appending. On tab index 3 it sends isSelected 4, so an empty
				// result shows the two insurance images rather than the generic empty view.
				currPage = 1;
				totalList.clear();
				if(currentSelect==3){
					getGridItemAll(criteriaId,4,currPage,false);
				}else{
					getGridItemAll(criteriaId,-1,currPage,false);
				}
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ObservableScrollView> refreshView) {
				// Pull-up increments first and passes LoadPage true. An empty page then leaves the
				// grid and empty views untouched, and a failed request rolls currPage back in
				// onNetError.
				currPage++;
				if(currentSelect==3){
					getGridItemAll(criteriaId,4,currPage,true);//加载更多
				}else{
					getGridItemAll(criteriaId,-1,currPage,true);//加载更多
				}
			}
		});

		rg_shopmall.setOnCheckedChangeListener(this);
		// The checked-change listener is set on the line above, so this call already runs
		// onCheckedChanged, which builds the popup.
		rb_shopmall1.setChecked(true);
		iv_shopmall_filtrate.setOnClickListener(this);
		lay_intro = findViewById(R.id.lay_intro);
		webView = (WebView) findViewById(R.id.webview);
		// Each tab also gets the click listener, because checked-change does not fire when an
		// already checked tab is tapped again; that second tap is what opens the dropdown in
		// onClickEvent.
		for(int i=0;i<rg_shopmall.getChildCount();i++){
			rg_shopmall.getChildAt(i).setOnClickListener(this);
		}
		// The popup and the dialog are built once with empty content; their lists are filled later
		// from network responses.
		initPopupWindow();
		initFilterDialog();
	}

	@Override
	public void dealLogicAfterInitView() {
		Glide.with(this).load(R.drawable.insure0).into(ll_emputyView_insure);
		Glide.with(this).load(R.drawable.insure1).into(ll_emputyView_insure1);
		list = new ArrayList<HuLiFuWuBean>();
		totalList = new ArrayList<HuLiFuWuBean>();
		pagerAdapter = new MyShopMallCarouselIconAdapter(this);
		// totalList is given to the adapter here, so later clear and addAll calls on it change
		// what the grid shows once notifyDataSetChanged runs.
		gridViewAdapter = new MyGridViewAdapter(this, totalList);
		this.getShopMallCarouselIcon(ll_point,pager, pagerAdapter);
		// The grid's first load happens only after the titles arrive, through initTitleData.
		getTitleItemAll();
		gv_shopmall.setAdapter(gridViewAdapter);
		gv_shopmall.setFocusable(false);
		
		gv_shopmall.setOnItemClickListener(this);
	}
	
	/**
	 * When titles are loaded, it takes criteriaId from the current tab, then reloads page 1 with
	 * the given isSelected. It also copies the current tab's subcategory names into listString for
	 * the dropdown. If titles have not arrived, criteriaId keeps its old value and the dropdown
	 * shows whatever listString holds.
	 */
	public void initPopTitleData(int isSelected){
		if(listTitle!=null&&listTitle.size()>0){
			criteriaId = listTitle.get(currentSelect).catalogid;
		}
		currPage = 1;
		totalList.clear();
		System.out.println(totalList.size()+"222222222221111111111");
		getGridItemAll(criteriaId,isSelected,currPage,false);
		// The dropdown is only filled when listTitle has been loaded.
		ShopMallTitleBean intent = (listTitle!=null&&listTitle.size()>0)?listTitle.get(currentSelect):null;
		if(intent!=null&&intent.items!=null){			
			for(int i = 0;i<intent.items.size();i++){
				listString.add(intent.items.get(i).cataname);
			}
		}
		arrayAdapter.setList(listString);
		arrayAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClickEvent(View v) {
		listString.clear();
		switch (v.getId()) {
		case R.id.rb_shopmall1:
			serviceContentId = null;
			// Switching tabs drops every filter and subcategory choice, so the next query is
			// unfiltered.
			reSetFilterItemSelect();
			// The test reads currentSelect before it is updated. A first tap switches tabs, and a
			// second tap on the same tab opens the dropdown, which is always anchored under
			// rb_shopmall1. tv_popshow_bg stays visible until the popup's dismiss listener hides
			// it.
			if(currentSelect==0&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			}
			currentSelect = 0;
			
			initPopTitleData(-1);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.rb_shopmall2:
			serviceContentId = null;
			reSetFilterItemSelect();
			if(currentSelect==1&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			}
			currentSelect = 1;
			initPopTitleData(-1);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.rb_shopmall3:
			// The third tab changes neither currentSelect nor the grid; it only opens a web page,
			// and onCheckedChanged re-checks the previous tab.
			setIntroForNurOrDoc();
			break;
		case R.id.rb_shopmall4:
			serviceContentId = null;
			reSetFilterItemSelect();
			if(currentSelect==3&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			}
			currentSelect = 3;
			// Passing 4 makes an empty first page on this tab show the insurance images.
			initPopTitleData(4);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.iv_shopmall_filtrate:
			//显示筛选的dialog
			this.getFilterItems(criteriaId);//从网络获取数据
			break;
		case R.id.rb_shopmall_confifrm://点击确认按钮
			// Confirm first clears all ids, then turns each stored position into an id from the
			// lists of the last filter response; -1 means nothing was picked in that group. For
			// example, servicePrice 2 sends arrayList4.get(2).minprice and maxprice as the price
			// range.
			serviceContentId = null;
			serviceTimesId = null;
			serviceTimeId = null;
			servicePriceMin = null;
			servicePriceMax = null;
			serviceCityId = null;
			if(serviceContent!=-1){
				serviceContentId = arrayList1.get(serviceContent).catalogid;
			}
			if(serviceTimes!=-1){
				serviceTimesId = arrayList2.get(serviceTimes).codeid;
			}
			if(serviceTime!=-1){
				serviceTimeId = arrayList3.get(serviceTime).codeid;
			}
			if(servicePrice!=-1){
				servicePriceMin = arrayList4.get(servicePrice).minprice;
				servicePriceMax = arrayList4.get(servicePrice).maxprice;
			}
			if(serviceCity!=-1){
				serviceCityId = arrayList5.get(serviceCity).codeid;
			}
			currPage = 1;
			totalList.clear();
			// Confirm always passes isSelected -1, so even on tab index 3 an empty result shows
			// the generic empty view. Positions then return to -1, so the next dialog starts with
			// nothing picked.
			getGridItemAll(criteriaId,-1,currPage,false);
			serviceContent=-1;
			serviceTimes=-1;
			serviceTime=-1;
			servicePrice=-1;
			serviceCity=-1;
			dialog.cancel();
			break;
		case R.id.rb_shopmall_reset://点击重置按钮
			// Builds fresh adapters from the cached response, which redraws every item unselected,
			// and shows the dialog again; the positions and ids are then cleared.
			initDialogData(filterDialogResult);
			reSetFilterItemSelect();
			break;
		}
	}
    /**
     * Clears positions and ids together. The subcategory picked from the dropdown is also stored
     * in serviceContentId, so it is cleared too.
     */
    public void reSetFilterItemSelect(){
    	serviceContent=-1;
    	serviceTimes=-1;
    	serviceTime=-1;
    	servicePrice=-1;
    	serviceCity=-1;
    	serviceContentId = null;
		serviceTimesId = null;
		serviceTimeId = null;
		servicePriceMin = null;
		servicePriceMax = null;
		serviceCityId = null;
    }
	/**
	 * Loads the tab labels. On success with at least one entry it stores listTitle and starts the
	 * first grid load; on failure it only shows the error message.
	 */
	public void getTitleItemAll(){
		try {
			showProgressDialog();
			getNetWorkDate(RequestMaker.getInstance().getShopMallTitle(),
					new OnNetWorkComplete<GetShopMallTitleResponse>() {
					@Override
					public void onComplete(GetShopMallTitleResponse result) {
						dismissProgressDialog();
						list.clear();
						if(result.dataList!=null&&result.dataList.size()>0){
							listTitle = result.dataList;
							initTitleData(listTitle);
						}
					}
					
					@Override
					public void onNetError(String msg) {
						dismissProgressDialog();
						showToast(msg);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads entries 0 to 3, so the title response must have at least four entries, or get throws
	 * IndexOutOfBoundsException. The first entry's catalogid becomes criteriaId before the grid is
	 * loaded.
	 */
	protected void initTitleData(ArrayList<ShopMallTitleBean> list) {
		criteriaId = list.get(0).catalogid;
		rb_shopmall1.setText(list.get(0).cataname);
		rb_shopmall2.setText(list.get(1).cataname);
		rb_shopmall3.setText(list.get(2).cataname);
		rb_shopmall4.setText(list.get(3).cataname);
		getGridItemAll(criteriaId,-1,currPage,false);
	}
	
	/**
	 * Filter values sent with every item request; each is null when its criterion is not chosen.
	 */
	String serviceContentId;
	String serviceTimesId;
	String serviceTimeId;
	String servicePriceMin;
	String servicePriceMax;
	String serviceCityId;
	/**
	 * Fetches the filter options for the given category and caches the response in
	 * filterDialogResult, which the reset button reuses.
	 */
	public void getFilterItems(String criteriaId){
		try {
			showProgressDialog();
			getNetWorkDate(RequestMaker.getInstance().getShopMallFilter(criteriaId),
					new OnNetWorkComplete<GetShopMallFilterResponse>() {
					@Override
					public void onComplete(GetShopMallFilterResponse result) {
						dismissProgressDialog();
						if(result!=null){
							filterDialogResult = result;
							initDialogData(result);
						}
					}
					
					@Override
					public void onNetError(String msg) {
						dismissProgressDialog();
						showToast(msg);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each of the five sections is shown only when its list is non-empty. The list is kept in
	 * arrayList1 to arrayList5 so confirm can map positions back to ids, and the number passed to
	 * getStringArrayListAdapter chooses how labels are formatted.
	 */
	protected void initDialogData(GetShopMallFilterResponse result) {
		BaseAdapter adapter;
		if(result.listItem!=null&&result.listItem.size()>0){
			arrayList1 = result.listItem;
			adapter = getStringArrayListAdapter(result.listItem,1);
			gv_shopmall_servicecontent.setAdapter(adapter);
			ll_shopmall_servicecontent.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicecontent.setVisibility(View.GONE);
		}
		if(result.listFrequence!=null&&result.listFrequence.size()>0){
			arrayList2 = result.listFrequence;
			adapter = getStringArrayListAdapter(result.listFrequence,2);
			gv_shopmall_servicetimes.setAdapter(adapter);
			ll_shopmall_servicetimes.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicetimes.setVisibility(View.GONE);
		}
		if(result.listTime!=null&&result.listTime.size()>0){
			arrayList3 = result.listTime;
			adapter = getStringArrayListAdapter(result.listTime,3);
			gv_shopmall_servicetime.setAdapter(adapter);
			ll_shopmall_servicetime.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicetime.setVisibility(View.GONE);
		}
		if(result.listPrice!=null&&result.listPrice.size()>0){
			arrayList4 = result.listPrice;
			adapter = getStringArrayListAdapter(result.listPrice,4);
			gv_shopmall_serviceprice.setAdapter(adapter);
			ll_shopmall_serviceprice.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_serviceprice.setVisibility(View.GONE);
		}
		if(result.listCity!=null&&result.listCity.size()>0){
			arrayList5 = result.listCity;
			adapter = getStringArrayListAdapter(result.listCity,5);
			gv_shopmall_servicecity.setAdapter(adapter);
			ll_shopmall_servicecity.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicecity.setVisibility(View.GONE);
		}
		dialog.show();
		gv_shopmall_servicecontent.setOnItemClickListener(this);
	}
	/**
	 * The raw list is cast by group: 1 uses cataname; 2, 3 and 5 use codename; 4 joins min and max
	 * prices, so min 100 and max 200 become "100-200". Any other group number gives an empty
	 * adapter.
	 */
	public BaseAdapter getStringArrayListAdapter(ArrayList list,int item) {
		List<String> list2 = new ArrayList<String>();
		switch (item) {
		case 1:
			for (int i = 0; i < list.size(); i++) {
				list2.add(((ShopMallFilterItem)list.get(i)).cataname);
			}
			break;
		case 2:
		case 3:
		case 5:
			for (int i = 0; i < list.size(); i++) {
				list2.add(((ShopMallFilter)list.get(i)).codename);
			}
			break;
		case 4:
			for (int i = 0; i < list.size(); i++) {
				list2.add(((ShopMallFilterPrice)list.get(i)).minprice+"-"+((ShopMallFilterPrice)list.get(i)).maxprice);
			}
			break;
		}
		return new MyShopMallFilterGridViewAdapter(list2,this,false);
	}
	/**
	 * Lists from the latest filter response, indexed by the positions stored in serviceContent to
	 * serviceCity.
	 */
	ArrayList<ShopMallFilterItem> arrayList1;
	ArrayList<ShopMallFilter> arrayList2;
	ArrayList<ShopMallFilter> arrayList3;
	ArrayList<ShopMallFilterPrice> arrayList4;
	ArrayList<ShopMallFilter> arrayList5;
	/**
	 * isSelected only affects what is shown for an empty first page, and LoadPage tells a
	 * load-more apart from a fresh page 1. The request is built from the current filter fields at
	 * call time.
	 */
	public void getGridItemAll(String criteriaId,int isSelected,int page,boolean LoadPage){
		try {
			Request req = RequestMaker.getInstance().getFuWuItems(criteriaId,serviceContentId,serviceTimesId,serviceTimeId,serviceCityId,servicePriceMin,servicePriceMax,page);
			showProgressDialog();
			getNetWorkDate(req,
					new OnNetWorkComplete<GetFuWuItemsResponse>() {
					@Override
					public void onComplete(GetFuWuItemsResponse result) {
						dismissProgressDialog();
						pull_scrollview.onRefreshComplete();//停止刷新或加载
						list.clear();
						// A non-empty page hides every empty view and is appended to totalList. An
						// empty load-more changes nothing, while an empty first page shows either
						// the two images (isSelected 4) or ll_emputyView.
						if(result.dataList!=null&&result.dataList.size()>0){
							ll_emputyView.setVisibility(View.GONE);
							ll_emputyView_insure.setVisibility(View.GONE);
							ll_emputyView_insure1.setVisibility(View.GONE);
							list.addAll(result.dataList);
							totalList.addAll(list);
						}else{
							if(LoadPage){
								
							}else{
								if(isSelected == 4){
									ll_emputyView_insure.setVisibility(View.VISIBLE);
									ll_emputyView_insure1.setVisibility(View.VISIBLE);
									ll_emputyView.setVisibility(View.GONE);
								}else{									
									ll_emputyView.setVisibility(View.VISIBLE);
									ll_emputyView_insure.setVisibility(View.GONE);
									ll_emputyView_insure1.setVisibility(View.GONE);
								}
							}
						}
						System.out.println(totalList.size()+"222222222");
						// The adapter is refreshed in both branches, so a cleared totalList also
						// empties the grid.
						gridViewAdapter.setList(totalList);
						gridViewAdapter.notifyDataSetChanged();
					}
					
					@Override
					public void onNetError(String msg) {
						dismissProgressDialog();
						pull_scrollview.onRefreshComplete();//停止刷新或加载
						// Undoes the increment from onPullUpToRefresh, so the next pull asks for
						// the same page again.
						if(LoadPage){
							currPage--;
						}
						showToast(msg);
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inflates a new layout and replaces pw on every call, while the new adapter keeps wrapping
	 * the same listString. The background drawable together with focusable true lets touches
	 * outside the popup close it.
	 */
	public void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.contentview_shopmall_pop, null, false);
		pw = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
		pw.setBackgroundDrawable(new ColorDrawable());
		gv_shopmall_pop = (GridView) view.findViewById(R.id.gv_shopmall_pop);
		// 初始化挑选的list数据
		arrayAdapter = new MyShopMallFilterGridViewAdapter(listString,this,true);
		gv_shopmall_pop.setAdapter(arrayAdapter);
		// 给每个item设置监听事件
		
		gv_shopmall_pop.setOnItemClickListener(this);
		// 给折叠列表设置界面销毁监听事件
		
		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				tv_popshow_bg.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * The dialog object is kept across calls and only its content view is replaced. The width is
	 * nine tenths of the screen in integer pixels, so 1080 becomes 972, and the window sits at the
	 * top right.
	 */
	public void initFilterDialog(){
		view = LayoutInflater.from(this).inflate(R.layout.dialog_shopmall_filter, null);
		if(dialog==null)
			dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		lp.width = d.widthPixels * 9 / 10; // 宽度为屏幕的9/10
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.RIGHT|Gravity.TOP);  
        dialogWindow.setWindowAnimations(R.style.mystyle);
		initDialogView();
	}
	
	/**
	 * All five option grids and both buttons report back to this activity's listeners, which tell
	 * them apart by view id.
	 */
	private void initDialogView() {
		//服务内容
		ll_shopmall_servicecontent = view.findViewById(R.id.ll_shopmall_servicecontent);
		gv_shopmall_servicecontent = (GridViewForScrollView)view.findViewById(R.id.gv_shopmall_servicecontent);
		//服务周期
		ll_shopmall_servicetimes = view.findViewById(R.id.ll_shopmall_servicetimes);
		gv_shopmall_servicetimes = (GridViewForScrollView)view.findViewById(R.id.gv_shopmall_servicetimes);
		//服务时间
		ll_shopmall_servicetime = view.findViewById(R.id.ll_shopmall_servicetime);
		gv_shopmall_servicetime = (GridViewForScrollView)view.findViewById(R.id.gv_shopmall_servicetime);
		//服务价格
		ll_shopmall_serviceprice = view.findViewById(R.id.ll_shopmall_serviceprice);
		gv_shopmall_serviceprice = (GridViewForScrollView)view.findViewById(R.id.gv_shopmall_serviceprice);
		//服务地区
		ll_shopmall_servicecity = view.findViewById(R.id.ll_shopmall_servicecity);
		gv_shopmall_servicecity = (GridViewForScrollView)view.findViewById(R.id.gv_shopmall_servicecity);
		//重置、确认按钮
		rb_shopmall_reset = (RadioButton) view.findViewById(R.id.rb_shopmall_reset);
		rb_shopmall_confifrm = (RadioButton) view.findViewById(R.id.rb_shopmall_confifrm);
		
		gv_shopmall_servicecontent.setOnItemClickListener(this);
		gv_shopmall_servicetimes.setOnItemClickListener(this);
		gv_shopmall_servicetime.setOnItemClickListener(this);
		gv_shopmall_serviceprice.setOnItemClickListener(this);
		gv_shopmall_servicecity.setOnItemClickListener(this);
		
		rb_shopmall_reset.setOnClickListener(this);
		rb_shopmall_confifrm.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("checkedId", checkedId+"");
		switch (checkedId) {
		case R.id.rb_shopmall1:
			initPopupWindow();
			break;
		case R.id.rb_shopmall2:
			initPopupWindow();
			break;
		case R.id.rb_shopmall3:
			rb_shopmall3.setChecked(false);
			((RadioButton)group.getChildAt(currentSelect)).setChecked(true);
			break;
		case R.id.rb_shopmall4:
			initPopupWindow();
			break;
		}
	}
	
	/**
	 * Position picked in each filter group of the open dialog, -1 when none.
	 */
	int serviceContent = -1,serviceTimes=-1,serviceTime=-1,servicePrice=-1,serviceCity=-1;;
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Log.i("check", "arg0.getId():"+parent.getId());
		switch (parent.getId()) {
		case R.id.gv_shopmall_pop://标题选择
			setOtherItemUnChecked(parent,position,0);
			pw.dismiss();
			break;
		case R.id.gv_shopmall://跳转
			// Opens the detail page, passing the item's id under the key "cardid".
			HuLiFuWuBean bean = totalList.get(position);
			Intent intent = new Intent(this,ProductDetailWebActivity.class);
			intent.putExtra("cardid", bean.id);
			startActivity(intent);
			break;
		case R.id.gv_shopmall_servicecontent:
			setOtherItemUnChecked(parent,position,1);
			break;
		case R.id.gv_shopmall_servicetimes:
			setOtherItemUnChecked(parent,position,2);
			break;
		case R.id.gv_shopmall_servicetime:
			setOtherItemUnChecked(parent,position,3);
			break;
		case R.id.gv_shopmall_serviceprice:
			setOtherItemUnChecked(parent,position,4);
			break;
		case R.id.gv_shopmall_servicecity:
			setOtherItemUnChecked(parent,position,5);
			break;
		}
	}
	
	/**
	 * Restyles the visible children, highlighting the child whose index equals position and
	 * resetting the rest. For which 0 it only changes text colour, then applies the subcategory
	 * and reloads page 1 at once; for 1 to 5 it only records the position, which confirm applies
	 * later.
	 */
	public void setOtherItemUnChecked(AdapterView<?> parent,int position,int which){//which==0为标题选择，1-5为筛选项
		TextView item = null;
		int childCount = parent.getChildCount();//获取GridView有多少个childview
		for(int j = 0;j < childCount;j++){
			View v1 = parent.getChildAt(j);
			if(which!=0){
				item = (TextView) v1.findViewById(R.id.tv_shopmall_filteritem);
				if(position == j){
					item.setTextColor(this.getResources().getColor(R.color.title_text_color));
					item.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shopmall_borderbg_selecte));
				}else{
					item.setTextColor(this.getResources().getColor(R.color.shopmall_filter_item));
					item.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shopmall_borderbg));
				}
			}else{
				item = (TextView) v1.findViewById(R.id.tv_shopmall_titleitem);
				if(position == j){
					Log.i("check", "arg2:"+position+"j:"+j);
					Log.i("check", "arg2:"+position+"j:"+j);
					Log.i("check", "arg2:"+position+"j:"+j);
					Log.i("check", "arg2:"+position+"j:"+j);
					item.setTextColor(getResources().getColor(R.color.calendar_yellow));
				}else{
					item.setTextColor(getResources().getColor(R.color.shopmall_filter_item));
				}
			}
		}
		switch (which) {
		case 0:
			// The subcategory shares serviceContentId with the dialog's service-content choice, so
			// either one replaces the other.
			serviceContentId = listTitle.get(currentSelect).items.get(position).catalogid;
			currPage = 1;
			totalList.clear();
			getGridItemAll(criteriaId,-1,currPage,false);
			break;
		case 1:
			this.serviceContent = position;
			break;
		case 2:
			serviceTimes = position;
			break;
		case 3:
			serviceTime = position;
			break;
		case 4:
			servicePrice = position;
			break;
		case 5:
			serviceCity = position;
			break;
		}
	}
	
	/**
	 * Builds the web URL from SoftApplication.HEALTHRECORD with accountid and token appended; with
	 * no logged-in user both are empty strings.
	 */
	private void setIntroForNurOrDoc(){
		UserInfo user = softApplication.getUserInfo();
		String accountid = "";
		String token = "";
		if (user != null) {
			accountid = user.accountid;
			token = SharedPrefHelper.getInstance().getUserToken();
		}
		WebActivity2.jumpWebActivity(this, SoftApplication.HEALTHRECORD+"&accountid="+accountid+"&token="+token, true);
	}
	
	/**
	 * Scans every installed package and returns true on the first exact package-name match, false
	 * otherwise.
	 */
	private boolean isAvilible(Context context, String packageName){
		//获取packagemanager
		final PackageManager packageManager = getApplicationContext().getPackageManager();
		//获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		//逐一比较已安装程序的包名与目标包名
		if(packageInfos != null){
			for(int i = 0; i < packageInfos.size(); i++){
				String packName = packageInfos.get(i).packageName;
				if(packageName.equals(packName)) return true;
			}
		}
		return false;
	}
	
	@Override
	public String ActivityTAG() {
		return null;
	}
	
	/****************************************** 支付宝支付 ****************************************/
	private static int SDK_ALIPAY_FLAG = 1;
	/**
	 * PayTask.pay blocks until the payment flow ends, so it runs on a new thread and hands its
	 * result string to mHandler.
	 */
	protected void invokeAlipay(final String alipaySign) {
		Runnable payRunnable = new Runnable() {
			public void run() {
				PayTask alipay = new PayTask(ShoppingMallActivity.this);
				String result = alipay.pay(alipaySign);
				Message msg = new Message();
				msg.what = SDK_ALIPAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private Handler mHandler;
	private WXPayUtil wx;

	
	/**
	 * Parses the SDK result and dismisses the progress dialog. On success it opens
	 * PaySuccessActivity with request code 1 and then goes back; "8000" and every other status
	 * only show a toast.
	 */
	protected void processAlipayResult(String resultInfo) {
		Result result = new Result(resultInfo);
		String resultStatus = result.resultStatus;
		dismissProgressDialog();

		// 判断resultStatus 为“9000”则代表支付成功
		if (TextUtils.equals(resultStatus, "9000")) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			TurnToActivityUtils.turnToActivtyForResult(this,
					PaySuccessActivity.class, 1);
			onBackPressed();
		} else {
			// 判断resultStatus 为非“9000”则代表可能支付失败
			// “8000”代表支付结果还在等待确认
			if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

			} else {
				// 其他值就可以判断为支付失败
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
