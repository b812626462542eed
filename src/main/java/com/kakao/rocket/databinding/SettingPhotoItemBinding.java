/*
 * Wraps the single RoundedImageView that forms R.layout.setting_photo_item, whether freshly
 * inflated or passed in, and exposes it both as the root and as the image field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class SettingPhotoItemBinding implements ViewBinding {
	@NonNull
	private final RoundedImageView rootView;

	/**
	 * Same object as rootView, because no child lookup takes place.
	 */
	@NonNull
	public final RoundedImageView image;

	private SettingPhotoItemBinding(@NonNull RoundedImageView rootView,
			@NonNull RoundedImageView image) {
		this.rootView = rootView;
		this.image = image;
	}

	@Override
	@NonNull
	public RoundedImageView getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done by hand after inflation, so attachToParent true needs a non-null
		// parent.
		View root = inflater.inflate(R.layout.setting_photo_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingPhotoItemBinding bind(@NonNull View rootView) {
		// @NonNull is not enforced at run time, so a null root is rejected here with the parameter
		// name as the message.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No id lookup is done: the root itself is cast, so any view that is not a
		// RoundedImageView fails with ClassCastException.
		RoundedImageView image = (RoundedImageView) rootView;
		return new SettingPhotoItemBinding((RoundedImageView) rootView, image);
	}
}
