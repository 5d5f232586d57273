/*
 * Binds Team_Ysh_Fragment's RecyclerView field from the inflated layout and nulls it again on
 * unbind.
 */
package com.btr.tyc.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Team_Ysh_Fragment_ViewBinding implements Unbinder {
  private Team_Ysh_Fragment target;

  @UiThread
  public Team_Ysh_Fragment_ViewBinding(Team_Ysh_Fragment target, View source) {
    this.target = target;

    // Throws at bind time if rv_1 is missing or is not a RecyclerView.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Team_Ysh_Fragment target = this.target;
    // Calling unbind twice fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
  }
}
