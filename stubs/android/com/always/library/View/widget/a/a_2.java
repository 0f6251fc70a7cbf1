// Working replacement of the maker's scrollable-container interface: names the view that scrolls.
package com.always.library.View.widget.a;

import android.view.View;

public interface a_2 {
    View getScrollableView();
}
