/* Stand-in for the Jubao billing SDK's pay request; see PaySdk. */
package com.nordetia.sdk.bean;

public class PayParam {
    private String goodsname;
    private String payid;
    private String amount;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
