/*
 * Single-method callback that is handed the InviteMessage of an agreed invitation.
 */
package com.pridatec.im.inferface;

import com.pridatec.im.vo.InviteMessage;

public interface OnAgreedListener {

	void OnAgreed(InviteMessage msg);
}
