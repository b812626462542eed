/*
 * Binds a layout that has a profile image with an edit icon and a badge, a name view inside a name
 * layout, an image layout, a flexbox layout and two connect buttons. inflate builds
 * R.layout.setting_profile_image_item and passes the root to bind. bind resolves nine children by
 * id in a fixed order, then either returns a binding with all of them or throws on the first one
 * that is absent. Callers can also call bind directly on a view inflated elsewhere, as long as
 * that view has the same ids and view types.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.ProfileTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingProfileImageItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatButton channelConnectButton;

	@NonNull
	public final FlexboxLayout connectionButtonLayout;

	@NonNull
	public final SquircleImageView ivProfileImage;

	@NonNull
	public final ImageView ivProfileImageEdit;

	@NonNull
	public final AppCompatButton mapConnectButton;

	@NonNull
	public final ImageView profileBadge;

	@NonNull
	public final FrameLayout profileImageLayout;

	@NonNull
	public final ProfileTextView profileName;

	@NonNull
	public final ConstraintLayout profileNameLayout;

	private SettingProfileImageItemBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatButton channelConnectButton,
			@NonNull FlexboxLayout connectionButtonLayout,
			@NonNull SquircleImageView ivProfileImage, @NonNull ImageView ivProfileImageEdit,
			@NonNull AppCompatButton mapConnectButton, @NonNull ImageView profileBadge,
			@NonNull FrameLayout profileImageLayout, @NonNull ProfileTextView profileName,
			@NonNull ConstraintLayout profileNameLayout) {
		this.rootView = rootView;
		this.channelConnectButton = channelConnectButton;
		this.connectionButtonLayout = connectionButtonLayout;
		this.ivProfileImage = ivProfileImage;
		this.ivProfileImageEdit = ivProfileImageEdit;
		this.mapConnectButton = mapConnectButton;
		this.profileBadge = profileBadge;
		this.profileImageLayout = profileImageLayout;
		this.profileName = profileName;
		this.profileNameLayout = profileNameLayout;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingProfileImageItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingProfileImageItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only, and attachToParent true with a null parent fails
		// at addView.
		View root = inflater.inflate(R.layout.setting_profile_image_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingProfileImageItemBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id so a miss can be reported by name.
		int id;
		// Lookups run in the order channel_connect_button, connection_button_layout,
		// iv_profile_image and so on. If several ids are missing, only the first in this order is
		// reported.
		missingId: {
			id = R.id.channel_connect_button;
			// Each cast assumes the layout declares that exact view type for the id. A mismatch
			// throws ClassCastException instead of the missing-view error.
			AppCompatButton channelConnectButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
			if (channelConnectButton == null) {
				break missingId;
			}

			id = R.id.connection_button_layout;
			FlexboxLayout connectionButtonLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
			if (connectionButtonLayout == null) {
				break missingId;
			}

			id = R.id.iv_profile_image;
			SquircleImageView ivProfileImage = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivProfileImage == null) {
				break missingId;
			}

			id = R.id.iv_profile_image_edit;
			ImageView ivProfileImageEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivProfileImageEdit == null) {
				break missingId;
			}

			id = R.id.map_connect_button;
			AppCompatButton mapConnectButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
			if (mapConnectButton == null) {
				break missingId;
			}

			id = R.id.profile_badge;
			ImageView profileBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (profileBadge == null) {
				break missingId;
			}

			id = R.id.profile_image_layout;
			FrameLayout profileImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (profileImageLayout == null) {
				break missingId;
			}

			id = R.id.profile_name;
			ProfileTextView profileName = (ProfileTextView) ViewBindings.findChildViewById(rootView, id);
			if (profileName == null) {
				break missingId;
			}

			id = R.id.profile_name_layout;
			ConstraintLayout profileNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (profileNameLayout == null) {
				break missingId;
			}

			// Reached only when all nine lookups succeed, and the root cast requires the layout
			// root to be a ConstraintLayout.
			return new SettingProfileImageItemBinding((ConstraintLayout) rootView,
					channelConnectButton, connectionButtonLayout, ivProfileImage, ivProfileImageEdit,
					mapConnectButton, profileBadge, profileImageLayout, profileName, profileNameLayout);
		}
		// Builds the error from the id of the failed lookup. For example, a layout without
		// profile_badge leaves id at R.id.profile_badge, giving a message that ends in
		// id/profile_badge.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
