package com.simplemobiletools.commons.views.bottomactionmenu;

/** Stand-in for a Simple Mobile Tools commons bottom action menu item (no registry serves it). */
public class b_2 {
    public final int id;
    public final String title;

    public b_2(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
