/*
 * Holds a status, a message and a single record, not a list, of sign-in state and balance values,
 * all kept as Strings.
 */
package com.btr.tyc.Bean;

public class Sign_In_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String sign_status;
        public String tx_status;
        public String tx_red_balance;
        public String dhh_balance;
        public String signin_balance;
        public String today_balance;
        public String tomorrow_balance;
    }
}
