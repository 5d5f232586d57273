/*
 * Binds Wddd_Fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout by ID
 * and releases them again in unbind, which may be called only once.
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

public class Wddd_Fragment_ViewBinding implements Unbinder {
  private Wddd_Fragment target;

  @UiThread
  public Wddd_Fragment_ViewBinding(Wddd_Fragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    // As with rv1, a missing or differently typed swipeLayout view throws here, so neither field
    // is left null by a completed binding.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Wddd_Fragment target = this.target;
    // target is null after the first unbind, so a repeat call fails instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
  }
}
