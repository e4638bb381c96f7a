/* Stand-in for kotlinx.coroutines' old Mutex state "Empty" (renamed b_2 in the app's build; current
 * kotlinx-coroutines no longer has it): an unlocked/locked marker that names its lock token. */
package kotlinx.coroutines.sync;

public final class b_2 {
    public final Object locked;

    public b_2(Object locked) {
        this.locked = locked;
    }

    @Override
    public String toString() {
        return "Empty[" + locked + "]";
    }
}
