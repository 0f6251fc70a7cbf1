/*
 * Reply model that nests a list under data.iconList. Each entry holds an integer iconId and two
 * image URLs, coloursUrl and blackUrl.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class IconEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setIconList is called, so a reply without it leaves no list at all.
         */
        private List<IconListBean> iconList;

        public List<IconListBean> getIconList() {
            return iconList;
        }

        public void setIconList(List<IconListBean> iconList) {
            this.iconList = iconList;
        }

        public static class IconListBean {
            /**
             * iconId reads 0 when never set, so 0 cannot be told apart from a missing id.
             */
            private int iconId;
            private String coloursUrl;
            private String blackUrl;

            public int getIconId() {
                return iconId;
            }

            public void setIconId(int iconId) {
                this.iconId = iconId;
            }

            public String getColoursUrl() {
                return coloursUrl;
            }

            public void setColoursUrl(String coloursUrl) {
                this.coloursUrl = coloursUrl;
            }

            public String getBlackUrl() {
                return blackUrl;
            }

            public void setBlackUrl(String blackUrl) {
                this.blackUrl = blackUrl;
            }
        }
    }
}
