/*
 * Lists voucher records in the sign-in record layout: each row shows the time and a signed amount,
 * plus a colour and a label chosen by status.
 */
package com.btr.tyc.Adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.btr.tyc.Bean.Djq_bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Djq_Adapter extends BaseQuickAdapter<Djq_bean.DatasBeanX.DatasBean, BaseViewHolder> {

    public Djq_Adapter() {
        super(R.layout.sign_in_record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Djq_bean.DatasBeanX.DatasBean item) {

        helper.setText(R.id.tv_time, item.created_at);//时间

        TextView tv_price = helper.getView(R.id.tv_price);
        // Status 0 is an addition, shown as "+amount" in red; any other status counts as spending
        // and is shown as "-amount" in green. For an amount of 5, status 0 gives "+5" and status 1
        // gives "-5". Both branches set the colour, so recycled rows do not keep a stale one.
        if (item.status == 0) {

            helper.setText(R.id.tv_price, "+"+item.amount);
            tv_price.setTextColor(Color.parseColor("#EF000C"));
            helper.setText(R.id.tv_state, "新增代金券");

        } else {

            helper.setText(R.id.tv_price, "-"+item.amount);
            helper.setText(R.id.tv_state, "消费代金券");
            tv_price.setTextColor(Color.parseColor("#078E00"));
        }
    }
}
