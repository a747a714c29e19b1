/*
 * Binds ConfirmGestureActivity's gesture field to the Gesture view found under id gesture, and
 * sets that field back to null on unbind.
 */
package com.telrino.encryptsteward.ui.activity.gesture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.ui.view.Gesture;

public class ConfirmGestureActivity_ViewBinding implements Unbinder {
  private ConfirmGestureActivity target;

  public ConfirmGestureActivity_ViewBinding(ConfirmGestureActivity target) {
    // Searches the decor view, so it must only be called after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmGestureActivity_ViewBinding(ConfirmGestureActivity target, View source) {
    this.target = target;

    target.gesture = Utils.findRequiredViewAsType(source, R.id.gesture, "field 'gesture'", Gesture.class);
  }

  @Override
  public void unbind() {
    ConfirmGestureActivity target = this.target;
    // Guards against double unbinding: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gesture = null;
  }
}
