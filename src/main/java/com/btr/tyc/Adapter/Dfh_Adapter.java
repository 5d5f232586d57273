/*
 * Lists orders awaiting shipment with one goods line per order: order number, goods image, shop
 * name, unit price, specification, quantity and the use_hb total. Unlike the awaiting-payment and
 * awaiting-receipt lists, these rows register no clickable child views.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Dfh_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Dfh_Adapter extends BaseQuickAdapter<Dfh_Bean.DatasBean, BaseViewHolder> {
    Context context;
    public Dfh_Adapter(Context context) {
        super(R.layout.dfh_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dfh_Bean.DatasBean item) {

        helper.setText(R.id.tv_ddh, "订单号: "+item.general_order_no);
        ImageView iv_commodity_image = helper.getView(R.id.iv_commodity_image);
        Glide.with(context).load(item.goods_logo).into(iv_commodity_image);

        helper.setText(R.id.tv_commodity_name, item.shop_name);
        helper.setText(R.id.tv_dj, "¥"+item.goods_price);
        helper.setText(R.id.tv_gg, "规格: "+item.goods_spec);
        helper.setText(R.id.tv_num, "x"+item.num);
        // use_hb is shown as the total with the yuan sign, so 30 reads "¥30".
        helper.setText(R.id.tv_zprice, "¥"+item.use_hb);
    }
}
