// Stand-in for Tencent TUIKit (TUIChat, the project's module; not served by any registry): thumbnails of the
// pictures of a patient-detail card.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class DetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DetailPicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.detail_pic);
        Glide.with(imageView.getContext()).load(item).into(imageView);
    }
}
