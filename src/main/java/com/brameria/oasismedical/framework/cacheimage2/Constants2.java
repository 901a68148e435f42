package com.brameria.oasismedical.framework.cacheimage2;

/**
 *常量类
 *
 *
 */
class Constants2 {

	/**
    * TAG
    */

	public static final String TAG = "NetWorkImageView";
	
	/**
	 * sdcard缓存文件地址
	 */
	public static final String IMAGE_CACHE_DIR = "kerun/pic";
	
	/**
	 * 图片类型后缀
	 */
	public static final String WHOLESALE_CONV = ".png";
	
	/**
	 * 连接超时
	 */
    public static final int CONNECT_TIMEOUT = 60;
	
	/**
	 * 二级缓存容量
	 */
    public static final int LEVEL_TWO_CACHE_CAPACITY = 10;
	/**
	 * 线程池个数
	 */
	public static final int MAX_THREADS = 2;
	

	/**
	 * 调试模式
	 */
	public static final boolean DEBUG = true;
	
}
