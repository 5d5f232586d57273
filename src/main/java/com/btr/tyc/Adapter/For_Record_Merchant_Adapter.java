/*
 * Shows the same redemption records as For_Record_Adapter, but for the merchant side, with its own
 * layout, a labelled redemption time and the user's phone number. It reuses
 * For_Record_Bean.DatasBean, so both lists can be filled from the same data type.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.For_Record_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class For_Record_Merchant_Adapter extends BaseQuickAdapter<For_Record_Bean.DatasBean, BaseViewHolder> {

    Context context;
    public For_Record_Merchant_Adapter(Context context) {
        super(R.layout.for_record_merchant_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, For_Record_Bean.DatasBean item) {

        helper.setText(R.id.tv_dm, item.shop_name);
        // Here the time carries the label "兑换时间:", whereas the user-side list shows the bare time.
        helper.setText(R.id.tv_dhsj, "兑换时间:"+item.created_at);

        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(context).load(item.goods_logo).into(iv_image);

        helper.setText(R.id.tv_name, item.goods_name);
        helper.setText(R.id.tv_dj, item.balance+"红包");
        helper.setText(R.id.tv_gg, "规格: "+item.goods_spec);
        helper.setText(R.id.tv_num, "x"+item.num);
        helper.setText(R.id.tv_zprice, item.total_price+"红包");

        // tel is the only field this adapter shows beyond the user-side one, and it gets the label
        // "用户手机号:" in front.
        helper.setText(R.id.tv_phone, "用户手机号:"+item.tel);
    }
}
