/*
 * Response listing entries with legal_name, company_name, logo, email, address, person, tel, ht,
 * yht and name as strings, plus integer status and agreement_status. agreement_img is typed
 * Object, so Gson accepts any JSON shape there.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Merchant_Dsh_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String legal_name;
        public String company_name;
        public String logo;
        public String email;
        public String address;
        public String person;
        public String tel;
        public int status;
        public String ht;
        public String yht;
        public Object agreement_img;
        public String name;
        public int agreement_status;
        public String created_at;
    }
}
