package standin;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import proto.EntryProto;
import proto.PolicyProto;

/**
 * Stand-in for the app's policy and attribution backend (tool-api/get-policy, check-alive-state,
 * attribute), which can't be had here. get-policy answers the policy of stubs/server/data/policy.json
 * as a protobuf PolicyProto: its version holds the file's group in the high 32 bits and a number
 * computed from the entries in the low 32, so a changed file is a newer policy; the request's
 * pkgName header must name the app. check-alive-state echoes the install as alive; attribute
 * answers an organic attribution with the install time the request sends.
 */
public final class PolicyBackend {

    static final class Entry { String page; String key; int type; Object value; }

    static final class Data { int group; List<Entry> entries; }

    private final Data data;

    private PolicyBackend(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
    }

    /** Adds the policy and attribution endpoints to the server. */
    public static StandInServer register(StandInServer server) throws IOException {
        PolicyBackend policy = new PolicyBackend(Paths.get("stubs/server/data/policy.json"));
        server.register("/tool-api/get-policy", (path, body, ex) -> {
            String pkg = ex.getRequestHeaders().getFirst("pkgName");
            if (pkg == null || pkg.isEmpty()) return new StandInServer.Reply(400, "text/plain", "no pkgName".getBytes());
            return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(policy.policy()));
        });
        server.register("/tool-api/check-alive-state", (path, body, ex) -> {
            JsonObject reply = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            reply.addProperty("alive", true);
            return json(reply);
        });
        server.register("/tool-api/attribute", (path, body, ex) -> {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String installTime = request.has("install_time") ? request.get("install_time").getAsString() : "0";
            JsonObject reply = new JsonObject();
            reply.addProperty("media_source", "organic");
            reply.addProperty("install_time", installTime);
            reply.addProperty("click_time", installTime);
            return json(reply);
        });
        return server;
    }

    PolicyProto policy() {
        PolicyProto policy = new PolicyProto();
        policy.entries = new EntryProto[data.entries.size()];
        int hash = 0;
        for (int i = 0; i < policy.entries.length; i++) {
            Entry e = data.entries.get(i);
            EntryProto entry = new EntryProto();
            entry.prefsName = e.page;
            entry.key = e.key;
            entry.type = e.type;
            switch (e.type) {
                case 11: entry.setBooleanValue((Boolean) e.value); break;
                case 12: entry.setIntValue(((Number) e.value).intValue()); break;
                case 13: entry.setLongValue(((Number) e.value).longValue()); break;
                case 15: entry.setStringValue((String) e.value); break;
                default: throw new IllegalArgumentException("type " + e.type + " of " + e.key);
            }
            policy.entries[i] = entry;
            hash = 31 * hash + (e.page + e.key + e.value).hashCode();
        }
        policy.version = ((long) data.group << 32) | ((hash & 0x7fffffffL) | 1L);
        return policy;
    }

    private static StandInServer.Reply json(JsonObject reply) {
        return new StandInServer.Reply(200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
