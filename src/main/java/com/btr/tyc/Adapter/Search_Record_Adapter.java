/*
 * Lists search history entries in search_record_item rows, showing getName() and registering
 * fl_delete so taps on it reach the adapter's child-click listener with the row position.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Search_Record_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//搜索历史
public class Search_Record_Adapter extends BaseQuickAdapter<Search_Record_Bean, BaseViewHolder> {

    public Search_Record_Adapter() {
        super(R.layout.search_record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search_Record_Bean item) {

        helper.setText(R.id.tv_record,item.getName());

        helper.addOnClickListener(R.id.fl_delete);
    }
}
