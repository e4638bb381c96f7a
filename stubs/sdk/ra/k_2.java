/* Stand-in for an outside library's holder (ra.k_2 in the app's build) that AppLockHelper's merged
 * error mapper reads: f is its shared instance, a() what that instance holds (the instance itself
 * here, as nothing else is known of it). Nothing in the app calls the mapper. */
package ra;

public final class k_2 {
    public static final k_2 f = new k_2();

    public Object a() {
        return this;
    }
}
