/*
 * Single no-argument callback interface with one method, onChenge.
 */
package com.pridatec.im.inferface;

public interface OnFriendMessageChengedListener
{
	/**
	 * 当好友列表更新时回调
	 */
	void onChenge();
}
