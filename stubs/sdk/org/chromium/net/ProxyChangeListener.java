/* Stand-in for Chromium's net ProxyChangeListener (no registry reached here serves it), under the name the app's
   merged runnable (com.applovin.exoplayer2.f.o_2) uses; called members only: a(listener) re-reads the system proxy. */
package org.chromium.net;

public final class ProxyChangeListener {
    /** The proxy host last read, empty when there is none. */
    public String host = "";

    public static void a(ProxyChangeListener listener) {
        String host = System.getProperty("http.proxyHost");
        listener.host = host != null ? host : "";
    }
}
