/*
 * Binds cart items to gwc_item rows: text for name, spec, amount, jd_price, quantity and stock, a
 * Glide-loaded logo, a selection tick driven by isSelect, and a grey cover for goods whose
 * goods_status is not "0". Five child views forward their taps to the adapter's child-click
 * listener, which receives the tapped view and the row position.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.btr.tyc.Bean.Shopping_Trolley_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 购物车商品列表
public class Shopping_Trolley_Adapter extends BaseQuickAdapter<Shopping_Trolley_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Shopping_Trolley_Adapter(Context context) {
        super(R.layout.gwc_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Shopping_Trolley_Bean.DatasBean item) {

        // Registration is repeated on every bind, since a recycled holder may be showing a
        // different item.
        helper.addOnClickListener(R.id.fl_select);

        helper.addOnClickListener(R.id.fl_jian);

        helper.addOnClickListener(R.id.fl_jia);

        helper.addOnClickListener(R.id.gwc_num);

        helper.addOnClickListener(R.id.view_delect);

        helper.setText(R.id.tv_name,item.name);

        helper.setText(R.id.tv_gg,"规格: "+item.spec_details);

        helper.setText(R.id.tv_price,item.amount);

        helper.setText(R.id.tv_yprice,item.jd_price);

        helper.setText(R.id.gwc_num,item.num);

        helper.setText(R.id.tv_kc,"库存: "+item.stock);

        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context)
                .load(item.logo)
                .into(iv_image);

        // The tick reflects isSelect only when the row is bound, so after changing the flag the
        // row must be rebound for the image to change.
        if (item.isSelect) {
            helper.setImageResource(R.id.iv_item_selected,  R.mipmap.yes_selected);//已选择
        } else {
            helper.setImageResource(R.id.iv_item_selected,  R.mipmap.no_selected);//未选择
        }

        LinearLayout bg_view = helper.getView(R.id.view_bg);
        // Hiding first and then showing for any goods_status other than "0", such as "1", keeps
        // recycled rows from keeping a grey cover they no longer need.
        bg_view.setVisibility(View.GONE);
        if (!item.goods_status.equals("0")){
            bg_view.setVisibility(View.VISIBLE);//显示灰色背景
        }
    }
}
