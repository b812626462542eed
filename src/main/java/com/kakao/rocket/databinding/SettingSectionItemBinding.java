/*
 * Binds the layout from R.layout.setting_section_item, resolving its single TextView by id and
 * keeping the ConstraintLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingSectionItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView tvTitle;

	private SettingSectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingSectionItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent lets the inflater build layout params for that container. attachToParent
		// true calls addView on it, so parent must then be non-null.
		View root = inflater.inflate(R.layout.setting_section_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingSectionItemBinding bind(@NonNull View rootView) {
		// id holds the looked-up view id so a miss can be reported by name.
		int id;
		// If tv_title is absent, the break skips the return and control reaches the throw below
		// with id still set to R.id.tv_title.
		missingId: {
			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// rootView must be a ConstraintLayout, or this cast throws ClassCastException.
			return new SettingSectionItemBinding((ConstraintLayout) rootView, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
