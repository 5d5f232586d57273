/*
 * Generated ButterKnife binder for Ygb_Fragment: the constructor looks up the two required views
 * in the inflated layout and writes them into the fragment's fields, and unbind clears them again.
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

public class Ygb_Fragment_ViewBinding implements Unbinder {
  private Ygb_Fragment target;

  @UiThread
  public Ygb_Fragment_ViewBinding(Ygb_Fragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ygb_Fragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
  }
}
