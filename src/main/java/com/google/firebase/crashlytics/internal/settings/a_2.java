package com.google.firebase.crashlytics.internal.settings;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the executor of FileDownloader: two threads taking queued DownloadTasks in their
 * Comparable order.
 */
public final class a_2 {

    public final Object a = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
}
