/*
 * Response whose datas object carries order_no and its anmount total as strings.
 */
package com.btr.tyc.Bean;

public class Get_Order_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String anmount;
        public String order_no;
    }
}
