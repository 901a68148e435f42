/*
 * Shows a full-screen dialog that steps through a guide type's drawable images, unless the
 * shared-preferences flag for that guide's key is already set. The enum pairs a preference key
 * with its image array. showGuidePage resets the shared static index, shows the first image,
 * advances the image on each touch, and reveals the confirm button at the last image. Tapping that
 * button stores the flag and dismisses the dialog.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;

public class GuidePageUtil {
	/**
	 * Static and shared by every dialog; reset to 0 at the start of each showGuidePage call and
	 * advanced only by the touch listener.
	 */
	public static int index = 0;
	public static int wyfw[] = new int[] { R.drawable.guide_zlfw};
	public enum GuideType {
		/**
		 * "wyfw" is the key passed to getGuide and setGuide, and wyfw is the image array shown.
		 */
		WYFW("wyfw", wyfw);
		private int[] guides;
		public int[] getGuides() {
			return guides;
		}
		public void setGuides(int[] guides) {
			this.guides = guides;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
		private String value;
		private GuideType(String value,int[] guides) {
			this.value=value;
			this.guides = guides;
		}
	}
	public static void showGuidePage(Activity activity, final GuideType guideType) {
		// Once the button has stored true for this key, later calls return here and the guide is
		// not shown again.
		if (SharedPrefHelper.getInstance().getGuide(guideType.getValue())) {
			return;
		}
		index = 0;
		final Dialog dialog = new Dialog(activity, R.style.dialog_full);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOwnerActivity(activity);
		dialog.setContentView(R.layout.dialog_guide_page);
		final ImageView iv_page = (ImageView) dialog.findViewById(R.id.iv_page);
		final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPrefHelper.getInstance().setGuide(guideType.getValue(), true);
				dialog.dismiss();
			}
		});
		// With a one-image array such as wyfw, length - 1 is 0, so the button is visible from the
		// start.
		if (index == guideType.getGuides().length - 1) {
			btn_ok.setVisibility(View.VISIBLE);
		}
		iv_page.setImageResource(guideType.getGuides()[index]);
		iv_page.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Once index reaches the array length, further touches change nothing, so the
				// array is never read past its end.
				if (index < guideType.getGuides().length) {
					if (index == guideType.getGuides().length - 1) {
						btn_ok.setVisibility(View.VISIBLE);
					}
					iv_page.setImageResource(guideType.getGuides()[index]);
					index++;
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
		layoutParams.height = WindowManager.LayoutParams.FILL_PARENT;
		dialogWindow.setAttributes(layoutParams);
		dialog.show();
		// Together with setCanceledOnTouchOutside(false), back and outside taps cannot close the
		// dialog, so btn_ok is the only way out.
		dialog.setCancelable(false);
	}
}
