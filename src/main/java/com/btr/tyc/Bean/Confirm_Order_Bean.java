/*
 * Response for order confirmation. datas holds a user_address, a red_balance string, and a list of
 * line entries with name, spec, quantity, express cost and amount. Every nested class implements
 * Serializable, so the whole tree can be put into an Intent or Bundle extra.
 */
package com.btr.tyc.Bean;

import java.io.Serializable;
import java.util.List;

public class Confirm_Order_Bean implements Serializable {

    public int status;
    public String msg;
    public DatasBeanX datas;

    public static class DatasBeanX implements Serializable {

        public UserAddressBean user_address;
        public String red_balance;
        public List<DatasBean> datas;

        public static class UserAddressBean implements Serializable {

            public String id;
            public String name;
            public String tel;
            public String address_show;
        }

        public static class DatasBean implements Serializable {

            public int id;
            public String name;
            public String logo;
            public String spec;
            public String spec_details;
            public int status;
            public String num;
            public int goods_id;
            public String title;
            public String express_amount;
            public String express_num;
            /**
             * Gson matches fields by name, so this spelling must stay anmount to keep receiving
             * the JSON value.
             */
            public String anmount;
            public int goods_status;
        }
    }
}
