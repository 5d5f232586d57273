package com.btr.tyc.Bean;

/**
 * The WeChat prepay order from the server; the six datas fields go into a PayReq as strings.
 */
public class PayMessage_Bean {

    public int status;
    public String msg;
    public DatasBean datas;

    public static class DatasBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
