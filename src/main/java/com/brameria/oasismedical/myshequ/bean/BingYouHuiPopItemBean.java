/*
 * Carries a single title string, which toString wraps in the class name.
 */
package com.brameria.oasismedical.myshequ.bean;

public class BingYouHuiPopItemBean {
    public String title;

    @Override
    public String toString() {
        return "BingYouHuiPopItemBean [title=" + title + "]";
    }
}
