/*
 * Serializable holder of four UI settings, a message string and three flags, each with a default.
 * The no-argument constructor keeps all the defaults, the four-argument constructor replaces every
 * one of them, and each setter changes a single value.
 */
package com.sdk.mobile.manager.login;

import java.io.Serializable;

public class UiConfig implements Serializable {


    private String starMessage = "请稍后...";
    private boolean isAdapterSystemBar = true; //沉浸式状态栏默认开启
    private boolean isShowLoading = true; // 是否显示默认加载
    /**
     * This is the only setting whose default is off.
     */
    private boolean isShowProtocolBox = false; // 是否显示隐私协议box


    public UiConfig() {

    }

    /**
     * All four values must be given here, so a caller wanting only one change should use the
     * no-argument constructor and a setter.
     */
    public UiConfig(String starMessage, boolean isAdapterSystemBar, boolean isShowLoading, boolean isShowProtocolBox) {
        this.starMessage = starMessage;
        this.isAdapterSystemBar = isAdapterSystemBar;
        this.isShowLoading = isShowLoading;
        this.isShowProtocolBox = isShowProtocolBox;
    }

    public String getStarMessage() {
        return starMessage;
    }

    public boolean isAdapterSystemBar() {
        return isAdapterSystemBar;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public boolean isShowProtocolBox() {
        return isShowProtocolBox;
    }

    public void setAdapterSystemBar(boolean adapterSystemBar) {
        isAdapterSystemBar = adapterSystemBar;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void setShowProtocolBox(boolean showProtocolBox) {
        isShowProtocolBox = showProtocolBox;
    }

    public void setStarMessage(String starMessage) {
        this.starMessage = starMessage;
    }
}
