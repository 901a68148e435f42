// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): how a header/footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
