// Stand-in for compat.ExecutorServiceCompat, the build tools' back-port of ExecutorService.close() (a Java 19
// default method) for platforms whose ExecutorService has none. No package registry here serves it; the body
// follows the documented contract of ExecutorService.close().
package compat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorServiceCompat {

	private ExecutorServiceCompat() {
	}

	/**
	 * Starts an orderly shutdown and waits until every submitted task has finished. If the waiting thread is
	 * interrupted, the tasks are cancelled (shutdownNow), waiting goes on, and the interrupt status is set
	 * again before returning.
	 */
	public static void close(ExecutorService executor) {
		boolean terminated = executor.isTerminated();
		if (!terminated) {
			executor.shutdown();
			boolean interrupted = false;
			while (!terminated) {
				try {
					terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
				} catch (InterruptedException e) {
					if (!interrupted) {
						executor.shutdownNow();
						interrupted = true;
					}
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
