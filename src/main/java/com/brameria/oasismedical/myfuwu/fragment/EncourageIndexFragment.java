/*
 * Shows the asset records of the logged-in account. onCreateView builds the list and adapter once,
 * and each onResume asks the server for the list of the type getListType returns. Subclasses
 * override only getListType, so all three record screens share layout, adapter and request
 * handling. A reply with code "0" and at least one row fills the adapter and hides the empty text.
 * Any other reply, or a network error, shows that text.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.PlaceIndexListAdapter;
import com.brameria.oasismedical.myfuwu.request.GetPlaceListRequest;
import com.brameria.oasismedical.myfuwu.response.PlaceIndexListReponse;

/**
 * 我的健康资产：加值记录。ConcernIndexFragment（减值记录）和 PraiseFragment（点赞记录）只换了列表类型。
 */
public class EncourageIndexFragment extends BaseFragment {

	private ListView lv_place_index;
	private TextView tv_empty;
	private PlaceIndexListAdapter adapter;

	/**
	 * RequestMaker.getPlaceIndexListByType 的类型：0 减值，1 加值，2 点赞
	 */
	protected int getListType() {
		return 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_place_index_list, null);
		lv_place_index = (ListView) contentView.findViewById(R.id.lv_place_index);
		tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
		adapter = new PlaceIndexListAdapter(getActivity());
		lv_place_index.setAdapter(adapter);
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in onCreateView refreshes the list each time the fragment comes
		// back to the front.
		getData();
	}

	private void getData() {
		UserInfo userInfo = softApplication.getUserInfo();
		// With no logged-in user nothing is requested, and the list and empty text stay as they
		// were.
		if (userInfo == null) {
			return;
		}
		// The account id is passed as both constructor arguments of GetPlaceListRequest, and
		// getListType picks which list the request asks for.
		getNetWorkDate(RequestMaker.getInstance().getPlaceIndexListByType(getListType(),
				new GetPlaceListRequest(userInfo.accountid, userInfo.accountid)),
				new OnNetWorkComplete<PlaceIndexListReponse>() {
					@Override
					public void onComplete(PlaceIndexListReponse result) {
						if (result != null && "0".equals(result.code) && result.dataList != null
								&& result.dataList.size() > 0) {
							tv_empty.setVisibility(View.GONE);
							// The adapter gets the reply's list, and notifyDataSetChanged then
							// redraws the rows.
							adapter.setList(result.dataList);
							adapter.notifyDataSetChanged();
						} else {
							// The adapter is not cleared here, so rows from an earlier successful
							// load stay in it.
							tv_empty.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onNetError(String msg) {
						tv_empty.setVisibility(View.VISIBLE);
					}
				});
	}

	@Override
	public String FragmentTAG() {
		return null;
	}

}
