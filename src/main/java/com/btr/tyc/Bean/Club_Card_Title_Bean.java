/*
 * Response whose single datas object carries name, logo, address, tel and balance, all as strings.
 */
package com.btr.tyc.Bean;

public class Club_Card_Title_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String name;
        public String logo;
        public String address;
        public String tel;
        public String balance;
    }
}
