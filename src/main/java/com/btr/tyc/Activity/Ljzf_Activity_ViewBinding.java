/*
 * Connects a Ljzf_Activity to its layout. The constructor finds the RecyclerView and two TextViews
 * by id and assigns them to the activity's fields. Clicks on both ll_back and ll_pay go to the
 * single onViewClicked, which tells them apart by view id. Each click uses a debouncing listener,
 * and the clicked views are kept so unbind can detach them. unbind nulls the fields and listeners
 * and works once; a repeat call throws.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Ljzf_Activity_ViewBinding implements Unbinder {
  private Ljzf_Activity target;

  private View backView;

  private View payView;

  @UiThread
  public Ljzf_Activity_ViewBinding(Ljzf_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ljzf_Activity_ViewBinding(final Ljzf_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or the view has another type, so layout
    // changes must keep these ids and classes.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDjs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tvDjs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Ljzf_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.tvPrice = null;
    target.tvDjs = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
