/* Stand-in for IronSource's lifecycle timer owner (a_2 in the app's build): d is the work its timer
 * task runs each time it fires. */
package com.ironsource.lifecycle.a;

public class a_2 {
    public Runnable d;

    public a_2(Runnable d) {
        this.d = d;
    }
}
