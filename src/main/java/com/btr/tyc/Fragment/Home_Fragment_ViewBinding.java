/*
 * Attaches a Home_Fragment to its layout. It fills llSearch and rv3 from views found by id and
 * routes clicks on the search row to the fragment's onViewClicked. unbind undoes both the fields
 * and the listener.
 */
package com.btr.tyc.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Home_Fragment_ViewBinding implements Unbinder {
  private Home_Fragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after
   * clearing target.
   */
  private View llSearchView;

  @UiThread
  public Home_Fragment_ViewBinding(final Home_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled it, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_3, "field 'rv3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.rv3 = null;

    // Removes the listener, which holds the fragment, so the view no longer refers to it.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
