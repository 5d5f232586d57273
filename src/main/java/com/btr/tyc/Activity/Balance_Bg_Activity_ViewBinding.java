/*
 * Connects Balance_Bg_Activity to its layout. The constructor looks up the list and refresh views
 * in the source view (the window's decor view by default) and stores them in the activity's
 * fields. It also makes the back row call onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and a second call throws IllegalStateException.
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

public class Balance_Bg_Activity_ViewBinding implements Unbinder {
  private Balance_Bg_Activity target;

  /**
   * Kept so unbind can detach the click listener from the back row.
   */
  private View view7f080100;

  @UiThread
  public Balance_Bg_Activity_ViewBinding(Balance_Bg_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Balance_Bg_Activity_ViewBinding(final Balance_Bg_Activity target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Balance_Bg_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
