/*
 * Shows questions_item rows, numbering each question from its row position and filling tv_jd with
 * the matching answer text.
 */
package com.btr.tyc.Adapter;

import com.btr.tyc.Bean.Questions_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//常见问题
public class Questions_User_Adapter extends BaseQuickAdapter<Questions_Bean.DatasBean, BaseViewHolder> {

    public Questions_User_Adapter() {
        super(R.layout.questions_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Questions_Bean.DatasBean item) {

        // The position is zero-based, so the first row reads "1. " followed by the question.
        helper.setText(R.id.tv_wt,helper.getPosition()+1 +". "+item.questions);

        helper.setText(R.id.tv_jd,item.answers);
    }
}
