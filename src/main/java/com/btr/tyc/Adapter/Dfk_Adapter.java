/*
 * Lists orders awaiting payment, where each order row holds a variable number of goods lines built
 * by hand inside ll_item rather than in a nested RecyclerView. The cancel and pay views are
 * registered as child click targets. The hosting screen handles them through the item-child click
 * listener and finds the order by its position.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btr.tyc.Bean.Dfk_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Dfk_Adapter extends BaseQuickAdapter<Dfk_Bean.DatasBean, BaseViewHolder> {
    Context context;

    public Dfk_Adapter(Context context) {
        super(R.layout.dfk_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dfk_Bean.DatasBean item) {

        // Both ids are registered on every bind, so the buttons stay reachable whichever order a
        // recycled row now shows.
        helper.addOnClickListener(R.id.tv_qxdd);
        helper.addOnClickListener(R.id.tv_ljzf);

        helper.setText(R.id.tv_ddh, "订单号: "+item.general_order_no);

        //订单列表
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        //清空ll_item
        ll_item.removeAllViews();
        //铺数据，添加到ll_item
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Clearing ll_item first matters because a recycled row still holds the goods lines of the
        // order it showed before; without it, lines would pile up. The loop then inflates one
        // order_item_item view per entry in list order, so an order with three goods gets three
        // lines and an empty list leaves ll_item empty.
        for (int i = 0; i < item.order_list.size(); i++) {
            // Inflating with a null parent returns an unattached view, and the addView at the end
            // of the loop places it into ll_item.
            View inflate = inflater.inflate(R.layout.order_item_item, null);

            ImageView iv_commodity_image = inflate.findViewById(R.id.iv_commodity_image);
            // Each line starts its own image load, so the number of Glide requests grows with the
            // number of goods in the order.
            Glide.with(context).load(item.order_list.get(i).goods_logo).into(iv_commodity_image);//商品图片


            //商品名称
            TextView tv_commodity_name = inflate.findViewById(R.id.tv_commodity_name);
            tv_commodity_name.setText(item.order_list.get(i).goods_name);

            //商品单价
            TextView tv_dj = inflate.findViewById(R.id.tv_dj);
            tv_dj.setText("¥"+item.order_list.get(i).goods_price);


            //商品规格
            TextView tv_gg = inflate.findViewById(R.id.tv_gg);
            tv_gg.setText("规格: "+item.order_list.get(i).goods_spec);

            //商品数量
            TextView tv_num = inflate.findViewById(R.id.tv_num);
            tv_num.setText("x"+item.order_list.get(i).num);

            ll_item.addView(inflate);//商品列表
        }
    }
}
