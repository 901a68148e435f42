/*
 * Grid of extension-menu items, four per row, built in code. Each item is an icon above a label. A
 * click reports the item id given at registration to that item's listener.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入框的扩展菜单（拍照、图片等）：每项一个图标和名称，四列排列
 */
public class EaseChatExtendMenu extends GridLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
        // Items fill four columns, so the fifth item starts a new row.
        setColumnCount(4);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    /**
     * 添加一项
     */
    public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        Context context = getContext();
        // Converts 8 dp to pixels, e.g. 16 px at density 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        item.addView(icon);
        TextView name = new TextView(context);
        name.setText(nameRes);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item registered with a null listener does nothing when tapped.
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Width 0 with column weight 1 gives each of the four columns an equal share of the row,
        // e.g. 100 px each in a 400 px menu.
        params.width = 0;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        addView(item, params);
    }
}
