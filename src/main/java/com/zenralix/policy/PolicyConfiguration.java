/*
 * Freezes remote-policy fetch settings: callers fill a Builder's public fields and headers, then
 * the constructor copies each into final fields, so later Builder changes never reach the built
 * object.
 */
package com.zenralix.policy;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import r6.ServerPolicy;

/** Where and how the remote policy is fetched. */
public final class PolicyConfiguration {
    public final String serverUrl;
    public final boolean enabled;
    public final long timeoutMillis;
    public final ServerPolicy policy;
    public final Map<String, String> headers;

    public PolicyConfiguration(Builder builder) {
        serverUrl = builder.serverUrl;
        enabled = builder.enabled;
        timeoutMillis = builder.timeoutMillis;
        policy = builder.policy;
        // The copy keeps header insertion order and cuts the map off from the builder.
        headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
    }

    public static final class Builder {
        public String serverUrl;
        public boolean enabled;
        public long timeoutMillis;
        public ServerPolicy policy;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String name, String value) {
            // Null becomes the empty string; a repeated name overwrites the value in its first
            // position.
            headers.put(name, value == null ? "" : value);
            return this;
        }
    }
}
