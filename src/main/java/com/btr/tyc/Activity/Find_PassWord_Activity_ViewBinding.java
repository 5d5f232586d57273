/*
 * Connects a Find_PassWord_Activity to its views; ButterKnife.bind(this) in that activity creates
 * it. The constructor fills ten activity fields by id and gives five views listeners that all call
 * target.onViewClicked, which dispatches on the view id. The five clicked views are kept here so
 * unbind can detach their listeners. unbind clears the activity's fields and may be called only
 * once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Find_PassWord_Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private Find_PassWord_Activity target;

  /**
   * The five view fields exist only so unbind can remove the listeners from these views.
   */
  private View view7f0801e2;

  private View view7f0800ae;

  private View view7f0800af;

  private View view7f08005a;

  private View view7f080100;

  @UiThread
  public Find_PassWord_Activity_ViewBinding(Find_PassWord_Activity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Find_PassWord_Activity_ViewBinding(final Find_PassWord_Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing, so a layout that lacks any of these views
    // fails at bind time rather than later with a null field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // A view that is both a field and a click target is looked up once and cast to its declared
    // type, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    view7f0801e2 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.ivIshide1 = Utils.findRequiredViewAsType(source, R.id.iv_ishide1, "field 'ivIshide1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_isHide1, "field 'flIsHide1' and method 'onViewClicked'");
    target.flIsHide1 = Utils.castView(view, R.id.fl_isHide1, "field 'flIsHide1'", FrameLayout.class);
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.ivIshide2 = Utils.findRequiredViewAsType(source, R.id.iv_ishide2, "field 'ivIshide2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_isHide2, "field 'flIsHide2' and method 'onViewClicked'");
    target.flIsHide2 = Utils.castView(view, R.id.fl_isHide2, "field 'flIsHide2'", FrameLayout.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_back gets a listener but has no activity field, so it is referenced only here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Find_PassWord_Activity target = this.target;
    // A second unbind throws instead of running against state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so it holds no views after unbinding.
    target.etPhone = null;
    target.etYzm = null;
    target.tvGetYzm = null;
    target.etPassword1 = null;
    target.ivIshide1 = null;
    target.flIsHide1 = null;
    target.etPassword2 = null;
    target.ivIshide2 = null;
    target.flIsHide2 = null;
    target.btLogin = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listener holds.
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
