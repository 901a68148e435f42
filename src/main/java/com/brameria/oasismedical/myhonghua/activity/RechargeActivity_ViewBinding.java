/*
 * Binds fifteen views of the recharge layout into fields of a RechargeActivity and later clears
 * them. The constructor looks up each view by id under the given source view with Butter Knife's
 * Utils.findRequiredViewAsType, which throws, naming the field in its message, when a view is
 * missing or has another type. unbind nulls every field and then drops the target, so a second
 * unbind throws. Construct it once after the layout exists, and unbind once when the screen goes
 * away.
 */
package com.brameria.oasismedical.myhonghua.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is the marker that the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so any absent id or mismatched class stops binding at that field.
    // Fields assigned before it stay set.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", ImageView.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    target.iconAlipay = Utils.findRequiredViewAsType(source, R.id.icon_alipay, "field 'iconAlipay'", ImageView.class);
    target.cbFb = Utils.findRequiredViewAsType(source, R.id.cb_fb, "field 'cbFb'", CheckBox.class);
    target.rlFb = Utils.findRequiredViewAsType(source, R.id.rl_fb, "field 'rlFb'", RelativeLayout.class);
    target.iconUnionpay = Utils.findRequiredViewAsType(source, R.id.icon_unionpay, "field 'iconUnionpay'", ImageView.class);
    target.cbYl = Utils.findRequiredViewAsType(source, R.id.cb_yl, "field 'cbYl'", CheckBox.class);
    target.rlYl = Utils.findRequiredViewAsType(source, R.id.rl_yl, "field 'rlYl'", RelativeLayout.class);
    target.tvSubmitNew = Utils.findRequiredViewAsType(source, R.id.tv_submit_new, "field 'tvSubmitNew'", TextView.class);
    target.etRechargemoney = Utils.findRequiredViewAsType(source, R.id.et_rechargemoney, "field 'etRechargemoney'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Without it the field clearing below would run on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvTitle = null;
    target.iconWechat = null;
    target.cbWx = null;
    target.rlWx = null;
    target.iconAlipay = null;
    target.cbFb = null;
    target.rlFb = null;
    target.iconUnionpay = null;
    target.cbYl = null;
    target.rlYl = null;
    target.tvSubmitNew = null;
    target.etRechargemoney = null;

    // Dropping the reference lets the activity be collected even if this binder object is still
    // held.
    this.target = null;
  }
}
