package com.norrolor.base.util;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader; set by Initializer to the Picasso client Utility builds.
 */
public class ImageLoader {
    public static Picasso picasso;
}
