/*
 * Writes debug lines to System.out behind a run of dashes. A String argument picks the String
 * overload and anything else the Object one; both print the same way.
 */
package com.pridatec.oasismedical.util;

public class SysPrintlnUtils {
	public static void println(String valueName,String msg) {
		System.out.println("--------------"+valueName+"------------"+msg);
	}
	public static void println(String mag) {
		System.out.println("--------------------------"+mag);
	}
	public static void println(Object mag) {
		System.out.println("--------------------------"+mag);
	}
}
