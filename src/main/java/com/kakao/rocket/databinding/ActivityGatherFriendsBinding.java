/*
 * Gives typed, final references to the views of the activity_gather_friends layout, whose
 * ScrollView root holds a QR image area, profile text, dividers, guidelines, a save button and
 * five included link items. inflate inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind walks the required ids in a fixed order; for each of the five included
 * items it passes the found view to GatherFriendLinkItemBinding.bind and keeps that nested binding
 * instead of the view. Only after every lookup succeeds does it cast the root and call the private
 * constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.kakao.rocket.R;

/**
 * Constructed only through bind, so each field of a returned binding, nested bindings included, is
 * non-null.
 */
public final class ActivityGatherFriendsBinding implements ViewBinding {
    /**
     * This field and the other GatherFriendLinkItemBinding fields hold the nested binding built
     * from the view found at the matching id, not the view itself.
     */
    public final GatherFriendLinkItemBinding addFriendUrl;
    public final GatherFriendLinkItemBinding addKakaoMapPlaceUrl;
    public final Button btnSaveImage;
    public final GatherFriendLinkItemBinding channelUrl;
    public final GatherFriendLinkItemBinding chattingUrl;
    public final ConstraintLayout clProfile;
    public final ConstraintLayout clQrCaptureContainer;
    public final ConstraintLayout clQrContainer;
    public final MaterialDivider dividerAddFriendUrl;
    public final MaterialDivider dividerChannelUrl;
    public final MaterialDivider dividerChattingUrl;
    public final MaterialDivider dividerSearchableId;
    /**
     * The two guidelines are required like every other child, so a layout without gl_end or
     * gl_start makes bind throw.
     */
    public final Guideline glEnd;
    public final Guideline glStart;
    public final ImageView ivQr;
    public final ImageView ivQrLogo;
    /**
     * The ScrollView passed to bind; only getRoot exposes it.
     */
    private final ScrollView rootView;
    public final GatherFriendLinkItemBinding searchableId;
    public final TextView tvCopyLink;
    public final TextView tvProfileName;
    public final TextView tvQrDescription;

    /**
     * No parent: viewGroup is null and attachToParent is false, so addView is never reached.
     */
    public static ActivityGatherFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGatherFriendsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated ScrollView rather than the
        // parent; a given parent only supplies layout params.
        View root = layoutInflater.inflate(R.layout.activity_gather_friends, viewGroup, false);
        // When this is true, viewGroup is dereferenced, so it must be non-null here.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the attach, so a bind failure leaves the root already added to
        // viewGroup.
        return bind(root);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView.
     */
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order must match the call in bind; five parameters share
     * GatherFriendLinkItemBinding and several share ConstraintLayout, MaterialDivider or TextView,
     * so a swap would compile and bind the wrong view.
     */
    private ActivityGatherFriendsBinding(ScrollView rootView, GatherFriendLinkItemBinding addFriendUrl, GatherFriendLinkItemBinding addKakaoMapPlaceUrl, Button btnSaveImage, GatherFriendLinkItemBinding channelUrl, GatherFriendLinkItemBinding chattingUrl, ConstraintLayout clProfile, ConstraintLayout clQrCaptureContainer, ConstraintLayout clQrContainer, MaterialDivider dividerAddFriendUrl, MaterialDivider dividerChannelUrl, MaterialDivider dividerChattingUrl, MaterialDivider dividerSearchableId, Guideline glEnd, Guideline glStart, ImageView ivQr, ImageView ivQrLogo, GatherFriendLinkItemBinding searchableId, TextView tvCopyLink, TextView tvProfileName, TextView tvQrDescription) {
        this.rootView = rootView;
        this.addFriendUrl = addFriendUrl;
        this.addKakaoMapPlaceUrl = addKakaoMapPlaceUrl;
        this.btnSaveImage = btnSaveImage;
        this.channelUrl = channelUrl;
        this.chattingUrl = chattingUrl;
        this.clProfile = clProfile;
        this.clQrCaptureContainer = clQrCaptureContainer;
        this.clQrContainer = clQrContainer;
        this.dividerAddFriendUrl = dividerAddFriendUrl;
        this.dividerChannelUrl = dividerChannelUrl;
        this.dividerChattingUrl = dividerChattingUrl;
        this.dividerSearchableId = dividerSearchableId;
        this.glEnd = glEnd;
        this.glStart = glStart;
        this.ivQr = ivQr;
        this.ivQrLogo = ivQrLogo;
        this.searchableId = searchableId;
        this.tvCopyLink = tvCopyLink;
        this.tvProfileName = tvProfileName;
        this.tvQrDescription = tvQrDescription;
    }

