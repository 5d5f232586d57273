/*
 * Connects a Dfh_Fragment to its inflated layout. The constructor fills the fragment's rv1 and
 * swipeLayout fields with views found by id, and unbind sets them back to null.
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

public class Dfh_Fragment_ViewBinding implements Unbinder {
  private Dfh_Fragment target;

  @UiThread
  public Dfh_Fragment_ViewBinding(Dfh_Fragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dfh_Fragment target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.swipeLayout = null;
  }
}
