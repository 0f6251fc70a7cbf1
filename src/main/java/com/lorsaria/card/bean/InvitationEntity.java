/*
 * Reply model with two leaderboards under data: inviteBillboard and bonusBillboard. Both entry
 * classes have the same four fields: nickName, an int amount, bonus as text and avatar. They are
 * separate types, so a change to one does not carry over to the other.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class InvitationEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setInviteBillboard is called. The two lists are set independently, so one can
         * be present while the other is null.
         */
        private List<InviteBillboardBean> inviteBillboard;
        private List<BonusBillboardBean> bonusBillboard;

        public List<InviteBillboardBean> getInviteBillboard() {
            return inviteBillboard;
        }

        public void setInviteBillboard(List<InviteBillboardBean> inviteBillboard) {
            this.inviteBillboard = inviteBillboard;
        }

        public List<BonusBillboardBean> getBonusBillboard() {
            return bonusBillboard;
        }

        public void setBonusBillboard(List<BonusBillboardBean> bonusBillboard) {
            this.bonusBillboard = bonusBillboard;
        }

        public static class InviteBillboardBean {
            private String nickName;
            /**
             * amount is an int and reads 0 when unset, while the bonus next to it is a String, so
             * the two are read in different forms.
             */
            private int amount;
            /**
             * Kept as the text of the reply; any arithmetic on it needs parsing first.
             */
            private String bonus;
            private String avatar;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getBonus() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Same shape as InviteBillboardBean. bonusBillboard entries are parsed into this type, not
         * the other one.
         */
        public static class BonusBillboardBean {
            private String nickName;
            /**
             * Reads 0 when never set.
             */
            private int amount;
            private String bonus;
            private String avatar;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getBonus() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
