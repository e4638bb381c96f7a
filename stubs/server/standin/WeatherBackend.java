package standin;

import ai.response.AddressMessage;
import ai.response.CoordinateMessage;
import ai.response.GeoMessage;
import ai.response.HourlyWeather;
import ai.response.ItemBundle;
import ai.response.ItemList;
import ai.response.Measurements;
import ai.response.Metric;
import ai.response.Record;
import ai.response.RecordGroupMessage;
import ai.response.RecordListMessage;
import ai.response.RecordMessage;
import ai.response.Reference;
import ai.response.Text;
import ai.response.WeatherInfo;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import proto.ProtoResponse;

/**
 * Stand-in for the app's weather/city backend (WeatherService: indexWeatherInfo, getCitiesWeather,
 * indexCityInfo, searchCityInfo, latLon2Address under /weather-api/). Cities come from
 * stubs/server/data/cities.csv; weather is computed from the coordinates, the local date and hour:
 * sunrise/sunset from the solar declination, temperatures from latitude and season, and codes,
 * wind and rain from a hash of place and day, so the same request gets the same answer.
 * Replies are the ProtoResponse envelope (1 status, 2 message, 3 data).
 */
public final class WeatherBackend {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class City {
        String name, region, country;
        double lat, lon;
        boolean hot;
    }

    private final List<City> cities = new ArrayList<>();

