/*
 * Builds and shows PopupWindows that present adapter-backed lists or selection panels. createPop
 * and createGridViewPop inflate their own layouts into a full-screen, focusable popup with a
 * transparent background. They send item clicks to the caller's listener and dismiss on a root
 * click, then show the popup and attach the dismiss listener and an opening animation. The two
 * selection factories configure PopWindowSelect or PopWindowNetSelect the same way, but only
 * PopWindowSelect is shown here; the other is returned for the caller to show.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.widget.PopWindowNetSelect;
import com.brameria.oasismedical.widget.PopWindowSelect;
import com.brameria.oasismedical.widget.PopWindowVo;

import java.util.List;

public class ShowPopUtils {
    /**
     * Method 创建pop框
     */
    public static <T> PopupWindow createPop(View parent, View headView, String titleName, Context context, AdapterView.OnItemClickListener listener, PopupWindow.OnDismissListener dismissListener, ArrayListAdapter<T> adapter, int animationStyle) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_zhuanke, null);

        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The transparent background together with outside touch lets taps outside the content
        // close the popup.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // Zero means the popup keeps its default animation; any other value is applied as the
        // style resource.
        if (animationStyle != 0) {
            pop.setAnimationStyle(animationStyle);
        }

        //xListView
        XListView lv_content = (XListView) view.findViewById(R.id.xListView1);
        lv_content.setOnItemClickListener(listener);
        // Pull-to-load and pull-to-refresh are switched off, so the XListView acts as a plain
        // list.
        lv_content.setPullLoadEnable(false);
        lv_content.setPullRefreshEnable(false);
        lv_content.setAdapter(adapter);
        // The header must contain a textView2 TextView, which receives titleName; without a header
        // no title is shown.
        if (headView != null) {
            lv_content.addHeaderView(headView);
            ((TextView) headView.findViewById(R.id.textView2)).setText(titleName);

        }

        // Taps on the root layout outside the list rows dismiss the popup; row taps go to
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        int height = 0;
        // The first row is built and measured with unspecified width and height (0, 0) to get its
        // natural height, and half of that becomes the y offset; for example, a 120 px row places
        // the popup 60 px from the top.
        if (adapter != null) {
            View childView = adapter.getView(0, null, lv_content);
            childView.measure(0, 0);
            height = childView.getMeasuredHeight();
        }

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        pop.showAtLocation(parent, Gravity.NO_GRAVITY, 0, height / 2);

        // The dismiss listener is attached after showing, and update applies the settings to the
        // window already on screen.
        pop.setOnDismissListener(dismissListener);
        pop.update();

        view.setAnimation((AnimationSet) AnimationUtils.loadAnimation(context,
                R.anim.pop_open));
        return pop;
    }

    /**
     * Method 创建gridView 形式的Pop
     */
    public static <T> PopupWindow createGridViewPop(View parent, Context context, AdapterView.OnItemClickListener listener, PopupWindow.OnDismissListener dismissListener, ArrayListAdapter<T> adapter, int animationStyle) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_gridview, null);

        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        if (animationStyle != 0) {
            pop.setAnimationStyle(animationStyle);
        }

        GridView lv_content = (GridView) view.findViewById(R.id.gridview);
        lv_content.setOnItemClickListener(listener);
        lv_content.setAdapter(adapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Unlike createPop, this anchors the popup directly below parent with showAsDropDown.
        pop.showAsDropDown(parent);
        pop.setOnDismissListener(dismissListener);
        pop.update();

        view.setAnimation((AnimationSet) AnimationUtils.loadAnimation(context,
                R.anim.pop_open));
        return pop;
    }

    /**
     * 可以选择子列表的pop
     */
    public static <T> PopWindowSelect PopWindowSelect(View parent, Activity context, List<PopWindowVo> list, PopWindowSelect.OnSelectListener listener, String titleName, boolean isSigle, int animationStyle) {
        // The list, listener, title and single-choice flag go straight to PopWindowSelect, with
        // false as the last constructor argument.
        final PopWindowSelect pop = new PopWindowSelect(context, list, listener, titleName, isSigle, false);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        if (animationStyle != 0) {
            pop.setAnimationStyle(animationStyle);
        }

        pop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.showAsDropDown(parent);
        pop.update();

        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.pop_open);
        pop.getConentView().setAnimation(animation);
        pop.hitTitleBar();
        return pop;
    }

    /**
     * 可选择的pop
     */
    public static <T> PopWindowNetSelect<T> PopWindowNetSelect(View parent, Activity context, List<T> list, String titleName, int animationStyle) {
        // This factory configures the popup but never shows it; the caller must display it, for
        // example with showAsDropDown.
        final PopWindowNetSelect<T> pop = new PopWindowNetSelect<T>(context, list, titleName, false);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (animationStyle != 0) {
            pop.setAnimationStyle(animationStyle);
        }

        pop.update();

        AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.pop_open);
        pop.getConentView().setAnimation(animation);
        pop.hitTitleBar();
        return pop;
    }
}
