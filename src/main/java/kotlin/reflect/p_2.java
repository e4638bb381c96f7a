package kotlin.reflect;

import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;
import com.zenralix.matrix.api.ProtoConverterFactory;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lorvavel.vitiaz.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit of the app's protobuf services. The system property "standin.url", when set,
 * points every request at that server instead of the base URL the code names (the stand-in server
 * on this machine); it is read on each request.
 */
public final class p_2 {

    public static Retrofit c0(String baseUrl) {
        OkHttpClient client = MatrixOkHttpClient.INSTANCE.getClient();
        String standIn = System.getProperty("standin.url");
        if (standIn != null) {
            client = client.newBuilder().addInterceptor(p_2::toStandIn).build();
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

    /** A "yyyy-MM-dd…" date (a daily date or a time stamp) read from its first ten characters. */
    private static Date day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The weekday of a date (hour_weather_week_list); with markToday, "Today" for today's date. */
    public static String x(String date, boolean markToday) {
        Date d = day(date);
        if (d == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        Calendar now = Calendar.getInstance();
        if (markToday && c.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return coil.decode.i_2.c.getString(R.string.today);
        }
        return coil.decode.i_2.c.getResources().getStringArray(R.array.hour_weather_week_list)[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A date in the given pattern; the input itself when it is no date. */
    public static String w(String date, String pattern) {
        Date d = day(date);
        return d == null ? date : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    /** Appends text to the builder with the given spans over it. */
    public static void l(SpannableStringBuilder builder, CharSequence text, Object... spans) {
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
