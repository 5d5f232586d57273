/*
 * Lists promotion entries in sktclb_item rows: a circle-cropped avatar, the time, the nickname
 * followed by "消费", the paid amount after ¥, and lock_aomunt after a plus sign.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Sktclb_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//使客推广列表
public class Sktclb_Adapter extends BaseQuickAdapter<Sktclb_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Sktclb_Adapter(Context context) {
        super(R.layout.sktclb_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Sktclb_Bean.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context)
                .load(item.headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_image);

        helper.setText(R.id.tv_time, item.created_at);

        // Nickname and suffix are joined with no space, so "abc" becomes "abc消费".
        helper.setText(R.id.tv_xflx, item.nickname + "消费");

        helper.setText(R.id.tv_price, "¥" + item.pay_amount);

        // Both amounts are shown as stored, so pay_amount "100" and lock_aomunt "5" give "¥100"
        // and "+5".
        helper.setText(R.id.tv_tc, "+" + item.lock_aomunt);
    }
}
