/*
 * Holds a status and a message; datas is an untyped Object.
 */
package com.btr.tyc.Bean;

public class Withdraw_Deposit_Price_Bean {

    public int status;
    public String msg;
    public Object datas;
}
