/*
 * Binds the views of a ComboListActivity by id into its fields and clears them again. The
 * constructor looks up each id under source and assigns it; the findRequired helpers throw when a
 * view is missing or of the wrong type, naming the field in the message. unbind nulls every bound
 * field and the target, so a second call throws IllegalStateException.
 */
package com.brameria.oasismedical.myhonghua.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.oasismedical.R;

public class ComboListActivity_ViewBinding<T extends ComboListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ComboListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
    // These three are bound as plain View, with no cast.
    target.view_keyong = Utils.findRequiredView(source, R.id.view_keyong, "field 'view_keyong'");
    target.view_taocan = Utils.findRequiredView(source, R.id.view_taocan, "field 'view_taocan'");
    target.view_daifukuan = Utils.findRequiredView(source, R.id.view_daifukuan, "field 'view_daifukuan'");
    target.tv_shipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tv_shipin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCombo = null;
    target.tvNoPay = null;
    target.llContent = null;
    target.view_keyong = null;
    target.view_taocan = null;
    target.view_daifukuan = null;
    target.tv_shipin = null;

    this.target = null;
  }
}
