/*
 * Serializable title and url pair that also carries a selection flag.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 全部服务左边bean
 */
public class AllserverLeftListviewBean implements Serializable{
    private static final long serialVersionUID = 4623689108008871745L;
    public String title;
    public String url;
    /**
     * Starts false on each new instance; because it is public, callers set it directly to record
     * selection state.
     */
    public boolean  isselect = false;
    @Override
    public String toString() {
        return "AllserverLeftListviewBean [title=" + title + ", url=" + url
                + ", isselect=" + isselect + "]";
    }
}
