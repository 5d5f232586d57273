/*
 * Response envelope with status, msg and a list of balance records naming user, shop, shop_logo,
 * time, amount, pay_amount and saleman_name as strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Balance_Bg_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String user_name;
        public String shop_logo;
        public String shop_name;
        public String created_at;
        public String amount;
        public String pay_amount;
        public String saleman_name;
    }
}
