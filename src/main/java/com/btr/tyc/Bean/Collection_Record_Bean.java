/*
 * Response listing records that link a user, a shop and an activity by integer ids. Each record
 * also has type and wx_record codes, amount and shop_amount strings, timestamps, and nickname and
 * headimgurl.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Collection_Record_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public int user_id;
        public int shop_id;
        public int activity_id;
        public int type;
        public String amount;
        public int wx_record;
        public String created_at;
        public String updated_at;
        public String nickname;
        public String headimgurl;
        public String shop_amount;
    }
}
