// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): a footer shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
