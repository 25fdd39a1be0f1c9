/*
 * Fetches an image for Picasso with a blocking call on the shared client, on whatever thread
 * Picasso calls load from.
 */
package com.norrolor.base.common.network;

import android.net.Uri;

import com.norrolor.base.util.Utility;
import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso's downloader over the app's shared OkHttp client.
 */
public class OkHttp3Downloader implements Downloader {

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        okhttp3.Response response = Utility.httpClient.newCall(new Request.Builder().url(uri.toString()).build()).execute();
        ResponseBody body = response.body();
        // A failed status or no body closes the response and throws with the HTTP code and
        // message, e.g. "404 Not Found"; on success the open body stream is handed to Picasso.
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        // A non-null cacheResponse marks the image as served from OkHttp's cache; contentLength is
        // -1 when the server sends no length.
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
    }
}
