package kotlin.reflect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvavel.vitiaz.R;
import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;
import com.zenralix.matrix.api.ProtoConverterFactory;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import coil.request.ProtoRequestConverter;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

import org.json.JSONObject;

/**
 * Builds the Retrofit of the app's protobuf services. The system property "standin.url", when set,
 * points every request at that server instead of the base URL the code names (the stand-in server
 * on this machine); it is read on each request.
 * Also the shared helpers the screens call: events, dates in the unit settings, wind direction,
 * spans, views and coroutine scope.
 */
public final class SharedHelpers implements com.zenralix.attribute.AttributionCallback {

    public static Retrofit c0(String baseUrl) {
        OkHttpClient client = MatrixOkHttpClient.INSTANCE.getClient();
        String standIn = System.getProperty("standin.url");
        if (standIn != null) {
            client = client.newBuilder().addInterceptor(SharedHelpers::toStandIn).build();
            baseUrl = standIn;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ProtoConverterFactory())
                .addCallAdapterFactory(new MatrixCallAdapterFactory())
                .build();
    }

    private static Response toStandIn(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = HttpUrl.parse(System.getProperty("standin.url", request.url().toString()));
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    // ---- events (logged through ProtoRequestConverter.A)

    public static void x0(String event) {
        ProtoRequestConverter.y(event, null);
    }

    /** An event with one parameter; a null key logs it without parameters. */
    public static void y0(String event, String key, Object value) {
        if (key == null) ProtoRequestConverter.y(event, null);
        else ProtoRequestConverter.z(event, key, value, null);
    }

    public static void z0(String event, JSONObject params) {
        ProtoRequestConverter.A(event, coil.decode.AppHelper.H(params), null);
    }

    /** The ad scenario of a page on the main screen, as BaseActivity.prefixPageName gives it there. */
    public static String A0(String pageName) {
        return "main_" + pageName;
    }

    // ---- dates: "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" strings

    private static Date parse(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException | RuntimeException ignored) {
            }
        }
        return null;
    }

    private static int setting(String key, int def) {
        return prefs.PrefsManager.get(ProtoRequestConverter.k()).getConfig("settings_config").getInt(key, def);
    }

    /** Local midnight of the date's day in millis; 0 when the date can't be read. */
    public static long y(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0L;
        }
    }

    /** The date in the given pattern; "" when the date can't be read. */
    public static String w(String date, String pattern) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    /** The day/month pattern of the date unit setting (WeatherSettings.dateUnits[dateUnit]). */
    public static String N() {
        return ProtoRequestConverter.k().getString(setting("date_unit", 0) == 0
                ? R.string.setting_date_default_text : R.string.setting_date_other_text);
    }

    /** The short weekday name of the date; "" when it can't be read. */
    public static String G(String date) {
        Date d = parse(date);
        if (d == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return ProtoRequestConverter.k().getResources().getStringArray(R.array.hour_weather_week_list)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The weekday name, or "Today" for today's date when todayLabel is set. */
    public static String x(String date, boolean todayLabel) {
        if (todayLabel && y(date) == y(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))) {
            return ProtoRequestConverter.k().getString(R.string.today);
        }
        return G(date);
    }

    /** The hour label of the time unit setting, as WeatherTimeUtil.formatHourLabel; null when unreadable. */
    public static String v(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            // time_unit 0 is the 12h label ("3pm"); any other shows two-digit hours.
            if (setting("time_unit", 1) != 0) return String.format(Locale.US, "%02d", hours);
            return (hours % 12 == 0 ? 12 : hours % 12) + (hours >= 12 ? "pm" : "am");
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /** Minutes from start to end, both "H:m" times of one day; negative when end comes first. */
    public static long K(String start, String end) {
        return minutes(end) - minutes(start);
    }

    private static long minutes(String time) {
        String[] parts = time.trim().split(":");
        return Long.parseLong(parts[0].trim()) * 60 + Long.parseLong(parts[1].trim());
    }

    // ---- wind direction, in degrees (0 = north, clockwise)

    private static final int[] DIRECTION_ICONS = {
            R.drawable.ic_wind_dir_n, R.drawable.ic_wind_dir_ne, R.drawable.ic_wind_dir_e, R.drawable.ic_wind_dir_se,
            R.drawable.ic_wind_dir_s, R.drawable.ic_wind_dir_sw, R.drawable.ic_wind_dir_w, R.drawable.ic_wind_dir_nw};

    private static int octant(int degrees) {
        return Math.round(((degrees % 360 + 360) % 360) / 45f) % 8;
    }

    /** The compass text of the direction (one of eight). */
    public static String Q(int degrees) {
        return ProtoRequestConverter.k().getResources().getStringArray(R.array.wind_direction_list)[octant(degrees)];
    }

    /** The bitmap drawable of the direction (one of eight). */
    public static int P(int degrees) {
        return DIRECTION_ICONS[octant(degrees)];
    }

    /** The direction icon of a notification. */
    public static int L(int degrees) {
        return P(degrees);
    }

    // ---- text, views, scope

    /** Appends the text with the spans over it; an array among the spans stands for its elements. */
    public static void l(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        int start = builder.length();
        builder.append(text);
        setSpans(builder, start, builder.length(), spans);
    }

    private static void setSpans(SpannableStringBuilder builder, int start, int end, Object[] spans) {
        for (Object span : spans) {
            if (span instanceof Object[]) setSpans(builder, start, end, (Object[]) span);
            else builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static StyleSpan o() {
        return new StyleSpan(Typeface.BOLD);
    }

    /** Closes the fragment's screen. */
    public static void D(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) activity.finish();
    }

    /** Dims the view while it is pressed. */
    public static void j(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) v.setAlpha(0.6f);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.setAlpha(1f);
            return false;
        });
    }

    /** Black or white, whichever reads on the colour. */
    public static int F(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** An animated value as an int. */
    public static int u0(Object animatedValue) {
        return ((Number) animatedValue).intValue();
    }

    public static CoroutineScope f(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * App's attribution callback: the helper has already stored what it forwards (the attribute
     * in the "attribute_helper" prefs), so the app takes no further step here.
     */
    @Override
    public void onAdjustAttribution(com.adjust.sdk.AdjustAttribution adjustAttribution) {
    }

    @Override
    public void onAttribute(com.zenralix.attribute.AttributionStore.Attribute attribute) {
    }

    @Override
    public void onConversionData(java.util.Map<String, Object> map) {
    }
}
