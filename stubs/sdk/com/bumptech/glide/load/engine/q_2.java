/* Stand-in for Firebase Installations' cross-process lock (renamed q_2 into Glide's package in the
 * app's build): a file lock on "generatefid.lock" in the app's files; c() releases it. */
package com.bumptech.glide.load.engine;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class q_2 {
    private final FileChannel channel;
    private final FileLock lock;

    private q_2(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** The lock, held; null when the file can't be locked. */
    public static q_2 a(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new q_2(channel, channel.lock());
        } catch (Exception e) {
            return null;
        }
    }

    public void c() {
        try {
            lock.release();
            channel.close();
        } catch (Exception ignored) {
        }
    }
}
