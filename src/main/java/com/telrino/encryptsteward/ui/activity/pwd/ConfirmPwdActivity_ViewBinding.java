/*
 * Binds ConfirmPwdActivity's mNumLockPanel to the view with id R.id.num_lock and releases it in
 * unbind, which can succeed only once because the stored target is nulled first.
 */
package com.telrino.encryptsteward.ui.activity.pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;
import com.telrino.encryptsteward.ui.view.NumLockPanel;

public class ConfirmPwdActivity_ViewBinding implements Unbinder {
  private ConfirmPwdActivity target;

  public ConfirmPwdActivity_ViewBinding(ConfirmPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPwdActivity_ViewBinding(ConfirmPwdActivity target, View source) {
    this.target = target;

    target.mNumLockPanel = Utils.findRequiredViewAsType(source, R.id.num_lock, "field 'mNumLockPanel'", NumLockPanel.class);
  }

  @Override
  public void unbind() {
    ConfirmPwdActivity target = this.target;
    // A second unbind finds target already null and fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumLockPanel = null;
  }
}
