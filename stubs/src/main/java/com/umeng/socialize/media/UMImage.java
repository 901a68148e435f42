// Stand-in for the Umeng share SDK (not served by any registry): an image to share (a URL, a file or a resource).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private Object source;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
