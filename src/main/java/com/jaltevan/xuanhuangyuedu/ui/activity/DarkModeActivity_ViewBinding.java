/*
 * Fills DarkModeActivity's annotated fields from a root view and wires clicks on the normal and
 * dark rows to darkClick. The one-argument constructor uses the activity window's decor view as
 * that root. Each lookup is required, so a missing id or wrong view type makes construction throw
 * instead of leaving a null field. unbind clears the fields and both click listeners, and it can
 * succeed only once per binding.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.jaltevan.xuanhuangyuedu.R;

public class DarkModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DarkModeActivity target;

  /**
   * Keeps the normal row so unbind can detach its click listener.
   */
  private View view2131296500;

  /**
   * Keeps the dark row so unbind can detach its click listener.
   */
  private View view2131296495;

  @UiThread
  public DarkModeActivity_ViewBinding(DarkModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarkModeActivity_ViewBinding(final DarkModeActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.systemBtn = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_SwitchButton, "field 'systemBtn'", SwitchButton.class);
    target.manualLayout = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_manual_layout, "field 'manualLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'");
    // The normal row is the same view later placed at index 1 of relativeLayouts, so it both gets
    // recolored and takes clicks.
    view2131296500 = Utils.findRequiredView(source, R.id.activity_dark_mode_ordinary_layout, "method 'darkClick'");
    // DebouncingOnClickListener passes clicks to doClick but suppresses repeats that arrive in
    // quick succession, so darkClick is not run twice for one tap.
    view2131296500.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.darkClick(v);
      }
    });
    view2131296495 = Utils.findRequiredView(source, R.id.activity_dark_mode_dark_layout, "method 'darkClick'");
    view2131296495.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.darkClick(v);
      }
    });
    // Required lookups either return a view or throw, so no element is filtered out. The list
    // keeps exactly three entries in the order onThemeChanged indexes.
    target.relativeLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_layout, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_layout, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_layout, "field 'relativeLayouts'", RelativeLayout.class));
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_text, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_text, "field 'textViews'", TextView.class));
    // Index 0 is the normal checkmark and index 1 is the dark checkmark, as setImageStatus
    // expects.
    target.changeModeImage = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_image, "field 'changeModeImage'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_image, "field 'changeModeImage'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkModeActivity target = this.target;
    // A second unbind call fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.systemBtn = null;
    target.manualLayout = null;
    target.line = null;
    target.relativeLayouts = null;
    target.textViews = null;
    target.changeModeImage = null;

    // Detaches the click listeners so the row views stop calling into the activity.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
