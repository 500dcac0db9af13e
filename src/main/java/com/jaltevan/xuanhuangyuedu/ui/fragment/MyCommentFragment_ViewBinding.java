/*
 * Wires a MyCommentFragment's view fields to views found by id under a given root, adds a
 * debounced click handler on the retry text that forwards to the fragment's onClick, and undoes
 * both in unbind. The constructor runs on the UI thread before the fragment uses the fields.
 * Unbind may run only once, and a second call throws.
 */
package com.jaltevan.xuanhuangyuedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevan.xuanhuangyuedu.R;
import com.jaltevan.xuanhuangyuedu.ui.view.screcyclerview.SCRecyclerView;

public class MyCommentFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is null after unbind, which is how a
   * repeated unbind is caught.
   */
  private MyCommentFragment target;

  /**
   * Kept only so unbind can take the click listener off this view.
   */
  private View view7f090431;

  @UiThread
  public MyCommentFragment_ViewBinding(final MyCommentFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", SCRecyclerView.class);
    target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResult'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'goLogin' and method 'onClick'");
    target.goLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'goLogin'", TextView.class);
    view7f090431 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.layout = null;
    target.recyclerView = null;
    target.fragment_option_noresult = null;
    target.noResult = null;
    target.goLogin = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
  }
}
