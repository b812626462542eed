/*
 * Base for PreviewActivity that ties dependency injection to the activity lifecycle. The
 * constructor registers a context-available listener that runs inject once. The component manager
 * is created lazily on first use. It backs generatedComponent and the saved-state holders, which
 * are set up after onCreate and cleared in onDestroy. The default view-model factory wraps the
 * inherited one so the component can supply view models.
 */
package com.kakao.rocket.ui.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_PreviewActivity extends PlusFriendBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so that members are injected at most once, even if the context callback fires
     * again.
     */
    private boolean injected = false;

    /**
     * Registering the listener in the constructor makes injection run as soon as the activity's
     * context is available.
     */
    Hilt_PreviewActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {

        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Stores the saved state handle holder and supplies it with the default creation extras
     * when it is not yet valid.
     */
    private void initSavedStateHandleHolder() {
        componentManager().initSavedStateHandleHolders();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Rechecked inside the lock, so two threads racing here create only one manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this method.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is where the context-available callback and inject run.
        initSavedStateHandleHolder();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a re-entrant call does nothing.
            injected = true;
            ((PreviewActivity_GeneratedInjector) generatedComponent()).injectPreviewActivity(((PreviewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Holders are cleared only after super.onDestroy completes.
        componentManager().clearSavedStateHandleHolders();
    }

}
