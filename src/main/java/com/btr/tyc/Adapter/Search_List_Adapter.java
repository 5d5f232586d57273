/*
 * Shows store goods names in search_list_item rows, styling each name as selected or unselected
 * from the item's isSelect flag. A change to isSelect appears only after the row is bound again.
 */
package com.btr.tyc.Adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.btr.tyc.Bean.Search_List_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//门店商品
public class Search_List_Adapter extends BaseQuickAdapter<Search_List_Bean.DatasBean, BaseViewHolder> {

    public Search_List_Adapter() {
        super(R.layout.search_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search_List_Bean.DatasBean item) {

        helper.setText(R.id.tv_name,item.name);

        // Both states are styled, so a recycled row never keeps another word's highlight.
        TextView tv_name = helper.getView(R.id.tv_name);
        if (item.isSelect) {
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            // Selected rows get the main_button_bg drawable, and setBackgroundColor replaces that
            // drawable with a flat colour when a row is bound as unselected.
            tv_name.setBackgroundResource(R.drawable.main_button_bg);
        } else {
            tv_name.setTextColor(Color.parseColor("#202020"));
            tv_name.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
    }
}
