/*
 * Binds Djq_Activity's list, refresh layout and balance text into its fields and sends debounced
 * clicks on the back view to onViewClicked. unbind clears them and the listener; it throws on a
 * second call because target is nulled the first time.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Djq_Activity_ViewBinding implements Unbinder {
  private Djq_Activity target;

  private View llBackView;

  @UiThread
  public Djq_Activity_ViewBinding(Djq_Activity target) {
    // With no root given, lookups run against the window's decor view, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Djq_Activity_ViewBinding(final Djq_Activity target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvDjq = Utils.findRequiredViewAsType(source, R.id.tv_djq, "field 'tvDjq'", TextView.class);
    // ll_back has no field, so its view is kept in llBackView only to detach the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Djq_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
    target.tvDjq = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
