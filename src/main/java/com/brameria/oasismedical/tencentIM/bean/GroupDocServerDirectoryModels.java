/*
 * Holds one directory entry: an identifier, a name, two URLs, a sort value and a list of prices.
 * Setters store their arguments as given and getters return them.
 */
package com.brameria.oasismedical.tencentIM.bean;

import java.util.List;

public class GroupDocServerDirectoryModels {
    private String id;
    private String name;
    private String iconurl;
    private String jumpurl;
    private String sort;
    private List<Double>priceList;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
    public String getIconurl() {
        return iconurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }
    public String getJumpurl() {
        return jumpurl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show up
     * through getPriceList.
     */
    public void setPriceList(List<Double> priceList) {
        this.priceList = priceList;
    }

    public List<Double> getPriceList() {
        return priceList;
    }
}
