/*
 * Response listing single-goods order rows. Unlike Dfh_Bean, id and status are ints here, so
 * status checks compare numbers. The amounts use_hb, use_xj, amount, goods_amount and freight stay
 * strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Dsh_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String general_order_no;
        public String order_no;
        public int status;
        public String shop_name;
        public String goods_logo;
        public String goods_name;
        public String goods_price;
        public String goods_spec;
        public String goods_amount;
        public String use_hb;
        public String created_at;
        public String num;
        public String amount;
        public String use_xj;
        public String freight;
    }
}
