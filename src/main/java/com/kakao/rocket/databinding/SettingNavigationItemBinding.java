/*
 * Binds a layout made of a thumbnail image and three text views to typed fields. It can inflate
 * R.layout.setting_navigation_item, or wrap a view that was already inflated. Both inflate
 * overloads end in bind, which looks up each child by id and throws on the first one that is
 * absent. Otherwise bind passes the four views and the ConstraintLayout root to the private
 * constructor, so every public field is set once and is non-null afterward.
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
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingNavigationItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final SquircleImageView ivThumbnail;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvSubContent;

	@NonNull
	public final TextView tvTitle;

	private SettingNavigationItemBinding(@NonNull ConstraintLayout rootView,
			@NonNull SquircleImageView ivThumbnail, @NonNull TextView tvContent,
			@NonNull TextView tvSubContent, @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.ivThumbnail = ivThumbnail;
		this.tvContent = tvContent;
		this.tvSubContent = tvSubContent;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build matching layout params. Attaching is
		// done by hand below, so attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.setting_navigation_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingNavigationItemBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id so a miss can be reported by name.
		int id;
		// The labeled block lets any failed lookup jump straight to the error path below. For
		// example, if tv_content is absent, id still holds R.id.tv_content and the message ends in
		// id/tv_content.
		missingId: {
			id = R.id.iv_thumbnail;
			SquircleImageView ivThumbnail = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivThumbnail == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_sub_content;
			TextView tvSubContent = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSubContent == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// Casting rootView throws ClassCastException if the layout root is not a
			// ConstraintLayout.
			return new SettingNavigationItemBinding((ConstraintLayout) rootView, ivThumbnail,
					tvContent, tvSubContent, tvTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
