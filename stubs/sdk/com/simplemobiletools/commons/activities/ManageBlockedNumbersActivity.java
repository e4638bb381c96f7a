package com.simplemobiletools.commons.activities;

/**
 * Stand-in for the Simple Mobile Tools commons blocked-numbers screen (no registry serves the
 * library), called members only: O(activity) closes the screen.
 */
public class ManageBlockedNumbersActivity extends c_2 {

    public static void O(ManageBlockedNumbersActivity activity) {
        activity.finish();
    }
}
