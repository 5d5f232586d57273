/*
 * Binds each Ywc_Bean entry to one R.layout.ywc_item row. The row shows the order number, a goods
 * image loaded by Glide, shop_name in tv_commodity_name, the spec and the quantity. The unit price
 * and use_hb total are shown with a ¥ prefix, and each row holds a single goods entry.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Ywc_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Ywc_Adapter extends BaseQuickAdapter<Ywc_Bean.DatasBean, BaseViewHolder> {
    Context context;

    public Ywc_Adapter(Context context) {
        super(R.layout.ywc_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Ywc_Bean.DatasBean item) {
        holder.setText(R.id.tv_ddh, "订单号: " + item.general_order_no);
        ImageView imageView = holder.getView(R.id.iv_commodity_image);
        //请求网络并设置网络图片
        Glide.with(context)
                .load(item.goods_logo)
                .into(imageView);
        holder.setText(R.id.tv_commodity_name, item.shop_name);
        holder.setText(R.id.tv_dj, "¥" + item.goods_price);

        holder.setText(R.id.tv_gg, "规格: " + item.goods_spec);
        holder.setText(R.id.tv_num, "x" + item.num);
        // The same use_hb field that Wddd_Adapter shows with a 红包 suffix is shown here as a ¥
        // amount.
        holder.setText(R.id.tv_zprice, "¥" + item.use_hb);

    }

}
