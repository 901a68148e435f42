/*
 * Lists user comments with avatar, name, formatted time, star rating and text, plus a vertical
 * line beside each comment. setData normalises the input, and getView binds each row from the held
 * list. After binding, getView measures the whole row at the parent's width so the comment's
 * wrapped height is known, then sets the line's height to that height plus 150 pixels.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.UserAuleComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评论适配器
 */
public class UserVoalFragmentAdapter extends BaseAdapter {

    private List<UserAuleComment> mUserAuleDataList;
    private LayoutInflater mInflater;
    private Context context;
    private boolean isDoc;

    public UserVoalFragmentAdapter(Context context, List<UserAuleComment> DataList) {
        // The two-argument form passes isdoc as true.
        this(context, DataList, true);
    }

    public UserVoalFragmentAdapter(Context context, List<UserAuleComment> DataList, boolean isdoc) {
        this.context = context;
        this.isDoc = isdoc;
        mInflater = LayoutInflater.from(context);
        setData(DataList);
    }

    public void setData(List<UserAuleComment> DataList) {
        // Both null and empty input are swapped for a fresh empty list, so the adapter does not
        // keep a caller's empty list and will not see items the caller adds to it later; a
        // non-empty list is kept by reference.
        if (DataList == null || DataList.size() <= 0) {
            mUserAuleDataList = new ArrayList<UserAuleComment>();
        } else {
            mUserAuleDataList = DataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUserAuleDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserAuleDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_useralue_nurse, null);
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            holder.iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_comtime);
            holder.tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            holder.ratbar = (RatingBar) view.findViewById(R.id.ratbar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final UserAuleComment bean = mUserAuleDataList.get(position);
        // 图片加载
        RoundBitmapUtil.getInstance().displayImageByNoHead(bean.iconpath, holder.iv_avatar, context);
        holder.tv_name.setText(bean.name);
        // When both creaatetime and createtime are non-null, createtime is written last and is the
        // text that shows.
        if (bean.creaatetime != null) {
            DateUtil.getSimpTimeForHis(bean.creaatetime);
            if (DateUtil.getSimpTimeForHis(bean.creaatetime).length() > 10) {
                holder.tv_time.setText(DateUtil.getSimpTimeForHis(bean.creaatetime));
            } else {
                holder.tv_time.setText(DateUtil.getSimpTimeForHis(bean.creaatetime));
            }
        }
        if (bean.createtime != null) {
            DateUtil.getSimpTimeForHis(bean.createtime);
            if (DateUtil.getSimpTimeForHis(bean.createtime).length() > 10) {
                holder.tv_time.setText(DateUtil.getSimpTimeForHis(bean.createtime));
            } else {
                holder.tv_time.setText(DateUtil.getSimpTimeForHis(bean.createtime));
            }
        }
        // leveltype goes through Float.valueOf, e.g. a value of 4 becomes a 4.0 rating.
        holder.ratbar.setRating(Float.valueOf(bean.leveltype));
        holder.tv_comment.setText(bean.content);
        // 按评论内容的高度调整竖线的高度
        int w = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // A MeasureSpec of 0 means UNSPECIFIED, so the row may grow as tall as its content; only
        // the width is fixed to the parent's, and that width decides where the comment text wraps.
        int h = 0;
        view.measure(w, h);
        int height = holder.tv_comment.getMeasuredHeight();
        // layoutParams and getLayoutParams() are the same object, so the height assigned next is
        // the base that the += 150 adds to: a comment measuring 60 px gives a 210 px line.
        ViewGroup.LayoutParams layoutParams = holder.tv_line.getLayoutParams();
        holder.tv_line.getLayoutParams().height = height;
        Log.e("log", "Height===" + holder.tv_line.getLayoutParams().height);
        layoutParams.height += 150;
        holder.tv_line.setLayoutParams(layoutParams);
        return view;
    }


    /**
     * Caches the row's views; it is stored as the row's tag when the row is inflated.
     */
    public class ViewHolder {
        public RatingBar ratbar;
        public TextView tv_time;
        public TextView tv_name;
        public TextView tv_comment;
        public TextView tv_line;
        public ImageView iv_avatar;

        ViewHolder() {
        }
    }
}
