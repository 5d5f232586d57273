/*
 * Holds a status, a message and one record of two balance Strings.
 */
package com.btr.tyc.Bean;

public class Update_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String red_balance;
        public String no_balance;
    }
}
