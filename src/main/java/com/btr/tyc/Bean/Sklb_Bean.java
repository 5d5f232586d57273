/*
 * Holds a status, a message and a list of records with user_id, nickname, headimgurl, shop_id and
 * timestamps, all kept as Strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Sklb_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String user_id;
        public String nickname;
        public String headimgurl;
        public String created_at;
        public String updated_at;
        public String shop_id;
    }
}
