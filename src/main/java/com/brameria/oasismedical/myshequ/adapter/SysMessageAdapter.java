/*
 * Renders system message rows: a read-status tag colored by whether the message is unread, the
 * title, the first ten characters of the creation time, the content, and an optional picture. It
 * extends ArrayListAdapter and uses its inflater, mContext and getItem. Child views are fetched by
 * id through the ViewHolder.get helper on each bind. The picture is shown or hidden by Glide's
 * load callbacks, and it is cleared when the message has no picture address.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.SysMessageBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * @功能：系统消息
 */
public class SysMessageAdapter extends ArrayListAdapter<SysMessageBean> {

    private Activity context;

    public SysMessageAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is given; the existing row is reused
        // otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sysmessage_item,
                    null);
        }

        SysMessageBean sysMessageBean = getItem(position);
        TextView tvMessageStatus = ViewHolder.get(convertView,
                R.id.tvMessageStatus);
        TextView tvMessageTitle = ViewHolder.get(convertView,
                R.id.tvMessageTitle);
        TextView tvMessageDate = ViewHolder.get(convertView, R.id.tvMessageDate);
        ImageView ivMessage = ViewHolder.get(convertView, R.id.ivMessage);
        TextView tvMessageContent = ViewHolder.get(convertView,
                R.id.tvMessagecontent);

        // The views are looked up before this check, and a null item yields null instead of a row.
        if (sysMessageBean == null) {
            return null;
        }
        // 未读已读
        if ("未读".equals(sysMessageBean.readstatus)) {
            tvMessageStatus.setTextColor(context.getResources().getColor(
                    R.color.secondary_color_orange));
        } else {
            tvMessageStatus.setTextColor(context.getResources().getColor(
                    R.color.text_gary));
        }
        tvMessageStatus.setText("[" + sysMessageBean.readstatus + "]");
        // 标题
        tvMessageTitle.setText("" + sysMessageBean.title);
        // 时间
        if (StringUtil.isNotNull(sysMessageBean.createtime)
                && sysMessageBean.createtime.length() > 10) {
            tvMessageDate.setText("" + sysMessageBean.createtime.substring(0, 10));
        }
        // 内容
        tvMessageContent.setText("" + sysMessageBean.content);
        // 图片
        if (StringUtil.isNotNull(sysMessageBean.picurl)) {
            // The picture is requested through both RoundBitmapUtil and Glide. Visibility follows
            // Glide's result: hidden on failure, shown once the image is ready.
            RoundBitmapUtil.getInstance().displayImage(sysMessageBean.picurl,
                    ivMessage, mContext);
            Glide.with(mContext)
                    .load(sysMessageBean.picurl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivMessage.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its default handling, so it
                            // still sets the error or loaded image on the view.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivMessage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivMessage);

        } else {
            // Clearing cancels any Glide load still pending on a recycled row, so an earlier
            // message's picture cannot appear later on this one.
            Glide.with(mContext).clear(ivMessage);
            ivMessage.setImageDrawable(null);
            ivMessage.setVisibility(View.GONE);
        }
        return convertView;
    }
}
