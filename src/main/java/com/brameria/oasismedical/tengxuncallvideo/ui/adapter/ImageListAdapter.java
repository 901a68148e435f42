/*
 * Shows one image per row for a list of image location strings, loading each image with Glide.
 * getView reuses a recycled row's ViewHolder, which is stored under a resource-id tag key, and
 * otherwise inflates a row whose root is the ImageView. updateList swaps the backing list and
 * redraws.
 */
package com.brameria.oasismedical.tengxuncallvideo.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ImageListAdapter(Context context, List<String> mylistlist) {
        this.context = context;
        this.list = mylistlist;
    }

    /**
     * Keeps the caller's list reference as it is, so changes the caller makes to it later appear
     * after the next redraw.
     */
    public void updateList(List<String> mylistlist) {
        this.list = mylistlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String path;
        if (convertView != null) {
            // Reads the holder with the same resource-id key that setTag uses in the else branch.
            viewHolder = (ViewHolder) convertView.getTag(R.id.video_call_img_item_key);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_call_img_item, null);
            viewHolder = new ViewHolder();
            // the item layout's root view is the image itself
            viewHolder.imageView = (ImageView) convertView;
            convertView.setTag(R.id.video_call_img_item_key, viewHolder);
        }
        path = list.get(position);
        Log.i("OKHelper","getView = " + path);
        // Glide drops any load still pending on a recycled ImageView before it starts this one, so
        // a reused row ends up showing only its new path.
        Glide.with(context).load(path).into(viewHolder.imageView);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
