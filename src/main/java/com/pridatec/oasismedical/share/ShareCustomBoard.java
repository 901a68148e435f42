/*
 * Shows a bottom popup with three fixed share options (WeChat, Moments and a configurable "other"
 * one) and a cancel button, 200 dp tall. Callers attach a listener per option. The cancel listener
 * set through setCancleListener also runs when the popup is dismissed. Unlike ShareCommonBoard, it
 * neither dims the window nor hides itself on dismissal.
 */
package com.pridatec.oasismedical.share;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.oasismedical.comment_lib.R;

public class ShareCustomBoard {

	private Activity activity;
    private TextView share_custom_wx;
    private TextView share_custom_circle;
    private TextView share_custom_other;
    private TextView share_cancel;
    private PopupWindow board;
    private boolean isShowing = false;
    private OnClickListener onCancleListener;
    public ShareCustomBoard(Activity activity)
    {
    	this.activity = activity;
    	board = new PopupWindow();
    	View view = LayoutInflater.from(activity).inflate(R.layout.share_custom_layout, null);
    	share_custom_wx = (TextView) view.findViewById(R.id.share_custom_wx);
    	share_custom_circle = (TextView) view.findViewById(R.id.share_custom_circle);
    	share_custom_other = (TextView) view.findViewById(R.id.share_custom_other);
    	share_cancel = (TextView) view.findViewById(R.id.share_cancel);
    	board.setContentView(view);
    	board.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    	DisplayMetrics dm = activity.getResources().getDisplayMetrics();//这里就能拿到相应的屏幕的信息，例如分辨率什么的
    	final float density = dm.density;//这个是屏幕密度，其实就是dpi/160
    	// Converts 200 dp to pixels, rounding to the nearest pixel: at density 2.0 that is 400 px.
    	board.setHeight((int)(200 * density + 0.5f));
    	board.setOutsideTouchable(true);
    	// Dismissal only runs the cancel listener; isShowing is cleared only by hide. The cancel
    	// button does nothing until setCancleListener is called.
    	board.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if (onCancleListener != null)
					onCancleListener.onClick(share_cancel);
			}
		});
    }
    
    public void setWXOnClickListener(OnClickListener listener){
    	share_custom_wx.setOnClickListener(listener);
    }
    
    public void setCircleOnClickListener(OnClickListener listener)
    {
    	share_custom_circle.setOnClickListener(listener);
    }
    
    public void setOtherOnClickListener(OnClickListener listener)
    {
    	share_custom_other.setOnClickListener(listener);
    }
    /**
     * 设置原路返回监听器
     * @param listener
     */
    public void setCancleListener(OnClickListener listener){
    	share_cancel.setOnClickListener(listener);
    	// Also used as the action run on dismissal.
    	onCancleListener = listener;
    }
    /**
     * 改第三个选择内容文字
     * @param text
     */
    public void setOtherText(String text){
    	share_custom_other.setText(text);
    }
    /**
     * 改第三个选择内容图片
     * @param drawableId
     */
    public void setOtherIcon(int drawableId){
    	share_custom_other.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }
    
    public void show(){
    	isShowing = true;
    	board.showAtLocation(activity.getWindow().getDecorView(),
    			Gravity.BOTTOM, 0, 0);
    }
    
    /**
     * Dismisses without checking the flag; the dismissal then runs the cancel listener through
     * onDismiss.
     */
    public void hide(){
    	isShowing = false;
    	board.dismiss();
    }
    
    public boolean isShowing(){
    	return isShowing;
    }
}
