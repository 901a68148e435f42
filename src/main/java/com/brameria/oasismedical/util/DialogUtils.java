/*
 * Builds the app's dialogs and popups. These are a care-item detail dialog, two full-screen image
 * viewers (one image through Glide, or a paged list through ViewPager with HeadImgVPAdapter and
 * Universal Image Loader), a top permission banner, confirm, text-input and rating dialogs, a
 * read-only rating view, two top notification banners that close on a timer, and a bottom sheet
 * for picking group members to mention. Most methods follow the same order: inflate or set a
 * layout, look up views, attach listeners, size the window as a fraction of the screen width,
 * show, and return the Dialog so the caller can dismiss it later. The only mutable state shared
 * between listeners lives inside showGroupAtDialog, where three local maps are shared with
 * GroupMemberInfoAtAdapter.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.HomeCareDetailJieBean;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.tencentIM.bean.GroupInfoBean;
import com.brameria.oasismedical.tencentIM.bean.GroupStaffUser;
import com.brameria.oasismedical.tencentIM.bean.GroupUser;
import com.brameria.oasismedical.tencentIM.group.ChatClickListener;
import com.brameria.oasismedical.tencentIM.group.GroupMemberInfoAtAdapter;
import com.brameria.oasismedical.tencentIM.view.AiQinImageState;
import com.brameria.oasismedical.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.oasismedical.widget.photoview.PhotoView;
import com.brameria.oasismedical.widget.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.InputClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers that extend the pridatec DialogUtils, so that class's inherited static members
 * can also be reached through this class name; the suppression covers deprecated calls used below
 * such as FILL_PARENT, getDefaultDisplay and Resources.getDrawable(int).
 */
@SuppressWarnings("deprecation")
public class DialogUtils extends com.pridatec.oasismedical.util.DialogUtils {

    /**
     * 护理护士详情的dialog
     */
    public static Dialog createHuLiHuShiDialog(Activity context, final HomeCareDetailJieBean info, final View.OnClickListener onClickListener) {
        // The returned dialog can be closed neither by an outside touch nor by the back key (see
        // the setCancelable(false) below), and no handler here dismisses it, so the caller must
        // call dismiss() itself.
        final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
        // 点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        // The layout must be set before any findViewById call on the dialog, because the lookups
        // search the content view.
        dialog.setContentView(R.layout.dialog_hulihushi_pinggu);
        TextView tv_jieshaotitle = (TextView) dialog.findViewById(R.id.tv_jieshaotitle);
        // 名称
        String name = com.pridatec.oasismedical.util.StringUtil.getNoNullSting(info.name);
        tv_jieshaotitle.setText(name);

        TextView tv_jieshaoJiaGe = (TextView) dialog.findViewById(R.id.tv_jieshaoJiaGe);
        // 价格
        String expenses = com.pridatec.oasismedical.util.StringUtil.getNoNullSting(info.expenses);
        // 次数
        String frequency = com.pridatec.oasismedical.util.StringUtil.getNoNullSting(info.frequency);
        // For example, expenses "200" and frequency "4" produce "价格：200/4次".
        tv_jieshaoJiaGe.setText("价格：" + expenses + "/" + frequency + "次");

        TextView tv_jieshao = (TextView) dialog.findViewById(R.id.tv_jieshao);
        // 介绍
        tv_jieshao.setText(info.introduce);

        TextView tv_zixun = (TextView) dialog.findViewById(R.id.tv_zixun);
        // The same listener serves both the consult text and the button, so it must tell them
        // apart by the clicked view's id.
        tv_zixun.setOnClickListener(onClickListener);
        Button buttonok = (Button) dialog.findViewById(R.id.cb_checkBox);
        buttonok.setOnClickListener(onClickListener);

        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度的5/6
        lp.width = com.pridatec.oasismedical.util.DensityUtil.getWidth(context) * 5 / 6;
        // The edited attributes only take effect once they are written back to the window.
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }


