package com.brameria.oasismedical.myfuwu.adapter;

/**
 * 由 Adapter 提供一个标题， 用于 ViewPagerIndicator 来显示
 */
public interface ITitlePageAdapter {

    /**
     * 返回有多少个页面
     */
    public int getTitleCount();

    /**
     * 每个位置显示文字的 String 资源 ID
     */
    public int getTitleResId(int position);

}
