/*
 * Connects ApplicationFragment's annotated fields and tab click handler to the inflated layout.
 * The constructor looks up each required view in source, casts it to the field's type and assigns
 * it to the target. For the two tab layouts it also keeps the view and installs a debouncing
 * listener that forwards to onViewClicked. unbind reverses all of this: it releases the target,
 * nulls every bound field and removes both listeners, and it may run only once per binding.
 */
package com.telrino.encryptsteward.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment's own field for the same view is
   * nulled separately.
   */
  private View unencryptedLayoutView;

  private View encryptedLayoutView;

  @UiThread
  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type, so a layout mismatch fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    // The lookup and the cast are split here because the same view is needed twice: once as the
    // field and once to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_unencrypted, "field 'llUnencrypted' and method 'onViewClicked'");
    target.llUnencrypted = Utils.castView(view, R.id.ll_unencrypted, "field 'llUnencrypted'", LinearLayout.class);
    unencryptedLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's
    // re-enable has run on the main thread, so a rapid double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_encrypted, "field 'llEncrypted' and method 'onViewClicked'");
    target.llEncrypted = Utils.castView(view, R.id.ll_encrypted, "field 'llEncrypted'", LinearLayout.class);
    encryptedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvUnencrypted = Utils.findRequiredViewAsType(source, R.id.tv_unencrypted, "field 'tvUnencrypted'", TextView.class);
    target.tvIndicatorUnencrypted = Utils.findRequiredViewAsType(source, R.id.tv_indicator_unencrypted, "field 'tvIndicatorUnencrypted'", TextView.class);
    target.tvEncrypted = Utils.findRequiredViewAsType(source, R.id.tv_encrypted, "field 'tvEncrypted'", TextView.class);
    target.tvIndicatorEncrypted = Utils.findRequiredViewAsType(source, R.id.tv_indicator_encrypted, "field 'tvIndicatorEncrypted'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFragment target = this.target;
    // Clearing this.target first makes a second unbind throw, so the fields are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.btnBack = null;
    target.tvHint = null;
    target.llUnencrypted = null;
    target.llEncrypted = null;
    target.ivAdd = null;
    target.tvUnencrypted = null;
    target.tvIndicatorUnencrypted = null;
    target.tvEncrypted = null;
    target.tvIndicatorEncrypted = null;
    target.mRecyclerView = null;

    // Removing the listeners stops late clicks from reaching a fragment whose view fields are now
    // null.
    unencryptedLayoutView.setOnClickListener(null);
    unencryptedLayoutView = null;
    encryptedLayoutView.setOnClickListener(null);
    encryptedLayoutView = null;
  }
}
