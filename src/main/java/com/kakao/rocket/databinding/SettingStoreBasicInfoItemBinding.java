/*
 * Binds a layout of name, category and address texts, a baseline text, an icon and an edit image,
 * and a status layout with a notice image and text. inflate builds
 * R.layout.setting_store_basic_info_item and delegates to bind. bind finds nine children by id and
 * stops at the first missing one with a NullPointerException that names it. Otherwise it passes
 * them with the LinearLayout root to the private constructor, and the final fields keep pointing
 * at that view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingStoreBasicInfoItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView baselineText;

	@NonNull
	public final ImageView ivStoreEdit;

	@NonNull
	public final ImageView ivStoreIcon;

	@NonNull
	public final ConstraintLayout storeStatusLayout;

	@NonNull
	public final ImageView storeStatusNotiImage;

	@NonNull
	public final TextView storeStatusNotiText;

	@NonNull
	public final TextView tvStoreAddress;

	@NonNull
	public final TextView tvStoreCategory;

	@NonNull
	public final TextView tvStoreName;

	private SettingStoreBasicInfoItemBinding(@NonNull LinearLayout rootView,
			@NonNull TextView baselineText, @NonNull ImageView ivStoreEdit,
			@NonNull ImageView ivStoreIcon, @NonNull ConstraintLayout storeStatusLayout,
			@NonNull ImageView storeStatusNotiImage, @NonNull TextView storeStatusNotiText,
			@NonNull TextView tvStoreAddress, @NonNull TextView tvStoreCategory,
			@NonNull TextView tvStoreName) {
		this.rootView = rootView;
		this.baselineText = baselineText;
		this.ivStoreEdit = ivStoreEdit;
		this.ivStoreIcon = ivStoreIcon;
		this.storeStatusLayout = storeStatusLayout;
		this.storeStatusNotiImage = storeStatusNotiImage;
		this.storeStatusNotiText = storeStatusNotiText;
		this.tvStoreAddress = tvStoreAddress;
		this.tvStoreCategory = tvStoreCategory;
		this.tvStoreName = tvStoreName;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingStoreBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingStoreBasicInfoItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is applied by hand below rather than by the inflater, so a true value
		// needs a non-null parent.
		View root = inflater.inflate(R.layout.setting_store_basic_info_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingStoreBasicInfoItemBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id so a miss can be reported by name.
		int id;
		// Lookups run from baseline_text through tv_store_name in the listed order.
		// findChildViewById searches below rootView, so these ids need not belong to direct
		// children.
		missingId: {
			id = R.id.baseline_text;
			TextView baselineText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (baselineText == null) {
				break missingId;
			}

			id = R.id.iv_store_edit;
			ImageView ivStoreEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivStoreEdit == null) {
				break missingId;
			}

			id = R.id.iv_store_icon;
			ImageView ivStoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivStoreIcon == null) {
				break missingId;
			}

			id = R.id.store_status_layout;
			// The status layout is bound as a ConstraintLayout while the root is a LinearLayout.
			// Each id must match the type cast here, or ClassCastException is thrown instead of
			// the missing-view message.
			ConstraintLayout storeStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (storeStatusLayout == null) {
				break missingId;
			}

			id = R.id.store_status_noti_image;
			ImageView storeStatusNotiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (storeStatusNotiImage == null) {
				break missingId;
			}

			id = R.id.store_status_noti_text;
			TextView storeStatusNotiText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (storeStatusNotiText == null) {
				break missingId;
			}

			id = R.id.tv_store_address;
			TextView tvStoreAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvStoreAddress == null) {
				break missingId;
			}

			id = R.id.tv_store_category;
			TextView tvStoreCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvStoreCategory == null) {
				break missingId;
			}

			id = R.id.tv_store_name;
			TextView tvStoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (tvStoreName == null) {
				break missingId;
			}

			// Only reached when all nine views exist, and the root must be a LinearLayout for this
			// cast.
			return new SettingStoreBasicInfoItemBinding((LinearLayout) rootView, baselineText,
					ivStoreEdit, ivStoreIcon, storeStatusLayout, storeStatusNotiImage,
					storeStatusNotiText, tvStoreAddress, tvStoreCategory, tvStoreName);
		}
		// For example, a missing tv_store_category leaves id at R.id.tv_store_category. The
		// message then ends in id/tv_store_category, and the later tv_store_name is never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
