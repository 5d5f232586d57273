/*
 * Connects an Edit_Activity to its layout: the constructor looks up each required view by id under
 * a root view, stores three of them in the activity's fields, and gives seven clickable views
 * listeners that all forward to the single target.onViewClicked method, which must tell them apart
 * by id. The clickable views are also kept in this object's own fields so unbind can later detach
 * their listeners and drop every reference. unbind may run only once per binding.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;
import com.btr.tyc.View.LastInputEditText;

public class Edit_Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private Edit_Activity target;

  /**
   * Each of the seven view fields holds one clicked view only so unbind can remove its listener;
   * none is read anywhere else.
   */
  private View view7f0800dd;

  private View view7f080100;

  private View view7f08010d;

  private View view7f080104;

  private View view7f080116;

  private View view7f080114;

  private View view7f080115;

  @UiThread
  public Edit_Activity_ViewBinding(Edit_Activity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must have
    // run before this constructor or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit_Activity_ViewBinding(final Edit_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method
    // that needed it; iv_head is both a field and a click target, so it is found once, cast to
    // ImageView, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f0800dd = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then doClick passes the clicked view
    // on, so onViewClicked receives the view whose id identifies which of the seven sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two are only fields, with no click handler.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", LastInputEditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // The remaining six are click-only: the view is not stored on the activity, only here so it
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onViewClicked'");
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dlmm, "method 'onViewClicked'");
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txmm, "method 'onViewClicked'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site, "method 'onViewClicked'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tcdl, "method 'onViewClicked'");
    view7f080115 = view;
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
    Edit_Activity target = this.target;
    // Fails fast on a second call rather than dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the layout's views.
    target.ivHead = null;
    target.etName = null;
    target.progressbar = null;

    // Listeners are removed before the references go, because each anonymous listener holds the
    // activity as target and would otherwise keep it reachable from the view.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
  }
}
