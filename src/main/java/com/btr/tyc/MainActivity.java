/*
 * Hosts five tab fragments in one container and switches between them from the bottom navigation
 * bar or from fragment callbacks. Each fragment is created on first use, added to contain_layout,
 * and afterwards only hidden or shown, so it keeps its state between switches. Tabs 3 and 4 need a
 * stored user_id; without it the login screen opens and the bar returns to lastSelectedPosition.
 * The process, home and cao callbacks run the same hide-then-show transaction as a tab tap and
 * also re-highlight the bar. onCreate must run setDefaultFragment before any tab switch, because
 * that is where mManager is assigned.
 */
package com.btr.tyc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.btr.tyc.Activity.Login_Activity;
import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Fragment.Classify_Fragment;
import com.btr.tyc.Fragment.Home_Fragment;
import com.btr.tyc.Fragment.My_Fragment;
import com.btr.tyc.Fragment.Nearby_Fragment;
import com.btr.tyc.Fragment.Shopping_Trolley_Fragment;
import com.btr.tyc.Utlis.SharePreference_Utlis;

public class MainActivity extends BaseActivity implements My_Fragment.FragmentInteraction , Home_Fragment.FragmentInteraction, Classify_Fragment.FragmentInteraction {

    @BindView(R.id.contain_layout)
    FrameLayout containLayout;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Assigned in setDefaultFragment; every switch path begins its transactions from it.
     */
    private FragmentManager mManager;
    /**
     * Reassigned with a fresh transaction on every switch, since a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction mTransaction;

    private Home_Fragment home_fragment;//首页
    private Classify_Fragment classify_fragment;//分类
    private Nearby_Fragment nearby_fragment;//附近
    private Shopping_Trolley_Fragment shopping_trolley_fragment;//购物车
    private My_Fragment my_fragment;//我的
    /**
     * Index of the tab whose fragment is showing; it starts at 0, so the bar first highlights the
     * home tab, and it is the position restored after a blocked tap.
     */
    private int lastSelectedPosition;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are not restored after a recreation: the fields below track only the fragments
        // this instance adds, so it starts again from the home tab.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        // Runs after initView has set the listener, and assigns mManager, which the listener needs
        // for every later tab change.
        setDefaultFragment();//设置 默认的 Fragment


    }

    /**
     * Builds the five tabs in the order home, classify, nearby, shopping trolley, my; positions 0
     * to 4 in the listener and callbacks depend on this order.
     */
    public void initView() {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBarBackgroundColor(R.color.white);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_yes, "首页").setActiveColorResource(R.color._EF000C).setInactiveIconResource(R.mipmap.home_no).setInActiveColorResource(R.color._999999))
                .addItem(new BottomNavigationItem(R.mipmap.classify_yes, "分类").setActiveColorResource(R.color._EF000C).setInactiveIconResource(R.mipmap.classify_no).setInActiveColorResource(R.color._999999))
                .addItem(new BottomNavigationItem(R.mipmap.nearby_yes, "附近").setActiveColorResource(R.color._EF000C).setInactiveIconResource(R.mipmap.nearby_no).setInActiveColorResource(R.color._999999))
                .addItem(new BottomNavigationItem(R.mipmap.shopping_trolley_yes, "购物车").setActiveColorResource(R.color._EF000C).setInactiveIconResource(R.mipmap.shopping_trolley_no).setInActiveColorResource(R.color._999999))
                .addItem(new BottomNavigationItem(R.mipmap.my_yes, "我的").setActiveColorResource(R.color._EF000C).setInactiveIconResource(R.mipmap.my_no).setInActiveColorResource(R.color._999999))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // 购物车(3) 和 我的(4) 未登录时跳转登录
                if ((position==3|| position==4) && TextUtils.isEmpty(SharePreference_Utlis.get(BaseApplication.getContext(), "user_id", ""))) {
                    startActivity(new Intent(BaseApplication.getContext(), Login_Activity.class));
                    // No fragment has changed, so re-initialising moves the highlight back: for
                    // example, on tab 1, tapping tab 4 while logged out opens login, the bar shows
                    // tab 1 again and lastSelectedPosition stays 1.
                    bottomNavigationBar.setFirstSelectedPosition(lastSelectedPosition).initialise();
                    return;
                }
                // Recorded only after the login check passes, so a blocked tap never becomes the
                // restore position.
                lastSelectedPosition = position;
                mTransaction = mManager.beginTransaction();
                // Hiding every fragment already added first means only the one shown or added
                // below is visible.
                hideFragment(mTransaction);
                switch (position) {
                    case 0:
                        // A null field means the fragment was never added, so it is created and
                        // added; otherwise the existing instance is shown again.
                        if (home_fragment == null) {
                            home_fragment = Home_Fragment.getInstance();
                            mTransaction.add(R.id.contain_layout, home_fragment);
                        } else {
                            mTransaction.show(home_fragment);
                        }
                        break;
                    case 1:
                        if (classify_fragment == null) {
                            classify_fragment = Classify_Fragment.getInstance();
                            mTransaction.add(R.id.contain_layout, classify_fragment);
                        } else {
                            mTransaction.show(classify_fragment);
                        }
                        break;
                    case 2:
                        if (nearby_fragment == null) {
                            nearby_fragment = Nearby_Fragment.getInstance();
                            mTransaction.add(R.id.contain_layout, nearby_fragment);
                        } else {
                            mTransaction.show(nearby_fragment);
                        }
                        break;
                    case 3:
                        if (shopping_trolley_fragment == null) {
                            shopping_trolley_fragment = Shopping_Trolley_Fragment.getInstance();
                            mTransaction.add(R.id.contain_layout, shopping_trolley_fragment);
                        } else {
                            mTransaction.show(shopping_trolley_fragment);
                        }
                        break;
                    case 4:
                        if (my_fragment == null) {
                            my_fragment = My_Fragment.getInstance();
                            mTransaction.add(R.id.contain_layout, my_fragment);
                        } else {
                            mTransaction.show(my_fragment);
                        }
                        break;

                }

                mTransaction.commit();// 事务提交
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Creates a new Home_Fragment with its constructor, not getInstance, adds it to the container,
     * and stores it in home_fragment so later switches hide and show it.
     */
    private void setDefaultFragment() {
        home_fragment = new Home_Fragment();
        mManager = getSupportFragmentManager();
        mTransaction = mManager.beginTransaction();
        mTransaction.add(R.id.contain_layout, home_fragment);
        mTransaction.commit();// 事务提交
    }

    /**
     * 隐藏 Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (home_fragment != null) {
            transaction.hide(home_fragment);
        }
        if (classify_fragment != null) {
            transaction.hide(classify_fragment);
        }

        if (nearby_fragment != null) {
            transaction.hide(nearby_fragment);
        }
        if (shopping_trolley_fragment != null) {
            transaction.hide(shopping_trolley_fragment);
        }
        if (my_fragment != null) {
            transaction.hide(my_fragment);
        }

    }


    @Override
    public void process(String id) {

        if ("str".equals(id)) {
            // Hides the shown tab (the profile) first, as a tab switch does, and drops the old home.
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);
            mTransaction.remove(home_fragment);
            mTransaction.commit();
            setDefaultFragment();
            bottomNavigationBar.setFirstSelectedPosition(0).initialise();
            lastSelectedPosition = 0;
        }
    }

    @Override
    public void home(String id) {

        if ("home".equals(id)) {
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);
            if (classify_fragment == null) {
                classify_fragment = Classify_Fragment.getInstance();
                mTransaction.add(R.id.contain_layout, classify_fragment);
            } else {
                mTransaction.show(classify_fragment);
            }
            mTransaction.commit();// 事务提交
            // Re-initialising the bar highlights the tab to match the fragment just shown, and
            // lastSelectedPosition is updated so a later blocked tap returns here.
            bottomNavigationBar.setFirstSelectedPosition(1).initialise();
            lastSelectedPosition = 1;
        } else if ("Nearby".equals(id)) {
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);
            if (nearby_fragment == null) {
                nearby_fragment = Nearby_Fragment.getInstance();
                mTransaction.add(R.id.contain_layout, nearby_fragment);
            } else {
                mTransaction.show(nearby_fragment);
            }
            mTransaction.commit();// 事务提交
            bottomNavigationBar.setFirstSelectedPosition(2).initialise();
            lastSelectedPosition = 2;
        } else if ("my".equals(id)) {
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);

            if (my_fragment == null) {
                my_fragment = My_Fragment.getInstance();
                mTransaction.add(R.id.contain_layout, my_fragment);
            } else {
                mTransaction.show(my_fragment);
            }
            mTransaction.commit();// 事务提交
            bottomNavigationBar.setFirstSelectedPosition(4).initialise();
            lastSelectedPosition = 4;
        } else if ("GWC".equals(id)) {
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);

            if (shopping_trolley_fragment == null) {
                shopping_trolley_fragment = Shopping_Trolley_Fragment.getInstance();
                mTransaction.add(R.id.contain_layout, shopping_trolley_fragment);
            } else {
                mTransaction.show(shopping_trolley_fragment);
            }
            mTransaction.commit();// 事务提交
            bottomNavigationBar.setFirstSelectedPosition(3).initialise();
            lastSelectedPosition = 3;
        }
    }

    @Override
    public void cao(String id) {
        if ("GWC".equals(id)) {
            mTransaction = mManager.beginTransaction();
            hideFragment(mTransaction);

            if (shopping_trolley_fragment == null) {
                shopping_trolley_fragment = Shopping_Trolley_Fragment.getInstance();
                mTransaction.add(R.id.contain_layout, shopping_trolley_fragment);
            } else {
                mTransaction.show(shopping_trolley_fragment);
            }
            mTransaction.commit();// 事务提交
            bottomNavigationBar.setFirstSelectedPosition(3).initialise();
            lastSelectedPosition = 3;
        }
    }
}
