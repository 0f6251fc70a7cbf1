// Working replacement of the maker's JSON-over-HTTP helper: POST (post(url, json, cb)) or GET (get(url, cb)) through HttpClient, callbacks on the main thread.
package com.always.library.Adapter;

public class HttpHelper {
    public void post(String url, String json, Callback callback) {
        new HttpClient().request(url, json, callback);
    }

    public void get(String url, Callback callback) {
        new HttpClient().request(url, null, callback);
    }

    public static abstract class Callback extends HttpClient.Callback {
    }
}
