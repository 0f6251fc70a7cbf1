// Working replacement of the maker's scrollable-container interface: names the view that scrolls.
package com.always.library.View.widget.scrollable;

import android.view.View;

public interface ScrollableContainer {
    View getScrollableView();
}
