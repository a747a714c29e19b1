/*
 * Used through the Unbinder it implements. The constructor finds each view in the given source and
 * stores it into the target's field, attaches a click listener to it, or does both, and unbind
 * later reverses both. Four views are both fields and click sources, eight are fields only, and
 * seven are only click sources.
 */
package com.telrino.encryptsteward.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrino.encryptsteward.R;

/**
 * Binds AlbumFileDetailsActivity's fields by id and routes clicks on eleven views to
 * onViewClicked; unbind undoes all of it.
 */
public class AlbumFileDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null afterwards marks the bindings as released.
   */
  private AlbumFileDetailsActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; the target holds no field for the
   * seven click-only ones.
   */
  private View ivAddView;
  private View ivMoveView;
  private View ivExportView;
  private View ivDeleteView;
  private View btnBackView;
  private View btnConfirmView;
  private View tvAddView;
  private View tvEditView;
  private View tvRenameView;
  private View tvCoverView;
  private View btnCancelView;

  @UiThread
  public AlbumFileDetailsActivity_ViewBinding(AlbumFileDetailsActivity target) {
    // With only the activity given, the search root is its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumFileDetailsActivity_ViewBinding(final AlbumFileDetailsActivity target, View source) {
    // Set first so unbind can reach the same activity.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the description string
    // only names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, again naming the field in the error if
    // it is not.
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // The debouncing listener ignores clicks on any debounced view until a task it posts to the
    // main thread runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed on, the only thing that tells the eleven sources
        // apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_move, "field 'ivMove' and method 'onViewClicked'");
    target.ivMove = Utils.castView(view, R.id.iv_move, "field 'ivMove'", ImageView.class);
    ivMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_export, "field 'ivExport' and method 'onViewClicked'");
    target.ivExport = Utils.castView(view, R.id.iv_export, "field 'ivExport'", ImageView.class);
    ivExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field-only lookups find and cast in one step, with no listener attached.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    // Field names need not match ids: title is bound to tv_title and bannerContainer to fl_ad.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'bannerContainer'", FrameLayout.class);
    target.llEmptyShow = Utils.findRequiredViewAsType(source, R.id.ll_empty_show, "field 'llEmptyShow'", LinearLayout.class);
    // The seven click-only views are looked up just to attach listeners and are remembered only in
    // this object.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rename, "method 'onViewClicked'");
    tvRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'onViewClicked'");
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    AlbumFileDetailsActivity target = this.target;
    // A second unbind fails here, since the first sets target to null before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields through the activity meets null.
    target.ivAdd = null;
    target.ivMove = null;
    target.ivExport = null;
    target.ivDelete = null;
    target.llMenu = null;
    target.llConfirm = null;
    target.rvFile = null;
    target.title = null;
    target.llTools = null;
    target.rlTitle = null;
    target.bannerContainer = null;
    target.llEmptyShow = null;

    // Removing each listener drops its reference to the target, then the view reference itself is
    // released.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivMoveView.setOnClickListener(null);
    ivMoveView = null;
    ivExportView.setOnClickListener(null);
    ivExportView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvRenameView.setOnClickListener(null);
    tvRenameView = null;
    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
