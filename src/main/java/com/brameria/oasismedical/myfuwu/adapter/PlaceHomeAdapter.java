/*
 * Binds a ranked list of users: each row shows the rank, avatar, score with a bar out of 1000, the
 * name passed through Utils.phoneNumberHide, the approval count and a like button. The signed-in
 * user's own row gets a highlight colour. getView fills the data through initDataToView, then
 * attaches the like click through initListenerToView. A click marks the button liked, plays a
 * scale animation on likeCountAnim, hands the item and holder to the OnApprovingListener that
 * carries out the approval, and then asks the list to redraw.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.util.Utils;
import com.brameria.oasismedical.widget.RoundCornerProgressBar;

public class PlaceHomeAdapter extends ArrayListAdapter<PlaceListBean> {
	
	public static class ViewHolder{
		RelativeLayout wr_item_ph;
		TextView tagid;
		
		ImageView item_head_icon;
		TextView zican_item_tv_nickname,tv_totalassent;
		RoundCornerProgressBar pro_totalassert;
		
		public ImageView img_status;
		TextView likeCountAnim;
		public TextView tv_total_proving;
		
	}

	public PlaceHomeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_placehome, null);
			
			holder.wr_item_ph = (RelativeLayout)convertView.findViewById(R.id.wr_item_ph);
			
			holder.tagid = (TextView)convertView.findViewById(R.id.tagid);
			
			holder.item_head_icon = (ImageView) convertView.findViewById(R.id.item_head_icon);
			holder.zican_item_tv_nickname = (TextView) convertView.findViewById(R.id.zican_item_tv_nickname);
			holder.tv_totalassent = (TextView) convertView.findViewById(R.id.tv_totalassent);
			holder.pro_totalassert = (RoundCornerProgressBar) convertView.findViewById(R.id.pro_totalassert);
			
			holder.img_status = (ImageView)convertView.findViewById(R.id.img_status);
			
			holder.likeCountAnim = (TextView)convertView.findViewById(R.id.likeCountAnim);
			holder.tv_total_proving = (TextView)convertView.findViewById(R.id.tv_total_proving);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		PlaceListBean mliUser = getItem(position);
		// 首先完成数据到View的加载
		initDataToView(mliUser, holder);
		// 添加事件和操作Listener
		initListenerToView(holder, mliUser);
		
		//判断是否自己  添加背景颜色
		if(mliUser.accountid.equals(SoftApplication.softApplication.getUserInfo().accountid)){
			// The row is highlighted when its accountid matches the signed-in user's; equals is
			// called on the bean's accountid, so that value must not be null.
			convertView.findViewById(R.id.wr_item_ph).setBackgroundResource(R.color.bg_color2);
		}else{
			convertView.findViewById(R.id.wr_item_ph).setBackgroundResource(R.color.transparent);
		}
		return convertView;
	}
	
	private void initDataToView(PlaceListBean mliUser, ViewHolder holder) {
		if (mliUser != null && holder != null) {
			holder.tagid.setText(mliUser.rank);
		}
		// Appending "" turns a null iconpath into the text "null" instead of passing null.
		RoundBitmapUtil.getInstance().displayImage(mliUser.iconpath + "", holder.item_head_icon, mContext);// 用户头像
		holder.tv_totalassent.setText(mliUser.score);
		holder.pro_totalassert.setMax(1000);//最多一千分
		// The score string is parsed as a float against the fixed maximum of 1000, so a score of
		// "750" fills three quarters of the bar; a score that is not numeric throws
		// NumberFormatException.
		holder.pro_totalassert.setProgress(Float.valueOf(mliUser.score));
		holder.zican_item_tv_nickname.setText(Utils.phoneNumberHide(mliUser.name));
		// 审批
		if (Integer.valueOf(mliUser.approveStatus)== 0&&!TextUtils.equals(SoftApplication.softApplication.getUserInfo().accountid, mliUser.accountid)) {// 没有人评价和不是自己可以评价
			// approveStatus 0 on another user's row shows the not-yet-liked image and leaves it
			// tappable; a positive status, or the user's own row, shows dianzan_tu and disables
			// it.
			holder.img_status.setBackgroundResource(R.drawable.place_item_appron_no);
			holder.img_status.setEnabled(true);
			holder.img_status.setClickable(true);
		} else if(Integer.valueOf(mliUser.approveStatus)> 0||TextUtils.equals(SoftApplication.softApplication.getUserInfo().accountid, mliUser.accountid)){// 已经评价或者自己不能评价
			holder.img_status.setBackgroundResource(R.drawable.dianzan_tu);
			holder.img_status.setEnabled(false);
			holder.img_status.setClickable(false);
		}
		holder.tv_total_proving.setText(mliUser.approveNumber);
		
	}
	
	
	/**
	 * 初始化控件点击事件
	 * @param holder
	 */
	private void initListenerToView(final ViewHolder holder,final PlaceListBean mliUser){
		//  1\判断网络是否正常
		if(!NetUtil.isNetAvailable(mContext)){
			// When the network is unavailable, this toast appears during binding and no like
			// listener is attached for the row.
			ToastUtil.showToast(mContext, "请检查网络连接...");
			return;
		}
		// 2\添加事件和操作Listener
		if(holder!=null&&mliUser!=null){
			holder.img_status.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The button switches to the liked image and is disabled before the approval
					// listener runs.
					holder.img_status.setBackgroundResource(R.drawable.dianzan_tu);
					holder.img_status.setEnabled(false);
					//首先完成点击点赞的动画效果添加
					doClickToViewAnimation(holder);
					LogUtil.e("TAG " + PlaceHomeAdapter.class.getSimpleName() + " perfrom 点赞回调>>>");
					//再回调执行点赞操作
					mOnApprovingListener.onApproving(mliUser,holder);
					// mOnApprovingListener is called without a null check, so it must be set
					// before any tap; notifyDataSetChanged then makes each visible row rebind from
					// its bean through getView.
					notifyDataSetChanged();
				}
			});
		}
	 	
	}
	/**
	 * 处理点赞动画效果
	 * @param holder
	 */
	private void doClickToViewAnimation(ViewHolder holder){
		final Animation animHide = AnimationUtils.loadAnimation(SoftApplication.softApplication, R.anim.ding_scale);
		// The scale animation runs on the counter view, which is made visible below;
		// AnimListenerEx hides it again once the animation ends.
		holder.likeCountAnim.setAnimation(animHide);
		animHide.setAnimationListener(new AnimListenerEx(holder.likeCountAnim));
		animHide.start();
		holder.likeCountAnim.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the animated view and clears its animation when the animation ends; the start and
	 * repeat callbacks do nothing.
	 */
	class AnimListenerEx implements AnimationListener{
		View anim;
		public AnimListenerEx(View anim){
			this.anim = anim;
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			anim.setVisibility(View.INVISIBLE);
			anim.clearAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		 
	 }
	
	/**
	 * Callback through which the host carries out the approval for the tapped item; it also gets
	 * that row's holder.
	 */
	public interface OnApprovingListener{
		void onApproving(PlaceListBean mliUser , ViewHolder holder);
	}
	
	/**
	 * Null until setOnApprovingListener is called.
	 */
	public OnApprovingListener mOnApprovingListener;

	public OnApprovingListener getOnApprovingListener() {
		return mOnApprovingListener;
	}

	public void setOnApprovingListener(OnApprovingListener mOnApprovingListener) {
		this.mOnApprovingListener = mOnApprovingListener;
	}
	

}
