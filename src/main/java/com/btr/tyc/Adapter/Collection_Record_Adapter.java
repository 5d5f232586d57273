/*
 * Lists payment collection records: each row shows the payer's avatar cropped to a circle, the
 * nickname, the time, the amount and the shop amount. Both amounts are shown by prefixing the yuan
 * sign to the raw field, and no rounding happens here.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Collection_Record_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Collection_Record_Adapter extends BaseQuickAdapter<Collection_Record_Bean.DatasBean, BaseViewHolder> {

    Context context;
    public Collection_Record_Adapter(Context context) {
        super(R.layout.collection_record_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection_Record_Bean.DatasBean item) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        Glide.with(context).load(item.headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_head);

        helper.setText(R.id.tv_name, item.nickname);
        // The two amounts go to separate views exactly as the strings arrive, so values 100 and 98
        // read "¥100" and "¥98"; any formatting has to happen before the data reaches this
        // adapter.
        helper.setText(R.id.tv_zfje, "¥"+item.amount);
        helper.setText(R.id.tv_sjfk, "¥"+item.shop_amount);
        helper.setText(R.id.tv_time, item.created_at);

    }
}
