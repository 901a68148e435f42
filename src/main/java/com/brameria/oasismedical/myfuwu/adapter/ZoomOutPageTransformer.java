package com.brameria.oasismedical.myfuwu.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks pages beside the current one to no less than 80% and fades them down to 50% alpha as
 * they move away.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static float defaultScale=0.8f;
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages beyond one width away are invisible and held at the minimum scale, so they show no
        // jump when they slide back in.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // The margins are the space freed by scaling. Shifting by them pulls the shrunken page
            // toward the centre, less a quarter of the vertical margin.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 4);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 4);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);
        }
    }
}
