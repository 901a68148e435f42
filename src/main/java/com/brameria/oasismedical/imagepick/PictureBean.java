/*
 * Holds the parsed upload response; the stored image address is read as getData().getPath().
 */
package com.brameria.oasismedical.imagepick;

/**
 * 图片上传（/open/file/upload）的返回：data.path为图片的存储地址。
 */
public class PictureBean {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		/** 图片的存储地址 */
		private String path;

		public String getPath() {
			return path;
		}
	}

}
