/*
 * Renders nearby shops into nearby_shops_item rows: a Glide-loaded logo with rounded corners, the
 * name, the phone and a distance line built from dis_show. A bt_dzq button forwards its taps to
 * the adapter's child-click listener.
 */
package com.btr.tyc.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.btr.tyc.Bean.Nearby_Shops_Bean;
import com.btr.tyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//附近商户
public class Nearby_Shops_Adapter extends BaseQuickAdapter<Nearby_Shops_Bean.DatasBean, BaseViewHolder> {

    Context context;

    public Nearby_Shops_Adapter(Context context) {
        super(R.layout.nearby_shops_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Nearby_Shops_Bean.DatasBean item) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));

        ImageView iv_image = helper.getView(R.id.iv_image);
        // override asks Glide to size the image at about 300 by 300 pixels, so the 20-pixel corner
        // radius is applied to a bitmap of that size.
        Glide.with(context)
                .load(item.logo)
                .override(300,300)
                .apply(options)
                .into(iv_image);

        helper.setText(R.id.tv_dm, item.name);

        helper.setText(R.id.tv_phone, item.tel);

        // dis_show is appended untouched, so "1.2km" gives "距离您1.2km".
        helper.setText(R.id.tv_jl, "距离您" + item.dis_show);

        helper.addOnClickListener(R.id.bt_dzq);
    }
}
