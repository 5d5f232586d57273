/*
 * Holds a status, a message and a list of records with created_at, amount and pay_type Strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Withdraw_Deposit_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String created_at;
        public String amount;
        public String pay_type;
    }
}
