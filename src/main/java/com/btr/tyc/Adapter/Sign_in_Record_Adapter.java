/*
 * Shows sign-in records in sign_in_record_item rows: created_at, title, and amount after a plus
 * sign, so "5" reads "+5"; the sign is fixed, not taken from the data.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Sign_in_Record_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//签到记录
public class Sign_in_Record_Adapter extends BaseQuickAdapter<Sign_in_Record_Bean.DatasBean, BaseViewHolder> {

    public Sign_in_Record_Adapter() {
        super(R.layout.sign_in_record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Sign_in_Record_Bean.DatasBean item) {
        helper.setText(R.id.tv_time,item.created_at);

        helper.setText(R.id.tv_state,item.title);

        helper.setText(R.id.tv_price,"+"+item.amount);
    }
}
