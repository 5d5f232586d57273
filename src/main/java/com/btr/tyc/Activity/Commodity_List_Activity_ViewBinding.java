/*
 * Connects the Commodity_List_Activity fields annotated with @BindView to views found in a source
 * view, and sends clicks on the five header and navigation layouts to its onViewClicked. The
 * constructor does all lookups and attaches the listeners, and unbind clears them.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Commodity_List_Activity_ViewBinding implements Unbinder {
  private Commodity_List_Activity target;

  /**
   * The clickable views are kept here so that unbind can remove their click listeners after the
   * activity's own fields have been set to null.
   */
  private View viewLlBack;

  private View viewLlSearch;

  private View viewLlZhpx;

  private View viewLlXl;

  private View viewLlJg;

  @UiThread
  public Commodity_List_Activity_ViewBinding(Commodity_List_Activity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the layout
    // the activity has already set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Commodity_List_Activity_ViewBinding(final Commodity_List_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the text passed in names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // The listener filters out rapid repeat clicks before calling onViewClicked, which receives
    // the tapped view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sort icons and labels are only looked up and cast to their type; they get no click
    // listener.
    target.ivZhpx = Utils.findRequiredViewAsType(source, R.id.iv_zhpx, "field 'ivZhpx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhpx, "field 'llZhpx' and method 'onViewClicked'");
    target.llZhpx = Utils.castView(view, R.id.ll_zhpx, "field 'llZhpx'", LinearLayout.class);
    viewLlZhpx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivXl = Utils.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_xl, "field 'llXl' and method 'onViewClicked'");
    target.llXl = Utils.castView(view, R.id.ll_xl, "field 'llXl'", LinearLayout.class);
    viewLlXl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJg = Utils.findRequiredViewAsType(source, R.id.iv_jg, "field 'ivJg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_jg, "field 'llJg' and method 'onViewClicked'");
    target.llJg = Utils.castView(view, R.id.ll_jg, "field 'llJg'", LinearLayout.class);
    viewLlJg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
    target.tvZhpx = Utils.findRequiredViewAsType(source, R.id.tv_zhpx, "field 'tvZhpx'", TextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Commodity_List_Activity target = this.target;
    // A second call to unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llSearch = null;
    target.ivZhpx = null;
    target.llZhpx = null;
    target.ivXl = null;
    target.llXl = null;
    target.ivJg = null;
    target.llJg = null;
    target.rv1 = null;
    target.tvZhpx = null;
    target.tvXl = null;
    target.tvJg = null;

    // Removes the listeners so the stored views no longer refer back to the activity through
    // onViewClicked.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlZhpx.setOnClickListener(null);
    viewLlZhpx = null;
    viewLlXl.setOnClickListener(null);
    viewLlXl = null;
    viewLlJg.setOnClickListener(null);
    viewLlJg = null;
  }
}
