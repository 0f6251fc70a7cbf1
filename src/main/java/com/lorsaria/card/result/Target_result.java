/*
 * Mutable wrapper for the list of target categories, each a TargetCategory bean; the list is null
 * until set.
 */
package com.lorsaria.card.result;

import com.lorsaria.card.bean.TargetCategory;

import java.util.List;

public class Target_result {


    /**
     * targetCategoryList : [{"categoriesId":1,"categories":"勇者加油","targetList":[]},{"categoriesId":2,"categories":"学习提升","targetList":[]},{"categoriesId":3,"categories":"锻炼健康","targetList":[]},{"categoriesId":4,"categories":"生活记录","targetList":[]},{"categoriesId":5,"categories":"心情日记","targetList":[]},{"categoriesId":6,"categories":"安可夫妇","targetList":[]}]
     */

    private List<TargetCategory> targetCategoryList;

    /**
     * In the sample every category arrives with an empty targetList, so callers should expect
     * categories that contain no targets.
     */
    public List<TargetCategory> getTargetCategoryList() {
        return targetCategoryList;
    }

    public void setTargetCategoryList(List<TargetCategory> targetCategoryList) {
        this.targetCategoryList = targetCategoryList;
    }
}
