// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): base of a message's content.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
