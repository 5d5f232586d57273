/*
 * Adapter for team_ysh_item rows keyed on Team_Ysh_Bean; convert writes nothing, so rows show the
 * inflated layout unchanged.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Team_Ysh_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//店员已审核
public class Team_Ysh_Adapter extends BaseQuickAdapter<Team_Ysh_Bean, BaseViewHolder> {

    public Team_Ysh_Adapter() {
        super(R.layout.team_ysh_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Team_Ysh_Bean item) {

    }
}
