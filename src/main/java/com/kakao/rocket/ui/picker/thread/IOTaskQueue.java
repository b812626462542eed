/*
 * Runs background work on named thread pools and sends results back to the Android main thread.
 * Each IOTaskExecutor wraps its task so that it logs queue delays and slow runs. The wrapper also
 * schedules an interrupt of the worker thread on a shared single-thread scheduler once the
 * executor's timeout passes. When the task returns, its result goes to an optional listener or
 * Runnable posted on the main handler. The instance methods only pick which executor gets the
 * task.
 */
package com.kakao.rocket.ui.picker.thread;

import android.os.Handler;
import android.os.Looper;

import com.kakao.rocket.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class IOTaskQueue {
    public static final String IO_TASK_THREAD_NAME = "ioTaskQueue";
    public static final String SERIAL_BITMAP_THREAD_NAME = "bitmapTaskQueue";
    public static final String DB_IO_TASK_THREAD_NAME = "dbTaskQueue";
    public static String BITMAP_THREAD_NAME = "bitmapTaskQueue";

    /**
     * Arguments are thread name, thread count, thread priority and timeout in milliseconds; a
     * count of 1 selects a single-thread executor in the constructor.
     */
    private static final IOTaskExecutor ioTaskExecutor = new IOTaskExecutor(IO_TASK_THREAD_NAME, 4, 3, 15 * 60 * 1000/*15분*/);
    private static final IOTaskExecutor bitmapExecutor = new IOTaskExecutor(BITMAP_THREAD_NAME, 4, 3, 30000);
    private static final IOTaskExecutor serialBitmapExecutor = new IOTaskExecutor(SERIAL_BITMAP_THREAD_NAME, 1, 5, 10000);
    private static final IOTaskExecutor dbTaskExecutor = new IOTaskExecutor(DB_IO_TASK_THREAD_NAME, 1, 5, 15 * 60 * 1000/*15분*/);
    private static final IOTaskExecutor thumbnailExecutor = new IOTaskExecutor("thumbnailExecutor", 3,5, 10000);
    private static final IOTaskExecutor downloadBitmapExecutor = new IOTaskExecutor("downloadbitmapTaskQueue", 4, 3, 30 * 60 * 1000/*30분*/);
    /**
     * One scheduler thread serves the timeouts of every executor, so a slow interrupter delays the
     * others.
     */
    private static final ScheduledExecutorService timeCheckerThread = Executors.newSingleThreadScheduledExecutor(new KakaoThreadFactory("TimeoutCheckThread"));
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Class<?>, String> stackMap = new HashMap<>();

    /**
     * Interrupts the worker only if the task has not yet marked done, so a timeout that fires just
     * after completion is a no-op returning false.
     */
    private static class ThreadInterrupter implements Callable<Boolean> {
        private final AtomicBoolean done;
        private final Thread thread;

        @Override
        public Boolean call() {
            if (done.get()) {
                return false;
            } else {
                thread.interrupt();
                return true;
            }
        }

        ThreadInterrupter(Thread t, AtomicBoolean b) {
            thread = t;
            done = b;
        }
    }


    /**
     * Pairs one executor service with a name and a per-task timeout used by the interrupt
     * scheduling in addTaskForResult.
     */
    public static class IOTaskExecutor {
        final ExecutorService executor;
        private final String threadName;
        private final long timeout;

        public IOTaskExecutor(String name, int coreSize, int priority, long timeout) {
            threadName = name;
            this.timeout = timeout;
            if (coreSize == 1) {
                executor = ThrowableExecutors.newCachedSingleThreadExecutor(new KakaoThreadFactory(name, priority));
            } else {
                executor = ThrowableExecutors.newFixedThreadPool(coreSize, new KakaoThreadFactory(name, priority));
            }
        }

        public <V> Future<V> addTask(final NamedCallable<V> task) {
            return addTaskForResult(task, null);
        }

        /**
         * Adapts the runnable to a NamedCallable that forwards only the name, so the heavy-task
         * check uses the wrapper's default warning time of 100 ms.
         */
        public Future<?> addTask(final NamedRunnable task) {
            return addTaskForResult(new NamedCallable<Void>() {
                @Override
                public Void call() throws Exception {
                    task.run();
                    return null;
                }

                @Override
                public String getName() {
                    return task.getName();
                }
            }, null);
        }

        /**
         * A listener gets onResult on the main thread unless it is an OnValidResultListener that
         * rejects the result; exceptions it throws are logged. A Runnable reference is posted as
         * is, and any other value, including null, does nothing.
         */
        private <V> void afterJob(final Object reference, final V result) {
            if (reference instanceof OnResultListener) {
                if (!(reference instanceof OnValidResultListener)
                    || ((OnValidResultListener) reference).isValidResult(result)) {
                    getHandler().post(() -> {
                        try {
                            ((OnResultListener) reference).onResult(result);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    });
                }
            } else if (reference instanceof Runnable) {
                getHandler().post((Runnable) reference);
            }
        }

        static String getThreadName(IOTaskExecutor executor) {
            return executor.threadName;
        }

        static long getTimeout(IOTaskExecutor executor) {
            return executor.timeout;
        }

        static void dispatchAfterJob(IOTaskExecutor executor, Object reference, Object result) {
            executor.afterJob(reference, result);
        }

        /**
         * Returns null instead of a Future when the executor is shut down, so callers must check.
         * Exceptions from the task skip the listener and surface through the Future.
         */
        public <V> Future<V> addTaskForResult(final NamedCallable<V> task, final Object reference) {

            if (!executor.isShutdown() && !executor.isTerminated()) {
                // Milliseconds from the monotonic clock, so the wait and run durations cannot go
                // negative when the wall clock changes.
                final long begin = System.nanoTime() / 1000000;
                final AtomicBoolean done = new AtomicBoolean(false);

                return executor.submit(new Callable<V>() {
                    @Override
                    public V call() throws Exception {
                        final long threadStart = System.nanoTime() / 1000000;
                        long threadBusyTime = threadStart - begin;

                        // Queue-wait warnings are raised only for the io executor, matched by
                        // name; for example, a task submitted at 1000 ms that starts at 1150 ms
                        // logs a 150 ms wait.
                        if (threadBusyTime > 100 && getIoExecutor().getName().equals(getThreadName(IOTaskExecutor.this))) {
                            Logger.w("[Detected BusyTask] %s / duration : %sms", task.getName(), threadBusyTime);
                        }

                        // 제한 시간이 지나도 끝나지 않으면 작업 스레드를 interrupt
                        final ScheduledFuture<Boolean> future = getTimeCheckerExecutor()
                            .schedule(new ThreadInterrupter(Thread.currentThread(), done), getTimeout(IOTaskExecutor.this), TimeUnit.MILLISECONDS);
                        V result;
                        try {
                            // done is set only on normal return, so a task that throws keeps it
                            // false, but the finally block still cancels the pending interrupt.
                            result = task.call();
                            done.set(true);
                        } finally {
                            // Cancelling keeps a timeout meant for this task from interrupting a
                            // later task that reuses the same pool thread.
                            future.cancel(true);
                        }
                        long threadEnd = (System.nanoTime() / 1000000);
                        long threadDuration = threadEnd - threadStart;
                        // Measures run time only, not queue wait; the default threshold is 100 ms
                        // unless setWarningTime changed it.
                        if (threadDuration >= task.getWarningTime()) {
                            Logger.w("[Detected HeavyTask] %s / duration : %sms", task.getName(), threadDuration);
                        }
                        dispatchAfterJob(IOTaskExecutor.this, reference, result);
                        return result;
                    }
                });
            } else {
                Logger.w("executor is Shutdown");
            }

            return null;
        }

        public String getName() {
            return threadName;
        }

        /**
         * shutdownNow right after shutdown drops queued tasks and interrupts running ones, then
         * waits up to 5 seconds; an interrupted wait is logged rather than rethrown.
         */
        public void shutdownAndAwaitTermination() {
            executor.shutdown();
            executor.shutdownNow();
            try {
                executor.awaitTermination(5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        /**
         * Stops new submissions but lets queued and running tasks finish.
         */
        public void stop() {
            executor.shutdown();
        }
    }

    static Handler getHandler() {
        return mainHandler;
    }

    static IOTaskExecutor getIoExecutor() {
        return ioTaskExecutor;
    }

    static ScheduledExecutorService getTimeCheckerExecutor() {
        return timeCheckerThread;
    }

    public <V> Future<V> addBitmapTask(final NamedCallable<V> task) {
        return bitmapExecutor.addTask(task);
    }

    public Future<?> addBitmapTask(final NamedRunnable task) {
        return bitmapExecutor.addTask(task);
    }

    public <V> Future<V> addBitmapTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return bitmapExecutor.addTaskForResult(task, listener);
    }

    public Future<?> addIoTask(final NamedRunnable task) {
        return ioTaskExecutor.addTask(task);
    }

    public <V> Future<V> addIoTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return ioTaskExecutor.addTaskForResult(task, listener);
    }

    public <V> Future<V> addSerialBitmapTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return serialBitmapExecutor.addTaskForResult(task, listener);
    }

    public <V> Future<V> addDownloadBitmapTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return downloadBitmapExecutor.addTaskForResult(task, listener);
    }

    public <V> Future<V> addDBTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return dbTaskExecutor.addTaskForResult(task, listener);
    }

    public <V> Future<V> addThumbnailTaskForResult(final NamedCallable<V> task, final OnResultListener<V> listener) {
        return thumbnailExecutor.addTaskForResult(task, listener);
    }


    /**
     * Runs synchronously when already on the main thread, so the runnable may finish before this
     * returns; otherwise it is queued on the main looper.
     */
    public void addTaskForUiThread(Runnable uiRunnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Logger.d("currentThread is MainThread, will task.run() at " + Logger.getCallerTraceInfo(this));
            uiRunnable.run();
        } else {
            mainHandler.post(uiRunnable);
        }
    }

    public Executor getIoTaskExecutor() {
        return ioTaskExecutor.executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public interface OnResultListener<T> {
        void onResult(final T result);
    }

    /**
     * Lets a listener veto a result on the worker thread before anything is posted to the main
     * thread.
     */
    public interface OnValidResultListener<T> extends OnResultListener<T> {
        boolean isValidResult(final T result);
    }


    /**
     * Adds a log name and a heavy-task threshold in milliseconds; setWarningTime returns this so
     * it can be chained at construction.
     */
    public static abstract class NamedCallable<V> implements Callable<V> {
        private final String name;
        private long warningTime = 100;

        public NamedCallable(String name) {
            this.name = name;
        }

        public NamedCallable() {
            this.name = "";
        }

        public String getName() {
            return name;
        }

        public long getWarningTime() {
            return warningTime;
        }

        public NamedCallable<V> setWarningTime(long warningTime) {
            this.warningTime = warningTime;
            return this;
        }
    }

    /**
     * Same naming and threshold as NamedCallable, but addTask only reads the name from it.
     */
    public static abstract class NamedRunnable implements Runnable {
        private final String name;
        private long warningTime = 100;

        public NamedRunnable(String name) {
            this.name = name;
        }

        public NamedRunnable() {
            this.name = "";
        }

        public String getName() {
            return name;
        }

        public long getWarningTime() {
            return warningTime;
        }

        public NamedRunnable setWarningTime(long warningTime) {
            this.warningTime = warningTime;
            return this;
        }
    }

    /**
     * Lazy holder: the IOTaskQueue instance is created on the first getInstance call, while the
     * static executors above start when IOTaskQueue itself is initialized.
     */
    static class SingletonHolder {
        static final IOTaskQueue instance = new IOTaskQueue();
    }

    public static IOTaskQueue getInstance() {
        return SingletonHolder.instance;
    }
}
