/*
 * Pairs a category name with its list of TargetList items, matching the shape of AddTargetEntity's
 * nested category bean as an independent top-level type.
 */
package com.lorsaria.card.bean;

import java.util.List;

public class TargetCategory {
    private String category;
    private List<TargetList> targetList;

    public String getCategory() {
        return category;
    }

    public List<TargetList> getTargetList() {
        return targetList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTargetList(List<TargetList> targetList) {
        this.targetList = targetList;
    }


}
