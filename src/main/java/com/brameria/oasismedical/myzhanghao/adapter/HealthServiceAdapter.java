/*
 * Shows the "my services" grid, with a title and icon on each item and an optional red count
 * badge.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myzhanghao.bean.BasicEntity;

import java.util.List;

/**
 * 我的-我的服务
 */

public class HealthServiceAdapter extends BaseQuickAdapter<BasicEntity, BaseViewHolder> {
    public HealthServiceAdapter(int layoutResId, List<BasicEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicEntity item) {
        helper.setText(R.id.mTvHealthServiceTitle, item.getName());
        ImageView imageView = helper.getView(R.id.mIvHealthServiceSrc);
        imageView.setImageResource(item.getImage());
        TextView tv_count = helper.getView(R.id.mTvCount);
        // The badge shows only when the item has a red dot and a positive count. INVISIBLE keeps
        // its space in the layout. A count of 150 shows "99+", 25 shows "25", both on the wider
        // red_mine_dot2 background, and 5 shows "5" on red_mine_dot.
        if (item.isRedDot() && item.getRedDotCount() > 0) {
            tv_count.setVisibility(View.VISIBLE);
            if (item.getRedDotCount() > 99) {
                tv_count.setBackgroundResource(R.drawable.red_mine_dot2);
                tv_count.setText("99+");
            } else if (item.getRedDotCount() > 20) {
                tv_count.setText(item.getRedDotCount() + "");
                tv_count.setBackgroundResource(R.drawable.red_mine_dot2);
            } else {
                tv_count.setText(item.getRedDotCount() + "");
                tv_count.setBackgroundResource(R.drawable.red_mine_dot);
            }
        } else {
            tv_count.setVisibility(View.INVISIBLE);
        }

    }
}
