/*
 * Mutable holder for the parameters of one payment order: eight String fields, each with a plain
 * getter and setter and no validation, so a field stays null until its setter runs or a
 * deserializer fills it by the matching property name. Nothing here computes or checks values;
 * callers read the fields back to build their request.
 */
package com.lorsaria.card.result;

public class Ali_app_data {

    /**
     * alipayPartner : YOUR_ALIPAY_PARTNER_ID
     * alipayPrivateKey : YOUR_ALIPAY_PRIVATE_KEY
     * alipaySell : YOUR_ALIPAY_SELLER_ID
     * notifyUrl : http://pay.example/recharge/notify
     * outTradeNo : YOUR_OUT_TRADE_NO
     * price : 0.01
     * productDetails : 充值{{invit_award_username}}邀请有礼金额1元
     * productName : 充值1元
     */

    private String alipayPartner;
    private String alipayPrivateKey;
    private String alipaySell;
    private String notifyUrl;
    private String outTradeNo;
    /**
     * Kept as text rather than a number, so an amount such as 0.01 keeps its exact decimal digits;
     * any parsing or arithmetic is left to the caller.
     */
    private String price;
    /**
     * Stored exactly as given; a double-brace placeholder like the one in the sample above is not
     * filled in anywhere in this class.
     */
    private String productDetails;
    private String productName;

    public String getAlipayPartner() {
        return alipayPartner;
    }

    public String getAlipayPrivateKey() {
        return alipayPrivateKey;
    }

    public String getAlipaySell() {
        return alipaySell;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPrice() {
        return price;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getProductName() {
        return productName;
    }

    public void setAlipayPartner(String alipayPartner) {
        this.alipayPartner = alipayPartner;
    }

    public void setAlipayPrivateKey(String alipayPrivateKey) {
        this.alipayPrivateKey = alipayPrivateKey;
    }

    public void setAlipaySell(String alipaySell) {
        this.alipaySell = alipaySell;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
