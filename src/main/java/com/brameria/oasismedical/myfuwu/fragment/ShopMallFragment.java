/*
 * Runs the health-mall screen: a row of category tabs, an image carousel, and a paged product grid
 * that appends pages through pull-to-refresh and load-more. A title request fills the tab labels
 * and starts the first item load. The first four tabs use a drop-down popup of sub-categories
 * (only the first, second and fourth load items), and a filter dialog whose chosen positions
 * become request ids only when confirmed. The third and fifth tabs open web pages instead. Every
 * non-empty page is serialized to a per-account cache file, and that file is read back at startup
 * so items show before the network answers.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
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
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.WXPayUtil;

/**
 * One instance handles radio check changes, item clicks from every grid and view clicks, and each
 * handler branches on the id of the view that fired.
 */
public class ShopMallFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener,View.OnClickListener
{
	private static final String TAG = "ShopMallFragment";
	private TextView tv_title;
	private LinearLayout ll_left;
	/** 轮播图片  滑动条 */
	private MyViewPager pager;
	private LinearLayout ll_point;
	
	private View lay_intro;
	private WebView webView;
	
	private GridViewForScrollView gv_shopmall;
	
	private ImageView iv_shopmall_filtrate;
	private View ll_emputyView;
	private ImageView ll_emputyView_insure;
	private ImageView ll_emputyView_insure1;
	private RadioGroup rg_shopmall;
	private RadioButton rb_shopmall1;
	private RadioButton rb_shopmall2;
	private RadioButton rb_shopmall3;
	private RadioButton rb_shopmall4;
	private RadioButton rb_shopmall5;
	
	private SmartRefreshLayout customMyRefresh;
	private MyShopMallCarouselIconAdapter pagerAdapter;
	private MyGridViewAdapter gridViewAdapter;
	private List<HuLiFuWuBean> list;
	private List<HuLiFuWuBean> totalList;
	
	private String criteriaId;
	
	private PopupWindow pw;
	
	/**PopupWindow嵌套的GridView*/
	GridView gv_shopmall_pop;
	GridViewForScrollView gv_shopmall_servicecontent;
	GridViewForScrollView gv_shopmall_servicetimes;
	GridViewForScrollView gv_shopmall_servicetime;
	GridViewForScrollView gv_shopmall_serviceprice;
	GridViewForScrollView gv_shopmall_servicecity;
	
	View ll_shopmall_servicecontent;
	View ll_shopmall_servicetimes;
	View ll_shopmall_servicetime;
	View  ll_shopmall_serviceprice;
	View ll_shopmall_servicecity; 
	RadioButton rb_shopmall_confifrm;
	RadioButton rb_shopmall_reset;
	
	Dialog dialog;
	View view;
	
	private ArrayList<ShopMallTitleBean> listTitle;
	
	/**
	 * Sub-category names for the current tab. The popup adapter is built on this same list, so
	 * onClick clears it and initPopTitleData refills it before the adapter is notified.
	 */
	private List<String>  listString = new ArrayList<String>();
	/**当前选中的主菜单*/
	private int currentSelect = 0;
	
	/** popupWindow下面阴影&&顶部黄线箭头  */
	private View tv_popshow_bg;
	
	MyShopMallFilterGridViewAdapter arrayAdapter;
	
	/**选点结果集*/
	int serviceContent = -1;
	/**
	 * These five fields hold the filter dialog's positions, and -1 means nothing picked. Each
	 * indexes the arrayList field of the same section and is turned into an id only on confirm.
	 */
	int serviceTimes = -1;
	int serviceTime = -1;
	int servicePrice  = -1;
	int serviceCity = -1;
	/**传递给后台请求*/
	String serviceContentId;
	/**
	 * These fields are sent with every item request, and null leaves that criterion out.
	 * servicePriceMin and servicePriceMax are set and cleared together.
	 */
	String serviceTimesId;
	String serviceTimeId;
	String servicePriceMin;
	String servicePriceMax;
	String serviceCityId;
	
	/**
	 * Lists from the latest filter response. arrayList1 holds ShopMallFilterItem, arrayList4 holds
	 * ShopMallFilterPrice, and the others hold ShopMallFilter.
	 */
	ArrayList<ShopMallFilterItem> arrayList1;
	ArrayList<ShopMallFilter> arrayList2;
	ArrayList<ShopMallFilter> arrayList3;
	ArrayList<ShopMallFilterPrice> arrayList4;
	ArrayList<ShopMallFilter> arrayList5;
	
	/**
	 * Kept so the dialog's reset button can rebuild the sections without another request.
	 */
	GetShopMallFilterResponse filterDialogResult; 
	
	
	private PullToRefreshScrollView pull_scrollview;
	protected boolean isbad = false;
	/**
	 * 1-based page number. It is reset to 1 on every fresh load and incremented by load-more.
	 */
	private int currPage = 1; 
	private ImageView  xlistview_header_arrow;
	
	private Handler mHandler;
	private static int SDK_ALIPAY_FLAG = 1;
	private String accountid1;
	private WXPayUtil wx;
	
	
	
