package com.brameria.oasismedical.widget.wheelview;

/**
 * Adapter interface for wheel picker.
 */
public interface WheelAdapter 
{
    /**
     * Gets count of text items
     * @return the count of entities
     */
    public int getItemsCount();

    
    /**
     * Gets a wheel item by its index
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    
    /**
     * Gets maximum length of text items
     * @return the maximum length of text items
     */
    public int getMaximumLength();
}
