/*
 * Pending editor action that, when persist runs it under the foundKeys lock, removes one key from
 * the local file entries; store values stay.
 */
package prefs.multiprocess;

public final class RemoveKeyTask implements Runnable {
    public final MultiProcessPreferences.Editor editor;
    public final String key;

    @Override public void run() {
        editor.outer.foundKeys.remove(key);
    }

    public RemoveKeyTask(MultiProcessPreferences.Editor editor, String key) {
        this.editor = editor;
        this.key = key;
    }
}
