/*
 * Shows the signed-in account's phone-consultation orders for the code "1301" in a refreshable
 * list fetched ten rows at a time. Resuming and pulling to refresh set pagenum to 1, pulling up
 * advances it, and both then call getDetailData to send the request. Its callback replaces the
 * rows for page 1, appends them for later pages, and allows loading more only after a page of 10.
 * It also hands the response's three read-status strings to the hosting PhoneConsultOrderActicity.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myfuwu.adapter.PhoneDoctorOrderAdapter;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorOrderBean;
import com.brameria.oasismedical.myfuwu.response.PhoneDoctorOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 未支付
 * 
 */
public class PhoneConsultPayFragment extends BaseFragment implements
		XListView.IXListViewListener {
	private XListView xlv_list;
	private PhoneDoctorOrderAdapter adapter;
	/**
	 * Current page, starting at 1 and sent as a string; resume and refresh reset it and onLoadMore
	 * advances it.
	 */
	private int pagenum = 1;
	/**
	 * Package-private, unlike the other fields; holds the account id last read from the user info.
	 */
	String accountid;
	/**
	 * This and the next two fields store the read statuses of the latest successful response for
	 * forwarding to the host activity.
	 */
	private String callreadstatus;
	private String paymentreadstatus;
	private String evaluaterreadstatus;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_phone_consult_pay, null);
		xlv_list = (XListView) view.findViewById(R.id.xlv_list);
		setListView(xlv_list);
		adapter = new PhoneDoctorOrderAdapter(getActivity());
		xlv_list.setPullRefreshEnable(true);
		// Loading more is switched on only after a response returns 10 rows.
		xlv_list.setPullLoadEnable(false);
		xlv_list.setAdapter(adapter);
		xlv_list.setXListViewListener(this);
		return view;
	}
	@Override
	public void onResume() {
		// Coming back to the fragment always refetches page 1, so the shown rows are replaced.
		pagenum = 1;
		getDetailData();
		super.onResume();
	}

	private void getDetailData() {
		if (pagenum == 1) {
			xlv_list.update();
		}
		// The account id is re-read every call; if user info is unavailable the previous value
		// stays, and without any value the method returns before any dialog or request.
		if (softApplication != null) {
			if (softApplication.getUserInfo() != null) {
				accountid = softApplication.getUserInfo().accountid;
			}
		}
		if(accountid==null){
			return;
		}
		showProgressDialog();
		// Requests page pagenum of the orders filtered by "1301", at 10 rows per page.
		getNetWorkDate(RequestMaker.getInstance().getDoctorPhoneOrder(accountid, "1301","" + pagenum, 10),
				new HttpRequestAsyncTask.OnCompleteListener<PhoneDoctorOrderResponse>() {
					@Override
					public void onComplete(
							final PhoneDoctorOrderResponse t,
							String resultString) {
						dismissProgressDialog();
						if (t.result != null) {
							callreadstatus=t.callreadstatus;
							paymentreadstatus=t.paymentreadstatus;
							evaluaterreadstatus=t.evaluatereadstatus;
							PhoneConsultOrderActicity activity = (PhoneConsultOrderActicity) getActivity();
							// The three statuses are sent on only when none is null and an
							// activity, cast to PhoneConsultOrderActicity, is still present.
							if(callreadstatus!=null && paymentreadstatus!=null && evaluaterreadstatus!=null && activity !=null){
								activity.getReadStatus(callreadstatus,paymentreadstatus,evaluaterreadstatus);
							}
							if (pagenum == 1) {
								// With rows, the first page replaces totalList and is bound to the
								// list view again; without rows it is passed to the adapter and
								// the empty view is shown.
								if (t.result.size() > 0) {
									totalList.clear();
									totalList = t.result;
									if (adapter == null) {
										adapter = new PhoneDoctorOrderAdapter(getActivity());
									}
									adapter.setList(totalList);
									adapter.notifyDataSetChanged();
									xlv_list.setAdapter(adapter);
									hideEmputyView();
								} else {
									adapter.setList(t.result);
									showEmputyView("");
								}
							} else {
								if (t.result != null && t.result.size() > 0) {
									if (adapter == null
											|| adapter.getList() == null) {
										return;
									}
									// Later pages are appended to the adapter's list; a null
									// adapter or list makes the callback return before the footer
									// is reset.
									adapter.getList().addAll(t.result);
								}
								
							}
							// Example: a page of 6 rows turns load-more off, a page of 10 turns it
							// on, and an empty next page turns it off again because its size is 0.
							if(t.result.size()<10){
								xlv_list.setPullLoadEnable(false);
							}else{
								xlv_list.setPullLoadEnable(true);
							}
							xlv_list.updateBack();
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError() {
						// The progress dialog and the list's loading header and footer are reset
						// here, and a failed later page is stepped back so it is requested again.
						dismissProgressDialog();
						if (pagenum > 1) {
							pagenum--;
						}
						xlv_list.updateBack();
					}

				});
	}
	
	/**
	 * Rows of the last non-empty first page, held as the response's own list rather than a copy.
	 */
	private List<PhoneDoctorOrderBean> totalList = new ArrayList<PhoneDoctorOrderBean>();
	
	
	
	@Override
	public void onRefresh() {
		pagenum = 1;
		getDetailData();
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the request, and a failed request steps it back in onError.
		pagenum++;
		getDetailData();
	}

	@Override
	public String FragmentTAG() {
		return null;
	}
}
