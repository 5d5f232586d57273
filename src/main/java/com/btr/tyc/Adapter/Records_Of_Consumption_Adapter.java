/*
 * Binds consumption records: type selects an icon and the sign and colour of the amount, while
 * created_at and name are copied as text.
 */
package com.btr.tyc.Adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.btr.tyc.Bean.Records_Of_Consumption_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//消费记录
public class Records_Of_Consumption_Adapter extends BaseQuickAdapter<Records_Of_Consumption_Bean.DatasBean, BaseViewHolder> {

    public Records_Of_Consumption_Adapter() {
        super(R.layout.records_of_consumption_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Records_Of_Consumption_Bean.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // Types 0, 1 and 2 map to hyk_xf, hyk_cz and hyk_ye in that order.
        if (item.type == 0){//消费
            iv_image.setImageResource(R.mipmap.hyk_xf);
        } else if (item.type == 1) {//充值
            iv_image.setImageResource(R.mipmap.hyk_cz);
        } else if (item.type == 2) {//余额兑换
            iv_image.setImageResource(R.mipmap.hyk_ye);
        }

        helper.setText(R.id.tv_time,item.created_at);

        helper.setText(R.id.tv_xflx,item.name);

        // Incoming money (1 top-up, 2 balance exchange) is drawn red with a plus sign, spending
        // green with a minus sign.
        boolean incoming = item.type == 1 || item.type == 2;
        // Every type other than 1 or 2, type 0 included, takes the green minus case, so type 0
        // with amount "12.00" shows "-12.00" in #078E00; colour and text are both set on each
        // bind, so a recycled row keeps neither from before.
        helper.setTextColor(R.id.tv_price, Color.parseColor(incoming ? "#EF000C" : "#078E00"));
        helper.setText(R.id.tv_price,(incoming ? "+" : "-")+item.amount);

    }
}
