package com.zenralix.midevex.internal;

import android.app.Activity;

/**
 * Never started: AdsManager creates one instance directly, as a context for ads that need an
 * activity before the page has one.
 */
public class PlaceholderActivity extends Activity {
}
