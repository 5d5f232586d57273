/*
 * Response whose datas wraps a voucher string plus a list of records with integer id, user_id,
 * order_id and status, a string amount and timestamps.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Djq_bean {

    public int status;
    public String msg;
    public DatasBeanX datas;

    public static class DatasBeanX {

        public String voucher;
        public List<DatasBean> datas;

        public static class DatasBean {

            public int id;
            public int user_id;
            public int order_id;
            public String amount;
            public int status;
            public String created_at;
            public String updated_at;
        }
    }
}
