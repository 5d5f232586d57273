/*
 * Binds merchant records to merchant_dsh_item rows: shop name, contact, phone, address and submit
 * time as text, a status badge chosen from status, and an iv_bqht button shown only while
 * agreement_status is 0. Taps on that button reach the adapter's child-click listener.
 */
package com.btr.tyc.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.btr.tyc.Bean.Merchant_Dsh_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//商户待审核
public class Merchant_Dsh_Adapter extends BaseQuickAdapter<Merchant_Dsh_Bean.DatasBean, BaseViewHolder> {

    public Merchant_Dsh_Adapter() {
        super(R.layout.merchant_dsh_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Merchant_Dsh_Bean.DatasBean item) {

        helper.setText(R.id.tv_dpname, item.name);

        helper.setText(R.id.tv_name, item.person);

        helper.setText(R.id.tv_phone, item.tel);

        helper.setText(R.id.tv_site, item.address);

        helper.setText(R.id.tv_time,"提交时间: " + item.created_at);

        ImageView iv_state = helper.getView(R.id.iv_state);
        // status 0 picks sj_ysh, 1 picks sj_ygb, and 2, 3 or 4 all share sj_dsh.
        if (item.status == 0){
            iv_state.setImageResource(R.mipmap.sj_ysh);
        }else if (item.status == 1){
            iv_state.setImageResource(R.mipmap.sj_ygb);
        }else if (item.status == 2 || item.status == 3 || item.status == 4){
            iv_state.setImageResource(R.mipmap.sj_dsh);
        }

        ImageView iv_bqht = helper.getView(R.id.iv_bqht);
        // Resetting to GONE before the check keeps a recycled row from carrying over a visible
        // button from another merchant.
        iv_bqht.setVisibility(View.GONE);
        if (item.agreement_status == 0)//0未签署
            iv_bqht.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.iv_bqht);
    }
}
