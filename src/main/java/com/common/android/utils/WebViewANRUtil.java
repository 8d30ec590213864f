package com.common.android.utils;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Loads the WebView provider and its resources off the main thread, so that the first WebView
 * does not block it.
 */
public class WebViewANRUtil {

    public static void initWebComponents(final Context context) {
        // Each call starts a new thread, so calling twice loads twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the side effect of loading the provider is wanted; the returned user
                    // agent is dropped.
                    WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    // A device without a WebView package: the first WebView loads it instead.
                }
            }
        }, "WebViewPreload").start();
    }
}
