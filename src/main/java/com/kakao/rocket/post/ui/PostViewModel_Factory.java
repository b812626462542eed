/*
 * Creates a PostViewModel from a SavedStateHandle. get pulls a handle from the provider and passes
 * it to newInstance, which can also be called directly with an existing handle.
 */
package com.kakao.rocket.post.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostViewModel_Factory implements Factory<PostViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private PostViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
    }

    @Override
    public PostViewModel get() {
        // Each call constructs a new view model with a freshly provided handle.
        return newInstance(savedStateHandleProvider.get());
    }

    public static PostViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
        return new PostViewModel_Factory(savedStateHandleProvider);
    }

    public static PostViewModel newInstance(SavedStateHandle savedStateHandle) {
        return new PostViewModel(savedStateHandle);
    }
}
