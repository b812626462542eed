/*
 * Wraps the view_media_picker_empty layout: a LinearLayout root with three TextViews, two named as
 * buttons and one as a title. bind finds btn_camera, btn_more_media and empty_message_title in
 * that order and throws a NullPointerException naming the first one missing. emptyView is not
 * looked up; it is set to the root itself, so emptyView and getRoot() return the same object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMediaPickerEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnCamera;

    public final TextView btnMoreMedia;

    public final TextView emptyMessageTitle;

    /**
     * Same instance as rootView, so changing its visibility hides or shows the whole layout.
     */
    public final LinearLayout emptyView;

    private ViewMediaPickerEmptyBinding(LinearLayout rootView, TextView btnCamera,
            TextView btnMoreMedia, TextView emptyMessageTitle,
            LinearLayout emptyView) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnMoreMedia = btnMoreMedia;
        this.emptyMessageTitle = emptyMessageTitle;
        this.emptyView = emptyView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewMediaPickerEmptyBinding inflate(LayoutInflater inflater) {
        return ViewMediaPickerEmptyBinding.inflate(inflater, null, false);
    }

    public static ViewMediaPickerEmptyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but attached manually, so bind gets the layout root;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_media_picker_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewMediaPickerEmptyBinding.bind(root);
    }

    public static ViewMediaPickerEmptyBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null, leaving id on that view for the error message.
            id = R.id.btn_camera;
            TextView btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btn_more_media;
            TextView btnMoreMedia = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreMedia == null) {
                break missingId;
            }

            id = R.id.empty_message_title;
            TextView emptyMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageTitle == null) {
                break missingId;
            }

            // The root layout doubles as the empty view.
            LinearLayout emptyView = (LinearLayout) rootView;

            // rootView is passed both as root and as emptyView; a root that is not a LinearLayout
            // already fails at the earlier cast, before this call.
            return new ViewMediaPickerEmptyBinding((LinearLayout) rootView, btnCamera, btnMoreMedia,
                    emptyMessageTitle, emptyView);
        }
        // Example: if btn_camera is found but btn_more_media is not, the message carries
        // btn_more_media's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
