/*
 * Holds one target's incentive words, title and willnum count in mutable fields; willnum is a
 * primitive int, so an instance never given a value reports 0.
 */
package com.lorsaria.card.bean;

public class TargetList {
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
