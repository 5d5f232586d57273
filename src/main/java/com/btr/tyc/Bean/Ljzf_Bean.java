/*
 * Response for one order group. datas carries name, tel, address, remarks, created_at, end_time,
 * the totals anmount, freight and use_hb, red_balance, and a list of per-goods lines. Each line
 * repeats order_no, general_order_no, prices, spec, quantity and freight, and adds an integer
 * status.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Ljzf_Bean {

    public int status;
    public String msg;
    public DatasBeanX datas;

    public static class DatasBeanX {

        public String name;
        public String tel;
        public String address;
        public String remarks;
        public String created_at;
        public String anmount;
        public String freight;
        public String use_hb;
        public String red_balance;
        public String end_time;
        public List<DatasBean> datas;

        /**
         * Same field names and types as Dfk_Bean.OrderListBean, yet the classes are distinct, so
         * one cannot be assigned to the other without copying.
         */
        public static class DatasBean {

            public int id;
            public String order_no;
            public String use_hb;
            public String use_xj;
            public String num;
            public String amount;
            public String goods_price;
            public String goods_spec;
            public String goods_name;
            public String goods_amount;
            public int status;
            public String goods_logo;
            public String general_order_no;
            public String freight;
        }
    }
}