    private WeatherBackend() throws IOException {
        String file = System.getProperty("standin.data", "stubs/server/data") + "/cities.csv";
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.isEmpty()) continue;
            String[] f = line.split(",");
            City c = new City();
            c.name = f[0];
            c.region = f[1];
            c.country = f[2];
            c.lat = Double.parseDouble(f[3]);
            c.lon = Double.parseDouble(f[4]);
            c.hot = f[5].equals("1");
            cities.add(c);
        }
    }

    /** Registers the weather endpoints on the server. */
    public static StandInServer register(StandInServer server) throws IOException {
        WeatherBackend b = new WeatherBackend();
        server.register("/weather-api/indexWeatherInfo", (path, body, ex) -> {
            Metric m = MessageNano.mergeFrom(new Metric(), body);
            return ok(b.weather(m.score, m.weight, LocalDateTime.now(ZoneOffset.UTC)));
        });
        server.register("/weather-api/indexCityInfo", (path, body, ex) -> {
            ItemList list = new ItemList();
            list.items = b.cities.stream().filter(c -> c.hot).map(WeatherBackend::geo).toArray(GeoMessage[]::new);
            return ok(list);
        });
        server.register("/weather-api/searchCityInfo", (path, body, ex) -> {
            String word = MessageNano.mergeFrom(new Text(), body).text.toLowerCase(Locale.ROOT);
            ItemBundle bundle = new ItemBundle();
            bundle.items = b.cities.stream()
                    .filter(c -> !word.isEmpty() && (c.name + "," + c.region + "," + c.country).toLowerCase(Locale.ROOT).contains(word))
                    .map(WeatherBackend::geo).toArray(GeoMessage[]::new);
            return ok(bundle);
        });
        server.register("/weather-api/latLon2Address", (path, body, ex) -> {
            CoordinateMessage point = MessageNano.mergeFrom(new CoordinateMessage(), body);
            City c = b.nearest(point.minValue, point.maxValue);
            AddressMessage a = new AddressMessage();
            a.line1 = c.name;
            a.line2 = c.region + ", " + c.country;
            a.district = c.name;
            a.province = c.region;
            a.country = c.country;
            return ok(a);
        });
        server.register("/weather-api/getCitiesWeather", (path, body, ex) -> {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            List<RecordListMessage> groups = new ArrayList<>();
            for (City c : b.cities) {
                if (!c.hot) continue;
                WeatherInfo w = b.weather(c.lat, c.lon, now);
                RecordListMessage group = new RecordListMessage();
                group.items = new RecordMessage[3];
                for (int i = 0; i < 3; i++) {
                    Record d = w.weaDailies[i];
                    RecordMessage r = new RecordMessage();
                    r.title = c.name;
                    r.subtitle = d.notes;
                    r.artist = c.region;
                    r.cover = c.country;
                    r.year = d.pages;
                    r.pages = d.edition;
                    r.isbn = d.author;
                    r.genre = d.isbn;
                    r.publisher = c.country;
                    r.featured = groups.isEmpty();
                    // The guide's pick reads rating/price as lon/lat and region as the country code.
                    r.rating = c.lon;
                    r.price = c.lat;
                    r.region = c.country;
                    r.language = c.country;
                    group.items[i] = r;
                }
                groups.add(group);
            }
            RecordGroupMessage all = new RecordGroupMessage();
            all.groups = groups.toArray(new RecordListMessage[0]);
            return ok(all);
        });
        return server;
    }

    private static StandInServer.Reply ok(MessageNano message) {
        ProtoResponse envelope = new ProtoResponse();
        envelope.message = "ok";
        envelope.data = MessageNano.toByteArray(message);
        return new StandInServer.Reply(200, "application/x-protobuf", MessageNano.toByteArray(envelope));
    }

    private static GeoMessage geo(City c) {
        GeoMessage g = new GeoMessage();
        g.name = c.name;
        g.latitude = c.lat;
        g.longitude = c.lon;
        g.street = c.country;
        g.city = c.name;
        g.region = c.region;
        g.country = c.country;
        return g;
    }

    City nearest(double lat, double lon) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : cities) {
            double dLat = Math.toRadians(c.lat - lat), dLon = Math.toRadians(c.lon - lon);
            double h = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.lat)) * Math.pow(Math.sin(dLon / 2), 2);
            if (h < bestD) {
                bestD = h;
                best = c;
            }
        }
        return best;
    }

    /** Deterministic value in [0, 1) for the place, day and slot. */
    private static double noise(double lat, double lon, long day, int slot) {
        long h = Math.round(lat * 1000) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 1000) * 0xC2B2AE3D27D4EB4FL
                ^ day * 0x165667B19E3779F9L ^ slot * 0x27D4EB2F165667C5L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        h *= 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-53;
    }

    /** Mean temperature (°C) of the day from latitude and season, plus the day's own deviation. */
    private static double meanTemp(double lat, double lon, LocalDate date) {
        double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        return 27 - 0.4 * Math.abs(lat) + 0.33 * Math.abs(lat) * season
                + (noise(lat, lon, date.toEpochDay(), 1) - 0.5) * 6;
    }

    private static String code(double wet, double temp) {
        if (wet > 0.85) return temp < 0 ? "15" : "08";
        if (wet > 0.7) return temp < 0 ? "14" : "07";
        if (wet > 0.5) return "02";
        if (wet > 0.3) return "01";
        return "00";
    }

    /** Sunrise and sunset in local clock minutes (UTC + round(lon / 15) hours). */
    private static int[] sun(double lat, double lon, LocalDate date) {
        int n = date.getDayOfYear();
        double decl = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (n + 10) / 365.0));
        double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH))));
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double eqTime = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noon = 720 + (Math.round(lon / 15) * 15 - lon) * 4 - eqTime;
        int rise = (int) Math.round(noon - hourAngle * 4), set = (int) Math.round(noon + hourAngle * 4);
        return new int[]{Math.max(0, rise), Math.min(1439, set)};
    }

    private static String hm(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** The weather at the point for the local hour of utcNow: current, 72 hours and 15 days. */
    WeatherInfo weather(double lat, double lon, LocalDateTime utcNow) {
        LocalDateTime now = utcNow.plusHours(Math.round(lon / 15)).truncatedTo(ChronoUnit.HOURS);
        City city = nearest(lat, lon);
        WeatherInfo info = new WeatherInfo();
        info.location = geo(city);
        info.location.latitude = lat;
        info.location.longitude = lon;

        info.weaDailies = new Record[15];
        info.references = new Reference[15];
        for (int i = 0; i < 15; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            long day = date.toEpochDay();
            double mean = meanTemp(lat, lon, date), range = 6 + 4 * noise(lat, lon, day, 2);
            double wetDay = noise(lat, lon, day, 3), wetNight = noise(lat, lon, day, 4);
            Record d = new Record();
            d.notes = date.format(DAY);
            d.pages = (int) Math.round(mean + range / 2);
            d.edition = (int) Math.round(mean - range / 2);
            d.author = code(wetDay, mean);
            d.isbn = code(wetNight, mean - range / 2);
            d.rating = round1(1 + 8 * noise(lat, lon, day, 5));
            d.price = round1(0.5 + 6 * noise(lat, lon, day, 6));
            d.year = (int) (360 * noise(lat, lon, day, 7));
            d.width = (int) (100 * Math.max(wetDay, wetNight));
            d.depth = 35 + (int) (55 * (wetDay + wetNight) / 2);
            d.sold = (int) (100 * wetDay);
            d.rank = (int) (100 * wetNight);
            d.version = (int) Math.round(11 * Math.max(0, Math.cos(Math.toRadians(lat - 23.44
                    * Math.sin(2 * Math.PI * (date.getDayOfYear() - 81) / 365.0)))) * (1 - wetDay / 2));
            info.weaDailies[i] = d;
            int[] sun = sun(lat, lon, date);
            Reference r = new Reference();
            r.name = hm(sun[0]);
            r.type = hm(sun[1]);
            r.value = (i == 0 ? now : date.atStartOfDay()).format(TIME);
            info.references[i] = r;
        }

        info.weaHourlies = new HourlyWeather[72];
        for (int h = 0; h < 72; h++) {
            LocalDateTime t = now.plusHours(h);
            int dayIndex = (int) (t.toLocalDate().toEpochDay() - now.toLocalDate().toEpochDay());
            Record d = info.weaDailies[dayIndex];
            int[] sun = sun(lat, lon, t.toLocalDate());
            boolean daytime = t.getHour() * 60 >= sun[0] && t.getHour() * 60 < sun[1];
            double slot = noise(lat, lon, t.toLocalDate().toEpochDay(), 100 + t.getHour());
            HourlyWeather w = new HourlyWeather();
            w.dataTime = t.format(TIME);
            w.temperature = (int) Math.round((d.pages + d.edition) / 2.0
                    + (d.pages - d.edition) / 2.0 * Math.cos(2 * Math.PI * (t.getHour() - 15) / 24));
            w.code = daytime ? d.author : d.isbn;
            w.windSpeed = round1((daytime ? d.rating : d.price) * (0.7 + 0.6 * slot));
            w.windDirection = (d.year + (int) (40 * slot) - 20 + 360) % 360;
            w.realFeel = (int) Math.round(w.temperature - w.windSpeed / 3);
            w.precipChance = daytime ? d.sold : d.rank;
            w.humidity = Math.min(100, d.depth + (daytime ? 0 : 10));
            w.pressure = 1025 - w.precipChance / 4 - (int) (6 * slot);
            w.rain = w.precipChance > 70 ? round1((w.precipChance - 70) / 10.0 * slot) : 0;
            info.weaHourlies[h] = w;
        }

        HourlyWeather hour = info.weaHourlies[0];
        Measurements c = new Measurements();
        c.name = city.name;
        c.code = hour.code;
        c.ratio = hour.temperature;
        c.width = hour.realFeel;
        c.height = hour.humidity;
        c.scale = hour.windSpeed;
        c.count = hour.windDirection;
        c.offset = hour.rain;
        c.minValue = hour.pressure;
        c.endValue = 20000 - 180 * hour.precipChance;
        c.maxValue = info.weaDailies[0].version;
        c.limit = info.weaDailies[0].width;
        c.tag = hour.dataTime;
        info.current = c;
        return info;
    }
}
