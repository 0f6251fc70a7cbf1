/*
 * Reply model with an integer code and data that holds balance and redPacket, both kept as
 * strings.
 */
package com.lorsaria.card.bean;

public class ReaPacketEntity {
    /**
     * code reads 0 when never set; the activities shown compare reply codes against 200 for
     * success.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String balance;
        private String redPacket;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }
    }
}
