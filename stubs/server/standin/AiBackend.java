package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's AI outfit backend (WeatherService askQuestion / getAskResult, reached
 * through LMWeatherOwnApi.askQuestionForAi / getAskResult). Both answer HTTP 200 with the
 * ProtoResponse envelope {1 int32 status = 0, 2 string message, 3 bytes data}.
 * <ul>
 * <li>{@link #ASK_PATH}: body SearchItem {1 city, 2 weather, 3 age, 4 height, 5 weight,
 * 6 temperature, 7 float wind speed, 8 wind direction, 9 gender, 10 activity, 11 style,
 * 12 feature, 13 hopes}; data FlagMessage {1 enabled = true, 2 label = new task id}.</li>
 * <li>{@link #RESULT_PATH}: body NameMessage {1 task id}; data PairMessage {1 key, 2 value}: key
 * "null" while the task is pending (the first {@code pendingPolls} asks), then "success" with an
 * outfit text composed from the task's answers and weather, under the headings the result screen
 * splits on (Tips, Outfit plan, Fashion item choices, Summary). An unknown task id gives "fail".</li>
 * </ul>
 */
public final class AiBackend {
    public static final String ASK_PATH = "/weather-api/askQuestion";
    public static final String RESULT_PATH = "/weather-api/getAskResult";

    private final int pendingPolls;
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<String, Question> tasks = new ConcurrentHashMap<>();

    /** Answers pending to the first ask for each task, then the outfit. */
    public AiBackend() {
        this(1);
    }

    /** @param pendingPolls how many result asks per task answer pending before the outfit. */
    public AiBackend(int pendingPolls) {
        this.pendingPolls = pendingPolls;
    }

    public AiBackend register(StandInServer server) {
        server.register(ASK_PATH, (path, body, exchange) -> reply(ask(body)));
        server.register(RESULT_PATH, (path, body, exchange) -> reply(result(body)));
        return this;
    }

    private byte[] ask(byte[] body) {
        Question q = Question.parse(body);
        String id = "task-" + nextId.getAndIncrement();
        tasks.put(id, q);
        return new Writer().bool(1, true).string(2, id).bytes();
    }

    private byte[] result(byte[] body) {
        String id = "";
        Reader r = new Reader(body);
        for (int tag; (tag = r.tag()) != 0; ) {
            if (tag >>> 3 == 1) id = r.string();
            else r.skip(tag);
        }
        Question q = tasks.get(id);
        if (q == null) return new Writer().string(1, "fail").bytes();
        if (q.polls++ < pendingPolls) return new Writer().string(1, "null").bytes();
        return new Writer().string(1, "success").string(2, q.outfit()).bytes();
    }

    private static StandInServer.Reply reply(byte[] data) {
        byte[] envelope = new Writer().int32(1, 0).string(2, "ok").raw(3, data).bytes();
        return new StandInServer.Reply(200, "application/x-protobuf", envelope);
    }

    /** One asked question: the SearchItem fields the app sends. */
    static final class Question {
        String city = "", weather = "", windDirection = "", gender = "", activity = "", style = "",
                feature = "", hopes = "";
        int age, height, weight, temperature;
        float windSpeed;
        int polls;

        static Question parse(byte[] body) {
            Question q = new Question();
            Reader r = new Reader(body);
            for (int tag; (tag = r.tag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: q.city = r.string(); break;
                    case 2: q.weather = r.string(); break;
                    case 3: q.age = (int) r.varint(); break;
                    case 4: q.height = (int) r.varint(); break;
                    case 5: q.weight = (int) r.varint(); break;
                    case 6: q.temperature = (int) r.varint(); break;
                    case 7: q.windSpeed = r.float32(); break;
                    case 8: q.windDirection = r.string(); break;
                    case 9: q.gender = r.string(); break;
                    case 10: q.activity = r.string(); break;
                    case 11: q.style = r.string(); break;
                    case 12: q.feature = r.string(); break;
                    case 13: q.hopes = r.string(); break;
                    default: r.skip(tag);
                }
            }
            return q;
        }

        /** The answer text: four headed sections built from the answers and the weather. */
        String outfit() {
            String style = or(this.style, "casual"), activity = or(this.activity, "the day");
            String place = or(city, "your city"), sky = or(weather, "today's weather").toLowerCase(Locale.ROOT);
            boolean wet = sky.matches(".*(rain|shower|drizzle|sleet|snow|storm|thunder).*");
            String warmth = temperature < 10 ? "cold" : temperature < 20 ? "mild" : "warm";
            String top = temperature < 10 ? "a warm knit under a padded coat"
                    : temperature < 20 ? "a long-sleeve shirt with a light jacket" : "a breathable short-sleeve top";
            String bottom = temperature < 10 ? "lined trousers" : temperature < 20 ? "chinos or jeans" : "light shorts or a linen skirt";
            String shoes = wet ? "waterproof boots" : temperature < 20 ? "closed sneakers" : "sandals or canvas shoes";
            StringBuilder sb = new StringBuilder();
            sb.append("Tips\n")
                    .append(place).append(": ").append(sky).append(", ").append(temperature).append("°C, wind ")
                    .append(Math.round(windSpeed)).append(' ').append(windDirection).append(".\n")
                    .append("It is ").append(warmth).append(" out").append(wet ? ", so keep a waterproof layer at hand." : ".")
                    .append('\n');
            sb.append("Outfit plan\n")
                    .append("A ").append(style).append(" outfit for ").append(activity)
                    .append(gender.isEmpty() ? "" : " (" + gender + ")").append(": ").append(top)
                    .append(" with ").append(bottom).append(".\n");
            sb.append("Fashion item choices\n")
                    .append("Top: ").append(top).append('\n')
                    .append("Bottom: ").append(bottom).append('\n')
                    .append("Shoes: ").append(shoes).append('\n');
            if (!feature.isEmpty()) sb.append("Chosen for ").append(feature).append(".\n");
            sb.append("Summary\n")
                    .append("Dressed for ").append(temperature).append("°C and ").append(sky).append(" in ").append(place)
                    .append(", ").append(style).append(" and ready for ").append(activity).append('.')
                    .append(hopes.isEmpty() ? "" : " It says: " + hopes + ".").append('\n');
            return sb.toString();
        }

        private static String or(String s, String fallback) {
            return s.isEmpty() ? fallback : s;
        }
    }

    /** Minimal protobuf wire reader: varint, 32-bit and length-delimited fields. */
    static final class Reader {
        private final byte[] b;
        private int pos;

        Reader(byte[] b) {
            this.b = b;
        }

        int tag() {
            return pos >= b.length ? 0 : (int) varint();
        }

        long varint() {
            long v = 0;
            for (int shift = 0; ; shift += 7) {
                byte x = b[pos++];
                v |= (long) (x & 0x7f) << shift;
                if (x >= 0) return v;
            }
        }

        float float32() {
            int v = (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(v);
        }

        String string() {
            int n = (int) varint();
            String s = new String(b, pos, n, StandardCharsets.UTF_8);
            pos += n;
            return s;
        }

        void skip(int tag) {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: pos += (int) varint(); break;
                case 5: pos += 4; break;
                default: throw new IllegalArgumentException("wire type " + (tag & 7));
            }
        }
    }

    /** Minimal protobuf wire writer. */
    static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private Writer varint(long v) {
            while ((v & ~0x7fL) != 0) {
                out.write((int) (v & 0x7f) | 0x80);
                v >>>= 7;
            }
            out.write((int) v);
            return this;
        }

        Writer int32(int field, int v) {
            return varint(field << 3).varint(v);
        }

        Writer bool(int field, boolean v) {
            return varint(field << 3).varint(v ? 1 : 0);
        }

        Writer string(int field, String v) {
            return raw(field, v.getBytes(StandardCharsets.UTF_8));
        }

        Writer raw(int field, byte[] v) {
            varint(field << 3 | 2).varint(v.length);
            out.write(v, 0, v.length);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
