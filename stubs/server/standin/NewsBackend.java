package standin;

import com.google.gson.Gson;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the local-news backend the app calls through com.global.localnews.api.NewsApi
 * (tabs, list pages, detail), which can't be had here. Answers from stubs/server/data/news.json:
 * the tabs are its categories; a list page is the slice of a category's items for the requested
 * page and page size, newest first, with hasNext until the last page; a detail is one item with its
 * whole text. Publish times are computed: an item's rank in its category, two hours apart, back
 * from the current hour. Requests and replies are protobuf, the reply inside the
 * ProtoResponse envelope {1 status, 2 message, 3 data}.
 */
public final class NewsBackend {

    static final class Tab { String name; String showName; boolean isDefault; }

    static final class Item { String id; String category; String title; String text; String source; }

    static final class Data { List<Tab> tabs; List<Item> news; }

    private final Data data;

    private NewsBackend(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        }
    }

    /** Adds the news endpoints to the server. */
    public static StandInServer register(StandInServer server) throws IOException {
        NewsBackend news = new NewsBackend(Paths.get("stubs/server/data/news.json"));
        server.register("/tool-api/local-news/tabs", (path, body, ex) -> reply(news.tabs()));
        server.register("/tool-api/local-news/list", (path, body, ex) -> reply(news.list(body)));
        server.register("/tool-api/local-news/detail", (path, body, ex) -> reply(news.detail(body)));
        return server;
    }

    private byte[] tabs() {
        Proto out = new Proto();
        for (Tab t : data.tabs) {
            out.message(1, new Proto().string(1, t.name).string(2, t.showName).bool(3, t.isDefault));
        }
        return out.bytes();
    }

    /** NewsListRequest: 4 categoryId, 5 page, 6 pageSize (1-3 place codes: all places alike). */
    private byte[] list(byte[] body) throws IOException {
        String category = "";
        int page = 1;
        int size = 15;
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(body);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag == 34) category = in.readString();
            else if (tag == 40) page = in.readInt32();
            else if (tag == 48) size = in.readInt32();
            else in.skipField(tag);
        }
        List<Item> items = inCategory(category);
        Proto out = new Proto();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            Item item = items.get(i);
            String first = item.text.substring(0, item.text.indexOf('.') + 1);
            out.message(1, info(item, i, first, ""));
        }
        return out.bool(2, from + size < items.size()).bytes();
    }

    /** NewsDetailRequest: 1 newsId. An unknown id gives an empty reply. */
    private byte[] detail(byte[] body) throws IOException {
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(body);
        String id = "";
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag == 10) id = in.readString();
            else in.skipField(tag);
        }
        Proto out = new Proto();
        for (Item item : data.news) {
            if (item.id.equals(id)) {
                out.message(1, info(item, inCategory(item.category).indexOf(item), item.text, item.text));
            }
        }
        return out.bytes();
    }

    private List<Item> inCategory(String category) {
        List<Item> items = new ArrayList<>();
        for (Item item : data.news) if (item.category.equals(category)) items.add(item);
        return items;
    }

    /** NewsInfo: 1 id, 2 title, 3 content, 4 contentLength, 6 publishTime, 7 fullContent, 8 desc, 12 source. */
    private static Proto info(Item item, int rank, String content, String fullContent) {
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        return new Proto().string(1, item.id).string(2, item.title).string(3, content)
                .varint(4, item.text.length()).varint(6, hour - rank * 7_200_000L)
                .string(7, fullContent).string(8, item.text.substring(0, item.text.indexOf('.') + 1))
                .string(12, item.source);
    }

    private static StandInServer.Reply reply(byte[] message) {
        byte[] envelope = new Proto().varint(1, 0).string(2, "ok").bytes(3, message).bytes();
        return new StandInServer.Reply(200, "application/x-protobuf", envelope);
    }

    /** Writes protobuf fields; empty strings, zeros and false are left out as proto3 does. */
    static final class Proto {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void raw(long v) {
            while ((v & ~0x7FL) != 0) {
                out.write((int) (v & 0x7F) | 0x80);
                v >>>= 7;
            }
            out.write((int) v);
        }

        Proto varint(int field, long value) {
            if (value != 0) {
                raw(field << 3);
                raw(value);
            }
            return this;
        }

        Proto bool(int field, boolean value) {
            return varint(field, value ? 1 : 0);
        }

        Proto bytes(int field, byte[] value) {
            raw(field << 3 | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        Proto string(int field, String value) {
            return value == null || value.isEmpty() ? this : bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Proto message(int field, Proto value) {
            return bytes(field, value.bytes());
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