	@Override
	public String FragmentTAG() {
		return null;
	}
	
	private void beforeInitView(){
		
	}
	
	/**
	 * initView must run before initViewData, because initViewData fills views that initView looks
	 * up and starts the network requests that use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View  view=inflater.inflate(R.layout.fragment_shopping_mall, container, false);
		wx = new WXPayUtil(getActivity());
		beforeInitView();
		initView(view);
		initViewData();
		return view;
	}
	
	/**
	 * 初始化view
	 * @param view
	 */
	private void initView(View view)
	{
		BuryingPointUtil.setBuryingPoint("健康超市");
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("健康超市");
		ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
		// The back area is hidden and has no click listener, because this screen is a top-level
		// tab.
		ll_left.setVisibility(View.INVISIBLE);
		ll_left.setOnClickListener(null);
		
		
		pager = (MyViewPager) view.findViewById(R.id.myViewPager1);
		ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
		
		gv_shopmall = (GridViewForScrollView) view.findViewById(R.id.gv_shopmall);
		
		rg_shopmall = (RadioGroup) view.findViewById(R.id.rg_shopmall);
		rb_shopmall1 = (RadioButton) view.findViewById(R.id.rb_shopmall1);
		rb_shopmall2 = (RadioButton) view.findViewById(R.id.rb_shopmall2);
		rb_shopmall3 = (RadioButton) view.findViewById(R.id.rb_shopmall3);
		rb_shopmall4 = (RadioButton) view.findViewById(R.id.rb_shopmall4);
		rb_shopmall5 = (RadioButton) view.findViewById(R.id.rb_shopmall5);
		
		iv_shopmall_filtrate = (ImageView) view.findViewById(R.id.iv_shopmall_filtrate);
		ll_emputyView = view.findViewById(R.id.ll_emputyView);
		ll_emputyView_insure = (ImageView) view.findViewById(R.id.ll_emputyView_insure);
		ll_emputyView_insure1 = (ImageView) view.findViewById(R.id.ll_emputyView_insure1);
		tv_popshow_bg = view.findViewById(R.id.tv_popshow_bg);
		xlistview_header_arrow = (ImageView) view.findViewById(R.id.loading_image_xuanzhun_img);
		
		// Pull down runs onRefresh and pull up runs onLoadmore. Both reload through getGridItemAll
		// with the current criteriaId.
		customMyRefresh=(SmartRefreshLayout) view.findViewById(R.id.smartLayout);
		customMyRefresh.setDragRate(0.5f);
		customMyRefresh.setEnableHeaderTranslationContent(true);
		customMyRefresh.setHeaderMaxDragRate(4f);
		customMyRefresh.setEnableRefresh(true);
		customMyRefresh.setEnableOverScrollBounce(true);
		customMyRefresh.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
		// Restarts from page 1 with an empty totalList. The fourth tab (currentSelect 3) passes 4,
		// so an empty result shows the two insurance placeholder images instead of the generic
		// empty view.
		customMyRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_xuanzhuan);
				LinearInterpolator lin = new LinearInterpolator();
				operatingAnim.setInterpolator(lin);
				if (operatingAnim != null) {
					xlistview_header_arrow.startAnimation(operatingAnim);
				}
				customMyRefresh.finishRefresh(1);
				currPage = 1;
				totalList.clear();
				if (currentSelect ==3){
					getGridItemAll(criteriaId, 4, currPage,false);
				}else{
					getGridItemAll(criteriaId, -1, currPage,false);
				}
			}
		});

		// Asks for the next page with isLoadMore true, so an empty page leaves the current grid
		// and empty views as they are.
		customMyRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				customMyRefresh.finishRefresh(1);
				currPage+=1;
				if (currentSelect ==3){
					getGridItemAll(criteriaId, 4, currPage,true);
				}else{
					getGridItemAll(criteriaId, -1, currPage,true);
				}
			}
		});
		
		rg_shopmall.setOnCheckedChangeListener(this);
		// Checking the first button fires onCheckedChanged, which builds a popup. This happens
		// before listTitle is loaded.
		rb_shopmall1.setChecked(true);
		iv_shopmall_filtrate.setOnClickListener(this);
		
		lay_intro = view.findViewById(R.id.lay_intro);
		webView = (WebView) view.findViewById(R.id.webview);
		// Click listeners on every tab child. Clicks drive item loading in onClick, while check
		// changes only rebuild the popup.
		for(int i=0;i<rg_shopmall.getChildCount();i++){
			rg_shopmall.getChildAt(i).setOnClickListener(this);
		}
		// Both the popup and the filter dialog are created once here. Their inner grids report to
		// onItemClick.
		initPopupWindow();
		initFilterDialog();
	}
	
	/**
	 * totalList and gridViewAdapter are created here, so the refresh callbacks set up in initView
	 * can only run after this method.
	 */
	private void initViewData()
	{	
		Glide.with(this).load(R.drawable.insure0).into(ll_emputyView_insure);
		Glide.with(this).load(R.drawable.insure1).into(ll_emputyView_insure1);
		list = new ArrayList<HuLiFuWuBean>();
		totalList = new ArrayList<HuLiFuWuBean>();
		pagerAdapter = new MyShopMallCarouselIconAdapter(getActivity());
		// The adapter receives totalList, so later appends to totalList show after
		// notifyDataSetChanged.
		gridViewAdapter = new MyGridViewAdapter(getActivity(), totalList);
		
		// Shows cached items from file 1 straight away. It has to follow the adapter's creation
		// because it writes into gridViewAdapter.
		getPopularList(1);
		getShopMallCarouselIcon(ll_point, pager,pagerAdapter);
		
		// The title response calls initTitleData, which loads the first page for the first tab.
		getTitleItemAll();
		
		gv_shopmall.setAdapter(gridViewAdapter);
		
		gv_shopmall.setFocusable(false);
		gv_shopmall.setOnItemClickListener(this);
		
	}
	
	/** 初始化pop数据  */
	public void initPopTitleData(int specias)
	{
		// currentSelect must already point at the new tab. If titles have not arrived yet,
		// criteriaId keeps its old value.
		if(listTitle!=null&& listTitle.size()>0){
			criteriaId = listTitle.get(currentSelect).catalogid; 
		}
		// A tab switch always restarts paging and drops items collected for the previous tab.
		currPage = 1;
		totalList.clear();
		getGridItemAll(criteriaId,specias,currPage,false);
		
		// Appends each sub-category name. No duplicates build up because onClick clears listString
		// before calling here.
		if(listTitle!=null&& listTitle.size()>0){
			ShopMallTitleBean  shopMallTitleBean = listTitle.get(currentSelect);
			if(shopMallTitleBean.items!=null){
				for(int i=0;i<shopMallTitleBean.items.size();i++){
					listString.add(shopMallTitleBean.items.get(i).cataname);
				}	
			}
			arrayAdapter.setList(listString);
			arrayAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * For the first, second and fourth tabs, clicking the tab that is already current while the
	 * popup is hidden opens the sub-category popup. A first click on a different tab only switches
	 * and reloads. Either way the dialog filters are cleared first.
	 */
	@Override
	public void onClick(View v) {
		// Cleared for every click, including clicks on dialog buttons, so initPopTitleData always
		// starts from an empty list.
		listString.clear();
		switch (v.getId()) {
		case R.id.rb_shopmall1:
			serviceContentId = null;
			reSetFilterItemSelect();
			// The comparison uses currentSelect before it is updated below, which is how a repeat
			// click is told apart from a tab change.
			if(currentSelect == 0&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			} 
			currentSelect =0;
			initPopTitleData(-1);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.rb_shopmall2:
			serviceContentId = null;
			reSetFilterItemSelect();
			if(currentSelect == 1&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			}
			currentSelect =1;
			initPopTitleData(-1);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.rb_shopmall3:
			// This tab loads no items and leaves currentSelect alone. onCheckedChanged unchecks it
			// again.
			setIntroForNurOrDoc();
			break;
		case R.id.rb_shopmall4:
			serviceContentId = null;
			reSetFilterItemSelect();
			// Index 3 matches listTitle.get(3) and the fourth radio child. Passing 4 picks the
			// insurance placeholders for an empty result.
			if(currentSelect == 3&&!pw.isShowing()){
				pw.showAsDropDown(rb_shopmall1);
				tv_popshow_bg.setVisibility(View.VISIBLE);
			}
			currentSelect =3;
			initPopTitleData(4);
			gv_shopmall.setVisibility(View.VISIBLE);
			lay_intro.setVisibility(View.GONE);
			iv_shopmall_filtrate.setClickable(true);
			break;
		case R.id.rb_shopmall5:
			// A logged-out user is sent to login. Otherwise the mall page URL ends with the user's
			// accountid.
			if (softApplication.getUserInfo() == null) {
				Intent mee2 = new Intent(getActivity(), WeiXinLoginActivity.class);
				startActivity(mee2);
			} else {
				String info = softApplication.getAppInfo().chat_address
						+ "weixin/product/mall?app=".toString() + SoftApplication.softApplication.getUserInfo().accountid;
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", info);
				this.startActivity(intent);
			}
			break;
		case R.id.iv_shopmall_filtrate:
			//获取下拉列表
			getFilterItems(criteriaId);
			break;
			
			//确定+重置
		case R.id.rb_shopmall_reset:
			// Rebuilding the dialog from the stored response gives every section a fresh adapter,
			// which drops the highlighted cells. The dialog is shown again.
			initDialogData(filterDialogResult);
			reSetFilterItemSelect();
			break;
		case R.id.rb_shopmall_confifrm:
			// All ids are cleared first, so only sections with a picked position add a criterion
			// to the request.
			serviceContentId= null;
			serviceTimesId = null;
			serviceTimeId = null;
			servicePriceMin = null;
			servicePriceMax = null;
			serviceCityId = null;
			// Each position indexes the list from the latest filter response. For example,
			// serviceTimes 2 sends arrayList2.get(2).codeid.
			if(serviceContent!=-1){
				serviceContentId = arrayList1.get(serviceContent).catalogid; 
			}
			if(serviceTimes!=-1){
				serviceTimesId =arrayList2.get(serviceTimes).codeid;
			}
			if(serviceTime!=-1){
				serviceTimeId =arrayList3.get(serviceTime).codeid;
			}
			if(servicePrice!=-1){
				servicePriceMin =arrayList4.get(servicePrice).minprice;
				servicePriceMax =arrayList4.get(servicePrice).maxprice;
			}
			if(serviceCity!=-1){
				serviceCityId =arrayList5.get(serviceCity).codeid;
			}
			// The filtered load always passes -1, so an empty result shows the generic empty view
			// even on the fourth tab.
			currPage = 1;
			totalList.clear();
			getGridItemAll(criteriaId,-1,currPage,false);
			// Positions are reset after use, while the ids stay set so later refreshes and
			// load-more keep the filter.
			serviceContent = -1;
			serviceTimes = -1;
			serviceTime = -1;
			servicePrice  = -1;
			serviceCity = -1;
			dialog.cancel();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears both the picked positions and the ids sent to the server, so the next item load is
	 * unfiltered.
	 */
	public void reSetFilterItemSelect(){
		serviceContent = -1;
		serviceTimes = -1;
		serviceTime = -1;
		servicePrice  = -1;
		serviceCity = -1;
		serviceContentId= null;
		serviceTimesId = null;
		serviceTimeId = null;
		servicePriceMin = null;
		servicePriceMax = null;
		serviceCityId = null;
	}
	
	/** 分类标题数据*/
	public void getTitleItemAll()
	{
		try
		{
			// The progress dialog is dismissed on both success and error.
			showProgressDialog();
			Request request = RequestMaker.getInstance().getShopMallTitle();
			getNetWorkDate(request, new OnNetWorkComplete<GetShopMallTitleResponse>()
			{
				
				@Override
				public void onComplete(GetShopMallTitleResponse response)
				{
					dismissProgressDialog();
					list.clear();
					// An empty or missing title list leaves the tab labels and listTitle
					// unchanged, and no items are loaded.
					if(response.dataList!=null && response.dataList.size()>0){
						listTitle = response.dataList;
						initTitleData(listTitle);
					}
				}
				@Override
				public void onNetError(String errorMsg)
				{
					dismissProgressDialog();
					
					showToast(errorMsg);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 主标题
	 * @param listTitle
	 */
	protected void initTitleData( ArrayList<ShopMallTitleBean> listTitle) {
		// Reads indexes 0 to 3, so the title list must hold at least four entries. The first tab's
		// catalog id becomes the starting criteria.
		criteriaId = listTitle.get(0).catalogid;
		rb_shopmall1.setText(listTitle.get(0).cataname);
		rb_shopmall2.setText(listTitle.get(1).cataname);
		rb_shopmall3.setText(listTitle.get(2).cataname);
		rb_shopmall4.setText(listTitle.get(3).cataname);
		
		// Uses the field currPage, which is still 1 at startup.
		getGridItemAll(criteriaId,-1,currPage,false);
	}
	
	public  void getFilterItems(String criteriaId){
		// The filter options depend on the current tab's criteriaId. The dialog opens only after
		// the response arrives.
		try {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getShopMallFilter(criteriaId);
			getNetWorkDate(request, new OnNetWorkComplete<GetShopMallFilterResponse>()
			{
				
				@Override
				public void onComplete(GetShopMallFilterResponse response)
				{
					dismissProgressDialog();
					// Stored before the dialog is built so the reset button can reuse the same
					// response.
					filterDialogResult = response;
					initDialogData(response);
				}

				@Override
				public void onNetError(String errorMsg)
				{
					dismissProgressDialog();
					
					showToast(errorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 这里是listString形式*/
	protected void initDialogData( GetShopMallFilterResponse response) {
		BaseAdapter adapter;
		// Each of the five sections is filled and shown only when its list is non-empty, otherwise
		// hidden. The matching arrayList field is replaced only in the non-empty case.
		if(response.listItem!=null&&response.listItem.size()>0){
			arrayList1 = response.listItem;
			adapter = getStringArrayListAdapter(response.listItem,1);
			gv_shopmall_servicecontent.setAdapter(adapter);
			ll_shopmall_servicecontent.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicecontent.setVisibility(View.GONE);
		}
		if(response.listFrequence!=null&&response.listFrequence.size()>0){
			arrayList2 = response.listFrequence;
			adapter = getStringArrayListAdapter(response.listFrequence,2);
			gv_shopmall_servicetimes.setAdapter(adapter);
			ll_shopmall_servicetimes.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicetimes.setVisibility(View.GONE);
		}
		if(response.listTime!=null&&response.listTime.size()>0){
			arrayList3 = response.listTime;
			adapter = getStringArrayListAdapter(response.listTime,3);
			gv_shopmall_servicetime.setAdapter(adapter);
			ll_shopmall_servicetime.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicetime.setVisibility(View.GONE);
		}
		if(response.listPrice!=null&&response.listPrice.size()>0){
			arrayList4 = response.listPrice;
			adapter = getStringArrayListAdapter(response.listPrice,4);
			gv_shopmall_serviceprice.setAdapter(adapter);
			ll_shopmall_serviceprice.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_serviceprice.setVisibility(View.GONE);
		}
		if(response.listCity!=null&&response.listCity.size()>0){
			arrayList5 = response.listCity;
			adapter = getStringArrayListAdapter(response.listCity,5);
			gv_shopmall_servicecity.setAdapter(adapter);
			ll_shopmall_servicecity.setVisibility(View.VISIBLE);
		}else{
			ll_shopmall_servicecity.setVisibility(View.GONE);
		}
		
		// Shown on every call, including a reset from inside the open dialog.
		dialog.show();
		
		gv_shopmall_servicecontent.setOnItemClickListener(this);
	
	}
	/**
	 * 特异性   根据不同构造list*/
	public BaseAdapter getStringArrayListAdapter(ArrayList arrayList,int specia){
		// specia selects how each element is labelled: 1 reads cataname from ShopMallFilterItem,
		// 2, 3 and 5 read codename from ShopMallFilter, and 4 joins the price bounds. Any other
		// value yields an empty adapter.
		List list = new ArrayList<String>();
		switch(specia){
		case 1:
			for(int i=0;i<arrayList.size();i++){
				list.add(((ShopMallFilterItem)arrayList.get(i)).cataname);
			} 
			break;
		case 2:
		case 3:
			for(int i=0;i<arrayList.size();i++){
				list.add(((ShopMallFilter)arrayList.get(i)).codename);
			} 
			break;
		case 4:
			for(int i=0;i<arrayList.size();i++){
				// The label is the two bounds around a dash. For example, minprice "100" and
				// maxprice "200" give "100-200".
				list.add(((ShopMallFilterPrice)arrayList.get(i)).minprice+"-"+((ShopMallFilterPrice)arrayList.get(i)).maxprice);
			} 
			break;
		case 5:
			for(int i=0;i<arrayList.size();i++){
				list.add(((ShopMallFilter)arrayList.get(i)).codename);
			} 
			break;
		}
		// false marks a filter-dialog adapter, while the popup adapter is created with true.
		return  new MyShopMallFilterGridViewAdapter(list,getActivity(),false);
	}
	
	
	/**
	 * 按当前分类和筛选条件分页加载商品
	 * @param specias 为4时无数据显示保险占位图
	 */
	public void getGridItemAll(String criteriaId,final int specias,int currPage,final boolean isLoadMore)
	{
		// Both the request and the empty-result handling depend on the filter id fields and on
		// specias, which only matters when the page is empty and isLoadMore is false.
		try
		{
			// The currPage parameter shadows the field, so callers pass the page they want.
			Request request = RequestMaker.getInstance().getFuWuItems(criteriaId,serviceContentId,serviceTimesId,
					serviceTimeId,serviceCityId,servicePriceMin,servicePriceMax,currPage);
			showProgressDialog();
			getNetWorkDate(request, new OnNetWorkComplete<GetFuWuItemsResponse>()
			{
				
				@Override
				public void onComplete(GetFuWuItemsResponse response)
				{
					dismissProgressDialog();
					customMyRefresh.finishRefresh();
					customMyRefresh.finishLoadmore();
					// list holds only the page just received, and totalList accumulates every
					// page.
					list.clear();
					if(response.dataList!=null && response.dataList.size()>0){
						// Overwrites cache file 1 with this page, so the cache holds the most
						// recent non-empty page, not the whole list.
						saveFile(response.dataList,1);
						ll_emputyView.setVisibility(View.GONE);
						ll_emputyView_insure.setVisibility(View.GONE);
						ll_emputyView_insure1.setVisibility(View.GONE);
						list.addAll(response.dataList);
						totalList.addAll(list);
					}else{
						// An empty load-more page changes no views. An empty first page picks the
						// placeholder set by specias: with 4 both insurance images show, otherwise
						// the generic empty view shows.
						if(!isLoadMore){
							if(specias==4){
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
					// Re-pointing the adapter at totalList undoes the cached list that
					// getPopularList set at startup.
					gridViewAdapter.setList(totalList);
					gridViewAdapter.notifyDataSetChanged();
				}
				
				@Override
				public void onNetError(String errorMsg)
				{
					dismissProgressDialog();
					
					customMyRefresh.finishRefresh();
					customMyRefresh.finishLoadmore();
					showToast(errorMsg);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Each call builds a new popup and adapter. Both keep the shared listString.
	 */
	public void initPopupWindow(){
		
		View contentView = LayoutInflater.from(getActivity()).inflate( R.layout.contentview_shopmall_pop, null, false);
		
		// The last argument makes the popup focusable.
		pw = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		pw.setBackgroundDrawable(new ColorDrawable());
		gv_shopmall_pop = (GridView) contentView.findViewById(R.id.gv_shopmall_pop);
		arrayAdapter = new MyShopMallFilterGridViewAdapter(listString,getActivity(),true);
		gv_shopmall_pop.setAdapter(arrayAdapter);
		gv_shopmall_pop.setOnItemClickListener(this);
		
		// Hides the shadow view shown alongside the popup, however the popup closes.
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				tv_popshow_bg.setVisibility(View.GONE);
			}
		});
		
	}
	
	/**
	 * The dialog object is created only once. Its content view and every section reference are
	 * refreshed on each call.
	 */
	public void initFilterDialog(){
		
		view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shopmall_filter, null);
		if(dialog == null){
			dialog = new Dialog(getActivity(), R.style.dialog);
		}
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The dialog takes nine tenths of the screen width. For example, 1080 px gives 972 px.
		p.width = getResources().getDisplayMetrics().widthPixels * 9 / 10;
		p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(p);
		// Anchored to the top-right corner, with its height following the content.
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);//设置对话框的显示位置 	
		dialogWindow.setWindowAnimations(R.style.mystyle);
		
		 ll_shopmall_servicecontent  = view.findViewById(R.id.ll_shopmall_servicecontent);
		 gv_shopmall_servicecontent  = (GridViewForScrollView) view.findViewById(R.id.gv_shopmall_servicecontent);
		 ll_shopmall_servicetimes  = view.findViewById(R.id.ll_shopmall_servicetimes);
		 gv_shopmall_servicetimes  = (GridViewForScrollView) view.findViewById(R.id.gv_shopmall_servicetimes);
		 ll_shopmall_servicetime = view.findViewById(R.id.ll_shopmall_servicetime);
		 gv_shopmall_servicetime = (GridViewForScrollView) view.findViewById(R.id.gv_shopmall_servicetime);
		 ll_shopmall_serviceprice = view.findViewById(R.id.ll_shopmall_serviceprice);
		 gv_shopmall_serviceprice = (GridViewForScrollView) view.findViewById(R.id.gv_shopmall_serviceprice);
		 ll_shopmall_servicecity  = view.findViewById(R.id.ll_shopmall_servicecity);
		 gv_shopmall_servicecity= (GridViewForScrollView) view.findViewById(R.id.gv_shopmall_servicecity);
		 rb_shopmall_reset = (RadioButton) view.findViewById(R.id.rb_shopmall_reset);
		 rb_shopmall_confifrm = (RadioButton) view.findViewById(R.id.rb_shopmall_confifrm);
		 
		 // All five grids report to onItemClick, which tells them apart by view id.
		 gv_shopmall_servicecontent.setOnItemClickListener(this);
		 gv_shopmall_servicetimes.setOnItemClickListener(this);
		 gv_shopmall_servicetime.setOnItemClickListener(this);
		 gv_shopmall_serviceprice.setOnItemClickListener(this);
		 gv_shopmall_servicecity.setOnItemClickListener(this);
		 rb_shopmall_reset.setOnClickListener(this);
		 rb_shopmall_confifrm.setOnClickListener(this);
	}

	
	
	/**
	 * Rebuilds the popup when the first, second or fourth tab becomes checked. The third and fifth
	 * tabs open pages, so their check is moved back to the child at currentSelect. This requires
	 * the radio children to be in the same order as the currentSelect values.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.i("checkedId", ""+checkedId);
		switch (checkedId) {
		case R.id.rb_shopmall1://筛选
			initPopupWindow();
			break;
		case R.id.rb_shopmall2://筛选
			initPopupWindow();
			break;
		case R.id.rb_shopmall3://跳转
			// Unchecking first and then re-checking the previous child fires this listener again
			// with that child's id.
			rb_shopmall3.setChecked(false);
			((RadioButton)(group.getChildAt(currentSelect))).setChecked(true);
			break;
		case R.id.rb_shopmall4://筛选
			initPopupWindow();
			break;
		case R.id.rb_shopmall5://跳转
			rb_shopmall5.setChecked(false);
			((RadioButton)(group.getChildAt(currentSelect))).setChecked(true);
			break;
		}
	}

	/**
	 * The product grid opens a detail page. The popup grid applies a sub-category at once and
	 * closes, and the five dialog grids only record a position.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
		Log.i("check", "arg0.getId():"+arg0.getId());
		String card_url ;
		
		switch (arg0.getId()) {
		case R.id.gv_shopmall:
			
			if (totalList != null && totalList.size() > 0) {
				// arg2 is the position in totalList, which is the list the adapter shows once a
				// network page has loaded.
				HuLiFuWuBean  huLiFuWuBean = totalList.get(arg2);
				String cardid =  huLiFuWuBean.id;
				String title = huLiFuWuBean.title;
				// A logged-out user gets an empty accountid in the generated URL.
				if (softApplication != null && softApplication.getUserInfo() != null) {
					UserInfo userInfo = softApplication.getUserInfo();
					accountid1 = userInfo.accountid;
				} else {
					accountid1 = "";
				}
				/*
				 *  跳转url
				 */
				String detailurl = huLiFuWuBean.detailurl;
				if(huLiFuWuBean.detailurl != null){
					// cardid is joined with & when the URL already has a query, otherwise with ?.
					// For example, "p?x=1" with id 7 gives "p?x=1&cardid=7".
					if (detailurl.contains("?")) {
						card_url = detailurl+"&cardid="+huLiFuWuBean.id;
					}else{
						card_url = detailurl+"?cardid="+huLiFuWuBean.id;
					}   
					Intent intent = new Intent(getActivity(), WebActivityForHome.class);
					intent.putExtra("webInfo", card_url);
					intent.putExtra("ifNavigation", "0");
					startActivity(intent);
					// This flag is set only on the detail-URL path.
					SharedPrefHelper.getInstance().setTurnToShopMallFragment(1);
				} else {
				// Without a detail URL, the page is built from shopMallAddress with the card id,
				// title, a fixed product type, homecareid and accountid.
				String  card_url1 = softApplication.getAppInfo().shopMallAddress + "appuser/html/commondetail.html?cardid=" + cardid + "&title=" + title + "&producttype=1&homecareid=" + huLiFuWuBean.homecareid + "&accountid=" + accountid1;
				 
				Intent intent = new Intent(getActivity(), WebActivityForHome.class);
				intent.putExtra("webInfo", card_url1);
				intent.putExtra("ifNavigation", "0");
				startActivity(intent);
				}
			}
			
			break;
		// Highlights the chosen sub-category and reloads the items before the popup closes.
		case R.id.gv_shopmall_pop:
			setOtherItemUnChecked(arg0,arg2,0);
			pw.dismiss();
			break;
		case R.id.gv_shopmall_servicecontent:
			setOtherItemUnChecked(arg0,arg2,1);
			break;
		case R.id.gv_shopmall_servicetimes:
			setOtherItemUnChecked(arg0,arg2,2);
			break;
		case R.id.gv_shopmall_servicetime:
			setOtherItemUnChecked(arg0,arg2,3);
			break;
		case R.id.gv_shopmall_serviceprice:
			setOtherItemUnChecked(arg0,arg2,4);
			break;
		case R.id.gv_shopmall_servicecity:
			setOtherItemUnChecked(arg0,arg2,5);
			break;
		}
	}
	
	
	
	/**
	 *  更新UI  记录item选点
	 * @param arg2 选点
	 * @param arg0 该GridView  
	 */
	public void setOtherItemUnChecked(AdapterView<?> arg0,int arg2,int specia){
		// Colours visible child views by comparing each child index with arg2. The popup uses its
		// title-item text view, and dialog grids use the filter-item view and background.
		int count = arg0.getChildCount();
		TextView textView;
		for(int i=0;i<count;i++){
			View v = arg0.getChildAt(i);
			if(specia==0){
				textView= (TextView) v.findViewById(R.id.tv_shopmall_titleitem);
				if(arg2==i){
					textView.setTextColor(getResources().getColor(R.color.calendar_yellow));
				}else{
					textView.setTextColor(getResources().getColor(R.color.shopmall_filter_item));
				}
			}else{
				textView= (TextView) v.findViewById(R.id.tv_shopmall_filteritem);
				if(arg2==i){
					textView.setTextColor(getResources().getColor(R.color.title_text_color));
					textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_shopmall_borderbg_selecte));
				}else{
					textView.setTextColor(getResources().getColor(R.color.shopmall_filter_item));
					textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shopmall_borderbg));
				}
			}
		}
		switch(specia){
		case 0:
			// The sub-item is read from the current tab's title entry at the same position arg2 in
			// the popup list.
			serviceContentId = listTitle.get(currentSelect).items.get(arg2).catalogid;
			totalList.clear();
			// Reloads with the field currPage as it stands, not a reset to page 1, after emptying
			// totalList.
			getGridItemAll(criteriaId,-1,currPage,false);
			break;
		case 1:
			// Dialog picks are only remembered here. The confirm button turns them into request
			// ids.
			serviceContent = arg2;
			break;
		case 2:
			serviceTimes = arg2;
			break;
		case 3:
			serviceTime = arg2;
			break;
		case 4:
			servicePrice = arg2;
			break;
		case 5:
			serviceCity = arg2;
			break;
		}
	}
	
	/**
	 * 打开药房页面，未登录时跳转登录
	 */
	private void setIntroForNurOrDoc() {
		// The account id and token are read only when a user is logged in.
		UserInfo userInfo = softApplication.getUserInfo();
		String accountid="";
		String token="";
		if (userInfo != null) {
			accountid = userInfo.accountid;
			token = SharedPrefHelper.getInstance().getUserToken();
		}

		// A logged-out user is sent to login. Otherwise the pharmacy page opens at shopMallAddress
		// with a fixed query string.
		if (softApplication.getUserInfo() == null) {
			Intent mee2 = new Intent(getActivity(), WeiXinLoginActivity.class);
			startActivity(mee2);
		} else {
			String info = softApplication.getAppInfo().shopMallAddress + "pharmacy/?from=MTIwNw==";
			System.out.println("-" + info);

			Intent intent = new Intent(getActivity(), WebActivityForHome.class);
			intent.putExtra("webInfo", info);
			intent.putExtra("ifNavigation", "0");
			this.startActivity(intent);
		}

	}
	
	/**
	 * The name depends on the logged-in account, so users on one device keep separate cache files.
	 */
	public static String getFileNameById(int specia){
		String accountid ;
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo != null) {
			 accountid = userInfo.accountid;
		}else{
			// Used as the account part when nobody is logged in.
			accountid = "unload";
		}
		
		// Creates the external cache directory if it is missing, before any cache file path under
		// it is used.
		File externalCacheDir = SoftApplication.getContext().getExternalCacheDir();
		File filePtah = new File(externalCacheDir+"");
		if(!filePtah.exists()){
			filePtah.mkdir();
		}
		
		// For example, account "42" and specia 1 give "cacheData_42_shopFragment1". Callers append
		// this name to the external cache directory path.
		return "cacheData_"+accountid+"_shopFragment"+specia;
	}

	/**
	 * Java serialization of the list overwrites any earlier file. Failures, including elements
	 * that cannot be serialized, are only logged.
	 */
	public static void saveFile(List<HuLiFuWuBean> cacheDataBeanList,int specia) {
		String filePath = SoftApplication.getContext().getExternalCacheDir()+ getFileNameById(specia);
		File file = new File(filePath);
		ObjectOutputStream outputStream;
		try {
			file.createNewFile();
			outputStream = new ObjectOutputStream(new FileOutputStream(filePath));
			outputStream.writeObject(cacheDataBeanList);
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i(TAG, e+"");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(TAG, e+"");
		} catch (Exception e) {
			Log.i(TAG," "+e);
		}
	}
	
	
	/**
	 * Reads the cached list written by saveFile and shows it in the grid. Any failure leaves the
	 * list empty, such as a missing file on first launch, a class the stream filter rejects, or a
	 * wrong type.
	 */
	public List<HuLiFuWuBean> getPopularList(int specia)
    {
		List<HuLiFuWuBean> cacheDataBeanList = new ArrayList<HuLiFuWuBean>();
		String filePath = SoftApplication.getContext().getExternalCacheDir() + getFileNameById(specia);
        try
        {
            // Opened through the class filter in openCacheStream, so unexpected class names fail
            // the read before objects are built.
            ObjectInputStream objectInputStream = openCacheStream(filePath);
            List<Object> list = (ArrayList<Object>) objectInputStream.readObject();
            for (Object object : list)
            {
                // Null elements are skipped, and each remaining element is cast to HuLiFuWuBean.
                if (object != null)
                {
					HuLiFuWuBean cacheDataBean = (HuLiFuWuBean) object;
					cacheDataBeanList.add(cacheDataBean);
                }
            }
            objectInputStream.close();
        } catch (IOException e) {
        	Log.i(TAG, e+"");
        }catch (ClassNotFoundException e) {
        	Log.i(TAG, e+"");
		}catch (Exception e) {
			Log.i(TAG, e+"");
		}
        // Every placeholder is hidden even when the cache was empty. The network load decides
        // later whether to show one.
        ll_emputyView.setVisibility(View.GONE);
		ll_emputyView_insure.setVisibility(View.GONE);
		ll_emputyView_insure1.setVisibility(View.GONE);
        // The adapter now points at this temporary list until getGridItemAll sets totalList back.
        gridViewAdapter.setList(cacheDataBeanList);
		gridViewAdapter.notifyDataSetChanged();
        return cacheDataBeanList;
    }

	/**
	 * Permits only class names in java.lang, java.util, java.math and the app's own
	 * com.brameria.oasismedical packages, plus one-character names such as primitive array element
	 * types. Any other class throws InvalidClassException.
	 */
	private static ObjectInputStream openCacheStream(String filePath) throws IOException {
		return new ObjectInputStream(new FileInputStream(filePath)) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				String base = name;
				// Array descriptors are reduced to the element type. For example,
				// "[[Ljava.lang.String;" becomes "Ljava.lang.String;" here and then
				// "java.lang.String" below.
				while (base.startsWith("[")) {
					base = base.substring(1);
				}
				if (base.startsWith("L") && base.endsWith(";")) {
					base = base.substring(1, base.length() - 1);
				}
				// "[I" is reduced to "I", and a length of 1 lets primitive array element types
				// through.
				if (base.length() <= 1 || base.startsWith("java.lang.") || base.startsWith("java.util.")
						|| base.startsWith("java.math.") || base.startsWith("com.brameria.oasismedical.")) {
					return super.resolveClass(desc);
				}
				// InvalidClassException is an IOException, so getPopularList logs it and falls
				// back to an empty list.
				throw new InvalidClassException(name, "unexpected class in cache");
			}
		};
	}

	
}
