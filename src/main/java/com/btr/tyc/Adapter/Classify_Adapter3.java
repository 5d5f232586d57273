/*
 * Renders third-level category tiles, each with a name and a Glide-loaded image, and makes every
 * tile open the commodity list for its category. The click listener is set again on each bind,
 * which replaces the listener left by the item the recycled view showed before.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btr.tyc.Activity.Commodity_List_Activity;
import com.btr.tyc.Bean.Classify_Bean_02;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Classify_Adapter3 extends BaseQuickAdapter<Classify_Bean_02.DatasBean.ThreeTypeBean, BaseViewHolder> {

    Context context;
    public Classify_Adapter3(Context context) {
        super(R.layout.classify_rv3, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify_Bean_02.DatasBean.ThreeTypeBean item) {

        helper.setText(R.id.tv_1,item.name);

        ImageView iv_image = helper.getView(R.id.iv_1);
        Glide.with(context).load(item.imgurl).into(iv_image);

        LinearLayout ll_item = helper.getView(R.id.ll_item);


        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Commodity_List_Activity.class);
                // The id travels as a String extra under the key "id", built by concatenation so
                // that it works for any id type. The receiving activity therefore has to read it
                // with a String getter, not a numeric one.
                intent.putExtra("id",""+item.id);
                context.startActivity(intent);

            }
        });
    }
}
