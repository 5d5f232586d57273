/*
 * Holds a status, a message and a list of records; only id is an int, and status, leaver and level
 * are three separate String fields.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Team_Dsh_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String name;
        public String job_num;
        public String tel;
        public String status;
        public String leaver;
        public String level;
        public String saleman_img;
        public String headimgurl;

    }
}
