/*
 * Wraps the given owner as a java.util.TimerTask; each time a Timer fires the task, run forwards
 * the call to the owner.
 */
package app.timer;

import java.util.TimerTask;

public final class DelegatingTimerTask extends TimerTask {
    public com.ironsource.lifecycle.a.a_2 owner;

    public DelegatingTimerTask(com.ironsource.lifecycle.a.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.d.run();
    }
}
