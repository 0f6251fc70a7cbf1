/*
 * Exposes one shared ActivityStack and one shared bottom-tab value through instance methods. The
 * tab reads FAXIAN until setTab is first called.
 */
package com.lorsaria.card;

import android.app.Activity;
import android.app.Application;

import com.lorsaria.card.enums.TabbarEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口。页面各自 new 一个实例，所以页面栈和最后的底部标签都放在静态变量里。
 */
public class CardApplication extends Application {
    private static final ActivityStack stack = new ActivityStack();
    private static TabbarEnum tab = TabbarEnum.FAXIAN;

    public ActivityStack getActivityStack() {
        return stack;
    }

    public void setTab(TabbarEnum tabEnum) {
        tab = tabEnum;
    }

    public TabbarEnum getTab() {
        return tab;
    }

    /**
     * A plain list of activities kept in insertion order. Duplicates are allowed, and remove drops
     * only the first equal entry; it does nothing if the activity is absent.
     */
    public static class ActivityStack {
        private final List<Activity> activities = new ArrayList<>();

        public void add(Activity activity) {
            activities.add(activity);
        }

        public void remove(Activity activity) {
            activities.remove(activity);
        }
    }
}
