/*
 * Shows a bottom popup with five share slots and a cancel button over a dimmed activity window.
 * Slots are reached by index through list, or directly by name. setDisplayList fills slots from
 * SharePlatform codes and sends their clicks to this board, which forwards them to the common
 * listener. show dims the window and hide restores it, and any dismissal runs the cancel listener
 * and hide. The isShowing flag keeps that cycle from repeating.
 */
package com.pridatec.oasismedical.share;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.oasismedical.comment_lib.R;

import java.util.ArrayList;
import java.util.List;

public class ShareCommonBoard implements OnClickListener{

	private Activity activity;
    private TextView share_1;
    private TextView share_2;
    private TextView share_3;
    private TextView share_4;
    private TextView share_5;
    private TextView share_cancel;
    /**
     * Slot order is index 0 to 4 for the index-based setters; an index of 5 or more throws
     * IndexOutOfBoundsException.
     */
    private List<TextView> list = new ArrayList<TextView>();
    private PopupWindow board;
    /**
     * hide acts only while this is true. hide dismisses the popup, which runs onDismiss and calls
     * hide again, but the flag is already false, so the second call returns at once.
     */
    private boolean isShowing = false;
    private OnClickListener onCancleListener;
    private OnClickListener commonListener;//通用事件
    static final int SIZE = 5;
    public ShareCommonBoard(Activity activity)
    {
        this.activity = activity;
        board = new PopupWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.share_common_board_layout, null);
        share_1 = (TextView) view.findViewById(R.id.share_1);
        share_2 = (TextView) view.findViewById(R.id.share_2);
        share_3 = (TextView) view.findViewById(R.id.share_3);
        share_4 = (TextView) view.findViewById(R.id.share_4);
        share_5 = (TextView) view.findViewById(R.id.share_5);
        list.add(share_1);
        list.add(share_2);
        list.add(share_3);
        list.add(share_4);
        list.add(share_5);
        share_cancel = (TextView) view.findViewById(R.id.share_cancel);
        board.setContentView(view);
        board.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();//这里就能拿到相应的屏幕的信息，例如分辨率什么的
        board.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        board.setOutsideTouchable(true);
        // Closing by any route runs the cancel listener and then hide, so the window alpha is
        // restored even when hide was not called first.
        board.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if (onCancleListener != null)
					onCancleListener.onClick(share_cancel);
				hide();
			}
		});
        // The default cancel action only hides. setCancleListener replaces it, but onDismiss still
        // calls hide.
        setCancleListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
    }
    
    public void setCommonClick(OnClickListener listener){
    	commonListener = listener;
    }
    
    /**
     * Only slots set up by setDisplayList use this board as their listener; the view passed on
     * carries the platform code as its tag.
     */
    @Override
	public void onClick(View v){
    	if (commonListener != null)
    		commonListener.onClick(v);
    }
    /**
     * 设置可分享内容
     * @param sharePlatforms
     */
    public void setDisplayList(int... sharePlatforms){
    	// Codes fill slots in order from index 0, and more than five codes throws. Slots not
    	// listed keep their earlier state. setDisplayList(SharePlatform.QQ, SharePlatform.SINA)
    	// gives slot 0 the QQ icon, "QQ好友" and tag 2, and slot 1 the Weibo icon, "新浪微博" and tag 4.
    	for (int i = 0; i < sharePlatforms.length; i++) {
    		TextView tv = list.get(i);
    		tv.setTag(sharePlatforms[i]);
    		tv.setOnClickListener(this);
    		tv.setVisibility(View.VISIBLE);
    		String text = "";
    		int drawableId = 0;
    		switch (sharePlatforms[i]) {
			case SharePlatform.WEIXIN:
				drawableId = R.mipmap.share_custom_wx;
				text = "微信";
				break;
			case SharePlatform.WEIXIN_CIRCLE:
				drawableId = R.mipmap.share_custom_circle;
				text = "朋友圈";
				break;
			case SharePlatform.QQ:
				drawableId = R.mipmap.share_custom_qq;
				text = "QQ好友";
				break;
			case SharePlatform.QZONE:
				drawableId = R.mipmap.share_custom_qq_space;
				text = "QQ空间";
				break;
			case SharePlatform.SINA:
				drawableId = R.mipmap.share_custom_weibo;
				text = "新浪微博";
				break;
			// Unknown codes, CUSTOM (5) included, leave empty text and drawable 0, so the slot
			// shows no label and no top icon.
			default:
				break;
			}
    		tv.setText(text);
    		tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
		}
    }
    /**
     * 设置分享选项文字
     * @param index 从0开始
     * @param text
     */
    public void setShareText(int index, String text){
    	TextView tv = list.get(index);
    	tv.setVisibility(View.VISIBLE);
    	tv.setText(text);
    }
    
    public void setShareIcon(int index,int drawableId){
    	// A zero or negative id is ignored and leaves the current icon and visibility as they are.
    	if (drawableId <= 0) return;
    	TextView tv = list.get(index);
    	tv.setVisibility(View.VISIBLE);
    	tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }
    /**
     * 设置分享选项文字及图片
     * @param index 从0开始
     * @param text
     * @param drawableId 为0时，不设置
     */
    public void setShareTextAndIcon(int index,String text,int drawableId){
    	TextView tv = list.get(index);
		tv.setText(text);
		tv.setVisibility(View.VISIBLE);
		// Text is set and the slot shown either way; the icon changes only for a positive id.
		if (drawableId > 0)
			tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }
    /**
     * 
     * @param index 从0开始
     * @param listener
     */
    public void setShareOnClickListener(int index,OnClickListener listener){
    	// Replaces any listener on the slot, including this board's own listener from
    	// setDisplayList if that was set earlier.
    	TextView tv = list.get(index);
    	tv.setVisibility(View.VISIBLE);
    	tv.setOnClickListener(listener);
    }
    /**
     * 设置第一个分享方式
     * @param listener
     */
    public void setShare1OnClickListener(OnClickListener listener){
    	// Unlike the index-based setters, setShare1 to setShare5 do not make the slot visible.
    	share_1.setOnClickListener(listener);
    }

    public void setShare2OnClickListener(OnClickListener listener){
    	share_2.setOnClickListener(listener);
    }

    public void setShare3OnClickListener(OnClickListener listener){
    	share_3.setOnClickListener(listener);
    }

    public void setShare4OnClickListener(OnClickListener listener){
    	share_4.setOnClickListener(listener);
    }

    public void setShare5OnClickListener(OnClickListener listener){
    	share_5.setOnClickListener(listener);
    }

    /**
     * 设置原路返回监听器
     * @param listener
     */
    public void setCancleListener(OnClickListener listener){
    	// The listener is also kept as the action run when the popup is dismissed.
    	share_cancel.setOnClickListener(listener);
    	 onCancleListener = listener;
    }
    /**
     * 改第三个选择内容文字
     * @param text
     */
    public void setShare3Text(String text){
    	share_3.setText(text);
    }
    /**
     * 改第三个选择内容图片
     * @param drawableId
     */
    public void setShare3Icon(int drawableId){
    	share_3.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }
    /**
     * 设置第三个选择内容是否可见
     * @param visiable
     */
    public void setShare3Visiable(boolean visiable){
    	share_3.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
    
    public void show(){
    	isShowing = true;
    	// Dims the activity window to 70% opacity while the board shows.
    	setAlpha(0.7f);
    	board.showAtLocation(activity.getWindow().getDecorView(),
    			Gravity.BOTTOM, 0, 0);
    }
    
    public void hide(){
    	if (isShowing){
    		isShowing = false;
    		setAlpha(1f);
    		board.dismiss();
    	}
    }

	private void setAlpha(final float alpha) {
		// Posted with runOnUiThread, so the window attributes change on the UI thread whichever
		// thread calls show or hide.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
				layoutParams.alpha = alpha;
				activity.getWindow().setAttributes(layoutParams);
			}
		});
	}

	public boolean isShowing(){
    	return isShowing;
    }
}
