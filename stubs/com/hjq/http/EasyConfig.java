/*
 * Stand-in for com.hjq.http's EasyConfig (the library is not served): the headers set here are
 * sent with every request the app's presenters make.
 */
package com.hjq.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class EasyConfig {
    private static final EasyConfig INSTANCE = new EasyConfig();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    public synchronized EasyConfig addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
