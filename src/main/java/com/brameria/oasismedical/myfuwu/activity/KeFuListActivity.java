/*
 * Lists customer service staff from a server request made after the views are set up, and tapping
 * a row opens a chat. The right-hand title button asks for confirmation and then places a phone
 * call to Constants.keFuPhone.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.KeFuListAdapter;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;
import com.brameria.oasismedical.myfuwu.response.KeFuResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class KeFuListActivity extends BaseActivity {
	XListView xListView;
	KeFuListAdapter adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_kefulist);
	}

	@Override
	public void initView() {
		xListView = (XListView) findViewById(R.id.xListView) ;
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		setTitle("在线客服");
		// The right-hand title area is routed through onClickEvent, where it opens the call
		// dialog.
		findViewById(R.id.ll_right).setOnClickListener(this);
		adapter = new KeFuListAdapter(this);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KeFuItemBean bean = (KeFuItemBean) parent.getAdapter().getItem(position);
				if(bean!=null){
					// Every row opens the same customer service chat account, under the tapped row's name and head.
					TurnToActivityUtils.turnToLiaoTianActivty(KeFuListActivity.this, "admin", bean.name, true, bean.head);
				}
			}
		});
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void dealLogicAfterInitView() {
		getKeFuListData(new BaseRequest());
	}

	@Override
	public void onClickEvent(View view) {
		if(view.getId() == R.id.ll_right){
			// The call only starts after the user confirms, and the negative button just closes
			// the dialog.
			new AlertDialog.Builder(this)
            .setMessage("是否拨打电话 "+Constants.keFuPhone)
            .setTitle("提示")
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Any exception from starting the call is caught and only printed, for example
					// when no app handles the intent or the call permission is missing, so the
					// dialog closes without a call.
					try {
						dialog.dismiss();
			        	Intent intent =new Intent("android.intent.action.CALL");
			        	intent.setData(Uri.parse("tel:"+Constants.keFuPhone));
			        	startActivity(intent);
			        }catch (Exception e) {
			        	e.printStackTrace();
			        }
					
				}
			})
            .create()
            .show();
        }
	}
	
	public void getKeFuListData(BaseRequest request) {

		getNetWorkDate(RequestMaker.getInstance().getKeFuListRequest(request),
				new OnNetWorkComplete<KeFuResponse>() {

					@Override
					public void onComplete(KeFuResponse result) {
						// The list is replaced only when the response carries beans. A null
						// result, like a network error, leaves the rows as they were.
						if(result != null && result.beans != null){
							adapter.setList(result.beans);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.kefuliebiao);
	}

}
