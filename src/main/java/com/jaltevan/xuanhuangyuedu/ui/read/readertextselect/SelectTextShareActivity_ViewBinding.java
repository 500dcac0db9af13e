/*
 * Butter Knife binding for SelectTextShareActivity. The constructor finds the three bound views
 * and the close button inside the given root view, and unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.jaltevan.xuanhuangyuedu.ui.read.readertextselect;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.xuanhuangyuedu.R;

public class SelectTextShareActivity_ViewBinding implements Unbinder {
  private SelectTextShareActivity target;

  /**
   * Kept so that unbind can remove the click listener from the close button.
   */
  private View view7f090368;

  @UiThread
  public SelectTextShareActivity_ViewBinding(SelectTextShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTextShareActivity_ViewBinding(final SelectTextShareActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_share_layout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_share_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_selsecttext_share_read_viewpage, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.dialog_share_close, "method 'onClickOption'");
    view7f090368 = view;
    // Clicks on the close button reach onClickOption through Butter Knife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTextShareActivity target = this.target;
    // unbind may run only once, and a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.viewPager = null;

    view7f090368.setOnClickListener(null);
    view7f090368 = null;
  }
}
