/*
 * Connects a Sign_In_Activity to its layout. The constructor looks up required views under a root
 * view, stores six of them in the activity's fields, and puts debounced click listeners on five
 * views; every listener forwards to the activity's onViewClicked. The views that carry listeners
 * are also kept in this object's own fields, so unbind can detach the listeners after it nulls the
 * activity's fields. The binding must be built after the layout is set, and unbind may run only
 * once.
 */
package com.btr.tyc.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Sign_In_Activity_ViewBinding implements Unbinder {
    private Sign_In_Activity target;

    private View tvCkjlView;
    private View btLjqdView;
    private View llBackView;
    private View ivDhView;
    private View ivTxView;

    @UiThread
    public Sign_In_Activity_ViewBinding(Sign_In_Activity target) {
        // The window's decor view is the search root, so every id must be somewhere in the
        // activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Sign_In_Activity_ViewBinding(final Sign_In_Activity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws, with the quoted description in its message, when the id
        // is absent or the view has another type. A layout missing any of these ids therefore
        // fails here rather than later.
        target.tvKyhb = Utils.findRequiredViewAsType(source, R.id.tv_kyhb, "field 'tvKyhb'", TextView.class);
        target.tvDlhb = Utils.findRequiredViewAsType(source, R.id.tv_dlhb, "field 'tvDlhb'", TextView.class);
        target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
        // tv_ckjl is both a field and a click target: it is looked up once, cast for the field,
        // and the same View gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_ckjl, "field 'tvCkjl' and method 'onViewClicked'");
        target.tvCkjl = Utils.castView(view, R.id.tv_ckjl, "field 'tvCkjl'", TextView.class);
        tvCkjlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMtll = Utils.findRequiredViewAsType(source, R.id.tv_mtll, "field 'tvMtll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_ljqd, "field 'btLjqd' and method 'onViewClicked'");
        target.btLjqd = Utils.castView(view, R.id.bt_ljqd, "field 'btLjqd'", Button.class);
        btLjqdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back, iv_dh and iv_tx get only a listener and have no activity field, so
        // onViewClicked must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dh, "method 'onViewClicked'");
        ivDhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tx, "method 'onViewClicked'");
        ivTxView = view;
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
        Sign_In_Activity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKyhb = null;
        target.tvDlhb = null;
        target.tvHb = null;
        target.tvCkjl = null;
        target.tvMtll = null;
        target.btLjqd = null;

        // Each listener is removed before its view reference is dropped, so no click reaches the
        // activity after unbinding.
        tvCkjlView.setOnClickListener(null);
        tvCkjlView = null;
        btLjqdView.setOnClickListener(null);
        btLjqdView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivDhView.setOnClickListener(null);
        ivDhView = null;
        ivTxView.setOnClickListener(null);
        ivTxView = null;
    }
}
