/*
 * Lists payment entries in sklb_item rows: the payer's avatar from headimgurl is loaded by Glide
 * and cropped to a circle, next to created_at and nickname.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Sklb_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//收款列表
public class Sklb_Adapter extends BaseQuickAdapter<Sklb_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Sklb_Adapter(Context context) {
        super(R.layout.sklb_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Sklb_Bean.DatasBean item) {

        ImageView iv_image = helper.getView(R.id.iv_image);
        // CircleCrop centre-crops the image to a square and masks it to a circle, so a non-square
        // avatar loses its outer edges.
        Glide.with(context)
                .load(item.headimgurl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_image);

        helper.setText(R.id.tv_time,item.created_at);

        helper.setText(R.id.tv_name,item.nickname);
    }
}
