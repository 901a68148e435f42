/*
 * Callback contract: receives the index of the item a scroll settles on.
 */
package com.brameria.oasismedical.myhuizhen.utils;

/**
 * LoopView 停止滚动后，回调当前居中（选中）项的下标。
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
