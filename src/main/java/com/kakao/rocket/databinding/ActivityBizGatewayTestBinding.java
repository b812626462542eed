/*
 * Binds the gateway test screen, whose root is a LinearLayout holding a button, a progress bar and
 * a result text view. inflate creates the tree and bind resolves each child by ID. The binding is
 * built only when all three children are present; otherwise bind throws with the missing ID's
 * name. getRoot returns the LinearLayout, so callers can hand it to setContentView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * A view binding class for the activity_biz_gateway_test.xml layout file.
 */
public final class ActivityBizGatewayTestBinding implements ViewBinding {

    /**
     * bind's cast and getRoot's return type both depend on the layout's root staying a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTestApi;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvResult;

    public static ActivityBizGatewayTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it directly after
     * inflation.
     */
    public static ActivityBizGatewayTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_biz_gateway_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ActivityBizGatewayTestBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnTestApi,
        @NonNull ProgressBar progressBar,
        @NonNull TextView tvResult
    ) {
        this.rootView = rootView;
        this.btnTestApi = btnTestApi;
        this.progressBar = progressBar;
        this.tvResult = tvResult;
    }

    public static ActivityBizGatewayTestBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The order btnTestApi, progressBar, tvResult decides which ID the exception names
            // when several are missing. For example, with both the button and the result view
            // absent, only btnTestApi is reported.
            id = R.id.btnTestApi;
            Button btnTestApi = ViewBindings.findChildViewById(view, id);
            if (btnTestApi == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(view, id);
            if (tvResult == null) {
                break missingId;
            }

            // All three views are confirmed non-null at this point. A root that is not a
            // LinearLayout still fails here with ClassCastException.
            return new ActivityBizGatewayTestBinding((LinearLayout) view, btnTestApi, progressBar,
                tvResult);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
