/*
 * Renders the first-level category list, where each row shows the category name and takes either a
 * selected or an unselected look from the item's isSelect flag. The flag is only read here, so
 * whoever changes the selection must update the items and refresh the adapter for the look to
 * change.
 */
package com.btr.tyc.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.btr.tyc.Bean.Classify_Bean_01;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Classify_Adapter1 extends BaseQuickAdapter<Classify_Bean_01.DatasBean, BaseViewHolder> {


    public Classify_Adapter1() {
        super(R.layout.classify_rv1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify_Bean_01.DatasBean item) {
        //绑定数据
        helper.setText(R.id.tv_1, item.name);

        View view = helper.getView(R.id.view);
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);

        // Both branches set the indicator visibility, the text colour and the background, so a
        // recycled row never keeps the look of the item it showed before.
        if (item.isSelect) {

            view.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_1, Color.parseColor("#202020"));
            rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));

        } else {

            view.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_1, Color.parseColor("#999999"));
            rl_bg.setBackgroundColor(Color.parseColor("#f0f0f0"));

        }
    }
}
