/*
 * Response whose datas object carries created_at, amount, goods_count and end_order, all as
 * strings.
 */
package com.btr.tyc.Bean;

public class Confirm_Pay_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String created_at;
        public String amount;
        public String goods_count;
        public String end_order;
    }
}
