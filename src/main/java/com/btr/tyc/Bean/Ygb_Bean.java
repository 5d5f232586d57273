/*
 * Holds a status, a message and a list of grouped records: each group carries a general_order_no,
 * the totals anmount, goods_amount, use_hb and use_xj, and an order_list of items. Each item has
 * its own general_order_no field and its own amounts, and its status is an int, unlike the String
 * status in the similar list records.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Ygb_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String general_order_no;
        public String anmount;
        public String goods_amount;
        public String use_hb;
        public String use_xj;
        /**
         * Nested list: each group owns its item records, and each item holds its own freight,
         * amount, use_xj and use_hb values.
         */
        public List<OrderListBean> order_list;

        public static class OrderListBean {

            public String id;
            public String order_no;
            public String goods_name;
            public String goods_price;
            public String num;
            public String goods_spec;
            public String goods_logo;
            public String freight;
            public String amount;
            public int status;
            public String use_xj;
            public String use_hb;
            public String goods_amount;
            public String general_order_no;
        }
    }
}
