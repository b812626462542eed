/*
 * Wraps the MaterialDivider that is the root of R.layout.setting_spacer_item. The binding exposes
 * only that root and has no child fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.divider.MaterialDivider;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class SettingSpacerItemBinding implements ViewBinding {
	@NonNull
	private final MaterialDivider rootView;

	private SettingSpacerItemBinding(@NonNull MaterialDivider rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public MaterialDivider getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingSpacerItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingSpacerItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent gives layout params, and attachToParent true with a null parent fails at
		// addView.
		View root = inflater.inflate(R.layout.setting_spacer_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingSpacerItemBinding bind(@NonNull View rootView) {
		// Rejects null explicitly, because the annotation alone does not stop it at run time.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// The root must itself be a MaterialDivider, or the cast throws ClassCastException.
		return new SettingSpacerItemBinding((MaterialDivider) rootView);
	}
}
