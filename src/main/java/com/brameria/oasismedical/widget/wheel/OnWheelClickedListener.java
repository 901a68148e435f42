package com.brameria.oasismedical.widget.wheel;

/**
 * Wheel clicked listener interface.
 * <p>
 * The onItemClicked() method is called whenever a wheel item is clicked
 * <ul>
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 * </ul>
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view 当前的wheel
     * @param itemIndex the index of clicked item 当前选中的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
