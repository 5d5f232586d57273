/*
 * Binds each Information_Bean.DatasBean to an information_item row: the logo is loaded by Glide
 * into iv_zximage, next to the title, a read count after the label "阅读:", and created_at shown as
 * given.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Information_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 资讯
public class Information_Adapter extends BaseQuickAdapter<Information_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Information_Adapter(Context context) {
        super(R.layout.information_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Information_Bean.DatasBean item) {

        ImageView iv_zximage = helper.getView(R.id.iv_zximage);
        Glide.with(context)
                .load(item.logo)
                .into(iv_zximage);

        helper.setText(R.id.tv_title, item.title);

        // The count is appended as-is after the label, so looks of 128 renders "阅读:128".
        helper.setText(R.id.tv_ydnum, "阅读:" + item.looks);

        helper.setText(R.id.tv_time, item.created_at);


    }
}
