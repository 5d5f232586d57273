/*
 * Wires My_Order_Activity to its layout for ButterKnife. The constructor finds the container and
 * six radio buttons, stores them in the activity's fields, and attaches a debouncing click
 * listener to each button and to ll_back, all calling onViewClicked. Each clickable view is also
 * kept in a private field so that unbind can remove its listener. unbind clears the activity's
 * fields and listeners, and can succeed only once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class My_Order_Activity_ViewBinding implements Unbinder {
  private My_Order_Activity target;

  /**
   * These private references to the clickable views exist only so that unbind can detach their
   * listeners.
   */
  private View view7f080159;

  private View view7f080156;

  private View view7f080155;

  private View view7f080157;

  private View view7f08015c;

  private View view7f08015a;

  /**
   * ll_back is bound only for its click and has no field in the activity, so this is the only
   * reference the binding keeps to it.
   */
  private View view7f080100;

  @UiThread
  public My_Order_Activity_ViewBinding(My_Order_Activity target) {
    // Every view is looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public My_Order_Activity_ViewBinding(final My_Order_Activity target, View source) {
    this.target = target;

    View view;
    // Throws if contain_layout is missing or is not a FrameLayout.
    target.containLayout = Utils.findRequiredViewAsType(source, R.id.contain_layout, "field 'containLayout'", FrameLayout.class);
    // findRequiredView and castView are separate steps, so the same View both fills the field and
    // gets the listener; the description string names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.rb_wddd, "field 'rb_wddd' and method 'onViewClicked'");
    target.rb_wddd = Utils.castView(view, R.id.rb_wddd, "field 'rb_wddd'", RadioButton.class);
    view7f080159 = view;
    // Every listener calls the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dfk, "field 'rb_dfk' and method 'onViewClicked'");
    target.rb_dfk = Utils.castView(view, R.id.rb_dfk, "field 'rb_dfk'", RadioButton.class);
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dfh, "field 'rb_dfh' and method 'onViewClicked'");
    target.rb_dfh = Utils.castView(view, R.id.rb_dfh, "field 'rb_dfh'", RadioButton.class);
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id rb_dsh fills the field rbDsh; the names differ here, as they do for rb_ywc and rbYwc.
    view = Utils.findRequiredView(source, R.id.rb_dsh, "field 'rbDsh' and method 'onViewClicked'");
    target.rbDsh = Utils.castView(view, R.id.rb_dsh, "field 'rbDsh'", RadioButton.class);
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ywc, "field 'rbYwc' and method 'onViewClicked'");
    target.rbYwc = Utils.castView(view, R.id.rb_ywc, "field 'rbYwc'", RadioButton.class);
    view7f08015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ygb, "field 'rb_ygb' and method 'onViewClicked'");
    target.rb_ygb = Utils.castView(view, R.id.rb_ygb, "field 'rb_ygb'", RadioButton.class);
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    My_Order_Activity target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.containLayout = null;
    target.rb_wddd = null;
    target.rb_dfk = null;
    target.rb_dfh = null;
    target.rbDsh = null;
    target.rbYwc = null;
    target.rb_ygb = null;

    // Removing each listener drops that listener's reference to target.
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f08015c.setOnClickListener(null);
    view7f08015c = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
