/*
 * Response listing detail records, each with an integer type code, a string amount and a creation
 * time.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Club_Card_Detail_Bean {

    public int status;
    public String msg;
    public List<DatasBean> datas;

    public static class DatasBean {

        public int type;
        public String amount;
        public String created_at;
    }
}
