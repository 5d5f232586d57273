/*
 * Binds staff records to team_dsh_item rows: name, job_num and tel as text, a title chosen from
 * level, a badge image from leaver, and a status label from status. Each of these fields is a
 * string code compared with equals.
 */
package com.btr.tyc.Adapter;

import android.widget.ImageView;

import com.btr.tyc.Bean.Team_Dsh_Bean;
import com.btr.tyc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//店员待审核
public class Team_Dsh_Adapter extends BaseQuickAdapter<Team_Dsh_Bean.DatasBean, BaseViewHolder> {

    public Team_Dsh_Adapter() {
        super(R.layout.team_dsh_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Team_Dsh_Bean.DatasBean item) {

        helper.setText(R.id.tv_dpname, item.name);

        helper.setText(R.id.tv_gh, item.job_num);

        helper.setText(R.id.tv_phone, item.tel);

        ImageView iv_jb = helper.getView(R.id.iv_jb);
        // level "1" and "2" get named titles; every other value, null included, falls back to
        // "合伙人", because the literal is the receiver of equals.
        if ("1".equals(item.level)) {
            helper.setText(R.id.tv_jb, "资深合伙人");
        } else if ("2".equals(item.level)) {
            helper.setText(R.id.tv_jb, "高级合伙人");
        } else {
            helper.setText(R.id.tv_jb, "合伙人");
        }

        if ("0".equals(item.leaver)) {
            iv_jb.setImageResource(R.mipmap.team_sj);
        } else if ("1".equals(item.leaver)) {
            iv_jb.setImageResource(R.mipmap.team_xj);
        }

        // Codes "0" to "4" each map to one label, with "3" and "4" marking the two steps between
        // first review and final review.
        if (item.status.equals("0")) {
            helper.setText(R.id.tv_zt, "待审核");
        } else if (item.status.equals("1")) {
            helper.setText(R.id.tv_zt, "正常");
        } else if (item.status.equals("2")) {
            helper.setText(R.id.tv_zt, "离职");
        } else if (item.status.equals("3")) {
            helper.setText(R.id.tv_zt, "初审通过，待签协议");
        } else if (item.status.equals("4")) {
            helper.setText(R.id.tv_zt, "已签协议，待终审");
        }
    }
}