    /*
     *(图片放大缩小)
     */
    public static void showPopupViewdow(View v, String headUrl, final Activity activity) {
        // The layout is inflated with no parent, so the popup's FILL_PARENT size, not the layout
        // root, decides the bounds.
        View view = LayoutInflater.from(activity).inflate(R.layout.show_pic_popup_layout, null);
        // 背景图片
        ColorDrawable colorDrawable = new ColorDrawable(000000000);
        final PhotoView gestureImageView;
        // The third argument makes the popup focusable, so it receives key events and the back key
        // can close it.
        final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                true);
        // A background drawable is set because PopupWindow relies on one for outside-touch and
        // back-key dismissal on older platforms.
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        gestureImageView = (PhotoView) view.findViewById(R.id.gestureImageView);
        // Tapping the image closes the viewer.
        gestureImageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                popupWindow.dismiss();
            }
        });

        // The spinner stays visible until one of the Glide callbacks below hides it, whichever
        // outcome occurs.
        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar1);
        bar.setVisibility(View.VISIBLE);

        Glide.with(activity).load(headUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bar.setVisibility(View.GONE);
                gestureImageView.setImageResource(R.drawable.pictures_no);

                // A failed load closes the whole popup in the same callback, right after the
                // fallback image is set.
                popupWindow.dismiss();
                // Returning false from either callback lets Glide carry on with its own handling
                // of the target, so the listener only adds to it.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bar.setVisibility(View.GONE);
                return false;
            }
        }).into(gestureImageView);


        // The anchor view only provides the window token; the popup is centred with zero offsets,
        // and update() reapplies its settings after showing.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }


    /*
    (使用viewpager进行图片展示)
     */
    public static void showVPPopupViewdow(View v, List<String> headUrl, int position, final Activity activity) {
        // The ViewPager itself is the popup content, with one page per URL.
        ViewPager vp = new ViewPager(activity);
        // 背景图片
        ColorDrawable colorDrawable = new ColorDrawable(000000000);
        final PopupWindow popupWindow2 = new PopupWindow(vp, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                true);
        popupWindow2.setBackgroundDrawable(colorDrawable);
        popupWindow2.setOutsideTouchable(true);
        // The adapter gets the popup so that any page's tap or load failure can close the whole
        // viewer.
        vp.setAdapter(new HeadImgVPAdapter(headUrl, activity,popupWindow2));
        // This call must come after setAdapter, because ViewPager ignores setCurrentItem while it
        // has no adapter. An out-of-range position is clamped to the first or last page.
        vp.setCurrentItem(position);
        popupWindow2.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow2.update();
    }

    /**
     * Supplies one zoomable page per image URL. Each page reuses the single-image layout and loads
     * its image through Universal Image Loader rather than Glide.
     */
    public static class HeadImgVPAdapter extends PagerAdapter {
        List<String> mPaths;
        Context mActivity;
        PopupWindow mPopWindows;

        /**
         * The list reference is stored as given, so its size at the time ViewPager asks is the
         * page count. A null list fails in getCount. The activity is kept only as a Context for
         * inflating pages.
         */
        public HeadImgVPAdapter(List<String> paths, Activity mActivity,PopupWindow popWindows) {
            this.mPaths = paths;
            this.mActivity = mActivity;
            this.mPopWindows = popWindows;
        }

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is inflated for each page, added to the container and returned as that
            // page's key object. ViewPager destroys pages outside its offscreen limit, so a page
            // loads again when it is revisited.
            View view1 = LayoutInflater.from(mActivity).inflate(R.layout.show_pic_popup_layout, null);
            final PhotoView gestureImageView = (PhotoView) view1.findViewById(R.id.gestureImageView);
            gestureImageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    mPopWindows.dismiss();
                }
            });
            ProgressBar bar = (ProgressBar) view1.findViewById(R.id.progressBar1);
            bar.setVisibility(View.VISIBLE);

            // ImageLoader is a singleton, and the library requires it to have been initialised
            // with a configuration before displayImage can be used.
            ImageLoader.getInstance().displayImage(mPaths.get(position), gestureImageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failure on any one page closes the entire viewer, not just that page.
                    bar.setVisibility(View.GONE);
                    gestureImageView.setImageResource(R.drawable.pictures_no);
                    mPopWindows.dismiss();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    bar.setVisibility(View.GONE);
                    // The loaded bitmap is set on the PhotoView here, together with hiding the
                    // spinner.
                    gestureImageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            container.addView(view1);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed here is the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This is an identity check, because instantiateItem uses the page view itself as the
            // key.
            return arg0 == arg1;
        }
    }


    /**
     * 显示权限说明弹窗
     * @param context 上下文
     * @param permissionContent 提示文字的内容
     */
    public static Dialog showPermissionDialog(final Context context, String permissionContent) {
        // Shows a full-width, title-less banner at the top of the screen with the given text. An
        // outside touch does not close it, but setCancelable is left at its default, so the back
        // key still can.
        View  dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_persission_content, null);
        // create() builds the dialog but does not install its content until it is shown, which
        // leaves room to change window features first.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();

        Window win = dialog.getWindow();
        // requestFeature must run before the dialog's content is installed, so this call has to
        // stay ahead of show(); calling it later would throw.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        // Removing the decor view's default padding lets the content span the full window width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        Point size = new Point();
        win.getWindowManager().getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Multiplying by 1.0 keeps the whole display width, for example 1080 → 1080.
        lp.width = (int) (size.x * 1.0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The window background is made transparent so that only the inflated layout's own drawing
        // is seen.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.TOP);
        TextView title=  dialogView.findViewById(R.id.content_tv);
        title.setText(permissionContent);
        dialog.setCanceledOnTouchOutside(false);//点击外部不可取消显示
        dialog.show();
        return dialog;
    }

    /**
     * 自定义的确认dialog
     */
    public static Dialog showCustomerDialog(final Activity activity, String content, final InputClickListener confirmListener) {
        // A confirm/cancel dialog that an outside touch can dismiss. Only the confirm view calls
        // back. Cancel and outside touches close it silently.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        // 点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.customer_dialog);

        TextView tv = (TextView) dialog.findViewById(R.id.content);
        tv.setText(content);

        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with this
                // dialog already closing. The empty string is passed because this dialog collects
                // no text.
                dialog.dismiss();
                confirmListener.onClick("");
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        // getAttributes returns a WindowManager.LayoutParams object, which is why the cast back
        // when it is written to the window succeeds.
        ViewGroup.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度的5/6
        lp.width = DisplayUtil.getScreenWidth(activity) * 5 / 6;
        dialogWindow.setAttributes((WindowManager.LayoutParams) lp);
        dialog.show();
        return dialog;
    }

    /**
     * 自定义的输入dialog
     */
    public static Dialog createInputDialog(Context activity, final InputClickListener onClickListener) {
        // A text-input dialog that neither outside touches nor the back key can close. It ends
        // only through the confirm view with non-empty text, or through the cancel icon.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        // 点击外部和返回键不可取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_im_input_dialog);
        EditText im_input = (EditText) dialog.findViewById(R.id.im_input);
        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度的5/6
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 5 / 6;
        dialogWindow.setAttributes(lp);

        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        ImageView cancle = (ImageView) dialog.findViewById(R.id.cancle);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input leaves the dialog open and no callback is made. With non-empty
                // input, the listener runs before dismiss, so if the listener throws, the dialog
                // stays open.
                String content = im_input.getText().toString();
                if (content.isEmpty()) {
                    Toast.makeText(activity, content, Toast.LENGTH_SHORT);
                } else {
                    onClickListener.onClick(content);
                    dialog.dismiss();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 服务质量评价的dialog
     * 回调参数：服务质量，服务态度，服务时效，评价的内容
     */
    public static Dialog createAppraiseDialog(Context activity, final InputClickListener onClickListener) {
        // A rating dialog with three bars and a comment box that outside touches and the back key
        // cannot close. Each bar's latest value is stored in a one-element array, because the
        // anonymous listeners cannot reassign captured local variables.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        // 点击外部和返回键不可取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_chat_appraise);
        RatingBar ratingbar1 = (RatingBar) dialog.findViewById(R.id.ratingBar1);
        RatingBar ratingbar2 = (RatingBar) dialog.findViewById(R.id.ratingBar2);
        RatingBar ratingbar3 = (RatingBar) dialog.findViewById(R.id.ratingBar3);

        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度的3/4
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        dialogWindow.setAttributes(lp);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        Button confirm = (Button) dialog.findViewById(R.id.confirm);
        EditText input_content = (EditText) dialog.findViewById(R.id.input_content);
        ImageView cancle = (ImageView) dialog.findViewById(R.id.cancle);

        // Each score starts at 1 and changes only when its bar reports a change. A bar the user
        // never touches therefore reports 1, whatever rating the layout gives it.
        final float[] quality = {1};
        final float[] attitude = {1};
        final float[] timely = {1};

        ratingbar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                quality[0] = v;
            }
        });
        ratingbar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                attitude[0] = v;
            }
        });
        ratingbar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                timely[0] = v;
            }
        });
        // The confirm handler checks for empty text first. An empty comment shows a toast and
        // keeps the dialog open.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input_content.getText().toString();
                if (content.isEmpty()) {
                    Toast.makeText(activity, "评价内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // The callback order is quality, attitude, timely, then the text, from bars 1,
                    // 2 and 3. For example, stars 4, 5 and 3 with the comment "好" give
                    // onClick(4.0f, 5.0f, 3.0f, "好").
                    onClickListener.onClick(quality[0], attitude[0], timely[0], content);
                    dialog.dismiss();
                }
            }
        });
        // The cancel icon closes the dialog without any callback.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * 显示服务质量评价的dialog
     * quality:服务质量，timely：服务时效，attitude：服务态度，content：评价的内容
     */
    public static Dialog showAppraiseDialog(Context activity, float quality, float timely, float attitude, String content) {
        // Displays an earlier rating without allowing changes. Note that the parameter order here
        // is quality, timely, attitude, while createAppraiseDialog calls back with quality,
        // attitude, timely. Callers must match the values by name, not by position.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        // 点击外部和返回键不可取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_chat_show_appraise);
        RatingBar ratingbar1 = (RatingBar) dialog.findViewById(R.id.ratingBar1);
        RatingBar ratingbar2 = (RatingBar) dialog.findViewById(R.id.ratingBar2);
        RatingBar ratingbar3 = (RatingBar) dialog.findViewById(R.id.ratingBar3);
        // Bar 2 shows attitude and bar 3 shows timely, the same mapping that createAppraiseDialog
        // reads from.
        ratingbar1.setRating(quality);
        ratingbar2.setRating(attitude);
        ratingbar3.setRating(timely);

        // Indicator mode makes the bars display-only, so touches cannot change the shown scores.
        ratingbar1.setIsIndicator(true);
        ratingbar2.setIsIndicator(true);
        ratingbar3.setIsIndicator(true);

        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度的3/4
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        dialogWindow.setAttributes(lp);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        Button confirm = (Button) dialog.findViewById(R.id.confirm);
        EditText input_content = (EditText) dialog.findViewById(R.id.input_content);
        // The stored comment is written into the input field for display.
        input_content.setText(content);

        ImageView cancle = (ImageView) dialog.findViewById(R.id.cancle);

        // Both controls only dismiss; this dialog makes no callback.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * @param title       用户名(职称)
     * @param atTips      @ 的提示信息
     * @param content     消息内容
     * @param IMUserImage 用户头像Url
     */
    public static Dialog createIMTopDialog(final android.app.Activity activity, String title, String atTips, String content, String IMUserImage) {
        // The views are looked up whatever the activity's state. They are filled, the 3-second
        // timer is scheduled and the dialog is shown only while the activity is not finishing;
        // otherwise an unshown dialog is returned.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog1);
        dialog.setContentView(R.layout.im_push_top_dialog);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relativeLayout);
        TextView tv_user_name_sex_age = (TextView) dialog.findViewById(R.id.tv_user_name_sex_age);
        TextView tv_message_content = (TextView) dialog.findViewById(R.id.tv_message_content);
        MyRoundJiaoImageView message_image = (MyRoundJiaoImageView) dialog.findViewById(R.id.message_image);

        if (!activity.isFinishing()) {
            try {
                // Glide.with throws for a destroyed activity. The catch block logs any such
                // exception so that the text part of the banner is still filled.
                Glide.with(activity).load(IMUserImage).placeholder(R.drawable.im_chat_list_head_boy).error(R.drawable.im_chat_list_head_boy).into(message_image);
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_user_name_sex_age.setText(title);

            // atTips must not be null. An empty string shows the plain content. Any other value
            // passes title and atTips to StringUtil.AddColorTag with a colour string, and content
            // is not used.
            if (atTips.isEmpty()) {
                tv_message_content.setText(content);
            } else {
                StringUtil.AddColorTag(tv_message_content, title, atTips, "#E1380A");
            }
            tv_user_name_sex_age.setText(title);

            // Tapping the banner opens CenterCauseActivity but does not dismiss the banner; the
            // timer still does that.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, CenterCauseActivity.class);
                    activity.startActivity(intent);
                }
            });

            /*
             * 将对话框的大小按屏幕大小的百分比设置
             */
            Window dialogWindow = dialog.getWindow();
            // Top gravity, full screen width and the popup animation style make the dialog appear
            // as a banner.
            dialogWindow.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度为屏幕宽度
            lp.width = com.pridatec.oasismedical.util.DensityUtil.getWidth(activity);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
            // 3秒后自动关闭
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }, 3 * 1000);
            dialog.show();
        }
        return dialog;
    }

    /**
     * @param confirmListener 回调选中的成员：IM用户ID -> 成员名
     */
    public static Dialog showGroupAtDialog(final Activity activity, GroupInfoBean bean, final ChatClickListener confirmListener) {
        // A bottom sheet for choosing members to mention. It starts in single-pick mode, where
        // tapping a customer row reports that member at once. select_more switches to
        // multi-select, where rows toggle and confirm reports the whole map. chatUserMap maps IM
        // user id to member name in the order added and is what the listener receives. userViewMap
        // keeps customer rows by id for the mode switches. isShowMap holds the one mutable mode
        // flag so that the listeners and GroupMemberInfoAtAdapter can share it.
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.customer_group_at_dialog);
        TextView user_name_tv = dialog.findViewById(R.id.user_name_tv);
        TextView hospitial_name_tv = dialog.findViewById(R.id.hospitial_name_tv);
        LinearLayout container = dialog.findViewById(R.id.container);
        RecyclerView recyclerview = dialog.findViewById(R.id.recyclerview);

        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView select_more = dialog.findViewById(R.id.select_more);
        TextView cancle = dialog.findViewById(R.id.cancle);
        ImageView close = dialog.findViewById(R.id.close);

        user_name_tv.setText("客户成员（" + bean.getGroupUserCount() + "人）");
        hospitial_name_tv.setText("我的团队（" + bean.getStaffUserCount() + "人）");
        container.removeAllViews();
        LinkedHashMap<String, String> chatUserMap = new LinkedHashMap();
        LinkedHashMap<String, View> userViewMap = new LinkedHashMap();
        LinkedHashMap<String, Boolean> isShowMap = new LinkedHashMap();
        isShowMap.put("isShowSelectMore", false);
            // A null customer list simply produces no customer rows. The staff list below is not
            // null-checked.
            if (bean.getGroupUser() != null) {
                for (int i = 0; i < bean.getGroupUser().size(); i++) {
                    GroupUser groupUser = bean.getGroupUser().get(i);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.item_group_info_at_member, null);
                    TextView groupName = inflate.findViewById(R.id.group_name);
                    TextView empty_view1 = inflate.findViewById(R.id.empty_view1);
                    AiQinImageState member_selct = inflate.findViewById(R.id.member_selct);
                    MyRoundJiaoImageView message_image= inflate.findViewById(R.id.message_image);

                    // The flag was set to false just above and no listener can have run yet, so
                    // every row starts with its checkbox hidden.
                    if (isShowMap.get("isShowSelectMore")) {
                        member_selct.setVisibility(View.VISIBLE);
                        empty_view1.setVisibility(View.GONE);
                    } else {
                        member_selct.setVisibility(View.GONE);
                        empty_view1.setVisibility(View.VISIBLE);
                    }
                    // The same id is put or removed both here and in the row click handler. Put
                    // and remove give the same result when repeated for one id, so both paths
                    // updating the map on one toggle leaves it consistent.
                    member_selct.setListener(new AiQinImageState.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean b) {
                            if (b) {
                                chatUserMap.put(groupUser.getTencentImUserId(), groupUser.getMemberName());
                            } else {
                                chatUserMap.remove(groupUser.getTencentImUserId());
                            }
                        }
                    });
                    message_image.setAllRadius(100);
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In multi-select mode a tap flips the row's check and updates the map
                            // to match. In single-pick mode the member is added and reported at
                            // once, and the callback runs before dismiss, the reverse of the
                            // confirm button's order.
                            if (isShowMap.get("isShowSelectMore")) {
                                member_selct.setCheck(!member_selct.isIsCheck());
                                if (member_selct.isIsCheck()) {
                                    chatUserMap.put(groupUser.getTencentImUserId(), groupUser.getMemberName());
                                } else {
                                    chatUserMap.remove(groupUser.getTencentImUserId());
                                }
                            } else {
                                chatUserMap.put(groupUser.getTencentImUserId(), groupUser.getMemberName());
                                confirmListener.onClick(chatUserMap);
                                dialog.dismiss();
                            }
                        }
                    });
                    // A null or empty photo URL gets the default head drawable directly. Otherwise
                    // Glide loads the photo with that drawable as its error fallback, and any
                    // exception from the call is rethrown unchecked.
                    if (groupUser.getMemberPhoto() == null || groupUser.getMemberPhoto().isEmpty()) {
                        message_image.setImageDrawable( activity.getResources().getDrawable(R.drawable.im_chat_list_head_boy));
                    } else {
                        try {
                            Glide.with(activity).load(groupUser.getMemberPhoto()).apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy)).into(message_image);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    groupName.setVisibility(View.VISIBLE);
                    groupName.setText(groupUser.getMemberName());

                    container.addView(inflate);
                    // Rows are registered by IM id. If an id appears twice, the later row replaces
                    // the earlier entry, and only the registered row is reset and re-added by the
                    // mode switches.
                    userViewMap.put(groupUser.getTencentImUserId(), inflate);
                }
            }

        List<GroupStaffUser> datas = new ArrayList<>();
        // getStaffUser() must not be null. The copy gives a new list, but the GroupStaffUser
        // objects are still shared with the bean, so the setSelect(false) calls in cancel change
        // the bean's items too.
        datas.addAll(bean.getStaffUser());
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same selection map, mode flag, dialog and listener, so staff
        // rows and customer rows share one selection. notifyDataSetChanged after each mode change
        // makes the adapter rebind with the new flag.
        GroupMemberInfoAtAdapter groupMemberListAdapter = new GroupMemberInfoAtAdapter(activity, R.layout.item_group_hospital_at_member_list, datas, chatUserMap, isShowMap, dialog, confirmListener);
        recyclerview.setAdapter(groupMemberListAdapter);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection shows a toast and keeps the sheet open. Otherwise the sheet
                // is dismissed before the map is handed over.
                if (chatUserMap.size() == 0) {
                    Toast.makeText(activity, "请选择成员！", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                confirmListener.onClick(chatUserMap);
            }
        });
        select_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering multi-select swaps the visible controls (confirm and cancel in place of
                // select-more and close), clears any earlier picks and sets the flag before the
                // rows are refreshed.
                select_more.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                cancle.setVisibility(View.VISIBLE);
                chatUserMap.clear();
                isShowMap.put("isShowSelectMore", true);
                Iterator iterator = userViewMap.values().iterator();
                while (iterator.hasNext()) {
                    // Each registered row is detached, unchecked and appended again, so the
                    // customer rows end up in userViewMap's insertion order.
                    View next = (View) iterator.next();

                    if (next.getParent() != null) {
                        ((ViewGroup) next.getParent()).removeView(next);
                    }
                    TextView empty_view1 = next.findViewById(R.id.empty_view1);
                    AiQinImageState member_selct = next.findViewById(R.id.member_selct);
                    member_selct.setCheck(false);

                    // The flag was set to true just above, so here every row shows its checkbox
                    // and hides the spacer.
                    if (isShowMap.get("isShowSelectMore")) {
                        member_selct.setVisibility(View.VISIBLE);
                        empty_view1.setVisibility(View.GONE);
                    } else {
                        member_selct.setVisibility(View.GONE);
                        empty_view1.setVisibility(View.VISIBLE);
                    }

                    container.addView(next);
                }
                groupMemberListAdapter.notifyDataSetChanged();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to single-pick mode without closing the sheet. It clears the map,
                // resets the flag, deselects every staff item in the data, and unchecks every
                // customer row and hides its checkbox.
                select_more.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
                cancle.setVisibility(View.GONE);
                chatUserMap.clear();
                isShowMap.put("isShowSelectMore", false);

                for (GroupStaffUser staffUser : datas) {
                    staffUser.setSelect(false);
                }
                Iterator iterator = userViewMap.values().iterator();
                while (iterator.hasNext()) {
                    View next = (View) iterator.next();
                    if (next.getParent() != null) {
                        ((ViewGroup) next.getParent()).removeView(next);
                    }
                    TextView empty_view1 = next.findViewById(R.id.empty_view1);
                    AiQinImageState member_selct = next.findViewById(R.id.member_selct);
                    member_selct.setCheck(false);
                    if (isShowMap.get("isShowSelectMore")) {
                        member_selct.setVisibility(View.VISIBLE);
                        empty_view1.setVisibility(View.GONE);
                    } else {
                        member_selct.setVisibility(View.GONE);
                        empty_view1.setVisibility(View.VISIBLE);
                    }
                    container.addView(next);
                }
                groupMemberListAdapter.notifyDataSetChanged();
            }
        });
        // Close dismisses the sheet without reporting any selection.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        ViewGroup.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度
        lp.width = DisplayUtil.getScreenWidth(activity);
        dialogWindow.setAttributes((WindowManager.LayoutParams) lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    /**
     * @param title    标题
     * @param content  消息内容
     */
    public static Dialog createPushTopDialog(final android.app.Activity activity, String title, String content, String weviewUrl) {
        // A top notification banner. Tapping it opens WebActivityForHome with weviewUrl under the
        // extra key "webInfo". It is shown without checking the activity state; only the delayed
        // dismissal checks isFinishing().
        final Dialog dialog = new Dialog(activity, R.style.Theme_dialog1);
        dialog.setContentView(R.layout.im_base_push_top_dialog);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relativeLayout);
        TextView tv_title = (TextView) dialog.findViewById(R.id.title);
        TextView tv_message_content = (TextView) dialog.findViewById(R.id.tv_message_content);
        MyRoundJiaoImageView message_image = (MyRoundJiaoImageView) dialog.findViewById(R.id.message_image);

        tv_title.setText(title);
        tv_message_content.setText(content);
        // Like the IM banner, a tap starts the activity but leaves dismissal to the timer.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebActivityForHome.class);
                intent.putExtra("webInfo", weviewUrl);
                activity.startActivity(intent);
            }
        });
        /*
         * 将对话框的大小按屏幕大小的百分比设置
		 */
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度为屏幕宽度
        lp.width = com.pridatec.oasismedical.util.DensityUtil.getWidth(activity);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.popwin_anim_style);
        // 5秒后自动关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }, 5 * 1000);
        dialog.show();
        return dialog;
    }
}
