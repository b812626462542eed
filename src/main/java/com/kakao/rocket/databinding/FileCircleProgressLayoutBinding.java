/*
 * Gives typed access to the views of the file_circle_progress_layout layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree detached, optionally add it to a
 * parent, and pass it to bind. bind checks five children by ID and treats the root itself as
 * circleProgressViewRoot, throwing a NullPointerException with the first missing ID if any child
 * is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CircleProgress;

/**
 * A view binding class for the layout {@code file_circle_progress_layout.xml}.
 */
public final class FileCircleProgressLayoutBinding implements ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnAction;

    /**
     * Refers to the root, not a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout circleProgressViewRoot;

    @NonNull
    public final ProgressBar encodingProgress;

    @NonNull
    public final CircleProgress progressCircle;

    @NonNull
    public final TextView progressDownloaded;

    @NonNull
    public final FrameLayout progressLayout;

    /**
     * Private, so only bind, after its checks, creates instances.
     */
    private FileCircleProgressLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnAction, @NonNull RelativeLayout circleProgressViewRoot,
            @NonNull ProgressBar encodingProgress, @NonNull CircleProgress progressCircle,
            @NonNull TextView progressDownloaded, @NonNull FrameLayout progressLayout) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.circleProgressViewRoot = circleProgressViewRoot;
        this.encodingProgress = encodingProgress;
        this.progressCircle = progressCircle;
        this.progressDownloaded = progressDownloaded;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileCircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileCircleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; attaching happens below when requested.
        View root = inflater.inflate(R.layout.file_circle_progress_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileCircleProgressLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the missing view's ID in it.
        missingId: {
            id = R.id.btn_action;
            ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById looks only
            // among the root's descendants. A non-RelativeLayout root throws ClassCastException
            // here.
            RelativeLayout circleProgressViewRoot = (RelativeLayout) rootView;

            id = R.id.encoding_progress;
            ProgressBar encodingProgress = ViewBindings.findChildViewById(rootView, id);
            if (encodingProgress == null) {
                break missingId;
            }

            id = R.id.progress_circle;
            // CircleProgress is a custom view; a view with this ID of another class throws
            // ClassCastException on assignment.
            CircleProgress progressCircle = ViewBindings.findChildViewById(rootView, id);
            if (progressCircle == null) {
                break missingId;
            }

            id = R.id.progress_downloaded;
            TextView progressDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (progressDownloaded == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            return new FileCircleProgressLayoutBinding((RelativeLayout) rootView, btnAction,
                    circleProgressViewRoot, encodingProgress, progressCircle, progressDownloaded,
                    progressLayout);
        }
        // Only reached after a break; the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
