/*
 * Routes taps on My_Team_Activity's back row and its two tab buttons, found by id, to the
 * activity's onViewClicked. No fields are bound, so unbind only detaches the three listeners.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

/**
 * Routes the back row and the two tab buttons of My_Team_Activity to onViewClicked; unbind() may
 * run only once.
 */
public class My_Team_Activity_ViewBinding implements Unbinder {
  private My_Team_Activity target;

  private View viewLlBack;

  private View viewRbDsh;

  private View viewRbYsh;

  @UiThread
  public My_Team_Activity_ViewBinding(My_Team_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Team_Activity_ViewBinding(final My_Team_Activity target, View source) {
    this.target = target;

    // One debouncing listener serves all three views and onViewClicked tells them apart by id; a
    // tap on one view right after a tap on another may be dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws when an id is missing from the layout, so all three views must
    // exist.
    viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack.setOnClickListener(listener);
    viewRbDsh = Utils.findRequiredView(source, R.id.rb_dsh, "method 'onViewClicked'");
    viewRbDsh.setOnClickListener(listener);
    viewRbYsh = Utils.findRequiredView(source, R.id.rb_ysh, "method 'onViewClicked'");
    viewRbYsh.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target makes a second unbind throw; the activity has no bound fields to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view drops its listener so none keeps a path to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRbDsh.setOnClickListener(null);
    viewRbDsh = null;
    viewRbYsh.setOnClickListener(null);
    viewRbYsh = null;
  }
}
