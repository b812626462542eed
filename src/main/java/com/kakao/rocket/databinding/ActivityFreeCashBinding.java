/*
 * Wraps the activity_free_cash layout, whose root is a single FrameLayout: inflate inflates it,
 * optionally adds it to a parent, and passes it to bind, which does no child lookups and stores
 * the root in both fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ActivityFreeCashBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind assigns one FrameLayout to both fields.
     */
    public final FrameLayout fragmentContainer;
    private final FrameLayout rootView;

    public static ActivityFreeCashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFreeCashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_free_cash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityFreeCashBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityFreeCashBinding bind(View view) {
        if (view != null) {
            // The root layout itself serves as the fragment container
            FrameLayout frameLayout = (FrameLayout) view;
            return new ActivityFreeCashBinding(frameLayout, frameLayout);
        }
        // Reached only for a null view; a non-null view that is not a FrameLayout fails earlier,
        // at the cast, with ClassCastException.
        throw new NullPointerException("rootView");
    }
}
