/*
 * Binds Login_Activity's views and click handlers: the constructor finds each view in a source
 * view, casts it into the activity's fields and attaches click listeners that all forward to
 * onViewClicked. The clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners. unbind clears the activity's view fields and every listener, and
 * it may be called only once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;
import com.btr.tyc.View.LastInputEditText;

public class Login_Activity_ViewBinding implements Unbinder {
  private Login_Activity target;

  /**
   * These references exist only so unbind can remove the listeners. The activity's own fields are
   * nulled separately.
   */
  private View btLoginView;
  private View tvFindPasswordView;
  private View tvRegisterView;
  private View ivWechatLoghinView;
  private View flIsHideView;

  @UiThread
  public Login_Activity_ViewBinding(Login_Activity target) {
    // Uses the window's decor view as the root to search, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_Activity_ViewBinding(final Login_Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw if the id is absent from the layout or the view is
    // not of the expected type, using the quoted description in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", LastInputEditText.class);
    target.ivIshide = Utils.findRequiredViewAsType(source, R.id.iv_ishide, "field 'ivIshide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onViewClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_loghin, "field 'ivWechatLoghin' and method 'onViewClicked'");
    target.ivWechatLoghin = Utils.castView(view, R.id.iv_wechat_loghin, "field 'ivWechatLoghin'", ImageView.class);
    ivWechatLoghinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ZhuceXieyi = Utils.findRequiredViewAsType(source, R.id.Zhuce_xieyi, "field 'ZhuceXieyi'", TextView.class);
    // fl_isHide has only a click method and no field in the activity, so just the listener
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.fl_isHide, "method 'onViewClicked'");
    flIsHideView = view;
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
    Login_Activity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.ivIshide = null;
    target.btLogin = null;
    target.tvFindPassword = null;
    target.tvRegister = null;
    target.ivWechatLoghin = null;
    target.ZhuceXieyi = null;

    // Removing the listeners drops the anonymous classes' hold on the activity they captured.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivWechatLoghinView.setOnClickListener(null);
    ivWechatLoghinView = null;
    flIsHideView.setOnClickListener(null);
    flIsHideView = null;
  }
}
