/*
 * Holds process-wide singletons: the BaseApplication, a Picasso instance that downloads through
 * OkHttp3Downloader, and an OkHttpClient with a five-second connect timeout. init must run before
 * getApplication or client is used. httpClient is built when the class loads and does not depend
 * on init.
 */
package com.norrolor.base.util;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.norrolor.base.baseclass.BaseApplication;
import com.norrolor.base.common.network.OkHttp3Downloader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Utility {

    private static BaseApplication application;
    public static Picasso client;
    public static final OkHttpClient httpClient = createHttpClient();

    private static Picasso createClient(Context context) {
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader()).build();
    }

    public static BaseApplication getApplication() {
        if (application == null) {
            // Throws instead of returning null, so a missing init call fails at the first use.
            throw new RuntimeException(" Utility::init must be called in Application::onCreate()");
        }
        return application;
    }

    public static void init(BaseApplication application) {
        Utility.application = application;
        client = createClient(Utility.application);
    }

    private static OkHttpClient createHttpClient(){
        return new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).build();
    }
}
