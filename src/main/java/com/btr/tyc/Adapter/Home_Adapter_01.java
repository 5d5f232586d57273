/*
 * Binds each Home_Bean_01.DatasBean to a home_rv1 row: its title goes into tv_1 and the image at
 * img_url is loaded into iv_1 through Glide.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Home_Bean_01;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 首页重推，热推广告词
public class Home_Adapter_01 extends BaseQuickAdapter<Home_Bean_01.DatasBean, BaseViewHolder> {

    /**
     * Used only to start Glide loads for each bound row.
     */
    Context context;

    public Home_Adapter_01(Context context) {
        super(R.layout.home_rv1, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Home_Bean_01.DatasBean item) {
        helper.setText(R.id.tv_1, item.title);
        ImageView iv_image = helper.getView(R.id.iv_1);
        // Glide replaces any earlier request still bound to this recycled ImageView before loading
        // the new URL.
        Glide.with(context).load(item.img_url).into(iv_image);
    }
}
