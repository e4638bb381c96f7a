package standin;

import com.google.gson.Gson;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the recall backends the app calls through function/api/NewsApi
 * (POST /tool-api/news/get_news_v3 and /tool-api/news/report) and NotificationApi
 * (POST /tool-api/get-contents), which can't be had here. The recall contents come from
 * stubs/server/data/recall.json as a notification.RecallResponse (1 notifications, 2 version = the
 * file's contents hash, 4 expiresAt = six hours from now); each content as a PushMessage
 * (1 scene, 2 contentId, 3-6 texts, 8/9 templates, 10 modes, 11 action). Answers
 * from stubs/server/data/news.json: a Batch of the items not yet reported as shown, newest first,
 * each as an app.message.Record (1 id, 2 title, 3 article URL, 5 text, 8/9 button words,
 * 10 language, 14 category, 19 local-news id, 21 short title); the article URL is a plain page
 * this server serves under /tool-api/news/page/. Reports (Counters 1 action, 2 newsId,
 * 3 templateId) are kept in order and answered with an EmptyMessage. Replies go inside the
 * ProtoResponse envelope {1 status, 2 message, 3 data}.
 */
public final class RecallBackend {

    static final class Content {
        String scene; String contentId; String title; String content; String positive; String negative; String action;
        List<String> notificationTemplate; List<String> dialogTemplate; List<Integer> mode;
    }

    static final class Contents { List<Content> contents; }

    private final NewsBackend.Data data;
    private final Contents contents;
    private final long version;
    /** Reports received, each {action, newsId, templateId}. */
    public final List<long[]> reports = new ArrayList<>();

    private RecallBackend() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data/news.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, NewsBackend.Data.class);
        }
        byte[] raw = Files.readAllBytes(Paths.get("stubs/server/data/recall.json"));
        contents = new Gson().fromJson(new String(raw, StandardCharsets.UTF_8), Contents.class);
        version = Math.abs((long) java.util.Arrays.hashCode(raw)) + 1;
    }

    /** Adds the recall-news endpoints to the server; returns the backend to read its reports. */
    public static RecallBackend register(StandInServer server) throws IOException {
        RecallBackend recall = new RecallBackend();
        String base = server.baseUrl();
        server.register("/tool-api/news/get_news_v3", (path, body, ex) -> reply(recall.batch(base)));
        server.register("/tool-api/news/report", (path, body, ex) -> reply(recall.report(body)));
        server.register("/tool-api/get-contents", (path, body, ex) -> reply(recall.contents()));
        server.register("/tool-api/news/page/", (path, body, ex) -> recall.page(path.substring(path.lastIndexOf('/') + 1)));
        return recall;
    }

    /** The record id of the item at this index: one hour apart, back from the current hour. */
    private static long id(int index) {
        return System.currentTimeMillis() / 3_600_000L * 3_600_000L - index * 3_600_000L;
    }

    private byte[] batch(String base) {
        NewsBackend.Proto out = new NewsBackend.Proto();
        List<NewsBackend.Item> items = data.news;
        for (int i = 0; i < items.size(); i++) {
            NewsBackend.Item item = items.get(i);
            long id = id(i);
            if (shown(id)) continue;
            String shortTitle = item.title.length() > 24 ? item.title.substring(0, 24).trim() : item.title;
            out.message(1, new NewsBackend.Proto().varint(1, id).string(2, item.title)
                    .string(3, base + "tool-api/news/page/" + i).string(5, item.text)
                    .string(8, "Read").string(9, "Later").string(10, "en").string(14, item.category)
                    .string(19, item.id).string(21, shortTitle));
        }
        return out.varint(2, System.currentTimeMillis()).bytes();
    }

    private byte[] contents() {
        NewsBackend.Proto out = new NewsBackend.Proto();
        for (Content c : contents.contents) {
            NewsBackend.Proto m = new NewsBackend.Proto().string(1, c.scene).string(2, c.contentId).string(3, c.title)
                    .string(4, c.content).string(5, c.positive).string(6, c.negative);
            for (String s : c.notificationTemplate) m.string(8, s);
            for (String s : c.dialogTemplate) m.string(9, s);
            for (int mode : c.mode) m.varint(10, mode);
            out.message(1, m.string(11, c.action));
        }
        return out.varint(2, version).varint(4, System.currentTimeMillis() + 6 * 3_600_000L).bytes();
    }

    private boolean shown(long id) {
        synchronized (reports) {
            for (long[] r : reports) if (r[0] == 1 && r[1] == id) return true;
        }
        return false;
    }

    private byte[] report(byte[] body) throws IOException {
        long[] r = new long[3];
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(body);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag == 8) r[0] = in.readInt32();
            else if (tag == 16) r[1] = in.readInt64();
            else if (tag == 24) r[2] = in.readInt64();
            else in.skipField(tag);
        }
        synchronized (reports) {
            reports.add(r);
        }
        return new byte[0];
    }

    private StandInServer.Reply page(String index) {
        int i;
        try {
            i = Integer.parseInt(index);
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= data.news.size()) return new StandInServer.Reply(404, "text/plain", new byte[0]);
        NewsBackend.Item item = data.news.get(i);
        String html = "<html><body><h1>" + item.title + "</h1><p>" + item.text + "</p><p>" + item.source + "</p></body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Reply reply(byte[] message) {
        byte[] envelope = new NewsBackend.Proto().varint(1, 0).string(2, "ok").bytes(3, message).bytes();
        return new StandInServer.Reply(200, "application/x-protobuf", envelope);
    }
}
