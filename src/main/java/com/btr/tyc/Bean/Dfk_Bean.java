/*
 * Response listing order groups keyed by general_order_no. Each group carries the totals anmount,
 * goods_amount, use_hb and use_xj as strings. Its order_list nests per-goods entries with price,
 * spec, quantity, freight, logo and an integer status.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Dfk_Bean {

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
         * Each OrderListBean repeats general_order_no, so a child taken out of the list still
         * carries its group key.
         */
        public List<OrderListBean> order_list;

        public static class OrderListBean {

            public int id;
            public String order_no;
            public String use_hb;
            public String amount;
            public String use_xj;
            public String num;
            public String goods_price;
            public String goods_spec;
            public String goods_name;
            public String freight;
            public int status;
            public String goods_logo;
            public String general_order_no;
            public String goods_amount;
        }
    }
}
