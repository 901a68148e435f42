// Stand-in for the Baidu search SDK (not served by any registry): details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    private String address;

    public String getAddress() {
        return address;
    }
}
