/*
 * Binds Login_PassWord_Activity with ButterKnife. The constructor looks up each view by id in the
 * given root, assigns the activity's fields, and routes clicks on five views to onViewClicked.
 * Views that carry a listener are also kept in fields here so unbind can detach them. unbind
 * reverses all of this and may run only once per binding.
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

public class Login_PassWord_Activity_ViewBinding implements Unbinder {
  private Login_PassWord_Activity target;

  private View tvGetYzmView;

  private View flIsHide1View;

  private View flIsHide2View;

  private View btLoginView;

  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * binding is built.
   */
  @UiThread
  public Login_PassWord_Activity_ViewBinding(Login_PassWord_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_PassWord_Activity_ViewBinding(final Login_PassWord_Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when an id is absent from the layout, and the description
    // string names the field or method in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    // DebouncingOnClickListener filters repeated clicks in quick succession before calling the
    // shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.ivIshide1 = Utils.findRequiredViewAsType(source, R.id.iv_ishide1, "field 'ivIshide1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_isHide1, "field 'flIsHide1' and method 'onViewClicked'");
    target.flIsHide1 = Utils.castView(view, R.id.fl_isHide1, "field 'flIsHide1'", FrameLayout.class);
    flIsHide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.ivIshide2 = Utils.findRequiredViewAsType(source, R.id.iv_ishide2, "field 'ivIshide2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_isHide2, "field 'flIsHide2' and method 'onViewClicked'");
    target.flIsHide2 = Utils.castView(view, R.id.fl_isHide2, "field 'flIsHide2'", FrameLayout.class);
    flIsHide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field in the activity, only the click method, so just its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    Login_PassWord_Activity target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and detaching the listeners drops the references between the
    // views and the activity.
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

    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    flIsHide1View.setOnClickListener(null);
    flIsHide1View = null;
    flIsHide2View.setOnClickListener(null);
    flIsHide2View = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
