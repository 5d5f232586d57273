/*
 * Binds a Sign_in_Record_Activity to its layout. The constructor fills the list and refresh fields
 * and routes debounced ll_back clicks to onViewClicked with the clicked view, and unbind clears
 * all of them again. It must be created after the layout is set, because lookups throw when an id
 * is missing, and unbind may be called only once.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Sign_in_Record_Activity_ViewBinding implements Unbinder {
    private Sign_in_Record_Activity target;

    /**
     * Kept here only so unbind can detach its listener; the activity has no field for this view.
     */
    private View llBackView;

    @UiThread
    public Sign_in_Record_Activity_ViewBinding(Sign_in_Record_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Sign_in_Record_Activity_ViewBinding(final Sign_in_Record_Activity target, View source) {
        this.target = target;

        View view;
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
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
        Sign_in_Record_Activity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv1 = null;
        target.swipeLayout = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
