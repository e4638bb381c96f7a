/*
 * Runs the tasks queued for one key, then calls onQueueDrained once and exits. It waits for the
 * first task with take() but polls later ones without waiting, and swallows any throwable a task
 * raises.
 */
package app.rtb;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class PriceFetchThread extends Thread {
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    public PriceFetchThread(String name) {
        setName(name);
    }

    @Override
    public final void run() {
        try {
            taskQueue.take().run();
        } catch (Throwable e) {}
        do {
            Runnable poll = taskQueue.poll();
            if (poll == null) break;
            try {
                poll.run();
            } catch (Throwable e) {}
        } while (true);
        onQueueDrained();

    }

    public abstract void onQueueDrained();

}
