// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): the refresh layout handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
