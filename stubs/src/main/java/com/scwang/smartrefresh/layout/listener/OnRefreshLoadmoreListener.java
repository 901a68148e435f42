// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): hears both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
