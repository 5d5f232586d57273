/*
 * Wires an Information_Activity to its layout: rv_1 and swipeLayout go into the activity's rv1 and
 * swipeLayout fields, and ll_back clicks go to onViewClicked. unbind clears the fields and the
 * listener. The target field doubles as the flag that tells whether unbind has already run.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Information_Activity_ViewBinding implements Unbinder {
  private Information_Activity target;

  /**
   * Kept only so unbind can remove the click listener from the ll_back view.
   */
  private View view7f080100;

  @UiThread
  public Information_Activity_ViewBinding(Information_Activity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Information_Activity_ViewBinding(final Information_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the view is missing or has another type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap finishes
    // the activity once.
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
    Information_Activity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
