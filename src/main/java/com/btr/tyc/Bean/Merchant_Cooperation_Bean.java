/*
 * Response whose datas is a single integer rather than an object or a list.
 */
package com.btr.tyc.Bean;

public class Merchant_Cooperation_Bean {

    public int status;
    public String msg;
    public int datas;
}
