package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.daum.mf.imagefilter.MixFilterManager;
import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.delegate.MTImageFilterDelegate;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * Runs filtering requests one after another on a background thread and tells each delegate on the
 * main thread. A request made for a view replaces the view's earlier one, whose delegate is then
 * never told.
 */
public final class MixFilterExecutor {
	private static final MixFilterExecutor instance = new MixFilterExecutor();

	private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "MixFilterExecutor");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<View, FilterTask> tasksByView = new WeakHashMap<View, FilterTask>();

	private MixFilterExecutor() {
	}

	public static MixFilterExecutor getInstance() {
		return instance;
	}

	/**
	 * The view is only the key the request can be cancelled by; it may be null.
	 */
	public void submit(Bitmap bitmap, MTFilter filter, float intensity, View view, MTImageFilterDelegate delegate) {
		FilterTask task = new FilterTask(bitmap, filter, intensity, view, delegate);
		if (view != null) {
			cancel(view);
			synchronized (tasksByView) {
				tasksByView.put(view, task);
			}
		}
		executor.execute(task);
	}

	/**
	 * @return whether the view had a request that was not told yet
	 */
	public boolean cancel(View view) {
		FilterTask task;
		synchronized (tasksByView) {
			task = tasksByView.remove(view);
		}
		if (task == null) {
			return false;
		}
		task.canceled = true;
		return true;
	}

	private final class FilterTask implements Runnable {
		private final Bitmap bitmap;
		private final MTFilter filter;
		private final float intensity;
		private final View view;
		private final MTImageFilterDelegate delegate;
		private volatile boolean canceled;

		FilterTask(Bitmap bitmap, MTFilter filter, float intensity, View view, MTImageFilterDelegate delegate) {
			this.bitmap = bitmap;
			this.filter = filter;
			this.intensity = intensity;
			this.view = view;
			this.delegate = delegate;
		}

		@Override
		public void run() {
			if (canceled) {
				return;
			}
			Bitmap filtered = null;
			MTError error = null;
			try {
				filtered = MixFilterManager.getInstance().filterSyncWithImage(bitmap, filter, intensity);
			} catch (Exception e) {
				error = new MTError("failed to filter with " + filter.getId(), e);
			} catch (OutOfMemoryError e) {
				error = new MTError("out of memory filtering with " + filter.getId(), e);
			}
			final Bitmap result = filtered;
			final MTError resultError = error;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(result, resultError);
				}
			});
		}

		private void deliver(Bitmap result, MTError error) {
			if (canceled) {
				return;
			}
			if (view != null) {
				synchronized (tasksByView) {
					if (tasksByView.get(view) == this) {
						tasksByView.remove(view);
					}
				}
			}
			if (delegate != null) {
				delegate.onImageFiltered(filter, result, error);
			}
		}
	}
}
