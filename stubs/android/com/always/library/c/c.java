// Working replacement of the maker's image manager: the base screens only create it; images load through Glide where they are shown.
package com.always.library.c;

import android.content.Context;

public class c {
    public c(Context context) {
    }
}
