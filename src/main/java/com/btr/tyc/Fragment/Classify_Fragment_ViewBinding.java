/*
 * Wires the fragment's views by id and routes clicks on ll_search to onViewClicked through a
 * debouncing listener. The constructor fills the target's fields, and unbind clears them and
 * removes the click listener; calling unbind a second time throws IllegalStateException.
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

public class Classify_Fragment_ViewBinding implements Unbinder {
  private Classify_Fragment target;

  private View llSearchView;

  @UiThread
  public Classify_Fragment_ViewBinding(final Classify_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Kept so unbind can detach the listener from the same view.
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The required-view lookups throw if the id is missing from the layout or its view is of the
    // wrong type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Classify_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.llSearch = null;
    target.rv1 = null;
    target.rv2 = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
