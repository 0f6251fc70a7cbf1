/*
 * Reply model that nests a list under data.bulletList, where each entry pairs a nickname with a
 * money amount.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class BulletEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setBulletList is called.
         */
        private List<BulletListBean> bulletList;

        public List<BulletListBean> getBulletList() {
            return bulletList;
        }

        public void setBulletList(List<BulletListBean> bulletList) {
            this.bulletList = bulletList;
        }

        public static class BulletListBean {
            private String nickName;
            /**
             * money is a double here, while BonusEntity and InvitationEntity keep amounts as text.
             * It reads 0.0 when never set.
             */
            private double money;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
