/*
 * Shows a list of JiaTingHuLiItem beans as a grid with three cells per row. getCount reports rows,
 * not items, and getView maps row `position` to bean indexes position*3 to position*3+2. initView
 * binds each filled cell and stores its bean as the cell's tag. The click handlers read that tag
 * back, set isMyDingZhi to false on the bean, and pass it with preordertype to
 * TurnToActivityUtils. setData only swaps the list reference and does not call
 * notifyDataSetChanged.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.JiaTingHuLiItem;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

public class AllJiaTingHuLiAdapter extends BaseAdapter {

    /**
     * Used by the click handlers and the image loader; row inflation uses the parent's context
     * instead.
     */
    Context context;
    private List<JiaTingHuLiItem> beans;
    private static final int COUNT_PER_ROW = 3;

    /**
     * Passed unchanged to every navigation call; nothing in this class assigns it after the
     * initializer.
     */
    String preordertype = "";

    /**
     * Keeps the caller's list by reference; a null list makes getCount return 0.
     */
    public void setData(List<JiaTingHuLiItem> list) {
        beans = list;
    }

    public List<JiaTingHuLiItem> getData() {
        return beans;
    }

    public AllJiaTingHuLiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Row count is the number of items divided by three, rounded up. For example, 7 items gives 7
     * % 3 = 1, so 7 / 3 + 1 = 3 rows. 6 items gives 6 / 3 = 2 rows, and 0 items or a null list
     * gives 0.
     */
    public int getCount() {
        if (beans == null) return 0;
        int itemCount = beans.size();
        // 计算行数
        return (itemCount % COUNT_PER_ROW == 0) ? ((itemCount > 0) ? ((itemCount < 3) ? 1 : (itemCount / 3)) : 0)
                : itemCount / 3 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at flat index `position`, not the three beans shown in row `position`.
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alljiatinghuli, null);
            holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);

            holder.ll_1 = (LinearLayout) convertView.findViewById(R.id.ll_1);
            holder.ll_2 = (LinearLayout) convertView.findViewById(R.id.ll_2);
            holder.ll_3 = (LinearLayout) convertView.findViewById(R.id.ll_3);

            // The holder is cached in the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (beans == null) {
            return convertView;
        }
        // Rows never exceed the item count, so this only guards against a list that shrank without
        // a refresh.
        if (position >= beans.size()) return convertView;
        int itemCount = beans.size();
        // 计算行数
        int rownum = (itemCount % COUNT_PER_ROW == 0) ? ((itemCount > 0) ? ((itemCount < 3) ? 1 : (itemCount / 3)) : 0)
                : itemCount / 3 + 1;

        // Same rounding-up row count as getCount; only rows inside it get bound.
        if (position < rownum) {// 只处理有数据的行
            // First bean index of the row. For example, row 2 covers indexes 6, 7 and 8; with 7
            // items only index 6 is filled and cells 2 and 3 are hidden.
            int index = position * 3;
            // 第一个
            if (index < itemCount) {
                initView(beans.get(index), holder.ll_1, holder.textView1, holder.imageView1);
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's width, so the filled cells
                // stay in their columns.
                holder.ll_1.setVisibility(View.INVISIBLE);
            }
            // 第二个
            if (index + 1 < itemCount) {
                initView(beans.get(index + 1), holder.ll_2, holder.textView2, holder.imageView2);
            } else {
                holder.ll_2.setVisibility(View.INVISIBLE);
            }
            // 第三个
            if (index + 2 < itemCount) {
                initView(beans.get(index + 2), holder.ll_3, holder.textView3, holder.imageView3);
            } else {
                holder.ll_3.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind. They take the bean from the cell's tag, so a
            // recycled row opens the bean it currently shows.
            holder.ll_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JiaTingHuLiItem hushiItem = (JiaTingHuLiItem) v.getTag();
                    // This changes the shared bean object itself before navigating, not a copy.
                    hushiItem.isMyDingZhi = false;
                    TurnToActivityUtils.turnToHuShiListActivty(context, hushiItem, preordertype);
                }
            });
            holder.ll_2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JiaTingHuLiItem hushiItem = (JiaTingHuLiItem) v.getTag();
                    hushiItem.isMyDingZhi = false;
                    TurnToActivityUtils.turnToHuShiListActivty(context, hushiItem, preordertype);
                }
            });
            holder.ll_3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JiaTingHuLiItem hushiItem = (JiaTingHuLiItem) v.getTag();
                    hushiItem.isMyDingZhi = false;
                    TurnToActivityUtils.turnToHuShiListActivty(context, hushiItem, preordertype);
                }
            });
        }

        return convertView;
    }

    public void initView(JiaTingHuLiItem info, LinearLayout ll_total, TextView textView, ImageView imageView) {
        // Made visible again because a recycled row may have hidden this cell for a shorter last
        // row.
        ll_total.setVisibility(View.VISIBLE);
        textView.setText(info.name);
        RoundBitmapUtil.getInstance().displayImage(info.icon, imageView, context);
        // The click handlers in getView depend on this tag holding the cell's bean.
        ll_total.setTag(info);
    }

    /**
     * One holder per row, with one text, image and container for each of the three columns.
     */
    public class ViewHolder {
        TextView textView1;
        TextView textView2;
        TextView textView3;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        LinearLayout ll_1;
        LinearLayout ll_2;
        public LinearLayout ll_3;
    }

}
