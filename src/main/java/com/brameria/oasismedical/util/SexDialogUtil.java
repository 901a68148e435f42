/*
 * Shows bottom-anchored wheel dialogs that let the user pick one string from a list and report it
 * through onSexSelectListener. All four methods follow the same steps. Each inflates a layout into
 * a Theme_dialog, stretches it to screen width and adds a slide animation. The wheel's change
 * listener writes the chosen item into the shared sex field, and tapping the finish view delivers
 * that field to the listener and dismisses the dialog. The first two use VIPWheelView with
 * layout_wheel_sex; the orange ones use DateWheelView with layout_wheel_sex_orange.
 */
package com.brameria.oasismedical.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.widget.mywheel.ArrayWheelAdapter;
import com.brameria.oasismedical.widget.mywheel.DateWheelView;
import com.brameria.oasismedical.widget.mywheel.OnDateWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.OnVIPWheelChangedListener;
import com.brameria.oasismedical.widget.mywheel.VIPWheelView;

public class SexDialogUtil {



    /**
     * Callback that receives the chosen item text when the user taps the finish view.
     */
    public interface onSexSelectListener{
        void onSelect(String sex);
    }


    /**
     *滚轮选择两个选项之一
     */
    public void initAddressPopuptWindowCommunicate(BaseActivity context,
                                                   final onSexSelectListener selectListener,final String str1,final String str2){
        // Two-item list: with str1 and str2, wheel index 0 yields str1 and index 1 yields str2.
        final String[] sexs = {str1,str2};
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_sex);

        //设置dialog可以从屏幕底部弹出
        Window wind = dialog.getWindow();
        wind.setGravity(Gravity.BOTTOM);

        //设置pop的宽度等于屏幕的宽度
        WindowManager.LayoutParams params = wind.getAttributes();
        // Width comes from DensityUtil.getWidth, so the dialog spans the screen instead of
        // wrapping its content.
        params.width = DensityUtil.getWidth(context);
        wind.setAttributes(params);

        //设置dialog由底部弹出时的动画
        wind.setWindowAnimations(R.style.bottomdialogstyle);

        TextView finishTextView = (TextView) dialog.findViewById(R.id.tv_finished_address);
        final VIPWheelView wv1 = (VIPWheelView) dialog.findViewById(R.id.wheel_sex_one);

        finishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires and the dialog closes only when StringUtil.isNotNull accepts
                // sex; otherwise the tap does nothing and the dialog stays open.
                if(StringUtil.isNotNull(sex)){
                    selectListener.onSelect(sex);
                    dialog.dismiss();
                }
            }
        });


        wv1.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel's item index and is used directly into sexs, so it has to
                // stay within the array's bounds.
                sex = sexs[newValue];
            }
        });

        // The change listener is attached before the adapter and the current item are set, so any
        // change notification those calls raise already updates sex.
        wv1.setAdapter(new ArrayWheelAdapter<String>(sexs, context.getScreenWidth()));
        // The wheel starts on index 1, the second option; with the two-item array that is str2.
        wv1.setCurrentItem(1);
        wv1.setVisibleItems(5);

        dialog.show();


    }

    /**
     * This field is shared by every dialog this instance opens and is never reset, so a selection
     * made in an earlier dialog carries over into the next one.
     */
    private String sex;

    /**
     * Works like the two-option version but takes the caller's types array, whose index matches
     * the wheel index; because index 1 is preselected, that selection needs at least two items.
     */
    public void initAddressPopuptWindowCommunicateTwo(BaseActivity context,
                                                   final onSexSelectListener selectListener, final String[] types){
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_sex);

        //设置dialog可以从屏幕底部弹出
        Window wind = dialog.getWindow();
        wind.setGravity(Gravity.BOTTOM);

        //设置pop的宽度等于屏幕的宽度
        WindowManager.LayoutParams params = wind.getAttributes();
        params.width = DensityUtil.getWidth(context);
        wind.setAttributes(params);

        //设置dialog由底部弹出时的动画
        wind.setWindowAnimations(R.style.bottomdialogstyle);

        TextView finishTextView = (TextView) dialog.findViewById(R.id.tv_finished_address);
        final VIPWheelView wv1 = (VIPWheelView) dialog.findViewById(R.id.wheel_sex_one);

        finishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotNull(sex)){
                    selectListener.onSelect(sex);
                    dialog.dismiss();
                }
            }
        });


        wv1.addChangingListener(new OnVIPWheelChangedListener() {
            @Override
            public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
                // Reads from the caller's array when the wheel changes, so edits the caller makes
                // to types after opening show up in the result.
                sex = types[newValue];
            }
        });

        wv1.setAdapter(new ArrayWheelAdapter<String>(types, context.getScreenWidth()));
        wv1.setCurrentItem(1);
        wv1.setVisibleItems(5);

        dialog.show();


    }


    /**
     *橘色样式
     */
    public void initAddressPopuptWindowCommunicateWithOrangeStyle(BaseActivity context,
                                                   final onSexSelectListener selectListener,final String str1,final String str2){
        // Orange variant: same flow as the first method, but with the orange layout and a
        // DateWheelView whose listener type is OnDateWheelChangedListener.
        final String[] sexs = {str1,str2};
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_sex_orange);

        //设置dialog可以从屏幕底部弹出
        Window wind = dialog.getWindow();
        wind.setGravity(Gravity.BOTTOM);

        //设置pop的宽度等于屏幕的宽度
        WindowManager.LayoutParams params = wind.getAttributes();
        params.width = DensityUtil.getWidth(context);
        wind.setAttributes(params);

        //设置dialog由底部弹出时的动画
        wind.setWindowAnimations(R.style.bottomdialogstyle);

        TextView finishTextView = (TextView) dialog.findViewById(R.id.tv_finished_address);
        final DateWheelView wv1 = (DateWheelView) dialog.findViewById(R.id.wheel_sex_one);

        finishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotNull(sex)){
                    selectListener.onSelect(sex);
                    dialog.dismiss();
                }
            }
        });


        wv1.addChangingListener(new OnDateWheelChangedListener() {
            @Override
            public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
                sex = sexs[newValue];
            }
        });

        wv1.setAdapter(new ArrayWheelAdapter<String>(sexs, context.getScreenWidth()));
        wv1.setCurrentItem(1);
        wv1.setVisibleItems(5);

        dialog.show();


    }


    /**
     *橘色样式  只是加了个数组参数
     */
    public void initAddressPopuptWindowCommunicateWithOrangeStyleTwo(BaseActivity context,
                                                   final onSexSelectListener selectListener,final String[] sexs){

        // Like the orange variant above, but the options come from the caller's sexs array instead
        // of two strings.
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.layout_wheel_sex_orange);

        //设置dialog可以从屏幕底部弹出
        Window wind = dialog.getWindow();
        wind.setGravity(Gravity.BOTTOM);

        //设置pop的宽度等于屏幕的宽度
        WindowManager.LayoutParams params = wind.getAttributes();
        params.width = DensityUtil.getWidth(context);
        wind.setAttributes(params);

        //设置dialog由底部弹出时的动画
        wind.setWindowAnimations(R.style.bottomdialogstyle);

        TextView finishTextView = (TextView) dialog.findViewById(R.id.tv_finished_address);
        final DateWheelView wv1 = (DateWheelView) dialog.findViewById(R.id.wheel_sex_one);

        finishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNotNull(sex)){
                    selectListener.onSelect(sex);
                    dialog.dismiss();
                }
            }
        });


        wv1.addChangingListener(new OnDateWheelChangedListener() {
            @Override
            public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
                sex = sexs[newValue];
            }
        });

        wv1.setAdapter(new ArrayWheelAdapter<String>(sexs, context.getScreenWidth()));
        wv1.setCurrentItem(1);
        wv1.setVisibleItems(5);

        dialog.show();


    }
}
