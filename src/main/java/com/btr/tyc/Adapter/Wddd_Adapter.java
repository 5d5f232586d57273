/*
 * Binds each entry of Wddd_Bean to one R.layout.wddd_item row through BaseQuickAdapter's convert
 * callback, which the library runs each time a row is bound. The row shows the shop name, a goods
 * image loaded by Glide, the goods name, the unit price and use_hb total with a 红包 suffix, the
 * spec and the quantity. The string status then picks the order label and decides whether the
 * ll_dsh_bg strip is shown.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btr.tyc.Bean.Wddd_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Wddd_Adapter extends BaseQuickAdapter<Wddd_Bean.DatasBean, BaseViewHolder> {
    Context context;

    public Wddd_Adapter(Context context) {
        // Passing null as the data list starts the adapter empty; rows appear only once the caller
        // hands it data.
        super(R.layout.wddd_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Wddd_Bean.DatasBean item) {
        holder.setText(R.id.tv_dm, item.shop_name);
        ImageView imageView = holder.getView(R.id.iv_commodity_image);
        //请求网络并设置网络图片
        Glide.with(context)
                .load(item.goods_logo)
                .into(imageView);
        holder.setText(R.id.tv_commodity_name, item.goods_name);
        holder.setText(R.id.tv_dj, item.goods_price + "红包");

        holder.setText(R.id.tv_gg, "规格: " + item.goods_spec);
        holder.setText(R.id.tv_num, "x" + item.num);
        holder.setText(R.id.tv_zprice, item.use_hb + "红包");

        LinearLayout ll_dsh_bg = holder.getView(R.id.ll_dsh_bg);
        // Rows are recycled, so the strip is hidden first; a status other than "0", "1" or "2"
        // therefore keeps it hidden instead of inheriting a previous row's state.
        ll_dsh_bg.setVisibility(View.GONE);

        // Status is compared as text, and only "1" shows the strip; for example "2" sets the
        // completed label, colors it #D0D0D0 and hides the strip.
        if ("0".equals(item.status)) {
            holder.setText(R.id.tv_order_states, "待发货");

            ll_dsh_bg.setVisibility(View.GONE);
        } else if ("1".equals(item.status)) {
            holder.setText(R.id.tv_order_states, "待收货");

            ll_dsh_bg.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.status)) {
            holder.setText(R.id.tv_order_states, "交易完成");
            holder.setTextColor(R.id.tv_order_states, Color.parseColor("#D0D0D0"));

            ll_dsh_bg.setVisibility(View.GONE);
        }
    }
}
