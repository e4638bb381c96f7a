/*
 * Exposes three tracker delegates as top-level values; each is built by lazy on first access and
 * reused afterwards.
 */
@file:JvmName("ZeusTrackerAdHelper")

package com.zennorel.boost.junkcleaner.tracker

import reporting.AppsFlyerTrackerDelegate
import reporting.FacebookTrackerDelegate
import reporting.FirebaseTrackerDelegate

val firebaseTrack by lazy {
    FirebaseTrackerDelegate()
}

val facebookTrack by lazy {
    FacebookTrackerDelegate()
}

val appsFlyerTrack by lazy {
    AppsFlyerTrackerDelegate()
}
