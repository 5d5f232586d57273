/*
 * Holds a status code, a message and a list of question-and-answer records, with id, type and
 * is_show as ints.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Questions_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int id;
        public int type;
        public String questions;
        public String answers;
        public String created_at;
        public String updated_at;
        public int is_show;
    }
}
