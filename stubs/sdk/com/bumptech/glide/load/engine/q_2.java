/* Stand-in for Firebase Installations' cross-process lock, under the obfuscated name the app's merged task
   (app.weather.CityWeatherTask, mode 0) uses; called members only: a(context) takes it, c() releases it. */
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

    /** Takes the lock file's lock; null when it can't be had. */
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
