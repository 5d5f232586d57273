/*
 * Adapter for merchant_ysh_item rows keyed on Merchant_Ysh_Bean; convert writes nothing, so each
 * row shows the layout exactly as inflated.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Merchant_Ysh_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//商户已审核
public class Merchant_Ysh_Adapter extends BaseQuickAdapter<Merchant_Ysh_Bean, BaseViewHolder> {

    public Merchant_Ysh_Adapter() {
        super(R.layout.merchant_ysh_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Merchant_Ysh_Bean item) {

    }
}
