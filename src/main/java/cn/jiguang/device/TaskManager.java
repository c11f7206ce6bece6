/*
 * Runs background work for the whole process through one shared instance that owns a single-thread
 * executor for immediate tasks and a single-thread scheduler for delayed ones. Callers submit work
 * with execute. That method recreates the plain executor when an earlier shutdown has left it
 * unusable. cancelAndShutdown cancels the tracked scheduled futures and stops both executors,
 * waiting a bounded time for each.
 */
package cn.jiguang.device;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import cn.jiguang.log.Logger2;

public final class TaskManager {
    private static final String[] STRINGS = {decode(""), decode("")};
    /**
     * Held weakly, so this list does not keep the futures reachable; entries whose future has
     * already been collected are skipped during cancellation.
     */
    private ArrayList<WeakReference<ScheduledFuture<?>>> futures = new ArrayList<WeakReference<ScheduledFuture<?>>>();
    private ExecutorService executor;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Upper bound in seconds for each awaitTermination call; with the default of 5, a full
     * shutdown can block for about 10 seconds.
     */
    private long timeoutSeconds = 5L;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static TaskManager instance = new TaskManager();

    private TaskManager() {
        executor = Executors.newSingleThreadExecutor();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    // Reverses the XOR masking of the string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles every five characters, so character i uses the value for i mod 5;
            // applying the same XOR twice restores the input.
            switch (i % 5) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 59;
                    break;
                default:
                    mask = 111;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public static TaskManager getInstance() {
        return instance;
    }


    public final void execute(Runnable r) {
        // Only this executor is recreated; the scheduled executor stays shut down once
        // cancelAndShutdown has run.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(r);
    }



    public final void cancelAndShutdown() {
        try {
            for (WeakReference<ScheduledFuture<?>> tmp : futures) {
                ScheduledFuture<?> future = tmp.get();
                if (future != null) {
                    // Passing false lets a task that is already running finish; only runs that
                    // have not started are cancelled.
                    future.cancel(false);
                }
            }

            futures.clear();

            if (!executor.isShutdown()) {
                executor.shutdown();
            }

            if (!scheduledExecutor.isShutdown()) {
                scheduledExecutor.shutdown();
            }

            // Both executors are told to shut down before either wait starts, so they wind down
            // side by side while the first wait blocks.
            executor.awaitTermination(timeoutSeconds, TimeUnit.SECONDS);
            scheduledExecutor.awaitTermination(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            // An interruption during the waits, or any other exception, is only logged; the future
            // list has already been cleared by then.
            Logger2.warn(STRINGS[0], STRINGS[1] + e.getMessage());
        }
    }
}
