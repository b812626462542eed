/*
 * Wraps the ConstraintLayout that forms R.layout.setting_space, exposing it both as the root and
 * as clSpace without any id lookup.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class SettingSpaceBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Holds the same object as rootView.
	 */
	@NonNull
	public final ConstraintLayout clSpace;

	private SettingSpaceBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clSpace) {
		this.rootView = rootView;
		this.clSpace = clSpace;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingSpaceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is handled after inflation, so attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.setting_space, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingSpaceBinding bind(@NonNull View rootView) {
		// Rejects a null root explicitly, since @NonNull is not checked at run time.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// Any view that is not a ConstraintLayout fails this cast with ClassCastException.
		ConstraintLayout clSpace = (ConstraintLayout) rootView;
		return new SettingSpaceBinding((ConstraintLayout) rootView, clSpace);
	}
}
