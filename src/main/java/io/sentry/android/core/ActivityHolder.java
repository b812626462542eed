package io.sentry.android.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The ActivityHolder holds the current Activity and allows for it to be retrieved later. */
public class ActivityHolder {

  private static final ActivityHolder instance = new ActivityHolder();

  /**
   * Weak, so a held activity can still be garbage collected.
   */
  private WeakReference<Activity> activityRef;

  public void clearActivity() {
    activityRef = null;
  }

  public void clearActivity(Activity activity) {
    // read the field once so a concurrent clear cannot null it between check and use
    WeakReference<Activity> ref = activityRef;
    // Identity check, so a late clear for an older activity cannot drop a newer one.
    if (ref != null && ref.get() != activity) {
      return;
    }
    activityRef = null;
  }

  private ActivityHolder() {}

  public static ActivityHolder getInstance() {
    return instance;
  }

  public Activity getActivity() {
    WeakReference<Activity> ref = activityRef;
    return ref != null ? ref.get() : null;
  }

  public void setActivity(Activity activity) {
    WeakReference<Activity> ref = activityRef;
    // Reuses the existing reference when the same instance is already held.
    if (ref == null || ref.get() != activity) {
      activityRef = new WeakReference<>(activity);
    }
  }
}
