/*
 * Binds Add_Site_Activity's four input views by id and routes clicks on the back row, the region
 * row and the save button to onViewClicked. Each click uses a DebouncingOnClickListener, which
 * drops a tap that follows another too quickly. The clicked views are kept in fields so unbind can
 * remove their listeners, clear the bound fields and refuse a second call.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Add_Site_Activity_ViewBinding implements Unbinder {
  private Add_Site_Activity target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View viewLlXzdq;

  private View viewLlBack;

  private View viewBtSave;

  @UiThread
  public Add_Site_Activity_ViewBinding(Add_Site_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add_Site_Activity_ViewBinding(final Add_Site_Activity target, View source) {
    this.target = target;

    View view;
    target.etAddSiteConsignee = Utils.findRequiredViewAsType(source, R.id.et_add_site_consignee, "field 'etAddSiteConsignee'", EditText.class);
    target.etAddSitePhone = Utils.findRequiredViewAsType(source, R.id.et_add_site_phone, "field 'etAddSitePhone'", EditText.class);
    target.etAddSiteArea = Utils.findRequiredViewAsType(source, R.id.et_add_site_area, "field 'etAddSiteArea'", TextView.class);
    target.etAddSiteDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_add_site_detailed_address, "field 'etAddSiteDetailedAddress'", EditText.class);
    // The description string names the method, so a missing view gives an error that points at
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xzdq, "method 'onViewClicked'");
    viewLlXzdq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    viewBtSave = view;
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
    Add_Site_Activity target = this.target;
    // Because target is set to null next, a repeated unbind is reported instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddSiteConsignee = null;
    target.etAddSitePhone = null;
    target.etAddSiteArea = null;
    target.etAddSiteDetailedAddress = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlXzdq.setOnClickListener(null);
    viewLlXzdq = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
  }
}
