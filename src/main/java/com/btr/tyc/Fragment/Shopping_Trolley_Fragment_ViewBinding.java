/*
 * Connects a Shopping_Trolley_Fragment to its inflated layout. The constructor looks up seven
 * views by ID, stores them in the fragment's fields, and wires three of them to the fragment's
 * onViewClicked. The binder keeps its own references to those three clickable views so that unbind
 * can detach their listeners later. The constructor must run first. unbind then clears every field
 * it set and may run only once.
 */
package com.btr.tyc.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Shopping_Trolley_Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private Shopping_Trolley_Fragment target;

  /**
   * The raw view is kept beside the typed field so that unbind can remove its click listener.
   */
  private View allSelectView;

  private View tvDelectView;

  private View gwcPaymentView;

  @UiThread
  public Shopping_Trolley_Fragment_ViewBinding(final Shopping_Trolley_Fragment target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.gwcAllSelect = Utils.findRequiredViewAsType(source, R.id.gwc_all_select, "field 'gwcAllSelect'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once and then cast instead
    // of being fetched twice.
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onViewClicked'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", LinearLayout.class);
    allSelectView = view;
    // Each click goes to the fragment's single handler along with the clicked view, so the handler
    // tells the three sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delect, "field 'tvDelect' and method 'onViewClicked'");
    target.tvDelect = Utils.castView(view, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    tvDelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gwcHjje = Utils.findRequiredViewAsType(source, R.id.gwc_hjje, "field 'gwcHjje'", TextView.class);
    target.gwcBtJs = Utils.findRequiredViewAsType(source, R.id.gwc_bt_js, "field 'gwcBtJs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gwc_payment, "field 'gwcPayment' and method 'onViewClicked'");
    target.gwcPayment = Utils.castView(view, R.id.gwc_payment, "field 'gwcPayment'", LinearLayout.class);
    gwcPaymentView = view;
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
    Shopping_Trolley_Fragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.gwcAllSelect = null;
    target.allSelect = null;
    target.tvDelect = null;
    target.gwcHjje = null;
    target.gwcBtJs = null;
    target.gwcPayment = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the fragment.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    tvDelectView.setOnClickListener(null);
    tvDelectView = null;
    gwcPaymentView.setOnClickListener(null);
    gwcPaymentView = null;
  }
}
