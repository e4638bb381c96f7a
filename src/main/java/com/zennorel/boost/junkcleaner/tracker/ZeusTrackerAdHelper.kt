@file:JvmName("ZeusTrackerAdHelper")

package com.zennorel.boost.junkcleaner.tracker

import d0.AppsFlyerTrackerDelegate
import d0.FacebookTrackerDelegate
import d0.FirebaseTrackerDelegate

/**
 * Each delegate is created once, on first access, with lazy's default synchronized initialisation.
 */
val firebaseTrack by lazy {
    FirebaseTrackerDelegate()
}

val facebookTrack by lazy {
    FacebookTrackerDelegate()
}

val appsFlyerTrack by lazy {
    AppsFlyerTrackerDelegate()
}
