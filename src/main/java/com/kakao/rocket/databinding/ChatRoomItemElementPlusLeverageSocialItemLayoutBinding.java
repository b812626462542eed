/*
 * Binds a social-item layout with a LinearLayout root that holds a count text view, an image view
 * and a plain spacer view. bind resolves these three children in order, reports the first one that
 * is absent, and then casts the root. Both inflate factories end in bind. The finished object
 * holds only final references to those views.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageSocialItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView socialItemCount;
    public final ImageView socialItemImage;
    /**
     * Typed as View because bind stores whatever view carries this ID without casting it.
     */
    public final View viewForFillBetweenSocialItem;

    public static ChatRoomItemElementPlusLeverageSocialItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater, and needs a
     * non-null parent when attachToRoot is true.
     */
    public static ChatRoomItemElementPlusLeverageSocialItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_social_item_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageSocialItemLayoutBinding(LinearLayout rootView, TextView socialItemCount, ImageView socialItemImage, View viewForFillBetweenSocialItem) {
        super();
        this.rootView = rootView;
        this.socialItemCount = socialItemCount;
        this.socialItemImage = socialItemImage;
        this.viewForFillBetweenSocialItem = viewForFillBetweenSocialItem;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageSocialItemLayoutBinding bind(View view) {
        // Each step sets id before its lookup. If social_item_count and social_item_image exist
        // but the spacer does not, id ends at R.id.view_for_fill_between_social_item and the
        // thrown message names it.
        int id = R.id.social_item_count;
        TextView socialItemCount = (TextView)ViewBindings.findChildViewById(view, R.id.social_item_count);
        if (socialItemCount != null) {
            id = R.id.social_item_image;
            ImageView socialItemImage = (ImageView)ViewBindings.findChildViewById(view, R.id.social_item_image);
            if (socialItemImage != null) {
                id = R.id.view_for_fill_between_social_item;
                View viewForFillBetweenSocialItem = ViewBindings.findChildViewById(view, R.id.view_for_fill_between_social_item);
                if (viewForFillBetweenSocialItem != null) {
                    // The root cast waits until all three children are found, so a missing child
                    // is reported before a wrong root type.
                    return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageSocialItemLayoutBinding((LinearLayout)view, socialItemCount, socialItemImage, viewForFillBetweenSocialItem);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
