/*
 * Builds thread pools whose finished tasks are checked for failures: each pool's beforeExecute
 * records a start time in a per-thread slot, and afterExecute reads it back on the same worker
 * thread to log the run duration and then inspects the thrown Throwable or the completed Future.
 * Only ThreadPoolException failures are logged and handed to an optional ExceptionListener, while
 * an Error raised inside a submitted task is rethrown on the worker thread. The static factories
 * mirror the standard cached, single-thread and scheduled pools but return these subclasses.
 * TaskTimeoutError, TimeoutRunnable and Task carry a timeout, a start time and an origin thread
 * alongside a job.
 */
package com.kakao.rocket.util;

import com.kakao.rocket.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import compat.ExecutorServiceCompat;

public class ThrowableExecutors {
	
	public static class TaskTimeoutError extends java.lang.Error {

		private static final long serialVersionUID = -9173385646053703053L;
		/**
		 * Static, so shared by all instances: it becomes true once any TaskTimeoutError is
		 * constructed, and no code here sets it back to false.
		 */
		private static boolean isTaskTimeoutError;


		public TaskTimeoutError(StackTraceElement[] stackTrace) {
			super();
			// Replaces the trace of the constructing thread with the one supplied, so the error
			// shows the given stack instead of where it was created.
			this.setStackTrace(stackTrace);
			isTaskTimeoutError = true;
		}


		/**
		 * @return the isTaskTimeoutError
		 */
		public static boolean isTaskTimeoutError() {
			return isTaskTimeoutError;
		}
	}
	
	public static class ThreadPoolException extends java.lang.RuntimeException {

		private static final long serialVersionUID = -5881543409126261507L;
		
		public ThreadPoolException(String message) {
			super(message);
		}
	}

	/**
	 * Pairs a Runnable with a timeout value; running it just runs the wrapped task, and the
	 * timeout is only carried for callers of getTimeout.
	 */
	public static class TimeoutRunnable implements Runnable {

		private final Runnable runnable;
		private final long timeout;

		public TimeoutRunnable(Runnable runnable, long timeout) {
			this.runnable = runnable;
			this.timeout = timeout;
		}

		@Override
		public boolean equals(Object o) {
			// Equality and hashCode follow the wrapped runnable alone, so two wrappers of the same
			// task with different timeouts count as equal.
			if (o instanceof TimeoutRunnable) return runnable.equals(((TimeoutRunnable) o).runnable);

			return false;
		}

		public long getTimeout() {
			return timeout;
		}

		@Override
		public int hashCode() {
			return runnable.hashCode();
		}

		@Override
		public void run() {
			runnable.run();
		}
	}
	
	/**
     * ExecutorService가 처리 중인 job(future)의 정보를 담고 있다.
     */
    public static class Task {

        final Future<?> future;
        final long startedTime;
        final long timeout;
        AtomicReference<Thread> originThreadRef;
        final Runnable afterJob;

        public Task(Future<?> future, long startedTime, long timeout, AtomicReference<Thread> originThreadRef, Runnable afterJob) {
            this.future = future;
            this.startedTime = startedTime;
            this.timeout = timeout;
            this.originThreadRef = originThreadRef;
            this.afterJob = afterJob;
        }

        public Runnable getAfterJob() {
            return afterJob;
        }

        public Future<?> getFuture() {
            return future;
        }

        public StackTraceElement[] getOriginThreadStackTrace() {
            // Reads the reference at call time, so the trace is a snapshot of wherever that thread
            // is now, or null when no thread is set.
            Thread thread = originThreadRef.get();
            if (thread != null) return thread.getStackTrace();

            return null;
        }

        public long getStartedTime() {
            return startedTime;
        }

        public long getTimeout() {
            return timeout;
        }
    }
	
	public static interface ExceptionListener {
		void doJobAtException(Throwable t);
	}
	
    /**
     * startTime is a ThreadLocal because beforeExecute and afterExecute both run on the worker
     * that ran the task, so each worker sees only its own start time even though one instance
     * serves the whole pool.
     */
    private static class ExecutionJobs {
    	private final ThreadLocal<Long> startTime = new ThreadLocal<Long>();
        
