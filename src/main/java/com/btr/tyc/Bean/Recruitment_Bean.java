/*
 * Holds a status, a message and a plain list of Strings.
 */
package com.btr.tyc.Bean;

import java.util.List;

public class Recruitment_Bean {

    public int status;
    public String msg;
    public List<String> datas;

}
