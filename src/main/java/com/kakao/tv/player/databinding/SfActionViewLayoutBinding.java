/*
 * Inflates or wraps a layout whose root is a FrameLayout and exposes two views as typed final
 * fields. One is the root itself and the other is a PlayPauseView found inside it. bind casts the
 * root, then makes one ID lookup. It either builds the binding or throws an exception naming that
 * ID.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.PlayPauseView;

public final class SfActionViewLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by ID; bind uses the root itself, so this and getRoot return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout sfActionViewContainer;

    @NonNull
    public final PlayPauseView sfPlayAndPause;

    private SfActionViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sfActionViewContainer,
            @NonNull PlayPauseView sfPlayAndPause) {
        this.rootView = rootView;
        this.sfActionViewContainer = sfActionViewContainer;
        this.sfPlayAndPause = sfPlayAndPause;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SfActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SfActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sf_action_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SfActionViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Runs before the lookup, so a root that is not a FrameLayout fails here with a
            // ClassCastException.
            FrameLayout sfActionViewContainer = (FrameLayout) rootView;

            id = R.id.sf_play_and_pause;
            // Only this lookup can fail. It searches below the root, not the root itself, and a
            // view of another class under this ID throws a ClassCastException.
            PlayPauseView sfPlayAndPause = ViewBindings.findChildViewById(rootView, id);
            if (sfPlayAndPause == null) {
                break missingId;
            }

            return new SfActionViewLayoutBinding((FrameLayout) rootView, sfActionViewContainer, sfPlayAndPause);
        }
        // Only reachable after the single lookup returns null, so the message always names the
        // play and pause view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
