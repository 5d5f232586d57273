/*
 * Response listing entries with id, logo, title, looks and created_at, all kept as strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Information_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String id;
        public String logo;
        public String title;
        public String looks;
        public String created_at;
    }
}
