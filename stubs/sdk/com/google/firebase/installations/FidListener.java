/* Stand-in for Firebase Installations' id-change listener (Firebase Installations is served by no registry reached here), under the name the app's merged
   task (app.weather.CityWeatherTask, mode 0) uses; called members only. */
package com.google.firebase.installations;

public interface FidListener {
    void onIdChanged();
}
