package com.simplemobiletools.commons.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import com.lorvavel.vitiaz.R;
import com.simplemobiletools.commons.views.MyFloatingActionButton;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Simple Mobile Tools commons file picker dialog (no registry serves the library),
 * called members only: a is the activity, l the dialog's view (filepicker_* holders), g() picks
 * the current folder, c(dialog) goes up one folder, b(dialog, fab) shows or hides the favorites.
 */
public class FilePickerDialog {
    public final Activity a;
    public final View l;
    public String currentPath;
    private final AlertDialog dialog;
    private final Function1<String, Unit> callback;

    public FilePickerDialog(Activity activity, View view, AlertDialog dialog, String path,
                            Function1<String, Unit> callback) {
        this.a = activity;
        this.l = view;
        this.dialog = dialog;
        this.currentPath = path;
        this.callback = callback;
    }

    public void g() {
        dialog.dismiss();
        callback.invoke(currentPath);
    }

    public static void c(FilePickerDialog picker) {
        String parent = new File(picker.currentPath).getParent();
        if (parent != null) {
            picker.currentPath = parent;
        }
    }

    public static void b(FilePickerDialog picker, MyFloatingActionButton fab) {
        View favorites = picker.l.findViewById(R.id.filepicker_favorites_holder);
        View files = picker.l.findViewById(R.id.filepicker_files_holder);
        boolean showFavorites = favorites.getVisibility() != View.VISIBLE;
        favorites.setVisibility(showFavorites ? View.VISIBLE : View.GONE);
        files.setVisibility(showFavorites ? View.GONE : View.VISIBLE);
    }
}
