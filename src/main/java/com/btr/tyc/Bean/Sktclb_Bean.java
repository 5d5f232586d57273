/*
 * Holds a status, a message and a list of records; id, user_id and shop_id are ints, while
 * nickname, headimgurl, pay_amount, lock_aomunt and the timestamps are Strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Sktclb_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public int user_id;
        public String nickname;
        public String headimgurl;
        public String pay_amount;
        public String lock_aomunt;
        public String created_at;
        public String updated_at;
        public int shop_id;
    }
}
