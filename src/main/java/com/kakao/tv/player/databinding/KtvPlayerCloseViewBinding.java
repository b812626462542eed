/*
 * Wraps a layout whose whole tree is one AppCompatImageView, so bind does no child lookups:
 * inflate builds the view, attaches it to a parent only on request, and bind just checks the root
 * for null and casts it.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;

public final class KtvPlayerCloseViewBinding implements ViewBinding {
    private final AppCompatImageView rootView;

    public static KtvPlayerCloseViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static KtvPlayerCloseViewBinding inflate(LayoutInflater inflater, ViewGroup view, boolean shouldAttach) {
        View root = inflater.inflate(R.layout.ktv_player_close_view, view, false);
        if (shouldAttach) {
            view.addView(root);
        }
        return bind(root);
    }

    @Override
    public AppCompatImageView getRoot() {
        return this.rootView;
    }

    private KtvPlayerCloseViewBinding(AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    public static KtvPlayerCloseViewBinding bind(View rootView) {
        // Null input is rejected explicitly with the message "rootView"; a non-null root of
        // another type fails at the cast instead.
        if (rootView != null) {
            return new KtvPlayerCloseViewBinding((AppCompatImageView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
