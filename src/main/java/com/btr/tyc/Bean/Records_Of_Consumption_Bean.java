/*
 * Holds a status, a message and a list of consumption records; the ids, type, wx_record and
 * shop_id are ints, while amount and shop_amount are Strings, so arithmetic on them needs parsing
 * first.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Records_Of_Consumption_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public int user_id;
        public int type;
        public String amount;
        public String name;
        public String logo;
        public String created_at;
        public String updated_at;
        public int wx_record;
        public int shop_id;
        public String shop_amount;
    }
}
