/* Stand-in for Firebase Messaging's shared-preferences queue, under the obfuscated name the app's merged runnable
   (com.applovin.exoplayer2.f.o_2) uses; called members only: a the preferences, b the key, c the separator, d the
   entries. */
package f5;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public final class b0_2 {
    public final SharedPreferences a;
    public final String b;
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public b0_2(SharedPreferences preferences, String key, String separator) {
        this.a = preferences;
        this.b = key;
        this.c = separator;
    }
}
