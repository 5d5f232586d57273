/*
 * Holds a status, a message and a list of order records with the same fields as Wddd_Bean's
 * records plus a general_order_no on each; every field, status included, is a String.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Ywc_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String order_no;
        public String general_order_no;
        public String goods_name;
        public String goods_price;
        public String num;
        public String goods_spec;
        public String goods_logo;
        public String shop_name;
        public String created_at;
        public String use_hb;
        public String status;
    }
}
