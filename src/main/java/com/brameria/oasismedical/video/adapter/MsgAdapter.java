/*
 * Binds chat messages to item_video_msg rows during a video call. convert chooses between the text
 * and image layouts from itemType. The image click is wired by hand and sent to the child-click
 * listener that this adapter keeps.
 */
package com.brameria.oasismedical.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.video.entity.MsgEntity;

import java.util.List;

/**
 * 视频通话中的消息列表：每行显示发送人和文字，图片消息显示图片；点击图片交给子控件点击监听
 */
public class MsgAdapter extends BaseQuickAdapter<MsgEntity, BaseViewHolder> {

    /**
     * A copy of the listener passed to setOnItemChildClickListener, read by the image click
     * handler in convert.
     */
    private OnItemChildClickListener childClickListener;

    public MsgAdapter(List<MsgEntity> data) {
        super(R.layout.item_video_msg, data);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // The superclass call keeps the library's own listener handling; the local copy serves the
        // manual image click.
        super.setOnItemChildClickListener(listener);
        this.childClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MsgEntity item) {
        // An empty nickname leaves the name blank; otherwise the name is followed by a full-width
        // colon.
        helper.setText(R.id.tv_chat_name, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName() + "：");
        ImageView imageView = helper.getView(R.id.iv_chat_image);
        // Type 2 hides the text and loads imagePath into the image view; every other type shows
        // the text and hides the image.
        if (item.getItemType() == 2) {
            helper.setGone(R.id.tv_chat_content, false);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(item.getImagePath()).into(imageView);
        } else {
            helper.setGone(R.id.tv_chat_content, true);
            helper.setText(R.id.tv_chat_content, item.getContent());
            imageView.setVisibility(View.GONE);
        }
        // Set again on each bind because rows are recycled. getAdapterPosition is read at click
        // time so that the position is current after items are inserted.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onItemChildClick(MsgAdapter.this, v, helper.getAdapterPosition());
                }
            }
        });
    }
}
