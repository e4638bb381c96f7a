// Stand-in for Google Places' client; the app keeps one but calls none of its members.
package com.google.android.libraries.places.api.net;

public final class PlacesClient {
}
