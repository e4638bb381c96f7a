/*
 * Pending editor action that, when persist runs it under the foundKeys lock, empties the local
 * file entries; store-supplied values stay.
 */
package prefs.multiprocess;

public final class ClearTask implements Runnable {
    public final MultiProcessPreferences.Editor editor;

    @Override public void run() {
        editor.outer.foundKeys.clear();
    }

    public ClearTask(MultiProcessPreferences.Editor editor) {
        this.editor = editor;
    }
}
