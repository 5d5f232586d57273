/*
 * Fills each home_rv2 row from a Home_Bean_02.DatasBean: status, hb_num and name go into three
 * text views, and the logo is loaded by Glide with its corners rounded before display. A fresh
 * RequestOptions is built for every bound row.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Home_Bean_02;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 附近推荐商户列表
public class Home_Adapter_02 extends BaseQuickAdapter<Home_Bean_02.DatasBean, BaseViewHolder> {

    Context context;

    public Home_Adapter_02(Context context) {
        super(R.layout.home_rv2, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Home_Bean_02.DatasBean item) {
        // RoundedCorners takes its radius in pixels of the decoded bitmap, here 20, not in
        // density-independent units.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));

        helper.setText(R.id.tv_1, item.status);
        ImageView iv_image = helper.getView(R.id.iv_1);
        Glide.with(context)
                .load(item.logo)
                .apply(options)
                .into(iv_image);
        helper.setText(R.id.tv_2, item.hb_num);

        helper.setText(R.id.tv_3, item.name);
    }
}