    	static void dispatchAfterExecute(ExecutionJobs job, Runnable r, Throwable t, ExceptionListener listener) {
    		job.afterExecuteJob(r, t, listener);
    	}
        private void afterExecuteJob(Runnable r, Throwable t, ExceptionListener listener) {
        	
        	// Relies on beforeExecuteJob having run on this same thread for the current task; the
        	// result is wall-clock milliseconds.
        	long duration = System.currentTimeMillis() - startTime.get();
            Logger.vt(getClass().getSimpleName(), getClass().getSimpleName() + " - duration : %s", duration);
            
            Throwable tt = null;

            // A non-null t is an exception that escaped run() directly, as with execute(); of
            // those, only ThreadPoolException is reported.
            if (t != null) {
            	if(t instanceof ThreadPoolException) {
            		tt = t;
            	}
            } else if (r instanceof Future<?>) {
                // Tasks given to submit() arrive wrapped in a Future that captures the exception,
                // so t is null and the failure has to be pulled out with get(); the isDone check
                // keeps get() from blocking the worker on a future that has not finished.
                try {
                    Future<?> future = (Future<?>) r;
                    if (future.isDone()) future.get();
                } catch (ExecutionException e) {
                    // The ExecutionException itself is reported, not its cause, so listeners
                    // receive the wrapper; an Error cause is rethrown so it leaves the worker
                    // thread, and any other cause is dropped without logging.
                    if(e.getCause() instanceof ThreadPoolException) {
                    	tt = e;
                    } else {
	                    if (e.getCause() instanceof Error) throw (Error)e.getCause();
                    }
                } catch (InterruptedException e1) {
                	// ignored
                } catch (CancellationException e) {
                	//ignored
                }
            }

            // Logs first, then calls the listener if one was given to the factory; the listener
            // runs on the worker thread.
            if (tt != null) {
                Logger.et(getClass().getSimpleName(), getClass().getSimpleName(), tt);
                if(listener != null) {
                	listener.doJobAtException(tt);
                }
            }
    	}
    	private void beforeExecuteJob(Thread t, Runnable r) {
    		startTime.set(System.currentTimeMillis());
    	}
        static void dispatchBeforeExecute(ExecutionJobs job, Thread t, Runnable r) {
    		job.beforeExecuteJob(t, r);
    	}
    }
	
	/**
	 * Plain thread pool with the timing and failure hooks; close delegates to
	 * ExecutorServiceCompat.
	 */
	private static class InnerThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable{
		
		private ExecutionJobs jobs = new ExecutionJobs();
		private ExceptionListener exceptionListener;
		
		public InnerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
                ThreadFactory threadFactory, ExceptionListener listener) {
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
			
			this.exceptionListener = listener;
		}

		@Override
		protected void afterExecute(Runnable r, Throwable t) {
			super.afterExecute(r, t);
			ExecutionJobs.dispatchAfterExecute(jobs, r, t, exceptionListener);
		}
		
		@Override
		protected void beforeExecute(Thread t, Runnable r) {
			super.beforeExecute(t, r);
			ExecutionJobs.dispatchBeforeExecute(jobs, t, r);
		}
		
		@Override
		public void close() {
			ExecutorServiceCompat.close(this);
		}
	}
	
	/**
	 * Scheduled counterpart with the same hooks and a caller-chosen core size.
	 */
	private static class InnerScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {

		private ExecutionJobs jobs = new ExecutionJobs();
		private ExceptionListener exceptionListener;
		
		public InnerScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, ExceptionListener listener) {
			super(corePoolSize, threadFactory);
			this.exceptionListener = listener;
		}
		
		@Override
		protected void afterExecute(Runnable r, Throwable t) {
			super.afterExecute(r, t);
			ExecutionJobs.dispatchAfterExecute(jobs, r, t, exceptionListener);
		}
		
		@Override
		protected void beforeExecute(Thread t, Runnable r) {
			super.beforeExecute(t, r);
			ExecutionJobs.dispatchBeforeExecute(jobs, t, r);
		}
		
		@Override
		public void close() {
			ExecutorServiceCompat.close(this);
		}
	}
	
	
	private ThrowableExecutors() {
		
	}
	
	/**
	 * Overloads without a listener pass null, so matching failures are only logged.
	 */
	public static ExecutorService newCachedThreadPool(ThreadFactory threadFactory) {
		return newCachedThreadPool(threadFactory, null);
	}
	
	public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {
		return newScheduledThreadPool(corePoolSize, threadFactory, null);
	}
	
	public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
		return newSingleThreadExecutor(threadFactory, null);
	}
	
	public static ExecutorService newCachedThreadPool(ThreadFactory threadFactory, ExceptionListener listener) {
		// Same shape as the standard cached pool: no core threads, no thread limit, idle threads
		// end after 60 seconds, and the SynchronousQueue hands each task straight to a thread,
		// starting a new one when none is idle.
		return new InnerThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory, listener);
	}
	
	public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory, ExceptionListener listener) {
		return new InnerScheduledThreadPoolExecutor(corePoolSize, threadFactory, listener);
	}
	
	public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory, ExceptionListener listener) {
		// One worker and an unbounded queue, so tasks run one at a time in submission order and
		// are not rejected for lack of room while the pool is running.
		return new InnerThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, listener);
	}
}
