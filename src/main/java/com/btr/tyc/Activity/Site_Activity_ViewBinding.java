/*
 * Binds a Site_Activity to its layout. The constructor stores the required list view in rv1 and
 * puts debounced listeners on ll_back and bt_add_site, and both listeners call onViewClicked with
 * the clicked view. unbind clears the field and both listeners. Lookups throw if either id is
 * missing from the root view, and unbind may run only once.
 */
package com.btr.tyc.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.btr.tyc.R;

public class Site_Activity_ViewBinding implements Unbinder {
    private Site_Activity target;

    /**
     * Both click views are held here only so unbind can remove their listeners; the activity keeps
     * no field for them.
     */
    private View llBackView;
    private View btAddSiteView;

    @UiThread
    public Site_Activity_ViewBinding(Site_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Site_Activity_ViewBinding(final Site_Activity target, View source) {
        this.target = target;

        View view;
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_add_site, "method 'onViewClicked'");
        btAddSiteView = view;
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
        Site_Activity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv1 = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        btAddSiteView.setOnClickListener(null);
        btAddSiteView = null;
    }
}
