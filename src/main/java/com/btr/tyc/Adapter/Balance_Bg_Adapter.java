/*
 * Binds each balance record to a balance_bg_item row: the shop logo is loaded through Glide and
 * cropped to a circle, and the time, the payer name, the paid amount and the credited amount are
 * shown as text. The adapter starts with no data, and the screen using it supplies records through
 * the base adapter's data methods.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Balance_Bg_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Balance_Bg_Adapter extends BaseQuickAdapter<Balance_Bg_Bean.DatasBean, BaseViewHolder> {

    Context context;
    public Balance_Bg_Adapter(Context context) {
        super(R.layout.balance_bg_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Balance_Bg_Bean.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context).load(item.shop_logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_image);


        helper.setText(R.id.tv_time, item.created_at);
        // The user name gets a fixed suffix appended, so a name "abc" shows as "abc消费"; the
        // leading empty string makes the whole expression a String.
        helper.setText(R.id.tv_xflx, ""+item.user_name+"消费");
        helper.setText(R.id.tv_price, "¥"+item.pay_amount);
        // The credited amount always carries a leading plus sign, so an amount of 5 reads "+5".
        helper.setText(R.id.tv_tc, "+"+item.amount);


    }
}
