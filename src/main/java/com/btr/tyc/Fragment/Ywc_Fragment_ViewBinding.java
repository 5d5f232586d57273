/*
 * Generated ButterKnife binder for Ywc_Fragment: the constructor finds the two required views in
 * the inflated layout and assigns them to the fragment, and unbind sets them back to null.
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

public class Ywc_Fragment_ViewBinding implements Unbinder {
  private Ywc_Fragment target;

  @UiThread
  public Ywc_Fragment_ViewBinding(Ywc_Fragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ywc_Fragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
  }
}
