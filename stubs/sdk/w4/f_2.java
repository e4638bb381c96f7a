/* Stand-in for an outside interface (w4.f_2 in the app's build) that AppLockHelper implements; none of
 * its members are called, so it declares none. */
package w4;

public interface f_2 {
}
