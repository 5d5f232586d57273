/*
 * Binds Home_Bean_03.DatasBean items to home_rv3 rows: the logo through Glide, name, hb_num into
 * the price field, and high_price into the yprice field, which is blanked for one exact zero
 * string.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Home_Bean_03;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 首页标题商品列表
public class Home_Adapter_03 extends BaseQuickAdapter<Home_Bean_03.DatasBean, BaseViewHolder> {

    Context context;

    public Home_Adapter_03(Context context) {
        super(R.layout.home_rv3, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Home_Bean_03.DatasBean item) {

        ImageView iv_commodity_image = helper.getView(R.id.iv_commodity_image);
        Glide.with(context)
                .load(item.logo)
                .into(iv_commodity_image);

        helper.setText(R.id.tv_commodity_name, item.name);

        helper.setText(R.id.tv_commodity_price, item.hb_num);

        // Only the exact string "0.00" counts as no second price; "59.90" shows as "¥59.90", while
        // "0" still shows as "¥0".
        if ("0.00".equals(item.high_price)) {
            helper.setText(R.id.tv_commodity_yprice, "");
        } else {
            helper.setText(R.id.tv_commodity_yprice, "¥" + item.high_price);
        }

    }
}
