/*
 * Switches between two fragments in one container, using a single transaction per tap. onCreate
 * adds the first tab's fragment at once. The second is created and added only on the first tap of
 * its tab. From then on both stay in the manager, and taps only hide and show them.
 */
package com.btr.tyc.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.btr.tyc.Base.BaseActivity;
import com.btr.tyc.Fragment.Team_Dsh_Fragment;
import com.btr.tyc.Fragment.Team_Ysh_Fragment;
import com.btr.tyc.R;

/**
 * The partner's team in two tabs, pending review and reviewed, hosted the way My_Order_Activity
 * hosts its order tabs: each fragment is added on its first visit and only hidden or shown later.
 */
public class My_Team_Activity extends BaseActivity {

    private Team_Dsh_Fragment team_dsh_fragment;
    private Team_Ysh_Fragment team_ysh_fragment;
    private FragmentManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        team_dsh_fragment = Team_Dsh_Fragment.getInstance();
        mManager = getSupportFragmentManager();
        mManager.beginTransaction().add(R.id.contain_layout, team_dsh_fragment).commit();
    }

    @OnClick({R.id.ll_back, R.id.rb_dsh, R.id.rb_ysh})
    public void onViewClicked(View view) {
        // The transaction is begun before the switch; the back case returns without committing it,
        // so only tab taps commit.
        FragmentTransaction mTransaction = mManager.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                return;
            case R.id.rb_dsh:
                // team_ysh_fragment stays null until its tab is first tapped, so before then there
                // is nothing to hide.
                if (team_ysh_fragment != null) {
                    mTransaction.hide(team_ysh_fragment);
                }
                mTransaction.show(team_dsh_fragment);
                break;
            case R.id.rb_ysh:
                mTransaction.hide(team_dsh_fragment);
                // Example: the first tap on rb_ysh adds the new fragment, a tap on rb_dsh then
                // hides it, and a second tap on rb_ysh only shows the same instance again.
                if (team_ysh_fragment == null) {
                    team_ysh_fragment = Team_Ysh_Fragment.getInstance();
                    mTransaction.add(R.id.contain_layout, team_ysh_fragment);
                } else {
                    mTransaction.show(team_ysh_fragment);
                }
                break;
        }
        // The hide, show and add steps queued above are applied together on this commit.
        mTransaction.commit();
    }
}
