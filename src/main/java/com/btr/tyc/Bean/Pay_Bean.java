package com.btr.tyc.Bean;

/**
 * Order payload built on the client, with amounts and quantity kept as strings; param is an int
 * payment-method code whose values are not defined here.
 */
public class Pay_Bean {

    public int param;               //付款方式
    public String userId;           //用户id
    public String addressId;        //地址id
    public String goodsId;          //商品id
    public String goodsName;        //商品名称
    public String sizeStr;          //商品规格
    public String price;            //商品单价
    public String goodsImg;         //商品图片
    public String goodsTitle;       //商品标题
    public String num;              //购买数量
    public String total;            //总金额
    public String orderId;          //订单id
    public String postage;          //邮费
    public String remarks;          //备注

    public String addressDetails;   //地址详情
    public String addressName;      //地址名称


    public String name;             //姓名
}
