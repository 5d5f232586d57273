/*
 * Response whose datas describes an account: an integer id, string nickname, openid, headimgurl,
 * tel, balance, qrcode_goods, qrcode_pay, status and tx. bindingwx is typed Object here, unlike
 * the string in Login_Bean.
 */
package com.btr.tyc.Bean;

public class My_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public int id;
        public String nickname;
        public String openid;
        public Object bindingwx;
        public String headimgurl;
        public String tel;
        public String balance;
        public String qrcode_goods;
        public String qrcode_pay;
        public String status;
        public String tx;
    }
}
