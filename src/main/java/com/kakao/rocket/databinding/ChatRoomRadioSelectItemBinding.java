/*
 * Wraps one radio-select row, giving callers typed, non-null access to its two guidelines, radio
 * button and name text. The inflate overloads create the row and pass it to bind, which looks up
 * each child in order and throws a NullPointerException naming the first one missing, so no
 * instance is built with an absent view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class ChatRoomRadioSelectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final RadioButton radio;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which passes only views it found.
     */
    private ChatRoomRadioSelectItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull RadioButton radio, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.radio = radio;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomRadioSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent, so no layout params are built and the caller must add it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomRadioSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so inflate returns the row rather than the parent; the parent is still
        // passed so the row's layout attributes become matching layout params.
        View root = inflater.inflate(R.layout.chat_room_radio_select_item, parent, false);
        // Attaching requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomRadioSelectItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming exactly the view that
        // was not found.
        missingId: {
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even after all four lookups succeed.
            return new ChatRoomRadioSelectItemBinding((ConstraintLayout) rootView, guidelineEnd,
                    guidelineStart, radio, tvName);
        }
        // Example: if both guidelines are found but radio is missing, id holds R.id.radio and its
        // package:type/entry name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
