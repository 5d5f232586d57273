/*
 * Response whose datas object describes an account: an integer id, plus string nickname, tel,
 * password, bindingwx, balance, level, ht, agreement_status, agreement_img, openid and headimgurl.
 */
package com.btr.tyc.Bean;

public class Login_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public int id;
        public String nickname;
        public String tel;
        public String password;
        public String bindingwx;
        public String balance;
        public String level;
        public String ht;
        public String agreement_status;
        public String agreement_img;
        public String openid;
        public String headimgurl;
    }
}
