/*
 * Shows the signed-in account's bank cards in a paged pull list, ten per request, and lets the
 * user add or delete cards. Every load goes through getBankCarkMessage, which reads the page
 * number in pagenum and appends each non-empty page to the shared list. Refresh, a successful
 * delete and a successful return from the add screen each reset pagenum to 1 and clear the list
 * before calling it, so the list is rebuilt from the first page. Load-more stays on only while the
 * last page came back full.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myzhanghao.activity.AddBankCard;
import com.brameria.oasismedical.myzhanghao.adapter.BankCarkuserAdapter;
import com.brameria.oasismedical.myzhanghao.bean.BankCardBean;
import com.brameria.oasismedical.myzhanghao.response.GetBankCardPageRespone;

import java.util.ArrayList;
import java.util.List;

/***
 * 银行卡列表
 */
public class BankCardUser extends BaseActivity implements AdapterView.OnItemLongClickListener{
	
	/**适配器**/
	private BankCarkuserAdapter bankadapter;
	/**
	 * Page number sent with the next request; starts at 1, is raised by load-more and stepped back
	 * on a failed request so a retry asks for the same page.
	 */
	private int pagenum = 1;
	/**
	 * Cards gathered across all loaded pages; the adapter is given this list once a non-empty page
	 * arrives, so clearing it and reloading rebuilds what is shown.
	 */
	private List<BankCardBean> list;
	private XListView xlistview;
	private TextView strone;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_bankcard_user);
	}

	@Override
	public void initView() {
		showTitle(this, "银行卡");
		dealBack(this);
		bankadapter = new BankCarkuserAdapter(this);
		list = new ArrayList<BankCardBean>();
		xlistview = (XListView)findViewById(R.id.xListView);
		// Both pull gestures start off and are switched on only by a successful non-empty load.
		xlistview.setPullRefreshEnable(false);
		xlistview.setPullLoadEnable(false);
		xlistview.setAdapter(bankadapter);
		setListView(xlistview);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// Refresh starts again from page one with an empty list so earlier pages are not
				// appended a second time.
				pagenum = 1;
				list.clear();
				getBankCarkMessage();
			}
			
			@Override
			public void onLoadMore() {
				pagenum++;
				getBankCarkMessage();
			}
		});
		
		xlistview.setOnItemLongClickListener(this);
		
		strone = (TextView)findViewById(R.id.go_yuyue_fuwu);
		strone.setOnClickListener(this);
		strone.setText("添加银行卡");
		strone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BankCardUser.this, AddBankCard.class);//跳转到新增银行卡页面
				startActivityForResult(intent, 100);
			}
		});
		// First load asks for page 1.
		getBankCarkMessage();
	}

	
	/******获取银行卡列表****/
	
	private void getBankCarkMessage() {
		// The page size is sent as the string "10", and the full-page test below compares against
		// the same count.
		showProgressDialog();
		String accountid = SoftApplication.softApplication.getUserInfo().accountid;
		getNetWorkDate(RequestMaker.getInstance().getMyBankCard(accountid, "10", pagenum+""), new HttpRequestAsyncTask.OnCompleteListener<GetBankCardPageRespone>() {
			@Override
			public void onError() {
				dismissProgressDialog();
				setStopAll();
				// Only pages past the first are rolled back: if page 3 fails, pagenum returns to
				// 2, so the next load-more asks for page 3 again.
				if(pagenum > 1){
					pagenum--;
				}
			}
			@Override
			public void onComplete(GetBankCardPageRespone result, String msg) {
				dismissProgressDialog();
				setStopAll();
				
				if (result != null&&result.data!=null) {
					// An empty page with nothing gathered shows the empty view; after paging past
					// the end the gathered list stays and load-more is turned off.
					if(result.data.size()==0){
						if(list.size()>0){
							xlistview.setPullLoadEnable(false);
						}else{
							xlistview.setPullRefreshEnable(false);
							xlistview.setPullLoadEnable(false);
							showEmputyView("暂无数据");
							bankadapter.setList(result.data);
							bankadapter.notifyDataSetChanged();
						}
					}else{			
						hideEmputyView();
						xlistview.setPullRefreshEnable(true);
						list.addAll(result.data);
						bankadapter.setList(list);
						bankadapter.notifyDataSetChanged();
						// A full page means more may follow. Example with 23 cards: pages 1 and 2
						// return 10 each and keep load-more on, and page 3 returns 3 and turns it
						// off.
						if(result.data.size()>=10){
							xlistview.setPullRefreshEnable(true);
							xlistview.setPullLoadEnable(true);
						}else{
							xlistview.setPullRefreshEnable(true);
							xlistview.setPullLoadEnable(false);
						}
					}
				}
			}
		});
	}
	/**停止刷新、加载**/
	private void setStopAll() {
		// Ends whichever pull animation is running and stamps the header with the current time; it
		// is called on both success and error so a finished request does not leave the list in its
		// loading state.
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}
	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}


	@Override
	public void onClickEvent(View v) {}

	@Override
	public String ActivityTAG() {
		return null;
	}
	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position,
			long id) {
		// With no cards loaded the long press is consumed without opening the dialog; returning
		// true also keeps a normal item click from following the long press.
		if(list.size()==0){
			return true;
		}		
        new AlertDialog.Builder(this)    
        .setTitle("确定要删除吗？")    
        .setPositiveButton("是", new DialogInterface.OnClickListener() {    
            @Override    
            public void onClick(DialogInterface dialog, int which) {    
            	// The card is taken from the clicked view's adapter at the raw position, not from
            	// list.
            	BankCardBean data = (BankCardBean) parent.getAdapter().getItem(position);
            	String id = data.id;
            	DeletionSingle(position, id);   	
            }    
        })  
       .setNegativeButton("否", new DialogInterface.OnClickListener() {    
            public void onClick(DialogInterface dialog, int which) {    
                dialog.dismiss();   
            }    
        })    
       .show();  
		return true;
	}
	
	/**单项删除银行卡*/
	private void DeletionSingle(int position ,String id){
		showProgressDialog();
		String accountid = SoftApplication.softApplication.getUserInfo().accountid;
		getNetWorkDate(RequestMaker.getInstance().setDeletionItem(id,accountid),new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onNetError(String msg) {
				dismissProgressDialog();
			}
			
			@Override
			public void onComplete(SubBaseResponse result) {
				dismissProgressDialog();
				if(result!=null){
					// A code of "0" counts as success and reloads from page one; any other code
					// shows the server's message and keeps the list as it is.
					if (result.code.equals("0")) {
						pagenum = 1;
						list.clear();
						getBankCarkMessage();
					}else{
						showToast(result.msg);
					}
				}
			}
		});
		
	}
	
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Request code 100 matches the add-card launch; an add that does not return RESULT_OK
        // leaves the list untouched.
        if(requestCode== 100&&resultCode== RESULT_OK){  
        	pagenum = 1;
        	list.clear();
        	getBankCarkMessage();//添加银行卡  
        }   
    }  
}
