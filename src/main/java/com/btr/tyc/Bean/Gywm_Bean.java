/*
 * Response whose datas is a plain list of strings, alongside status and msg.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Gywm_Bean {

    public int status;
    public String msg;
    public List<String> datas;
}
