/*
 * Response listing single-goods order rows in which every field, including status and num, is a
 * string, so status checks must compare text, as in equals("0").
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Dfh_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String general_order_no;
        public String order_no;
        public String status;
        public String num;
        public String shop_name;
        public String goods_name;
        public String goods_logo;
        public String goods_price;
        public String goods_spec;
        public String use_hb;
        public String created_at;
    }
}
