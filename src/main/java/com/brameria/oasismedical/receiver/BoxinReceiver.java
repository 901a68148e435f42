/*
 * Forwards each broadcast it receives to one static listener, ignoring the intent's contents.
 */
package com.brameria.oasismedical.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新会话提醒广播接收器
 * 
 */
public class BoxinReceiver extends BroadcastReceiver {
    
    public interface OnReceiveNewMessageListener {
	 public void onReceiveNewMessage();
    }
    /**
     * Static, so one listener serves all receiver instances; each set call replaces the last, and
     * null turns forwarding off.
     */
    private static OnReceiveNewMessageListener listener;
    public  static void setListener(OnReceiveNewMessageListener listener){
    	BoxinReceiver.listener = listener;
    }

    @Override
    
    public void onReceive(Context context, Intent intent) {
    	if(listener!=null) {
    		listener.onReceiveNewMessage();
    	}
    }

}
