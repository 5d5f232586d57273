/*
 * Response listing entries with logo, shop_id, amount, shop_name and address, all kept as strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Club_Card_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String logo;
        public String shop_id;
        public String amount;
        public String shop_name;
        public String address;
    }
}
