/*
 * Response envelope whose single datas object carries four strings: ht, tel, yht and level.
 */
package com.btr.tyc.Bean;

public class Bq_Agreement_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String ht;
        public String tel;
        public String yht;
        public String level;
    }
}
