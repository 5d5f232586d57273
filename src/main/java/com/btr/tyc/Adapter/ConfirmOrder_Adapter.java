/*
 * Renders the goods lines of the order confirmation screen with name, specification, price,
 * quantity and image, plus a shipping fee for each line. convert parses three string fields as
 * numbers and passes the fee through totalMoney, which returns a string with two decimals.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Confirm_Order_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ConfirmOrder_Adapter extends BaseQuickAdapter<Confirm_Order_Bean.DatasBeanX.DatasBean, BaseViewHolder> {
    Context context;
    public ConfirmOrder_Adapter(Context context) {
        super(R.layout.qrdd_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Confirm_Order_Bean.DatasBeanX.DatasBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_gg, "规格: "+item.spec_details);
        helper.setText(R.id.tv_price, "¥"+item.anmount);
        helper.setText(R.id.gwc_num, "x"+item.num);//数量


        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context).load(item.logo).into(iv_image);

        //运费：运费*（购买数量 ÷ 几件算一件）
        double num = Double.parseDouble(item.num);
        double express_num = Math.max(1, Double.parseDouble(item.express_num));//0按1件算
        // Shipping is charged once for each started group: with num 5, express_num 2 and
        // express_amount 10, ceil(5 / 2) is 3, so the fee is 30 and shows as "运费:30.00". A
        // negative express_num is also raised to 1 by the max.
        double express_amount = Double.parseDouble(item.express_amount);

        // A non-numeric field stops parseDouble with an exception.
        helper.setText(R.id.tv_yprice, "运费:" + totalMoney(express_amount * Math.ceil(num / express_num)));

    }
    /**
     * Rounds half-up to two places through BigDecimal and then formats with a fixed two-decimal
     * pattern, so 12.5 gives "12.50" and 3 gives "3.00". The BigDecimal is built from the exact
     * binary value of the double.
     */
    public static String totalMoney(double money) {
        BigDecimal back = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP);
        DecimalFormat bigFormat = new DecimalFormat("0.00");
        return bigFormat.format(back.doubleValue());
    }

}
