// Working replacement of the maker's image manager: the base screens only create it; images load through Glide where they are shown.
package com.always.library.image;

import android.content.Context;

public class ImageManager {
    public ImageManager(Context context) {
    }
}
