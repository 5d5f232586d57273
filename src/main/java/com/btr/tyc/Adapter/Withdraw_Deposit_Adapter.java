/*
 * Binds each withdrawal record to R.layout.withdraw_deposit_item, showing its creation time, its
 * amount prefixed with a minus sign, and a destination label chosen from pay_type.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Withdraw_Deposit_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Withdraw_Deposit_Adapter extends BaseQuickAdapter<Withdraw_Deposit_Bean.DatasBean, BaseViewHolder> {

    public Withdraw_Deposit_Adapter() {
        super(R.layout.withdraw_deposit_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Withdraw_Deposit_Bean.DatasBean item) {
        helper.setText(R.id.tv_time, item.created_at);
        helper.setText(R.id.tv_price, "-" + item.amount);

        // Only pay_type "0" selects the WeChat label; every other value shows the Alipay label.
        if (item.pay_type.equals("0")) {
            helper.setText(R.id.tv_xflx, "提现到微信");
        } else {
            helper.setText(R.id.tv_xflx, "提现到支付宝");
        }
    }

}
