/*
 * Connects Club_Card_Detail_Activity to its layout. The constructor finds each view by id under
 * source, stores it in the activity's fields, and attaches click listeners to ll_back and iv_cz
 * that forward to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as source. unbind reverses this by nulling the fields and detaching both listeners, and may
 * run only once per binding.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

/** @noinspection ALL*/
public class Club_Card_Detail_Activity_ViewBinding implements Unbinder {
  private Club_Card_Detail_Activity target;

  /**
   * Kept so that unbind can remove the listeners: view7f080100 holds ll_back and view7f0800d8
   * holds iv_cz.
   */
  private View view7f080100;

  private View view7f0800d8;

  @UiThread
  public Club_Card_Detail_Activity_ViewBinding(Club_Card_Detail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Club_Card_Detail_Activity_ViewBinding(final Club_Card_Detail_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing under
    // source or the view has another type, so layout ids and field types must match.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYe = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tvYe'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080100 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another in quick
    // succession, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cz, "method 'onViewClicked'");
    view7f0800d8 = view;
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
    Club_Card_Detail_Activity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvYe = null;
    target.tvSite = null;
    target.rv1 = null;
    target.swipeLayout = null;

    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
