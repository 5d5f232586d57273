/*
 * The constructor looks up every view from the given root, fills nine of My_Fragment's fields and
 * installs ten click listeners that all forward to onViewClicked. Three views, iv_head, fl_dh and
 * iv_qhsf, are both fields and click targets; six are fields only; seven are click targets only.
 * unbind may be called only once; it clears the nine fields and then removes the ten listeners.
 */
package com.btr.tyc.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

/**
 * Binds the "my" tab's views to My_Fragment's fields and routes its ten click targets to one
 * handler, onViewClicked, which tells them apart by the clicked view's id.
 */
public class My_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that unbind has already run.
   */
  private My_Fragment target;

  /**
   * The ten click targets are held apart from the fragment's fields, because seven of them have no
   * field and unbind needs every one to remove its listener.
   */
  private View ivHeadView;

  private View flDhView;

  private View ivQhsfView;

  private View llDfkView;

  private View llDfhView;

  private View llDshView;

  private View llYwcView;

  private View ivEditView;

  private View llWdddView;

  private View llYgbView;

  /**
   * There is no constructor that finds the root by itself, so the caller passes the fragment's
   * inflated view as source.
   */
  @UiThread
  public My_Fragment_ViewBinding(final My_Fragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing iv_head reports both uses;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The raw view is kept so unbind can detach its listener after the fields are cleared.
    ivHeadView = view;
    // Debouncing drops a second tap that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tv_name is bound to the id name, so renaming either one means changing this lookup
    // as well.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_dh, "field 'flDh' and method 'onViewClicked'");
    target.flDh = Utils.castView(view, R.id.fl_dh, "field 'flDh'", FrameLayout.class);
    flDhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qhsf, "field 'ivQhsf' and method 'onViewClicked'");
    target.ivQhsf = Utils.castView(view, R.id.iv_qhsf, "field 'ivQhsf'", ImageView.class);
    ivQhsfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are looked up only for their fields and get no listener.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.glItem = Utils.findRequiredViewAsType(source, R.id.gl_item, "field 'glItem'", GridView.class);
    target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
    target.tvTxDh = Utils.findRequiredViewAsType(source, R.id.tv_tx_dh, "field 'tvTxDh'", TextView.class);
    // The order rows and the edit icon are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.ll_dfk, "method 'onViewClicked'");
    llDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dfh, "method 'onViewClicked'");
    llDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "method 'onViewClicked'");
    llDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ywc, "method 'onViewClicked'");
    llYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit icon has no field in the fragment, like the order rows, so only its listener ties
    // it to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wddd, "method 'onViewClicked'");
    llWdddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ygb, "method 'onViewClicked'");
    llYgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call; otherwise it works through a local copy of target, clearing the
   * fields first and the listeners after.
   */
  @Override
  @CallSuper
  public void unbind() {
    My_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the nine fields drops the fragment's references to the views of the unbound layout.
    target.ivHead = null;
    target.tv_name = null;
    target.flDh = null;
    target.tvPrice = null;
    target.ivQhsf = null;
    target.llOrder = null;
    target.glItem = null;
    target.tvHb = null;
    target.tvTxDh = null;

    // Every one of the ten views loses its listener, since each listener reaches the fragment
    // through target.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    flDhView.setOnClickListener(null);
    flDhView = null;
    ivQhsfView.setOnClickListener(null);
    ivQhsfView = null;
    llDfkView.setOnClickListener(null);
    llDfkView = null;
    llDfhView.setOnClickListener(null);
    llDfhView = null;
    llDshView.setOnClickListener(null);
    llDshView = null;
    llYwcView.setOnClickListener(null);
    llYwcView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    llWdddView.setOnClickListener(null);
    llWdddView = null;
    llYgbView.setOnClickListener(null);
    llYgbView = null;
  }
}
