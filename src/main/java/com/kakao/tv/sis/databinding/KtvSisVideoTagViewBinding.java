/*
 * Wraps a layout whose root is a single AppCompatTextView, with no children to look up. inflate
 * always inflates detached, attaches by hand when asked (which needs a non-null parent), and hands
 * the root to bind.
 */
package com.kakao.tv.sis.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.kakao.tv.sis.R;

public final class KtvSisVideoTagViewBinding implements ViewBinding {
    private final AppCompatTextView rootView;

    private KtvSisVideoTagViewBinding(AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static KtvSisVideoTagViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KtvSisVideoTagViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_sis_video_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no children to find, so the only checks are the explicit null test and the cast.
     * The cast throws ClassCastException for a root of any other view type.
     */
    public static KtvSisVideoTagViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new KtvSisVideoTagViewBinding((AppCompatTextView) rootView);
    }
}
