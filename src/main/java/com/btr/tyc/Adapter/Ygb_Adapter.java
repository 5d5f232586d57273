/*
 * Renders each Ygb_Bean order group as one R.layout.ygb_item row. The row has an order number and
 * total at the top, then one inflated R.layout.order_item_item view per entry of order_list,
 * stacked inside ll_item. The tv_qxdd and tv_ljzf views are registered as child click targets, so
 * taps on them reach the adapter's item-child click listener along with the row position.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.btr.tyc.Bean.Ygb_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Ygb_Adapter extends BaseQuickAdapter<Ygb_Bean.DatasBean, BaseViewHolder> {
    Context context;

    public Ygb_Adapter(Context context) {
        super(R.layout.ygb_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Ygb_Bean.DatasBean item) {

        // Registration repeats on every bind, which keeps recycled rows wired to the current
        // position.
        holder.addOnClickListener(R.id.tv_qxdd);//添加子布局id
        holder.addOnClickListener(R.id.tv_ljzf);//添加子布局id

        holder.setText(R.id.tv_ddh, "订单号: " + item.general_order_no);
        holder.setText(R.id.tv_zprice, "合计: ¥" + item.anmount);

        LinearLayout ll_item = holder.getView(R.id.ll_item);
        ll_item.removeAllViews();//避免重影，必须在addView之前调用

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each goods entry yields one child view, so a group with three entries stacks three rows,
        // and an empty order_list leaves ll_item empty. Inflating with a null parent drops the
        // root layout params from the XML, so LinearLayout applies its own defaults to each child.
        for (int i = 0; i < item.order_list.size(); i++) {
            View view = inflater.inflate(R.layout.order_item_item, null);
            ImageView imageView = view.findViewById(R.id.iv_commodity_image);
            //请求网络并设置网络图片
            Glide.with(context)
                    .load(item.order_list.get(i).goods_logo)
                    .into(imageView);
            TextView tv_commodity_name = view.findViewById(R.id.tv_commodity_name);
            tv_commodity_name.setText(item.order_list.get(i).goods_name);
            TextView tv_dj = view.findViewById(R.id.tv_dj);
            tv_dj.setText("¥" + item.order_list.get(i).goods_price);
            TextView tv_gg = view.findViewById(R.id.tv_gg);
            tv_gg.setText("规格: " + item.order_list.get(i).goods_spec);
            TextView tv_num = view.findViewById(R.id.tv_num);
            tv_num.setText("x" + item.order_list.get(i).num);
            // 添加到父视图
            ll_item.addView(view);
        }

    }

}
