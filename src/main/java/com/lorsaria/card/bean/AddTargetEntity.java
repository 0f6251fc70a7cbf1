/*
 * Holds a three-level tree. At the top is an envelope with an int code, a String msg and a
 * DataBean. The DataBean holds a list of category beans, and each category bean carries a category
 * name and a list of target beans with incentive words, a title and a willnum count. Every class
 * is a mutable holder with plain getters and setters and no validation, so an unset list reads as
 * null and an unset int reads as 0.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class AddTargetEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built without an AddTargetEntity instance; the envelope only
     * links to it through setData.
     */
    public static class DataBean {
        private List<TargetCategoryListBean> targetCategoryList;

        public List<TargetCategoryListBean> getTargetCategoryList() {
            return targetCategoryList;
        }

        public void setTargetCategoryList(List<TargetCategoryListBean> targetCategoryList) {
            this.targetCategoryList = targetCategoryList;
        }

        public static class TargetCategoryListBean {
            private String category;
            private List<TargetListBean> targetList;

            public String getCategory() {
                return category;
            }

            public List<TargetListBean> getTargetList() {
                return targetList;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setTargetList(List<TargetListBean> targetList) {
                this.targetList = targetList;
            }

            /**
             * Has the same fields as the top-level TargetList class but is a distinct type, so a
             * List of one cannot be passed where a List of the other is expected.
             */
            public static class TargetListBean {
                private String incentiveWords;
                private String title;
                private int willnum;

                public String getIncentiveWords() {
                    return incentiveWords;
                }

                public String getTitle() {
                    return title;
                }

                public int getWillnum() {
                    return willnum;
                }

                public void setIncentiveWords(String incentiveWords) {
                    this.incentiveWords = incentiveWords;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setWillnum(int willnum) {
                    this.willnum = willnum;
                }
            }
        }
    }
}
