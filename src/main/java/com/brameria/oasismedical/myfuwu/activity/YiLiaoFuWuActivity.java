/*
 * Shows a paged list of doctors from the server and lets the user filter it by keyword, hospital,
 * department or city, and follow or unfollow a doctor or nurse. Each filter builds a new page-1
 * GetYiShengListRequest and passes it to getYiShengListData. That method adds the current latitude
 * and longitude, sends the request and hands the rows to initYiShengListData. Pulling up raises
 * pagenum on the same request. The hospital and department lists are fetched on the first button
 * press and then kept with their popups. The shared listRequest field tells initYiShengListData
 * whether to replace the rows or append to them.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseListActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.DocNusTwoListAdapter;
import com.brameria.oasismedical.myfuwu.adapter.PopAdapterNew;
import com.brameria.oasismedical.myfuwu.bean.AllYiYuanName;
import com.brameria.oasismedical.myfuwu.bean.CityItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myfuwu.response.AllYiYuanDuiXiang;
import com.brameria.oasismedical.myfuwu.response.DeptsListReponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.util.CityPopUtil;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.ShowPopUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.brameria.oasismedical.widget.PopWindowVo;

import java.util.ArrayList;
import java.util.List;

public class YiLiaoFuWuActivity extends BaseListActivity implements
		BaseListActivity.OnSerachButtonClickListener, BaseListActivity.OnTopButtonClickListener,
		BaseListActivity.OnTabBarChangeListener {

	private DocNusTwoListAdapter adapter;// 列表适配器
	/**
	 * Rows gathered across pages; it is emptied only when a page-1 result arrives.
	 */
	private List<YiShengItemBean> beans;
	/**
	 * The request now in effect. onUpload raises its pagenum, every filter replaces it, and
	 * initYiShengListData reads its pagenum.
	 */
	private GetYiShengListRequest listRequest;
	/**
	 * 新的选择医院医生装载集合
	 */
	public List<AllYiYuanName> yishengname = null;
	/** 选择医院弹框 */
	PopupWindow popupWindow;
	/**
	 * 选择医院Adaper
	 */
	private PopAdapterNew popadapterNew;
	/**
	 * 选择科室Popwindow
	 */
	PopWindowSelect deptsPopwindow;

	/**
	 * 选择科室数据集
	 */
	private List<PopWindowVo> deptsList;

	/**
	 * 选择具体哪一个医院
	 */
	public AllYiYuanName yishengnewname;

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.yiliaofuwu);
	}

	@Override
	public TitleStyle hasSerach() {
		return TitleStyle.tSerach;
	}

	@Override
	public boolean isCanRefresh() {
		// Pull-down refresh is off, which is why onRefresh is empty; only pull-up paging is used.
		return false;
	}

	@Override
	public boolean isCanUpload() {
		return true;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onUpload() {
		// Asks for the next page with the same filters; getYiShengListData fills in the location
		// again.
		listRequest.pagenum++;
		getYiShengListData(listRequest);
	}

	@Override
	public BaseAdapter setAdapter() {
		adapter = new DocNusTwoListAdapter(this, 2, DictionaryUtils.YUYUE_SHOUZHEN);
		return adapter;
	}

	@Override
	public void initAfterView() {
		setSerachTitle(getResources().getString(R.string.finish),
				this, getResources().getString(R.string.qingshuruyishengjibing));
		setTopButton(true,
				getResources().getString(R.string.xuanzeyiyuan),
				getResources().getString(R.string.xuanzekeshi),
				getResources().getString(R.string.chengshi), null, this);
		setTabBar(true,
				getResources().getString(R.string.yisheng),
				getResources().getString(R.string.yiyuanzhengsuo), this);
		beans = new ArrayList<YiShengItemBean>();
		// First load is page 1 with no keyword, hospital, department or city filter.
		listRequest = new GetYiShengListRequest(null, 4, 1, null, null, null, null,
				null, null ,null );// 获取医生列表
		getYiShengListData(listRequest);
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is shifted down by one before it is used as an adapter index.
		YiShengItemBean bean = adapter.getItem(position - 1);
		if (bean != null) {
			TurnToActivityUtils.DoctorOrNurseDetailActivity(this, bean.doctorid, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		// Request code 1000 reloads page 1 without filters. Other codes, such as 10001 used for
		// login, go to the default branch, which passes the OK result on through setResult.
		case 1000:
			listRequest = new GetYiShengListRequest(null, 4, 1, null, null, null, null,
					null, null, null);// 获取医生列表
			getYiShengListData(listRequest);
			break;
		default:
			setResult(resultCode);
			break;
		}
	}

	@Override
	public void onLeftClick(String text, View view) {
		finish();
	}

	@Override
	public void onRightClick(String text, View view) {
		dismissSoftKeyboard(this);
		// The search text goes in the fifth constructor argument. The page resets to 1 and
		// hospital, department and city filters are dropped.
		listRequest = new GetYiShengListRequest(null, 4, 1, null, text, null, null, null, null,
				null);
		getYiShengListData(listRequest);
	}

	@Override
	public void onTitleLeftButtonClick(View view) {

	}

	@Override
	public void onTitleRightButtonClick(View view) {

	}

	@Override
	public void onButton1Click(View view) {
		showHospitaName(view);
	}

	@Override
	public void onButton2Click(View view) {
		showDeptsPop(view);
	}

	@Override
	public void onButton3Click(View view) {
		new CityPopUtil(YiLiaoFuWuActivity.this,
				new CityPopUtil.OnCityPopSelectLitener() {

					@Override
					public void onSelect(List<CityItemBean> mClicks, int clickPosition) {
						listRequest = new GetYiShengListRequest(null, 4, 1, null, null, null, null,
								null, null, null);
						// Only the selected city's areacode is sent as a filter. The hospital and
						// department labels reset, so the buttons show the filter now in use.
						listRequest = new GetYiShengListRequest(null, 4, 1, mClicks.get(clickPosition).areacode, null,
								null, null,
								null, null, null);
						getYiShengListData(listRequest);
						SetSelectButton1(getResources().getString(R.string.xuanzeyiyuan));
						SetSelectButton2(getResources().getString(R.string.xuanzekeshi));
						SetSelectButton3(mClicks.get(clickPosition).areaname);
					}
				}).showCityPop(view);
	}

	@Override
	public void onButton4Click(View view) {

	}

	@Override
	public void onChange(RadioButton oldButton, RadioButton newButton,
			int currentPosition) {
		// Every branch puts the check back on the old button, so the doctor tab stays selected;
		// index 2 also opens ClinicActivity.
		switch (currentPosition) {
		case 2:
			newButton.setChecked(false);
			oldButton.setChecked(true);
			ClinicActivity.ToClinicActivity(this);
			break;
		default:
			newButton.setChecked(false);
			oldButton.setChecked(true);
			break;
		}
	}

	/**
	 * 获取医生列表
	 * 
	 * @param request
	 *            请求体
	 */
	public void getYiShengListData(final GetYiShengListRequest request) {
		// 当前位置参数
		listRequest = request ;
		// With no live location, the coordinates stored in shared preferences are used. Otherwise
		// the live values are turned into strings by concatenation.
		if(SoftApplication.softApplication.location == null){
			listRequest.latitude = SharedPrefHelper.getInstance().getLatitude() ;
			listRequest.longitude = SharedPrefHelper.getInstance().getLongitude() ;
		}else{
			listRequest.latitude = SoftApplication.softApplication.location.getLatitude() + "" ;
			listRequest.longitude = SoftApplication.softApplication.location.getLongitude() + "" ;
		}
		// The progress dialog shows only for page 1; later pages rely on the pull-up footer, which
		// PullLoadFinish closes.
		if (request.pagenum == 1) {
			showProgressDialog();
		}

		getNetWorkDate(RequestMaker.getInstance().getYiShengListRequest(request),
				new OnNetWorkComplete<GuanZhuReponse>() {

					@Override
					public void onComplete(GuanZhuReponse result) {

						PullLoadFinish();
						// Paging stays on only when a page returns at least 4 rows. For example, 3
						// rows on page 2 turn paging off and show the "no more data" toast; page 1
						// never shows it.
						if (result.datalist != null
								&& result.datalist.size() >= 4) {
							setCanPullUp(true);// 可以上拉刷新
						} else {
							setCanPullUp(false);
							if (request.pagenum != 1) {
								showToast("没有更多数据了");
							}
						}
						if (result.datalist != null) {
							initYiShengListData(result.datalist);
						}

					}

					@Override
					public void onNetError(String msg) {
						// A network error turns paging off, so the user cannot keep asking for
						// pages that fail.
						setCanPullUp(false);
					}
				});
	}

	/**
	 * 呈现医生列表
	 * 
	 * @param datalists
	 *            医生列表数据
	 */
	public void initYiShengListData(List<YiShengItemBean> datalists) {
		if (beans != null) {
			// The follow listener is attached once, on the first data that arrives, and is reused
			// after that.
			if (adapter.getGuanZhuListener() == null) {
				adapter.setGuanZhuListener(new DocNusTwoListAdapter.GuanZhuListener() {
					@Override
					public void guanZhu(YiShengItemBean bean, String state) {
						System.out.println("--------------------------->");
						UserInfo info = SoftApplication.softApplication.getUserInfo();
						// A user who is not logged in is sent to the login screen with request
						// code 10001 and no request is made.
						if (info == null) {
							showToast("请先登录！");
							TurnToActivityUtils.turnToActivtyForResult(
									YiLiaoFuWuActivity.this, LoginActivity2.class, 10001);
							return;
						}
						// A row without a doctorid is treated as a nurse: the nurse follow type
						// and nurseid are sent instead.
						if (StringUtil.isNullOrEmpty(bean.doctorid)) {
							guanZhuDate(bean, DictionaryUtils.hushi_followtype,
									info.customerid, bean.nurseid, state);
						} else {
							guanZhuDate(bean, DictionaryUtils.yisheng_followtype,
									info.customerid, bean.doctorid, state);
						}
					}
				});
			}
			// A page-1 result empties the gathered rows and scrolls to the top before the new rows
			// are added. For example, page 1 with 10 rows gives 10, and then page 2 with 5 rows
			// gives 15.
			if (listRequest != null && listRequest.pagenum == 1) {
				beans.clear();
				adapter.setList(datalists);
				adapter.notifyDataSetChanged();
				getPullListView().smoothScrollToPosition(0);
			}
			beans.addAll(datalists);
			adapter.setList(beans);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 医护关注和取消
	 * 
	 * @param bean
	 *            点击的那一条数据
	 * @param followType
	 *            关注类型（医生或护士）
	 * @param customerId
	 *            用户id
	 * @param targetId
	 *            医生/护士id
	 * @param opt
	 *            用户操作类型
	 */
	public void guanZhuDate(final YiShengItemBean bean, String followType,
			final String customerId, String targetId, final String opt) {
		getNetWorkDate(
				RequestMaker.getInstance().getAddGuanZhuRequest(followType,
						customerId, targetId, opt),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String msg) {
						// opt "0" means follow and "1" means unfollow. The row is changed in place
						// with no new fetch: customerid marks it as followed and interflow moves
						// by one. A count that is not a number stays as it is.
						if ("0".equals(opt)) {
							showToast("关注成功！");
							if (adapter != null) {
								try {
									int guanZhuShu = Integer
											.parseInt(bean.interflow) + 1;
									bean.interflow = "" + guanZhuShu;
								} catch (Exception e) {
								}
								bean.customerid = customerId;
								adapter.notifyDataSetChanged();
							}
						} else if ("1".equals(opt)) {
							showToast("取消关注！");
							if (adapter != null) {
								bean.customerid = null;
								try {
									int guanZhuShu = Integer
											.parseInt(bean.interflow) - 1;
									bean.interflow = "" + guanZhuShu;
								} catch (Exception e) {
								}
								adapter.notifyDataSetChanged();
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

	/**
	 * 显示医院
	 * 
	 * @param view
	 */
	private void showHospitaName(View view) {

		// The first press fetches the hospitals; later presses show the popup built then.
		if (yishengname == null) {
			showProgressDialog();
			getHospitaName(view);
		} else {
			popupWindow.showAsDropDown(view);
		}
	}

	/**
	 * 获取所有医院名字
	 * 
	 * @param view
	 */
	private void getHospitaName(final View view) {
		getNetWorkDate(RequestMaker.getInstance().getAllYiYuan(),
				new HttpRequestAsyncTask.OnCompleteListener<AllYiYuanDuiXiang>() {
					@Override
					public void onComplete(AllYiYuanDuiXiang result, String msg) {
						// The progress dialog opened by showHospitaName is closed when the
						// result has no data.
						if (result == null || result.data == null) {
							dismissProgressDialog();
							return;
						}

						// Caching the list here means later presses skip the network.
						yishengname = result.data;
						popadapterNew = new PopAdapterNew(YiLiaoFuWuActivity.this);
						popadapterNew.setList(yishengname);
						popadapterNew.notifyDataSetChanged();
						dismissProgressDialog();
						popupWindow = ShowPopUtils.createPop(view, null, null,
								YiLiaoFuWuActivity.this,
								new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent,
											View view, int position, long id) {
										yishengnewname = (AllYiYuanName) parent
												.getAdapter().getItem(position);
										popupWindow.dismiss();
										// Choosing a hospital sends its hosid as the last
										// constructor argument on page 1 and clears the other
										// filters. The department and city labels go back to their
										// defaults.
										listRequest = new GetYiShengListRequest(null, 4, 1,
												null, null, null, null, null,
												null, "" + yishengnewname.hosid );
										getYiShengListData(listRequest);
										SetSelectButton1(yishengnewname.name);
										SetSelectButton2(getResources().getString(
												R.string.xuanzekeshi));
										SetSelectButton3(getResources().getString(
												R.string.chengshi));
									}

								}, new PopupWindow.OnDismissListener() {
									@Override
									public void onDismiss() {

									}
								}, popadapterNew, 0);

					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});

	}

	/**
	 * 显示Dept弹框
	 * 
	 * @param view
	 */
	private void showDeptsPop(View view) {
		// Works like showHospitaName: deptsList stays null if the fetch fails, so the next press
		// tries again.
		if (deptsList == null) {
			showProgressDialog();
			getDeptsListNet(view);
		} else {
			deptsPopwindow.showAsDropDown(view);
		}
	}

	/**
	 * 获取科室列表
	 * 
	 * @param view
	 *            popwindow 显示的基类
	 */
	private void getDeptsListNet(final View view) {
		getNetWorkDate(RequestMaker.getInstance().getAllDepts(),
				new HttpRequestAsyncTask.OnCompleteListener<DeptsListReponse>() {

					@Override
					public void onComplete(DeptsListReponse result, String msg) {
						dismissProgressDialog();
						// Anything other than code "0" or a missing dataList leaves deptsList null
						// and no popup is built.
						if (result == null || !result.code.equals("0")
								|| result.dataList == null) {
							return;
						}
						deptsList = new ArrayList<PopWindowVo>();
						String deptId = "";
						String pId = "";
						for (int i = 0; i < result.dataList.size(); i++) {
							deptId = result.dataList.get(i).deptid;
							// A null parentid becomes "0", so every PopWindowVo has a parent id.
							pId = result.dataList.get(i).parentid == null ? "0"
									: result.dataList.get(i).parentid;
							deptsList.add(new PopWindowVo(deptId, pId,
									result.dataList.get(i).name, false));
							dismissProgressDialog();
						}
						deptsPopwindow = ShowPopUtils.PopWindowSelect(view,
								YiLiaoFuWuActivity.this, deptsList,
								new PopWindowSelect.OnSelectListener() {
									@Override
									public void onSelect(String id, String name) {
										showProgressDialog();
										listRequest = new GetYiShengListRequest(null,
												4, 1, null, null, null, null, null, null ,null );
										// The department filter is set on the field after the
										// constructor runs; the hospital and city filters stay
										// null.
										listRequest.deptid = id;
										getYiShengListData(listRequest);
										SetSelectButton1(getResources().getString(
												R.string.xuanzeyiyuan));
										SetSelectButton2(name);
										SetSelectButton3(getResources().getString(
												R.string.chengshi));
									}
								}, "", true, 0);

					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}

}
