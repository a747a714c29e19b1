/*
 * Assigns SetPwdActivity's mNumLockPanel from R.id.num_lock on construction and nulls it in
 * unbind, dropping the reference to the activity at the same time.
 */
package com.telrino.encryptsteward.ui.activity.pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.ui.view.NumLockPanel;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.mNumLockPanel = Utils.findRequiredViewAsType(source, R.id.num_lock, "field 'mNumLockPanel'", NumLockPanel.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind hit the IllegalStateException check
    // above.
    this.target = null;

    target.mNumLockPanel = null;
  }
}
