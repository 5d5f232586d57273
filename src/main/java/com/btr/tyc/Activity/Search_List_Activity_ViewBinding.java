/*
 * Connects Search_List_Activity to its layout. The constructor looks up three required views into
 * the activity's fields and wires four clickable views to its onViewClicked, and unbind undoes
 * both. The clickable views are kept in fields only so unbind can detach their listeners.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Search_List_Activity_ViewBinding implements Unbinder {
  private Search_List_Activity target;

  private View viewFfBack;

  private View viewFfSearch;

  private View viewLlHyp;

  private View viewLlQbqc;

  @UiThread
  public Search_List_Activity_ViewBinding(Search_List_Activity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_List_Activity_ViewBinding(final Search_List_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ff_back, "method 'onViewClicked'");
    viewFfBack = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ff_search, "method 'onViewClicked'");
    viewFfSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hyp, "method 'onViewClicked'");
    viewLlHyp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qbqc, "method 'onViewClicked'");
    viewLlQbqc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_List_Activity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.etSearch = null;
    target.rv2 = null;

    // Detaching the listeners stops these views from keeping references back to the activity.
    viewFfBack.setOnClickListener(null);
    viewFfBack = null;
    viewFfSearch.setOnClickListener(null);
    viewFfSearch = null;
    viewLlHyp.setOnClickListener(null);
    viewLlHyp = null;
    viewLlQbqc.setOnClickListener(null);
    viewLlQbqc = null;
  }
}
