/*
 * One static method takes a point name and does nothing with it.
 */
package com.brameria.oasismedical.util;

public class BuryingPointUtil {

    public static void setBuryingPoint(String buryingPointName) {
    }

}
