/*
 * Lists Message_Bean.DatasBean entries in message_item rows, one title and its created_at text per
 * row, with no images or click targets registered here.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Message_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//消息
public class Message_Adapter extends BaseQuickAdapter<Message_Bean.DatasBean, BaseViewHolder> {

    public Message_Adapter() {
        super(R.layout.message_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message_Bean.DatasBean item) {
        helper.setText(R.id.tv_title,item.title);

        helper.setText(R.id.tv_time,item.created_at);
    }
}
