/*
 * Reply model that nests a list of account entries under data.accountList. Each entry holds money
 * and time as text, an integer status and a description.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class BonusEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until setAccountList is called, so callers must handle a null list as well as
         * an empty one.
         */
        private List<AccountListBean> accountList;

        public List<AccountListBean> getAccountList() {
            return accountList;
        }

        public void setAccountList(List<AccountListBean> accountList) {
            this.accountList = accountList;
        }

        public static class AccountListBean {
            /**
             * money is kept as a String, so the amount keeps the exact text form it arrived in,
             * such as "1.50", rather than a parsed number.
             */
            private String money;
            /**
             * status is a primitive int, so an entry that never had it set reads as 0, not null.
             */
            private int status;
            private String time;
            private String desc;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
