/*
 * Shows each order line of Ljzf_Bean in a qrdd_item row, with name, spec, unit price after ¥,
 * quantity after "x", freight and a Glide-loaded picture. It also offers totalMoney, a static
 * helper that turns a double into a two-decimal string.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Ljzf_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

// 立即支付
public class Ljzf_Adapter extends BaseQuickAdapter<Ljzf_Bean.DatasBeanX.DatasBean, BaseViewHolder> {

    Context context;

    public Ljzf_Adapter(Context context) {
        super(R.layout.qrdd_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Ljzf_Bean.DatasBeanX.DatasBean item) {

        helper.setText(R.id.tv_name, item.goods_name);

        helper.setText(R.id.tv_gg, "规格: " + item.goods_spec);

        helper.setText(R.id.tv_price, "¥" + item.goods_price);

        helper.setText(R.id.gwc_num, "x" + item.num);

        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context)
                .load(item.goods_logo)
                .into(iv_image);

        helper.setText(R.id.tv_yprice, "运费:" + item.freight);

    }

    //保留两位小数
    public static String totalMoney(double value) {
        // BigDecimal built from the double keeps its exact binary value, then HALF_UP rounds to
        // two places; DecimalFormat "0.00" then pads, so 3.5 becomes "3.50" and values below one
        // keep a leading zero, as 0.5 gives "0.50".
        value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(value);
    }
}
