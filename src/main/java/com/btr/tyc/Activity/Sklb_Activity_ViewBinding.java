/*
 * Binds an Sklb_Activity to its layout. It fills rv1 and swipeLayout from the root view and routes
 * debounced ll_back clicks to onViewClicked, and unbind clears both fields and the listener. Any
 * missing id makes the constructor throw, and a second unbind throws because target is already
 * null.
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

public class Sklb_Activity_ViewBinding implements Unbinder {
    private Sklb_Activity target;

    private View llBackView;

    @UiThread
    public Sklb_Activity_ViewBinding(Sklb_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Sklb_Activity_ViewBinding(final Sklb_Activity target, View source) {
        this.target = target;

        View view;
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Sklb_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv1 = null;
        target.swipeLayout = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
