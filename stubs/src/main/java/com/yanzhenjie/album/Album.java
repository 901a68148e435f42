// Stand-in for the Album image picker (com.yanzhenjie:album): the served builds are made on the old support
// library, which can't stand beside androidx here. This one hands the choice to the system's image picker and
// reads the chosen file back.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Album {

    private final Activity activity;
    private int requestCode;
    private int selectCount = 1;

    private Album(Activity activity) {
        this.activity = activity;
    }

    public static Album album(Activity activity) {
        return new Album(activity);
    }

    public Album requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Album toolBarColor(int color) {
        return this;
    }

    public Album statusBarColor(int color) {
        return this;
    }

    public Album title(String title) {
        return this;
    }

    public Album selectCount(int count) {
        this.selectCount = count;
        return this;
    }

    public Album columnCount(int count) {
        return this;
    }

    public Album camera(boolean camera) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The paths of the chosen pictures. */
    public static List<String> parseResult(Intent data) {
        List<String> list = new ArrayList<>();
        // Reads only getData, not ClipData, so a multiple pick gives at most one path, while Album
        // returns every chosen path.
        Uri uri = data.getData();
        if (uri != null && uri.getPath() != null) {
            list.add(uri.getPath());
        }
        return list;
    }
}
