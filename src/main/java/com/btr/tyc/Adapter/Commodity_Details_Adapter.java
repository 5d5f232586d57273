/*
 * Renders the recommended-goods cells on the goods detail page: each cell shows the goods logo
 * with rounded corners, a price taken from hb_num, and the name.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Commodity_Details_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Commodity_Details_Adapter extends BaseQuickAdapter<Commodity_Details_Bean.DatasBean.GoodsLikeBean, BaseViewHolder> {
Context context;
    public Commodity_Details_Adapter(Context context) {
        super(R.layout.spxq_ietm,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity_Details_Bean.DatasBean.GoodsLikeBean item) {

        //圆角制作 先new一个RequestOptions对象
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));

        // The options are rebuilt on every bind, and the RoundedCorners radius of 20 is measured
        // in pixels of the transformed bitmap.
        ImageView iv_1 = helper.getView(R.id.iv_1);
        Glide.with(context).load(item.logo)
                .apply(options)
                .into(iv_1);

        // hb_num gets the yuan sign, so 15 shows as "¥15".
        helper.setText(R.id.tv_2,"¥"+ item.hb_num);
        helper.setText(R.id.tv_3, item.name);

    }
}
