/*
 * Response listing records that tie a shop, a user and goods by integer ids. Each record has goods
 * name, logo and spec, an integer num, unit_price and total_price strings, the strings balance,
 * tb_balance and jd_balance, tel, timestamps and shop_name.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class For_Record_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public int shop_id;
        public int user_id;
        public int goods_id;
        public String goods_name;
        public String goods_logo;
        public String goods_spec;
        public int num;
        public String unit_price;
        public String total_price;
        public String balance;
        public String tb_balance;
        public String jd_balance;
        public String tel;
        public String created_at;
        public String updated_at;
        public String shop_name;
    }
}
