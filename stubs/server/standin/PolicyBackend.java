package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import proto.EntryProto;
import proto.PolicyProto;
import proto.StringArrayProto;

/**
 * Stand-in for the app's policy and attribution backend (tool-api/get-policy, check-alive-state,
 * attribute), which can't be had here. get-policy answers the policy of a data file as a protobuf
 * PolicyProto: stubs/server/data/policy.json, or the file the system property "standin.policy"
 * names (read on each request). Its version holds the file's group in the high 32 bits and a
 * number computed from the entries in the low 32, so a changed file is a newer policy; the
 * request's pkgName header must name the app. A data file may name a "base" file whose entries
 * come first, its own replacing those of the same page and key. Entry types: 11 bool, 12 int,
 * 13 long, 15 string (a JSON object is sent as its JSON text), 16 bytes (the protobuf message of
 * class "proto" written from a JSON file beside the data file, field by field under the class's
 * field names; a oneof as "valueCase" and "value"), 32 string array. "${base}" anywhere in the
 * data stands for this server's base URL. check-alive-state echoes the install as alive; attribute
 * answers an organic attribution with the install time the request sends.
 */
public final class PolicyBackend {

    static final class Entry { String page; String key; int type; JsonElement value; String proto; }

    static final class Data { String base; int group; List<Entry> entries; }

    /**
     * Reads the app's protobuf-nano messages from JSON by their field names; a oneof's "value" is
     * read as the class the message itself parses for field "valueCase".
     */
    private static final Gson NANO = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Field value;
            try {
                value = type.getRawType().getField("value");
            } catch (NoSuchFieldException e) {
                return null;
            }
            if (!MessageNano.class.isAssignableFrom(type.getRawType())) return null;
            TypeAdapter<T> fields = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T message) throws IOException {
                    fields.write(out, message);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                    JsonElement oneof = json.remove("value");
                    JsonElement field = json.remove("valueCase");
                    T message = fields.fromJsonTree(json);
                    if (oneof != null) {
                        // An empty field of that number makes the message create its value.
                        MessageNano.mergeFrom((MessageNano) message, new byte[]{(byte) (field.getAsInt() << 3 | 2), 0});
                        try {
                            value.set(message, gson.fromJson(oneof, value.get(message).getClass()));
                        } catch (IllegalAccessException e) {
                            throw new IOException(e);
                        }
                    }
                    return message;
                }
            };
        }
    }).create();

    private final Path file;
    private final String baseUrl;

    private PolicyBackend(Path file, String baseUrl) {
        this.file = file;
        this.baseUrl = baseUrl;
    }

    /** Adds the policy and attribution endpoints to the server. */
    public static StandInServer register(StandInServer server) throws IOException {
        server.register("/tool-api/get-policy", (path, body, ex) -> {
            String pkg = ex.getRequestHeaders().getFirst("pkgName");
            if (pkg == null || pkg.isEmpty()) return new StandInServer.Reply(400, "text/plain", "no pkgName".getBytes());
            Path file = Paths.get(System.getProperty("standin.policy", "stubs/server/data/policy.json"));
            PolicyProto policy = new PolicyBackend(file, server.baseUrl()).policy();
            return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(policy));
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

    PolicyProto policy() throws IOException {
        Data data = new Gson().fromJson(read(file.getFileName().toString()), Data.class);
        Map<String, Entry> entries = new LinkedHashMap<>();
        if (data.base != null) {
            for (Entry e : new Gson().fromJson(read(data.base), Data.class).entries) entries.put(e.page + "/" + e.key, e);
        }
        for (Entry e : data.entries) entries.put(e.page + "/" + e.key, e);
        PolicyProto policy = new PolicyProto();
        policy.entries = new EntryProto[entries.size()];
        int hash = 0;
        int i = 0;
        for (Entry e : entries.values()) {
            // A bytes entry's content is its message file's JSON text, read once.
            Object content = e.type == 16 ? read(e.value.getAsString()) : e.value;
            EntryProto entry = new EntryProto();
            entry.prefsName = e.page;
            entry.key = e.key;
            entry.type = e.type;
            switch (e.type) {
                case 11: entry.setBooleanValue(e.value.getAsBoolean()); break;
                case 12: entry.setIntValue(e.value.getAsInt()); break;
                case 13: entry.setLongValue(e.value.getAsLong()); break;
                case 15: entry.setStringValue(e.value.isJsonPrimitive() ? e.value.getAsString() : e.value.toString()); break;
                case 16: entry.setBytesValue(message(e, (String) content)); break;
                case 32:
                    StringArrayProto array = new StringArrayProto();
                    array.values = new Gson().fromJson(e.value, String[].class);
                    entry.setStringArrayValue(array);
                    break;
                default: throw new IllegalArgumentException("type " + e.type + " of " + e.key);
            }
            policy.entries[i++] = entry;
            hash = 31 * hash + (e.page + e.key + content).hashCode();
        }
        policy.version = ((long) data.group << 32) | ((hash & 0x7fffffffL) | 1L);
        return policy;
    }

    /** The bytes of the entry's message, written from the JSON text of the file its value names. */
    private static byte[] message(Entry e, String json) {
        try {
            Class<? extends MessageNano> type = Class.forName(e.proto).asSubclass(MessageNano.class);
            return MessageNano.toByteArray(NANO.fromJson(json, type));
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("no message class " + e.proto + " for " + e.key, ex);
        }
    }

    /** A data file beside this one, with "${base}" filled in. */
    private String read(String name) throws IOException {
        String text = new String(Files.readAllBytes(file.resolveSibling(name)), StandardCharsets.UTF_8);
        return text.replace("${base}", baseUrl);
    }

    private static StandInServer.Reply json(JsonObject reply) {
        return new StandInServer.Reply(200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
