/*
 * Shows MyServiceBean entries as rows with a card image, a name, optional hour, count and balance
 * sections, an expiry date and three action areas: donate, invoice and password. For each row, the
 * three status strings are parsed as ints and stored as tags on the action views. All three areas
 * are then reset to the available image, red text and not clickable, and a switch on each status
 * sets the final look. A status of 0 enables an area: donate and invoice start activities with
 * card extras, and password calls the listener set through setAddClickListener.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.GetInvoiceActivity;
import com.brameria.oasismedical.myfuwu.activity.GiftFriendsAndRelativesActivity;
import com.brameria.oasismedical.myzhanghao.bean.MyServiceBean;

import java.util.ArrayList;

public class MyServiceAdapter extends BaseAdapter {
	private ArrayList<MyServiceBean> mMyServiceList;
	/**
	 * Caches the row's child views so a recycled convertView skips the findViewById lookups.
	 */
	private static class ViewHolder{
		ImageView iv_card,iv_donate,iv_invoice,iv_pwd;
		TextView tv_available_hour_num,tv_service_name,tv_available_money_num,tv_available_time_num,tv_limit_time,tv_donate,
		tv_invoice,tv_pwd;
		LinearLayout ll_available_hour,ll_available_money,ll_available_time,ll_donate,ll_invoice,ll_pwd;
	}
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Receives password-area clicks. It stays null until setAddClickListener is called.
	 */
	private SendPasswordClickListener sendPasswordClickListener;

	public MyServiceAdapter(Context context, ArrayList<MyServiceBean> data) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		setData(data);
	}

	/**
	 * A null argument becomes an empty list, so getCount and getItem never see null. A non-null
	 * list is stored by reference, and notifyDataSetChanged redraws the rows from it.
	 */
	public void setData(ArrayList<MyServiceBean> data) {
		if (data == null) {
			mMyServiceList = new ArrayList<MyServiceBean>();
		} else {
			mMyServiceList = data;
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated view gets a holder. A recycled view returns its holder from
		// getTag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_myservice	, null);
			
			holder.iv_card = (ImageView) convertView.findViewById(R.id.iv_card);
			holder.tv_available_hour_num = (TextView) convertView.findViewById(R.id.tv_available_hour_num);
			holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.tv_available_money_num = (TextView) convertView.findViewById(R.id.tv_available_money_num);
			holder.tv_available_time_num = (TextView) convertView.findViewById(R.id.tv_available_time_num);
			holder.tv_limit_time = (TextView) convertView.findViewById(R.id.tv_limit_time);
			
			holder.ll_available_hour = (LinearLayout) convertView.findViewById(R.id.ll_available_hour);
			holder.ll_available_money = (LinearLayout) convertView.findViewById(R.id.ll_available_money);
			holder.ll_available_time = (LinearLayout) convertView.findViewById(R.id.ll_available_time);
			
			holder.tv_donate = (TextView) convertView.findViewById(R.id.tv_donate);
			holder.tv_invoice = (TextView) convertView.findViewById(R.id.tv_invoice);
			holder.tv_pwd = (TextView) convertView.findViewById(R.id.tv_pwd);
			holder.iv_donate = (ImageView) convertView.findViewById(R.id.iv_donate);
			holder.iv_invoice = (ImageView) convertView.findViewById(R.id.iv_invoice);
			holder.iv_pwd = (ImageView) convertView.findViewById(R.id.iv_pwd);
			holder.ll_donate = (LinearLayout) convertView.findViewById(R.id.ll_donate);
			holder.ll_invoice = (LinearLayout) convertView.findViewById(R.id.ll_invoice);
			holder.ll_pwd = (LinearLayout) convertView.findViewById(R.id.ll_pwd);
			
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final MyServiceBean data = mMyServiceList.get(position);
		
		
		// The image loads only when a URL is present. Otherwise iv_card keeps whatever a recycled
		// view last showed. A Glide exception is printed and the rest of the row still binds.
		if(!StringUtil.isNullOrEmpty(data.imgurl)){
			try {
				Glide.with(parent.getContext()).load(data.imgurl).into(holder.iv_card);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		holder.tv_service_name.setText(data.cardname);//服务名称
		
		// Each optional section is set to visible or gone on both branches because a recycled view
		// may carry the other state. For example, hours "3" shows "3小时", and an empty value hides
		// the section.
		if(StringUtil.isNullOrEmpty(data.hours)){
			holder.ll_available_hour.setVisibility(View.GONE);
		}else{
			holder.ll_available_hour.setVisibility(View.VISIBLE);
			holder.tv_available_hour_num.setText(data.hours + "小时");
		}
		if(StringUtil.isNullOrEmpty(data.count)){
			holder.ll_available_time.setVisibility(View.GONE);
		}else{
			holder.ll_available_time.setVisibility(View.VISIBLE);
			holder.tv_available_time_num.setText(data.count + "次");
		}
		if(StringUtil.isNullOrEmpty(data.balance)){
			holder.ll_available_money.setVisibility(View.GONE);
		}else{
			holder.ll_available_money.setVisibility(View.VISIBLE);
			holder.tv_available_money_num.setText(data.balance + "元");
		}
		// Keeps the first ten characters, the date part of a "yyyy-MM-dd..." value. The value must
		// be at least ten characters long. When it is empty, the text is cleared.
		if(!StringUtil.isNullOrEmpty(data.expireddate)){//截取date
		String date=	data.expireddate.substring(0, 10);
			holder.tv_limit_time.setText(date);
		}else{
			holder.tv_limit_time.setText("");
		}
		
		// Integer.valueOf throws NumberFormatException on a null or non-numeric status, which
		// stops binding the row.
		final int donate = Integer.valueOf(data.givestatus);
		final int pwd = Integer.valueOf(data.passwordStatus);
		final int invoice = Integer.valueOf(data.billStatus);
		
		
		// The order matters: the tags are written first, then the reset to available image, red
		// text and not clickable. The switches below start from that state.
		setTag(holder, donate, pwd, invoice);
		setAvailableImageResources(holder);
		setRedTextColor(holder);
		
		setUnClickable(holder);
		
		// Compares each donate view's tag with the parsed status. These are the Integer tags that
		// setTag wrote earlier in this call.
		if(holder.iv_donate.getTag()!= null && holder.iv_donate.getTag().equals(donate)
				&& holder.tv_donate.getTag()!=null && holder.tv_donate.getTag().equals(donate)
				&& holder.ll_donate.getTag()!=null && holder.ll_donate.getTag().equals(donate)
				){
			switch (donate) {
			// Status 0 keeps the area red and attaches a click listener, which makes it clickable
			// again. The listener starts the gift activity with this row's cardno and cardid.
			case 0://可以赠送
				holder.iv_donate.setImageResource(R.drawable.giving);
				holder.tv_donate.setTextColor(Color.rgb(251, 6, 62));
				
				holder.ll_donate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, GiftFriendsAndRelativesActivity.class);
						intent.putExtra("cardno", data.cardno);
						intent.putExtra("cardid", data.cardid);
						mContext.startActivity(intent);
					}
				});
				break;
			// Statuses 1 and 2 both switch to the gray icon and gray text. Any other value keeps
			// the red available look from the reset.
			case 1://不能赠送
				holder.iv_donate.setImageResource(R.drawable.giving1);
				holder.tv_donate.setTextColor(Color.rgb(100, 100, 100));
				holder.ll_donate.setClickable(false);
				break;
			case 2://不能赠送
				holder.iv_donate.setImageResource(R.drawable.giving1);
				holder.tv_donate.setTextColor(Color.rgb(100, 100, 100));
				holder.ll_donate.setClickable(false);
				break;
			default:
				break;
			}
		}
		if(holder.iv_invoice.getTag()!= null && holder.iv_invoice.getTag().equals(invoice)
				&& holder.tv_invoice.getTag()!=null && holder.tv_invoice.getTag().equals(invoice)
				&& holder.ll_invoice.getTag()!=null && holder.ll_invoice.getTag().equals(invoice)
				){
			switch (invoice) {
			// Status 0 opens the invoice activity with only the cardno as an extra.
			case 0://可以索取
				holder.iv_invoice.setImageResource(R.drawable.invoice);
				holder.tv_invoice.setTextColor(Color.rgb(251, 6, 62));
				holder.ll_invoice.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mContext, GetInvoiceActivity.class);
						intent.putExtra("cardno", data.cardno);
						mContext.startActivity(intent);
					}
				});
				break;
			case 1://不能索取
				holder.iv_invoice.setImageResource(R.drawable.invoice1);
				holder.tv_invoice.setTextColor(Color.rgb(100, 100, 100));
				holder.ll_invoice.setClickable(false);
				break;
			default:
				break;
			}
		} 
			
			// Same tag check and switch pattern for the password area.
			if(holder.iv_pwd.getTag()!= null && holder.iv_pwd.getTag().equals(pwd)
					&& holder.tv_pwd.getTag()!=null && holder.tv_pwd.getTag().equals(pwd)
					&& holder.ll_pwd.getTag()!=null && holder.ll_pwd.getTag().equals(pwd)){
				switch (pwd) {
				// Status 0 passes the click to the registered listener with accountid and cardno.
				// The listener must be set by then, or the click throws a NullPointerException.
				case 0://可以修改密码
					holder.iv_pwd.setImageResource(R.drawable.password);
					holder.tv_pwd.setTextColor(Color.rgb(251, 6, 62));
					holder.ll_pwd.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sendPasswordClickListener.OnAddClickListener(data.accountid, data.cardno);
						}
					});
					break;
				case 1://不能修改密码
					holder.iv_pwd.setImageResource(R.drawable.password1);
					holder.tv_pwd.setTextColor(Color.rgb(100, 100, 100));
					holder.ll_pwd.setClickable(false);
					break;
				default:
					break;
				}
			}
			
			
		return convertView;
	}

	/**
	 * Clears clickability on all three areas so that only a status-0 branch, which attaches a
	 * listener, enables a click.
	 */
	private void setUnClickable(ViewHolder holder) {
		holder.ll_donate.setClickable(false);
		holder.ll_invoice.setClickable(false);
		holder.ll_pwd.setClickable(false);
	}

	private void setInvaildImage(ViewHolder holder) {
		holder.iv_donate.setImageResource(R.drawable.giving1);
		holder.iv_invoice.setImageResource(R.drawable.invoice1);
		holder.iv_pwd.setImageResource(R.drawable.password1);
	}

	/**
	 * Red rgb(251, 6, 62) marks an available action, and the switches use gray rgb(100, 100, 100)
	 * for unavailable ones.
	 */
	private void setRedTextColor(ViewHolder holder) {
		holder.tv_donate.setTextColor(Color.rgb(251, 6, 62));
		holder.tv_invoice.setTextColor(Color.rgb(251, 6, 62));
		holder.tv_pwd.setTextColor(Color.rgb(251, 6, 62));;
	}

	private void setGrayTextColor(ViewHolder holder) {
		holder.tv_donate.setTextColor(Color.rgb(100, 100, 100));
		holder.tv_invoice.setTextColor(Color.rgb(100, 100, 100));
		holder.tv_pwd.setTextColor(Color.rgb(100, 100, 100));;
	}

	private void setAvailableImageResources(ViewHolder holder) {
		holder.iv_donate.setImageResource(R.drawable.giving);
		holder.iv_invoice.setImageResource(R.drawable.invoice);
		holder.iv_pwd.setImageResource(R.drawable.password);
	}

	/**
	 * Stores the statuses as boxed Integers on the image, the text and the layout of each area.
	 * The later equals checks compare against these.
	 */
	private void setTag(ViewHolder holder, final int donate, final int pwd,
			final int invoice) {
		holder.iv_donate.setTag(donate);
		holder.iv_invoice.setTag(invoice);
		holder.iv_pwd.setTag(pwd);
		
		holder.tv_donate.setTag(donate);
		holder.tv_invoice.setTag(invoice);
		holder.tv_pwd.setTag(pwd);
		
		holder.ll_donate.setTag(donate);
		holder.ll_invoice.setTag(invoice);
		holder.ll_pwd.setTag(pwd);
	}
	
	@Override
	public int getCount() {
		return mMyServiceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyServiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as the ID, so IDs are not stable across data changes.
		return position;
	}
	public void setAddClickListener(SendPasswordClickListener listener){
		sendPasswordClickListener = listener;
	}
	/**
	 * Callback for the password area. It gets the row's accountid and cardno.
	 */
	public interface SendPasswordClickListener{
		void OnAddClickListener(String accountid, String cardno);
	}
}
