/*
 * Wraps a layout whose root is a single FrameLayout with no child views. inflate always inflates
 * detached, attaches by hand when asked (which needs a non-null parent), and passes the root to
 * bind, which only null-checks and casts it.
 */
package com.kakao.tv.sis.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kakao.tv.sis.R;

public final class KtvSisViewholderEmptyListBinding implements ViewBinding {
    private final FrameLayout rootView;

    private KtvSisViewholderEmptyListBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static KtvSisViewholderEmptyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KtvSisViewholderEmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_sis_viewholder_empty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root throws a NullPointerException with the message rootView. A root that is not a
     * FrameLayout throws ClassCastException at the cast instead.
     */
    public static KtvSisViewholderEmptyListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new KtvSisViewholderEmptyListBinding((FrameLayout) rootView);
    }
}
