/*
 * Renders second-level categories, each row holding a title and a nested three-column grid of
 * third-level entries. On every bind, convert builds a fresh Classify_Adapter3, attaches it to the
 * row's inner RecyclerView and then hands it the item's threeType list through setData1.
 */
package com.btr.tyc.Adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Bean.Classify_Bean_02;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Classify_Adapter2 extends BaseQuickAdapter<Classify_Bean_02.DatasBean, BaseViewHolder> {

    Context context;
    /**
     * Holds the inner adapter of the row bound most recently; convert assigns it just before
     * setData1 reads it, so those two steps must stay in that order.
     */
    private Classify_Adapter3 classify_adapter3;
    public Classify_Adapter2(Context context) {
        super(R.layout.classify_rv2, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Classify_Bean_02.DatasBean item) {
        //绑定数据
        helper.setText(R.id.tv_title, item.name);
        RecyclerView rv_2 = helper.getView(R.id.rv_2);
        classify_adapter3 = new Classify_Adapter3(context);
        rv_2.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
        rv_2.setAdapter(classify_adapter3);


        setData1(true, item.threeType);

    }

    /**
     * With isRefresh true the inner list is replaced outright, even by null; otherwise only
     * non-empty data is appended, and null or empty data changes nothing.
     */
    private void setData1(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            classify_adapter3.setNewData(data);
        } else {
            if (size > 0) {
                classify_adapter3.addData(data);
            }
        }
    }
}
