/*
 * Lists the goods of a category: each row shows the logo, name, title, current price and an
 * optional higher price. The higher-price line is left blank only for one exact string.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Commodity_List_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Commodity_List_Adapter extends BaseQuickAdapter<Commodity_List_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Commodity_List_Adapter(Context context) {
        super(R.layout.commodity_list_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity_List_Bean.DatasBean item) {
        ImageView iv_1 = helper.getView(R.id.iv_1);
        //绑定数据
        Glide.with(context).load(item.logo).into(iv_1);

        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_context, item.title);

        // The current price is shown as the raw string with no currency sign, unlike the higher
        // price below it.
        helper.setText(R.id.tv_commodity_price, item.hb_num);

        // The test is an exact string match, so "0.00" blanks the view but "0" or "0.0" would
        // still show "¥0" or "¥0.0". Setting empty text in this branch also clears text that a
        // recycled row would otherwise keep.
        if ("0.00".equals(item.high_price)) {

            helper.setText(R.id.tv_commodity_yprice, "");

        } else {

            helper.setText(R.id.tv_commodity_yprice, "¥"+item.high_price);
        }





    }
}
