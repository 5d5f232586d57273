/*
 * Lists club cards: each row shows the shop logo cropped to a circle, the shop name and the card's
 * amount. Taps on the iv_ckxq view are reported through the base adapter's item-child click
 * listener, which the hosting screen must register if it is to react.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Club_Card_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Club_Card_Adapter extends BaseQuickAdapter<Club_Card_Bean.DatasBean, BaseViewHolder> {

    Context context;
    public Club_Card_Adapter(Context context) {
        super(R.layout.club_card_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Club_Card_Bean.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context).load(item.logo)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_image);


        helper.setText(R.id.tv_title, item.shop_name);
        helper.setText(R.id.tv_ye, item.amount);

        // Registering the child id routes its taps to the item-child listener together with the
        // row position.
        helper.addOnClickListener( R.id.iv_ckxq );


    }
}
