// Stand-in for Tencent TUIKit (TUIChat, the project's module; not served by any registry): a gap (px) after each item
// of a horizontal list.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecycleViewSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = space;
    }
}
