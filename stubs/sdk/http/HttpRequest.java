/* Stand-in for IronSource's download request (the IronSource SDK is served by no registry reached here), under the name the app's copy of
   its download cache (com.ironsource.sdk.k.d) uses; called members only. */
package http;

public final class HttpRequest {
    public final com.ironsource.sdk.h.c_2 file;
    public final String url;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final String dir;

    public HttpRequest(com.ironsource.sdk.h.c_2 file, String url, int connectTimeoutMs, int readTimeoutMs, String dir) {
        this.file = file;
        this.url = url;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.dir = dir;
    }
}
