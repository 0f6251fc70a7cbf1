// Working replacement of MZBannerView's holder factory: one holder per page.
package com.zhouwei.mzbanner.holder;

public interface HolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
