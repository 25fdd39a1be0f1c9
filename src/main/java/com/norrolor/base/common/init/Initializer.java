/*
 * Hands the client built by Utility to ImageLoader, so ImageLoader.picasso stays null until init
 * runs.
 */
package com.norrolor.base.common.init;

import android.app.Application;

import com.norrolor.base.util.ImageLoader;
import com.norrolor.base.util.Utility;

/**
 * Start-up of the shared base that needs Utility.init to have run.
 */
public class Initializer {

    public static void init(Application app) {
        ImageLoader.picasso = Utility.client;
    }
}
