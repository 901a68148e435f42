/*
 * An Android screen that lists doctor or nurse services and packages, paged from the server and
 * filtered by city and by specialty. The intent extras are read before the views are built, and
 * isDoc chooses which kind of listing is requested. Every list load goes through getServiceList,
 * which reads the shared startCount page counter and pageSize. Refresh, picking a city and picking
 * a specialty each reset startCount to 1, and load-more increments it. The specialty popup is
 * built from a second request on the first tap and reused after that, and isPopHide keeps a second
 * tap from starting another fetch.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.DoctorAndNurseHomeListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.TheDoctorAndNurseServeListAdapter;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;
import com.brameria.oasismedical.myfuwu.bean.PrefessionalBean;
import com.brameria.oasismedical.myfuwu.response.HomePageListReponse;
import com.brameria.oasismedical.myfuwu.response.PrefessionalListReponse;
import com.brameria.oasismedical.util.CityPopUtil;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @describe 医生护士的打包和非打包服务
*/
public class TheDoctorAndNurseServeListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String TAG = "TheDoctorAndNurseServeListActivity";

	private XListView xlv_list;
	private TheDoctorAndNurseServeListAdapter serveListAdapter;
	private TextView tv_left;
	private TextView tv_right;
	/**
	 * One-based page number. A value of 1 replaces the adapter's list, and any higher value
	 * appends to it.
	 */
	private int startCount = 1;
	private int pageSize = 10;
	/**
	 * areacode and medcatalogid start empty and are sent unchanged with every list request until
	 * the user picks a city or a specialty.
	 */
	private String areacode = "";
	private String medcatalogid = "";
	/**
	 * When isDoc is "1", the nurse specialty request is used; any other value, including null,
	 * uses the doctor request. It is also sent with every list request.
	 */
	private String isDoc;
	private String title;
	private String areaName;
	private String specialty;
	private PopupWindow prefessionalpopupwindow;
	/** 标识pop是 出于隐藏状态 ，默认隐藏 */
	private boolean isPopHide = true;
	private List<PrefessionalBean> prefessionallist = null;
	private List<PrefessionalBean> newlist;
	/**
	 * Created only after a specialty fetch succeeds. Its first row is the synthetic "全部专业" entry,
	 * followed by the server's entries.
	 */
	private DoctorAndNurseHomeListAdapter prefessionalListAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_the_doctor_and_nurse_serve_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Either extra may be null if the caller did not set it.
		title = getIntent().getStringExtra("title");
		isDoc = getIntent().getStringExtra("isDoc");
	}

	@Override
	public void initView() {
		dealBack(this);
		setTitle("购买服务");
		tv_left = (TextView) findViewById(R.id.text1);
		tv_right = (TextView) findViewById(R.id.text2);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		xlv_list = (XListView) findViewById(R.id.xlv_list);
		serveListAdapter = new TheDoctorAndNurseServeListAdapter(this);
		// Load-more stays off until a response returns at least pageSize items.
		xlv_list.setPullLoadEnable(false);
		xlv_list.setPullRefreshEnable(true);
		xlv_list.setOnItemClickListener(this);
		xlv_list.setXListViewListener(this);
		setListView(xlv_list);
		xlv_list.setAdapter(serveListAdapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		getServiceList(areacode, medcatalogid);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.button1:
				showCityPop(v);
				break;
			case R.id.button2:
				// Taps are ignored while isPopHide is false, which is the case while the first
				// specialty fetch is running.
				if (isPopHide) {
					showZhuanye(v, isDoc);
				}
				break;
		}
	}

	/**
	* @Title: showCityPop
	* @Description: 设置城市popwindow
	*/
	private void showCityPop(final View v) {
		new CityPopUtil(this, new CityPopUtil.OnCityPopSelectLitener() {
			@Override
			public void onSelect(List<CityItemBean> list, int postion) {
				areaName = list.get(postion).areaname;
				areacode = list.get(postion).areacode;
				tv_left.setText(areaName);
				tv_right.setText(StringUtil.getIdString(R.string.xuanzezhuanye));
				// Starts again from page 1 so the new city's results replace the current list.
				startCount = 1;
				getServiceList(areacode, medcatalogid);
			}
		}).showCityPop(v);
	}

	private void showZhuanye(View view, String isDoc) {
		// After the popup has been built once, later taps only show it again and send no request.
		if (null != prefessionalpopupwindow) {
			prefessionalpopupwindow.showAsDropDown(view);
		} else {
			// Set to false before the asynchronous fetch starts. It goes back to true on failure,
			// on error, or when the popup is dismissed.
			isPopHide = false;
			getPrefessional(view, isDoc);

		}
	}

	private void getPrefessional(final View view, String isDoc) {
		showProgressDialog();
		Request request;
		if ("1".equals(isDoc)) {// 查询护士
			request = RequestMaker.getInstance().getShopMailBannerForNurse();
		} else {// 查询医生
			request = RequestMaker.getInstance().getShopMailBannerForDoctor();
		}

		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PrefessionalListReponse>() {

			@Override
			public void onComplete(PrefessionalListReponse mBaseResponse, String errMsg) {
				// The list stays unchanged if the response is null, its code is not "0", or it has
				// no dataList.
				if(null != mBaseResponse && mBaseResponse.code.equals("0") && (null != mBaseResponse.dataList)) {
					prefessionallist = mBaseResponse.dataList;
					newlist = new ArrayList<PrefessionalBean>();
					// Because this entry's catalogid is null, choosing it sends the next list
					// request with no specialty.
					PrefessionalBean all = new PrefessionalBean();
					all.setCataname("全部专业");
					all.setCatalogid(null);
					newlist.add(all);
					newlist.addAll(prefessionallist);
					prefessionalListAdapter = new DoctorAndNurseHomeListAdapter(TheDoctorAndNurseServeListActivity.this);
					prefessionalListAdapter.setList(newlist);
					prefessionalListAdapter.notifyDataSetChanged();
					dismissProgressDialog();

					// The popup is created only on success. Its dismiss listener sets isPopHide
					// back to true, which lets the button work again.
					prefessionalpopupwindow = ShowPopUtils.createPop(view, null, null, TheDoctorAndNurseServeListActivity.this, new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									PrefessionalBean bean = (PrefessionalBean) parent.getAdapter().getItem(position);
									specialty = bean.cataname;
									medcatalogid = bean.catalogid;
									startCount = 1;
									getServiceList(areacode, medcatalogid);
									// The city label falls back to "城市" when no city has been
									// chosen yet.
									if (!StringUtil.isNullOrEmpty(areaName)) {
										tv_left.setText(areaName);
									} else {
										tv_left.setText("城市");
									}

									tv_right.setText(specialty);
									prefessionalpopupwindow.dismiss();
								}
							}, new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									isPopHide = true;
								}
							}, prefessionalListAdapter, 0);

				} else {
					dismissProgressDialog();
					isPopHide = true;
					showToast(R.string.network_error);
				}
			}

			@Override
			public void onError() {
				dismissProgressDialog();
				isPopHide = true;
				showToast("服务器异常");
			}
		});
	}

	private void getServiceList(String areacode, String medcatalogid) {
		// The request uses startCount as it is now. For example, a second load-more asks for page
		// 3 with 10 items per page.
		Request request = RequestMaker.getInstance().getCardHomecareListRequest(startCount, pageSize, isDoc, areacode, medcatalogid);
		showProgressDialog();
		getNetWorkDate(request, new OnNetWorkComplete<HomePageListReponse>() {
			@Override
			public void onComplete(HomePageListReponse homePageResponse) {
				xlv_list.stopRefresh();
				xlv_list.stopLoadMore();
				dismissProgressDialog();
				// A non-null response whose code is not "0" leaves the list unchanged and shows no
				// message.
				if (homePageResponse != null) {
					if (homePageResponse.code.equals("0")) {
						if (homePageResponse.dataList != null) {
							// After a refresh or a filter change, startCount is 1 and the returned
							// rows replace the list. On later pages the rows are added to the end
							// of the existing list.
							if (startCount == 1) {
								serveListAdapter.setList(homePageResponse.dataList);
								xlv_list.setAdapter(serveListAdapter);
							} else {
								serveListAdapter.getList().addAll(homePageResponse.dataList);
								xlv_list.setAdapter(serveListAdapter);
							}
								// If 7 items come back with pageSize 10, load-more is turned off.
								// If exactly 10 come back, load-more stays on, even when that was
								// the last page.
								if (homePageResponse.dataList.size() < pageSize) {
								xlv_list.setPullLoadEnable(false);
							} else {
								xlv_list.setPullLoadEnable(true);
							}
						}
					}
				} else {
					showToast("服务器异常");
				}
			}

			@Override
			public void onNetError(String erroMsg) {
				showToast("服务器异常");
				dismissProgressDialog();
				xlv_list.stopRefresh();
				xlv_list.stopLoadMore();
				xlv_list.updateBack();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomePageServiceBean bean = (HomePageServiceBean) parent.getAdapter().getItem(position);
		Intent intent = new Intent();
		// Type "1" opens service details with homecareid, and type "2" opens package details with
		// cardid. Any other type does nothing.
		if (bean.type.equals("1")) {// 服务详情
			intent.putExtra("homecareid", bean.id);
			TurnToActivityUtils.turnToActivty(this, intent, ServerDetailWebActivity.class);
		} else if (bean.type.equals("2")) {//套餐详情
			intent.putExtra("cardid", bean.id);
			TurnToActivityUtils.turnToActivty(this, intent, ProductDetailWebActivity.class);
		}
	}

	@Override
	public String ActivityTAG() {
		return TAG;
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads page 1 and keeps the current city and specialty filters.
		startCount = 1;
		getServiceList(areacode, medcatalogid);
	}

	@Override
	public void onLoadMore() {
		// The counter is increased before the request is sent, so the next call asks for the
		// following page with the same filters.
		startCount = startCount + 1;
		getServiceList(areacode, medcatalogid);
	}
}
