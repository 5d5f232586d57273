/*
 * Wires a Gywm_Activity to its layout: ll_item goes into the activity's llItem field and ll_back
 * clicks go to onViewClicked. unbind clears the field and the listener. The target field doubles
 * as the flag that tells whether unbind has already run.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Gywm_Activity_ViewBinding implements Unbinder {
  private Gywm_Activity target;

  /**
   * Kept only so unbind can remove the click listener from the ll_back view.
   */
  private View view7f080100;

  @UiThread
  public Gywm_Activity_ViewBinding(Gywm_Activity target) {
    // With no source view given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Gywm_Activity_ViewBinding(final Gywm_Activity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name if ll_item is missing or is not a LinearLayout.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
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
    Gywm_Activity target = this.target;
    // Only the first unbind gets past this check, because it nulls target first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
