/*
 * Connects Club_Card_Activity's list field and its back-row click by view id, and unbind undoes
 * both.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

/**
 * Binds the list and the back button of Club_Card_Activity; unbind() may run only once.
 */
public class Club_Card_Activity_ViewBinding implements Unbinder {
  private Club_Card_Activity target;

  private View viewLlBack;

  @UiThread
  public Club_Card_Activity_ViewBinding(Club_Card_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Club_Card_Activity_ViewBinding(final Club_Card_Activity target, View source) {
    this.target = target;

    // Throws if rv_1 is missing or is not a RecyclerView, naming the field in the message.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // The debouncing listener drops a tap that follows another too closely.
    viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    Club_Card_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;

    // Detaching the listener stops the view from holding the activity after unbinding.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