    /**
     * For each included layout, the id found here is the include's root. The nested
     * GatherFriendLinkItemBinding.bind runs on it at once. Any exception from that nested bind
     * escapes before the later ids here are checked, and it is not reported through id.
     */
    public static ActivityGatherFriendsBinding bind(View view) {
        // Four of the five nested bindings are declared ahead of the chain and assigned inside it,
        // while the fifth, searchableId, is declared where it is built; all five are assigned on
        // the only path that reaches the constructor.
        GatherFriendLinkItemBinding addFriendUrl;
        GatherFriendLinkItemBinding addKakaoMapPlaceUrl;
        GatherFriendLinkItemBinding channelUrl;
        GatherFriendLinkItemBinding chattingUrl;
        // id is set before each lookup so the message names the first missing id in this order.
        // Later missing ids are never reported.
        int id = R.id.add_friend_url;
        // Looked up as a plain View with no cast; the found view goes straight to the nested bind.
        View addFriendUrlView = ViewBindings.findChildViewById(view, R.id.add_friend_url);
        if (addFriendUrlView != null) {
            // The nested binding is built before id moves on and before any later lookup runs, so
            // if a later view is missing, this binding has already been created and is dropped
            // when the exception is thrown.
            addFriendUrl = GatherFriendLinkItemBinding.bind(addFriendUrlView);
            id = R.id.add_kakao_map_place_url;
            View addKakaoMapPlaceUrlView = ViewBindings.findChildViewById(view, R.id.add_kakao_map_place_url);
            if (addKakaoMapPlaceUrlView != null) {
                addKakaoMapPlaceUrl = GatherFriendLinkItemBinding.bind(addKakaoMapPlaceUrlView);
                id = R.id.btn_save_image;
                // Button here is android.widget.Button; a view of another type at btn_save_image
                // throws ClassCastException at this cast.
                Button btnSaveImage = (Button) ViewBindings.findChildViewById(view, R.id.btn_save_image);
                if (btnSaveImage != null) {
                    id = R.id.channel_url;
                    View channelUrlView = ViewBindings.findChildViewById(view, R.id.channel_url);
                    if (channelUrlView != null) {
                        channelUrl = GatherFriendLinkItemBinding.bind(channelUrlView);
                        id = R.id.chatting_url;
                        View chattingUrlView = ViewBindings.findChildViewById(view, R.id.chatting_url);
                        if (chattingUrlView != null) {
                            chattingUrl = GatherFriendLinkItemBinding.bind(chattingUrlView);
                            id = R.id.cl_profile;
                            // Three ConstraintLayout children are required, each by its own id,
                            // and none of them is the root, which is a ScrollView.
                            ConstraintLayout clProfile = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_profile);
                            if (clProfile != null) {
                                id = R.id.cl_qr_capture_container;
                                ConstraintLayout clQrCaptureContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_qr_capture_container);
                                if (clQrCaptureContainer != null) {
                                    id = R.id.cl_qr_container;
                                    ConstraintLayout clQrContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_qr_container);
                                    if (clQrContainer != null) {
                                        id = R.id.divider_add_friend_url;
                                        // MaterialDivider comes from the Material Components
                                        // library; each of the four dividers is a separate
                                        // required id.
                                        MaterialDivider dividerAddFriendUrl = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider_add_friend_url);
                                        if (dividerAddFriendUrl != null) {
                                            id = R.id.divider_channel_url;
                                            MaterialDivider dividerChannelUrl = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider_channel_url);
                                            if (dividerChannelUrl != null) {
                                                id = R.id.divider_chatting_url;
                                                MaterialDivider dividerChattingUrl = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider_chatting_url);
                                                if (dividerChattingUrl != null) {
                                                    id = R.id.divider_searchable_id;
                                                    MaterialDivider dividerSearchableId = (MaterialDivider) ViewBindings.findChildViewById(view, R.id.divider_searchable_id);
                                                    if (dividerSearchableId != null) {
                                                        id = R.id.gl_end;
                                                        Guideline glEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_end);
                                                        if (glEnd != null) {
                                                            id = R.id.gl_start;
                                                            Guideline glStart = (Guideline) ViewBindings.findChildViewById(view, R.id.gl_start);
                                                            if (glStart != null) {
                                                                id = R.id.iv_qr;
                                                                ImageView ivQr = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_qr);
                                                                if (ivQr != null) {
                                                                    id = R.id.iv_qr_logo;
                                                                    ImageView ivQrLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_qr_logo);
                                                                    if (ivQrLogo != null) {
                                                                        id = R.id.searchable_id;
                                                                        // The fifth include, found after the images; the
                                                                        // same nested-bind step applies, here with its
                                                                        // variable declared at the point of use.
                                                                        View searchableIdView = ViewBindings.findChildViewById(view, R.id.searchable_id);
                                                                        if (searchableIdView != null) {
                                                                            GatherFriendLinkItemBinding searchableId = GatherFriendLinkItemBinding.bind(searchableIdView);
                                                                            id = R.id.tv_copy_link;
                                                                            TextView tvCopyLink = (TextView) ViewBindings.findChildViewById(view, R.id.tv_copy_link);
                                                                            if (tvCopyLink != null) {
                                                                                id = R.id.tv_profile_name;
                                                                                TextView tvProfileName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profile_name);
                                                                                if (tvProfileName != null) {
                                                                                    id = R.id.tv_qr_description;
                                                                                    // Last lookup; reaching the null check below means
                                                                                    // all 19 earlier lookups succeeded. Example: if only
                                                                                    // tv_qr_description is missing, all five nested
                                                                                    // bindings are already built, id ends as
                                                                                    // R.id.tv_qr_description, and the exception message
                                                                                    // names that resource.
                                                                                    TextView tvQrDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tv_qr_description);
                                                                                    if (tvQrDescription != null) {
                                                                                        // The root is cast to ScrollView only after all 20
                                                                                        // lookups succeed, so a root of another type that
                                                                                        // contains every id gets this far and then throws
                                                                                        // ClassCastException.
                                                                                        return new ActivityGatherFriendsBinding((ScrollView) view, addFriendUrl, addKakaoMapPlaceUrl, btnSaveImage, channelUrl, chattingUrl, clProfile, clQrCaptureContainer, clQrContainer, dividerAddFriendUrl, dividerChannelUrl, dividerChattingUrl, dividerSearchableId, glEnd, glStart, ivQr, ivQrLogo, searchableId, tvCopyLink, tvProfileName, tvQrDescription);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
