// Stand-in for the old Umeng social SDK (not served by any registry): global switches.
package com.umeng.socialize.common;

public class SocializeConstants {

    public static boolean SHOW_ERROR_CODE = false;
}
