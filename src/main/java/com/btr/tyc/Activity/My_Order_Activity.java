/*
 * Hosts six order-list fragments in one container and switches between them with radio buttons.
 * onCreate first removes the fragments a recreated screen gets back and adds a Wddd_Fragment
 * directly. initView then reads the "state" extra ("1" to "6")
 * and simulates a click on the matching button. Each click opens a transaction that hides every
 * fragment created so far, then adds the chosen one on its first visit or shows it on later ones.
 * So each fragment is created at most once and keeps its state while hidden. ll_back goes through
 * the same hide-and-commit path before finish.
 */
package com.btr.tyc.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Fragment.Dfh_Fragment;
import com.btr.tyc.Fragment.Dfk_Fragment;
import com.btr.tyc.Fragment.Dsh_Fragment;
import com.btr.tyc.Fragment.Wddd_Fragment;
import com.btr.tyc.Fragment.Ygb_Fragment;
import com.btr.tyc.Fragment.Ywc_Fragment;
import com.btr.tyc.R;

public class My_Order_Activity extends BaseActivity {

    @BindView(R.id.contain_layout)
    FrameLayout containLayout;
    @BindView(R.id.rb_wddd)
    RadioButton rb_wddd;
    @BindView(R.id.rb_dfk)
    RadioButton rb_dfk;
    @BindView(R.id.rb_dfh)
    RadioButton rb_dfh;
    @BindView(R.id.rb_dsh)
    RadioButton rbDsh;
    @BindView(R.id.rb_ywc)
    RadioButton rbYwc;
    @BindView(R.id.rb_ygb)
    RadioButton rb_ygb;
    private Wddd_Fragment wddd_fragment;
    private Dfk_Fragment dfk_fragment;
    private Dfh_Fragment dfh_fragment;
    private Dsh_Fragment dsh_fragment;
    private Ywc_Fragment ywc_fragment;
    private Ygb_Fragment ygb_fragment;
    /**
     * Set in setDefaultFragment; onViewClicked uses it without a null check, so setDefaultFragment
     * must run before any click.
     */
    private FragmentManager mManager;
    /**
     * Replaced on every click, since a committed transaction cannot be committed again.
     */
    private FragmentTransaction mTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__order_);
        ButterKnife.bind(this);
        // Must come before initView, because the performClick there reaches onViewClicked, which
        // needs mManager.
        setDefaultFragment();
        initView();
    }

    protected void initView() {
        Intent intent = getIntent();
        // The caller picks the starting tab with this extra; any value other than "1" to "6"
        // leaves the default fragment showing and clicks no button.
        String state = intent.getStringExtra("state");
        if (state.equals("1")) {
            // performClick runs through the ButterKnife listener, so the starting tab takes the
            // same path as a real tap.
            rb_wddd.performClick();
        } else if (state.equals("2")) {
            rb_dfk.performClick();
        } else if (state.equals("3")) {
            rb_dfh.performClick();
        } else if (state.equals("4")) {
            rbDsh.performClick();
        } else if (state.equals("5")) {
            rbYwc.performClick();
        }else if (state.equals("6")){
            rb_ygb.performClick();
        }
    }

    @OnClick({R.id.ll_back, R.id.rb_wddd, R.id.rb_ygb, R.id.rb_dfk, R.id.rb_dfh, R.id.rb_dsh, R.id.rb_ywc})
    public void onViewClicked(View view) {
        mTransaction = mManager.beginTransaction();
        // Everything is hidden first, so only the fragment shown below stays visible after the
        // commit.
        hideFragment(mTransaction);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rb_wddd:
                // On the first visit the fragment is created and added to contain_layout; later
                // visits only show the existing instance.
                if (wddd_fragment == null) {
                    wddd_fragment = Wddd_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, wddd_fragment);
                } else {
                    mTransaction.show(wddd_fragment);
                }
                break;
            case R.id.rb_dfk:
                if (dfk_fragment == null) {
                    dfk_fragment = Dfk_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, dfk_fragment);
                } else {
                    mTransaction.show(dfk_fragment);
                }
                break;
            case R.id.rb_dfh:
                if (dfh_fragment == null) {
                    dfh_fragment = Dfh_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, dfh_fragment);
                } else {
                    mTransaction.show(dfh_fragment);
                }
                break;
            case R.id.rb_dsh:
                if (dsh_fragment == null) {
                    dsh_fragment = Dsh_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, dsh_fragment);
                } else {
                    mTransaction.show(dsh_fragment);
                }
                break;
            case R.id.rb_ywc:
                if (ywc_fragment == null) {
                    ywc_fragment = Ywc_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, ywc_fragment);
                } else {
                    mTransaction.show(ywc_fragment);
                }
                break;
            case R.id.rb_ygb:
                if (ygb_fragment == null) {
                    ygb_fragment = Ygb_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, ygb_fragment);
                } else {
                    mTransaction.show(ygb_fragment);
                }
                break;
        }
        // One commit applies the hides together with the add or show.
        mTransaction.commit();
    }

    /**
     * Adds Wddd_Fragment without a click, so something is visible before initView picks a tab; a
     * later rb_wddd click finds it non-null and only shows it.
     */
    private void setDefaultFragment() {
        wddd_fragment = new Wddd_Fragment();
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        for (Fragment restored : mManager.getFragments()) {   //页面重建时移除系统恢复的fragment,重新按state添加
            mTransaction.remove(restored);
        }
        mTransaction.add(R.id.contain_layout, wddd_fragment);   //将fragment添加到布局上
        mTransaction.commit();    //提交修改
    }

    /**
     * Only fragments that have been created are hidden; null fields are skipped because they were
     * never added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != wddd_fragment) {
            transaction.hide(wddd_fragment);
        }
        if (null != dfk_fragment) {
            transaction.hide(dfk_fragment);
        }
        if (null != dfh_fragment) {
            transaction.hide(dfh_fragment);
        }
        if (null != dsh_fragment) {
            transaction.hide(dsh_fragment);
        }
        if (null != ywc_fragment) {
            transaction.hide(ywc_fragment);
        }
        if (null != ygb_fragment) {
            transaction.hide(ygb_fragment);
        }

    }
}
