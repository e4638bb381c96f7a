package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the host of the home screen's animated background packs. GET /weather-res/NAME.zip
 * answers a zip built in memory: one root folder NAME holding bg/data.json, a one-layer Lottie
 * composition in a colour taken from NAME, so each pack looks different. A "Range: bytes=N-"
 * request gets 206 with the bytes from N, as the app's resuming downloader asks.
 */
public final class BackgroundBackend {

    static final String PATH = "/weather-res/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private BackgroundBackend() {
    }

    /** Adds the background pack endpoint to the server. */
    public static StandInServer register(StandInServer server) {
        return server.register(PATH, BackgroundBackend::handle);
    }

    /** The URL the remote pref {"url", "versionCode"} names for pack NAME on this server. */
    public static String url(StandInServer server, String name) {
        return server.baseUrl() + PATH.substring(1) + name + ".zip";
    }

    static StandInServer.Reply handle(String path, byte[] body, HttpExchange exchange) throws IOException {
        String file = path.substring(PATH.length());
        if (!file.endsWith(".zip") || file.length() == 4 || file.contains("/")) {
            return new StandInServer.Reply(404, "text/plain", ("no pack " + file).getBytes(StandardCharsets.UTF_8));
        }
        byte[] zip = pack(file.substring(0, file.length() - 4));
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            return new StandInServer.Reply(200, "application/zip", zip);
        }
        long start = Long.parseLong(m.group(1));
        if (start >= zip.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
            return new StandInServer.Reply(416, "application/zip", new byte[0]);
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (zip.length - 1) + "/" + zip.length);
        return new StandInServer.Reply(206, "application/zip", Arrays.copyOfRange(zip, (int) start, zip.length));
    }

    /** NAME/bg/data.json: a full-frame solid layer, looping over 60 frames. */
    static byte[] pack(String name) throws IOException {
        String color = String.format(Locale.US, "#%06x", name.hashCode() & 0xFFFFFF);
        String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":360,\"h\":640,\"nm\":\"" + name
                + "\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"bg\",\"sr\":1,"
                + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[180,320,0]},"
                + "\"a\":{\"a\":0,\"k\":[180,320,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,"
                + "\"sw\":360,\"sh\":640,\"sc\":\"" + color + "\",\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}]}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry(name + "/"));
            zip.closeEntry();
            zip.putNextEntry(entry(name + "/bg/"));
            zip.closeEntry();
            zip.putNextEntry(entry(name + "/bg/data.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A fixed time, so every request gets the same bytes and a resumed download fits together. */
    private static ZipEntry entry(String name) {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(315532800000L);
        return entry;
    }
}
