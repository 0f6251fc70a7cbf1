// Working replacement of the maker's JSON-over-HTTP helper: POST (a(url, json, cb)) or GET (a(url, cb)) through HttpClient, callbacks on the main thread.
package com.always.library.Adapter;

public class a_2 {
    public void a(String url, String json, a callback) {
        new HttpClient().request(url, json, callback);
    }

    public void a(String url, a callback) {
        new HttpClient().request(url, null, callback);
    }

    public static abstract class a extends HttpClient.Callback {
    }
}
