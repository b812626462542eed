/*
 * Binds the count text, image and filler view of a social item layout whose root is a
 * LinearLayout. inflate creates the view tree and hands it to bind, and bind can also be used on a
 * tree that already exists. bind checks the three children in a fixed order. It returns a new
 * instance holding them when all are present, and otherwise throws a NullPointerException that
 * carries the missing id's resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageSocialItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView socialItemCount;

    @NonNull
    public final ImageView socialItemImage;

    /**
     * Typed as a plain View, so only View methods are available without a cast; like the other
     * children it is required, and a layout without it fails bind.
     */
    @NonNull
    public final View viewForFillBetweenSocialItem;

    private ChatRoomItemElementLeverageSocialItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView socialItemCount, @NonNull ImageView socialItemImage,
            @NonNull View viewForFillBetweenSocialItem) {
        this.rootView = rootView;
        this.socialItemCount = socialItemCount;
        this.socialItemImage = socialItemImage;
        this.viewForFillBetweenSocialItem = viewForFillBetweenSocialItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageSocialItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach off, so the caller must place the returned root
        // into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageSocialItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching is done in the next step
        // so that bind is passed this layout's root and not the parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_social_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageSocialItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Order is count, image, filler. Because id is assigned before each search, a break leaves
        // the id of the first view that was not found, for example the image's id when only the
        // image is absent.
        missingId: {
            id = R.id.social_item_count;
            TextView socialItemCount = ViewBindings.findChildViewById(rootView, id);
            if (socialItemCount == null) {
                break missingId;
            }

            id = R.id.social_item_image;
            ImageView socialItemImage = ViewBindings.findChildViewById(rootView, id);
            if (socialItemImage == null) {
                break missingId;
            }

            id = R.id.view_for_fill_between_social_item;
            View viewForFillBetweenSocialItem = ViewBindings.findChildViewById(rootView, id);
            if (viewForFillBetweenSocialItem == null) {
                break missingId;
            }

            // The root has to be a LinearLayout or this cast throws ClassCastException.
            return new ChatRoomItemElementLeverageSocialItemLayoutBinding((LinearLayout) rootView,
                    socialItemCount, socialItemImage, viewForFillBetweenSocialItem);
        }
        // Reached only after a break; the exception names the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
