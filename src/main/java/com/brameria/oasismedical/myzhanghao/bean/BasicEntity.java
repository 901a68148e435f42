/*
 * A grid item whose name can change later, while its image and redDot flag are fixed by the
 * constructor. redDotCount is 0 until setRedDotCount is called.
 */
package com.brameria.oasismedical.myzhanghao.bean;

/**
 * "我的"页面宫格中的一项：名称、图标，以及是否显示红点和红点上的数字
 */
public class BasicEntity {

	private String name;
	private int image;
	private boolean redDot;
	private int redDotCount;

	public BasicEntity(String name, int image, boolean redDot) {
		this.name = name;
		this.image = image;
		this.redDot = redDot;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public boolean isRedDot() {
		return redDot;
	}

	public int getRedDotCount() {
		return redDotCount;
	}

	public void setRedDotCount(int redDotCount) {
		this.redDotCount = redDotCount;
	}
}
