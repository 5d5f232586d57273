/*
 * Connects an Information_Details_Activity to its layout. The constructor finds three TextViews
 * and a WebView by id and stores them in the activity's fields. Clicks on ll_back go to the
 * activity's onViewClicked through a debouncing listener. unbind undoes this by nulling those
 * fields and removing the listener, and it works only once per binding.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Information_Details_Activity_ViewBinding implements Unbinder {
  private Information_Details_Activity target;

  private View backView;

  @UiThread
  public Information_Details_Activity_ViewBinding(Information_Details_Activity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Information_Details_Activity_ViewBinding(final Information_Details_Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvZxtitle = Utils.findRequiredViewAsType(source, R.id.tv_zxtitle, "field 'tvZxtitle'", TextView.class);
    target.tvZxtime = Utils.findRequiredViewAsType(source, R.id.tv_zxtime, "field 'tvZxtime'", TextView.class);
    target.tvZxnum = Utils.findRequiredViewAsType(source, R.id.tv_zxnum, "field 'tvZxnum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_html, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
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
    Information_Details_Activity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZxtitle = null;
    target.tvZxtime = null;
    target.tvZxnum = null;
    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
