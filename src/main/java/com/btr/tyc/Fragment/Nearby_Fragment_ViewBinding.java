/*
 * Fills Nearby_Fragment's list and refresh-layout fields from the inflated view when
 * ButterKnife.bind is called, and sets them back to null on unbind.
 */
package com.btr.tyc.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.btr.tyc.R;

/**
 * Copies the list and its refresh layout into Nearby_Fragment's fields; unbind() may run only once.
 */
public class Nearby_Fragment_ViewBinding implements Unbinder {
  private Nearby_Fragment target;

  @UiThread
  public Nearby_Fragment_ViewBinding(Nearby_Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when the layout lacks the id or holds a view
    // of another type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Nearby_Fragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding must be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
  }
}
