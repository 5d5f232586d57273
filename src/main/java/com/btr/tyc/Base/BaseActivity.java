package com.btr.tyc.Base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base for the app's screens. It is a FragmentActivity so that MainActivity and My_Order_Activity
 * can host their tab fragments. The three hooks are empty: each screen overrides the ones it needs
 * and calls them from its own onCreate, after setContentView and ButterKnife.bind.
 */
public class BaseActivity extends FragmentActivity {

    protected void initView() {
    }

    protected void initData() {
    }

    protected void getData() {
    }
}
