package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * Stand-in for the Simple Mobile Tools commons base activity (the library is served by no registry
 * here), under the name the app's dispatchers cast to; called members only. q is the app name,
 * r/s/t/u the tap-counter window (first tap time, taps, window in ms, taps needed).
 */
public class c_2 extends AppCompatActivity {
    public String q = "";
    public long r;
    public int s;
    public long t = 3000L;
    public int u = 5;

    /** The launcher icon ids handed to the license/FAQ screens. */
    public ArrayList<Integer> t() {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(getApplicationInfo().icon);
        return ids;
    }

    /** The launcher name handed to the license/FAQ screens. */
    public String u() {
        return String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
    }
}
