/*
 * Inflates or wraps a layout whose LinearLayoutCompat root must contain a retry text view, and
 * exposes that text view as a field. bind finds the child by id and throws a NullPointerException
 * naming the id when it is absent. Both inflate overloads inflate detached, attach by hand only on
 * request, and end in bind.
 */
package com.kakao.tv.sis.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.kakao.tv.sis.R;

public final class KtvSisViewholderErrorBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatTextView textRetry;

    private KtvSisViewholderErrorBinding(LinearLayoutCompat rootView,
            AppCompatTextView textRetry) {
        this.rootView = rootView;
        this.textRetry = textRetry;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static KtvSisViewholderErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KtvSisViewholderErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_sis_viewholder_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static KtvSisViewholderErrorBinding bind(View rootView) {
        int id;
        // The labelled block routes a failed lookup to the shared error path below. id already
        // holds the id that was searched, so the message can name it.
        missingId: {
            id = R.id.text_retry;
            AppCompatTextView textRetry = ViewBindings.findChildViewById(rootView, id);
            if (textRetry == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a missing child is reported
            // before a wrong root type would raise ClassCastException.
            return new KtvSisViewholderErrorBinding((LinearLayoutCompat) rootView, textRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
