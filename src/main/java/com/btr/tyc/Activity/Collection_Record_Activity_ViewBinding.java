/*
 * Connects Collection_Record_Activity to its layout. The constructor finds the list and refresh
 * views by id under source, stores them in the activity's fields, and forwards ll_back clicks to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the activity
 * window's decor view. unbind nulls those fields and detaches the listener, and throws if called a
 * second time.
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

/** @noinspection ALL*/
public class Collection_Record_Activity_ViewBinding implements Unbinder {
  private Collection_Record_Activity target;

  /**
   * Holds ll_back so that unbind can remove its click listener.
   */
  private View view7f080100;

  @UiThread
  public Collection_Record_Activity_ViewBinding(Collection_Record_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Collection_Record_Activity_ViewBinding(final Collection_Record_Activity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if rv_1 is missing under source or is not a RecyclerView.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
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
    Collection_Record_Activity target = this.target;
    // target is cleared right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
