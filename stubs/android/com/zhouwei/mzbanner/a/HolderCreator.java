// Working replacement of MZBannerView's holder factory: one holder per page.
package com.zhouwei.mzbanner.a;

public interface HolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
