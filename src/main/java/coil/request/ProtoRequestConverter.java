package coil.request;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.lorvavel.vitiaz.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import prefs.PrefsManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Request converter of the protobuf services: the body is the message's protobuf bytes. Also holds
 * the app context (b_4) and app-env flags (c, d, set by BaseApplication/AppEnvFilterListener),
 * view visibility helpers, the analytics event calls and the temperature format (e.i).
 */
public final class ProtoRequestConverter<T extends MessageNano> implements Converter<T, RequestBody> {

    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    private final Class<T> messageClass;

    public ProtoRequestConverter(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    /** The ads config App hands AdsManager: its settings are the app-env flags c and d. */
    public ProtoRequestConverter() {
        this(null);
    }

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(PROTOBUF, MessageNano.toByteArray(value));
    }

    /** The application context. */
    public static Context k() {
        return coil.decode.AppHelper.c;
    }

    /** The application context, set by App. */
    public static Context b_4;

    /** False when the app env (d) matches the recall "key_fsi_app_env_filter" bits. */
    public static boolean c = true;

    /** The app env reported by the attribution SDK. */
    public static int d;

    public static void x(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void t(View view) {
        view.setVisibility(View.GONE);
    }

    public static void e(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Logs an event without parameters. A null context means the application context. */
    public static void y(String event, Context context) {
        A(event, null, context);
    }

    /** Logs an event with one parameter. */
    public static void z(String event, String key, Object value, Context context) {
        A(event, Collections.singletonMap(key, value), context);
    }

    /** Logs an event with its parameters to the app's tracker (TrackerFactory). */
    public static void A(String event, Map<String, ?> params, Context context) {
        Context target = context != null ? context : b_4;
        if (target == null) {
            Log.i("event", event + (params == null ? "" : " " + params));
            return;
        }
        analytics.TrackerFactory.get(target).logEvent(event, params);
    }

    /** Temperature text in the unit setting, as formatTemperature in extensions/WeatherExKt. */
    public static final class e {

        /** Countries whose default unit is Fahrenheit (WeatherSettings.fahrenheitCountries). */
        private static final Set<String> FAHRENHEIT = new HashSet<>(Arrays.asList(
                "US", "BS", "LR", "AG", "VG", "KY", "BZ", "KN", "TC", "FM", "PW", "MH", "MS"));

        /** 0 = Fahrenheit, 1 = Celsius; a stored temp_unit wins, the country picks the default. */
        static int tempUnit() {
            Context context = k();
            int byCountry = FAHRENHEIT.contains(com.zenralix.matrix.SystemInfo.getCountryCode(context)) ? 0 : 1;
            return PrefsManager.get(context).getConfig("settings_config").getInt("temp_unit", byCountry);
        }

        public static String i(int value, boolean hasUnit) {
            return i((double) value, hasUnit);
        }

        public static String i(double value, boolean hasUnit) {
            Context context = k();
            if (tempUnit() == 0) {
                String f = new DecimalFormat("#").format(value * 1.8 + 32);
                return hasUnit ? f + context.getString(R.string.setting_temperature_default_text) : f;
            }
            String c = new DecimalFormat("#.#").format(value);
            return hasUnit ? c + context.getString(R.string.setting_temperature_other_text) : c;
        }
    }
}
