/*
 * Binds MineFragment's header views and ad container and wires its four menu rows to
 * onViewClicked. The constructor resolves each required view from source and attaches a debouncing
 * forwarder to each row; it fails at bind time if an id is missing or has the wrong type. unbind
 * releases the target, nulls the four fields and detaches all four listeners, and a second call
 * throws.
 */
package com.telrino.encryptsteward.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The four row views have no fields in the fragment, so these references are the only way unbind
   * can reach them to remove their listeners.
   */
  private View aboutUsView;

  private View changePwdView;

  private View problemHelpView;

  private View setGestureView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'adLayout'", FrameLayout.class);
    View view;
    // The description names only the method because no field is bound to this row; the text
    // appears in the exception if the row is missing.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    aboutUsView = view;
    // Each row gets its own listener instance, but all of them forward the clicked view, so
    // onViewClicked tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem_help, "method 'onViewClicked'");
    problemHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_gesture, "method 'onViewClicked'");
    setGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails here instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnBack = null;
    target.ivAdd = null;
    target.adLayout = null;

    // Detaching the listeners keeps a late click from calling onViewClicked after the binding has
    // been released.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    problemHelpView.setOnClickListener(null);
    problemHelpView = null;
    setGestureView.setOnClickListener(null);
    setGestureView = null;
  }
}
