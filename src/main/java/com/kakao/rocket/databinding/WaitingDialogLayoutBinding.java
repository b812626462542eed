/*
 * Wraps the waiting_dialog_layout layout, exposing only its LinearLayout root. bind looks up no
 * children; it only checks the root for null and casts it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class WaitingDialogLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; no child views are kept.
     */
    private final LinearLayout rootView;

    private WaitingDialogLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WaitingDialogLayoutBinding inflate(LayoutInflater inflater) {
        return WaitingDialogLayoutBinding.inflate(inflater, null, false);
    }

    public static WaitingDialogLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but attached by hand, so the layout root
        // itself is returned to bind.
        View root = inflater.inflate(R.layout.waiting_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WaitingDialogLayoutBinding.bind(root);
    }

    public static WaitingDialogLayoutBinding bind(View rootView) {
        // Without this check a null root would pass the cast and produce a binding with a null
        // root; the exception message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WaitingDialogLayoutBinding((LinearLayout) rootView);
    }
}
