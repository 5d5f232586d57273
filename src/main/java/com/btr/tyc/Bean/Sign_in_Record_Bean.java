/*
 * Holds a status, a message and a list of records with an int id, a title, an amount and a
 * creation time.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Sign_in_Record_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public String title;
        public String amount;
        public String created_at;
    }
}
