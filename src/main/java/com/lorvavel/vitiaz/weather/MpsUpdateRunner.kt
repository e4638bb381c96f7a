package com.lorvavel.vitiaz.weather

import prefs.PrefsManager

class MpsUpdateRunner(private val app: App) : PrefsManager.UpdateCallback {
    /**
     * Before the app has started, the action is stored instead of run. A later call replaces the
     * stored action rather than queueing a second one.
     */
    override fun runOnReady() {
        if (app.started) {
            App.BaseMPSPUpdateAction().run()
        } else {
            app.pendingUpdateAction = App.BaseMPSPUpdateAction()
        }
    }
}
