/*
 * Looks up the seven views FaceToFaceActivity uses and assigns them to its fields, by default
 * searching the activity window's decor view. Each lookup is required, so a missing id or a view
 * of the wrong type makes construction throw. unbind later sets every field back to null and can
 * succeed only once.
 */
package com.jaltevan.xuanhuangyuedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevan.xuanhuangyuedu.R;

public class FaceToFaceActivity_ViewBinding implements Unbinder {
  private FaceToFaceActivity target;

  @UiThread
  public FaceToFaceActivity_ViewBinding(FaceToFaceActivity target) {
    // Uses the decor view as the root, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceToFaceActivity_ViewBinding(FaceToFaceActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.activityFaceToFaceBg = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg, "field 'activityFaceToFaceBg'", ImageView.class);
    target.activityFaceToFaceBg1 = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg_1, "field 'activityFaceToFaceBg1'", TextView.class);
    target.activityFaceToFaceBgErweima = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg_erweima, "field 'activityFaceToFaceBgErweima'", ImageView.class);
    target.activityFaceToFaceBg2 = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg_2, "field 'activityFaceToFaceBg2'", TextView.class);
    target.activityFaceToFaceBg3 = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg_3, "field 'activityFaceToFaceBg3'", TextView.class);
    target.activityFaceToFaceBg4 = Utils.findRequiredViewAsType(source, R.id.activity_facetoface_bg_4, "field 'activityFaceToFaceBg4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceToFaceActivity target = this.target;
    // A second unbind call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity; any later field use
    // throws.
    target.backImg = null;
    target.activityFaceToFaceBg = null;
    target.activityFaceToFaceBg1 = null;
    target.activityFaceToFaceBgErweima = null;
    target.activityFaceToFaceBg2 = null;
    target.activityFaceToFaceBg3 = null;
    target.activityFaceToFaceBg4 = null;
  }
}
