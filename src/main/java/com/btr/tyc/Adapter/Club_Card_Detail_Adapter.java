/*
 * Lists the transactions of one club card and draws each row as either a recharge or an in-store
 * spend. A single branch picks the icon, the label, the sign and the colour together, and the time
 * is shown in both cases.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.btr.tyc.Bean.Club_Card_Detail_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Club_Card_Detail_Adapter extends BaseQuickAdapter<Club_Card_Detail_Bean.DatasBean, BaseViewHolder> {

    Context context;
    public Club_Card_Detail_Adapter(Context context) {
        super(R.layout.club_card_detail_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Club_Card_Detail_Bean.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);

        // Only type 1 counts as a recharge, shown in red with a plus sign. Every other type,
        // including unknown values, is drawn as a spend in green with a minus sign. For an amount
        // of 20, type 1 shows "+20" and type 2 shows "-20".
        if (item.type == 1) {
            iv_image.setImageResource(R.mipmap.hyk_cz);

            helper.setText(R.id.tv_xflx, "微信充值");
            helper.setText(R.id.tv_prcie, "+"+item.amount);
            helper.setTextColor(R.id.tv_prcie, Color.parseColor("#EF000C"));

        } else {
            iv_image.setImageResource(R.mipmap.hyk_xf);

            helper.setText(R.id.tv_xflx, "店内消费");
            helper.setText(R.id.tv_prcie, "-"+item.amount);
            helper.setTextColor(R.id.tv_prcie, Color.parseColor("#078E00"));
        }


        helper.setText(R.id.tv_time, item.created_at);

    }

}
