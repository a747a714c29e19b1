/*
 * Binds ChangeGestureActivity's gesture field to the Gesture view with id gesture, and clears that
 * field again on unbind.
 */
package com.telrino.encryptsteward.ui.activity.gesture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.ui.view.Gesture;

public class ChangeGestureActivity_ViewBinding implements Unbinder {
  private ChangeGestureActivity target;

  public ChangeGestureActivity_ViewBinding(ChangeGestureActivity target) {
    // Takes the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeGestureActivity_ViewBinding(ChangeGestureActivity target, View source) {
    this.target = target;

    target.gesture = Utils.findRequiredViewAsType(source, R.id.gesture, "field 'gesture'", Gesture.class);
  }

  @Override
  public void unbind() {
    ChangeGestureActivity target = this.target;
    // A second unbind throws, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gesture = null;
  }
}
