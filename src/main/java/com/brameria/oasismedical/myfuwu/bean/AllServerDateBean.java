/*
 * Serializable group of entries with an icon and title; its entries sit in subList as instances of
 * the nested child type.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class AllServerDateBean implements Serializable {
    private static final long serialVersionUID = -1426677923789675443L;
    public String icon;
    public String title;
    public List<AllServerDateChildBean> subList;
    /**
     * This is a non-static inner class, so each child holds a hidden reference to its enclosing
     * group, and serializing a child also writes that group.
     */
    public class AllServerDateChildBean implements Serializable {
        public String flag;
        public String id;
        public String name;
        public String relationid;
        public String type;
    }
}
