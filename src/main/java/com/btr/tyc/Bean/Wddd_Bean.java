/*
 * Holds a status, a message and a list of records with order_no, goods and shop fields; every
 * field, price, num, use_hb and status included, is a String, so numeric checks need parsing
 * first.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Wddd_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String order_no;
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
