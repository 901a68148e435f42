/*
 * Pairs the image to show in one carousel slot with the page to open on a tap; both are plain
 * strings behind getters and setters.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 首页导读轮播图的一项：图片地址和点击打开的网页。
 */
public class HealthExportBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String image_url;
	private String url;

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
