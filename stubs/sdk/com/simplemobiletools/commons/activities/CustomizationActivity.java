package com.simplemobiletools.commons.activities;

/**
 * Stand-in for the Simple Mobile Tools commons colour customization screen (no registry serves the
 * library), called members only: each static entry picks which colour slot is being edited.
 */
public class CustomizationActivity extends c_2 {
    public int curSlot = -1;

    private static void pick(CustomizationActivity activity, int slot) {
        activity.curSlot = slot;
        activity.invalidateOptionsMenu();
    }

    public static void O(CustomizationActivity a) { pick(a, 0); }
    public static void P(CustomizationActivity a) { pick(a, 1); }
    public static void Q(CustomizationActivity a) { pick(a, 2); }
    public static void R(CustomizationActivity a) { pick(a, 3); }
    public static void S(CustomizationActivity a) { pick(a, 4); }
    public static void T(CustomizationActivity a) { pick(a, 5); }
    public static void U(CustomizationActivity a) { pick(a, 6); }
    public static void V(CustomizationActivity a) { pick(a, 7); }
}
