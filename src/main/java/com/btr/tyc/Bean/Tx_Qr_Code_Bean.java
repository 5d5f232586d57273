/*
 * Holds a status, a message and datas as a single String.
 */
package com.btr.tyc.Bean;

public class Tx_Qr_Code_Bean {

    public int status;
    public String msg;
    public String datas;
}
