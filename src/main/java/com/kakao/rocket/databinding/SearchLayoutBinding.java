/*
 * Wraps a layout whose RelativeLayout root has no children that need lookups. inflate builds the
 * view from the layout resource and hands it to bind, which only checks for null and casts the
 * root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class SearchLayoutBinding implements ViewBinding {
    /**
     * Not a child view: bind stores the root itself here, so fragment and getRoot return the same
     * RelativeLayout.
     */
    public final RelativeLayout fragment;
    private final RelativeLayout rootView;

    public static SearchLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout root, which it then casts to
        // RelativeLayout.
        View root = layoutInflater.inflate(R.layout.search_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private SearchLayoutBinding(RelativeLayout rootView, RelativeLayout fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
    }

    public static SearchLayoutBinding bind(View view) {
        if (view != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new SearchLayoutBinding(relativeLayout, relativeLayout);
        }
        // A null view is rejected with the message rootView before any cast is tried.
        throw new NullPointerException("rootView");
    }
}
