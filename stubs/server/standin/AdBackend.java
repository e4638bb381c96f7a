package standin;

import app.proto.messages.DocumentMessage;
import app.proto.messages.NestedPayload;
import app.proto.messages.PointMessage;
import app.proto.messages.StringListMessage;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad backends: the ad-report endpoint (JSON) and the RTB price and document
 * endpoints (protobuf-nano). Bids come from the table given at registration (placement id or ISO3
 * country to price, in 1e-5 USD).
 */
public final class AdBackend {
    public static final String REPORT_PATH = "/tool-api/ad-report";
    public static final String PRICE_PATH = "/rtb/price";
    public static final String DOCUMENT_PATH = "/rtb/document";

    /** Every ad report received, as JSON objects, in arrival order. */
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Float> bids;

    private AdBackend(Map<String, Float> bids) {
        this.bids = bids;
    }

    public static AdBackend register(StandInServer server, Map<String, Float> bids) {
        AdBackend backend = new AdBackend(bids);
        server.register(REPORT_PATH, (path, body, exchange) -> backend.report(body));
        server.register(PRICE_PATH, (path, body, exchange) -> backend.price(body));
        server.register(DOCUMENT_PATH, (path, body, exchange) -> backend.document(body));
        return backend;
    }

    /** Paid reports are answered with one Firebase revenue event carrying the price in USD. */
    private StandInServer.Reply report(byte[] body) {
        JsonObject request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        if (request == null || !request.has("eventType")) {
            return new StandInServer.Reply(400, "application/json", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
        }
        reports.add(request);
        JsonArray events = new JsonArray();
        if (request.get("eventType").getAsInt() == 4 && request.has("paidInfo")) {
            JsonObject paid = request.getAsJsonObject("paidInfo");
            JsonObject params = new JsonObject();
            params.addProperty("value", paid.get("price").getAsInt() / 100000.0);
            params.addProperty("currency", paid.has("currency") ? paid.get("currency").getAsString() : "USD");
            JsonObject event = new JsonObject();
            event.addProperty("eventName", "ad_revenue");
            event.addProperty("channel", "firebase");
            event.add("params", params);
            events.add(event);
        }
        JsonObject data = new JsonObject();
        data.add("events", events);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("data", data);
        return new StandInServer.Reply(200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The price range (first = high, second = low) of the known placements asked for. */
    private StandInServer.Reply price(byte[] body) throws java.io.IOException {
        StringListMessage request = MessageNano.mergeFrom(new StringListMessage(), body);
        PointMessage range = new PointMessage();
        boolean any = false;
        for (String id : request.values) {
            Float bid = bids.get(id);
            if (bid == null) continue;
            range.first = any ? Math.max(range.first, bid) : bid;
            range.second = any ? Math.min(range.second, bid) : bid;
            any = true;
        }
        if (!any) {
            return new StandInServer.Reply(404, "text/plain", "no bids".getBytes(StandardCharsets.UTF_8));
        }
        return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(range));
    }

    /** The bid for the document's country (its ISO3 code), as a single-price range. */
    private StandInServer.Reply document(byte[] body) throws java.io.IOException {
        DocumentMessage request = MessageNano.mergeFrom(new DocumentMessage(), body);
        String country = request.info == null ? "" : request.info.text;
        NestedPayload reply = new NestedPayload();
        Float bid = bids.get(country);
        if (bid != null) {
            reply.payload = new PointMessage();
            reply.payload.first = bid;
            reply.payload.second = bid;
        }
        return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(reply));
    }
}
