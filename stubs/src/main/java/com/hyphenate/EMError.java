// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): disconnect reasons.
package com.hyphenate;

public class EMError {

    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;

    public static final int USER_REMOVED = 207;
}
