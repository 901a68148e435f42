/*
 * A ListView that calls a registered callback on each touch event reaching onTouchEvent, then lets
 * the normal list handling run, so the owner can react whenever the user touches the list.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ChartListView extends ListView {

    private onListTouchLisner listTouchLisner;

    public onListTouchLisner getListTouchLisner() {
        return listTouchLisner;
    }

    public void setListTouchLisner(onListTouchLisner listTouchLisner) {
        this.listTouchLisner = listTouchLisner;
    }

    public interface onListTouchLisner{
        void onListTouch();
    }

    public ChartListView(Context context) {
        super(context);
    }

    public ChartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener set, touches go straight to ListView; the callback never consumes the
        // event, so scrolling is unaffected.
        if(listTouchLisner != null ) {
            listTouchLisner.onListTouch();
        }
        return super.onTouchEvent(ev);
    }
}
