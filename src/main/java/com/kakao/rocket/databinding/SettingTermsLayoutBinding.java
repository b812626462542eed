/*
 * Binds a layout of six RelativeLayout rows and two plain views under a LinearLayout root. inflate
 * builds R.layout.setting_terms_layout and hands the root to bind. bind resolves all eight ids in
 * a fixed order and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a binding whose public fields are all set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingTermsLayoutBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RelativeLayout llAboutUs;

	@NonNull
	public final RelativeLayout llEntrustment;

	@NonNull
	public final RelativeLayout llOperation;

	@NonNull
	public final RelativeLayout llOperationGuide;

	@NonNull
	public final RelativeLayout llPrivacy;

	@NonNull
	public final RelativeLayout llService;

	/**
	 * Typed only as View, so the layout may declare any view class for this id, and the same holds
	 * for vOperationGuide.
	 */
	@NonNull
	public final View vEntrustment;

	@NonNull
	public final View vOperationGuide;

	private SettingTermsLayoutBinding(@NonNull LinearLayout rootView,
			@NonNull RelativeLayout llAboutUs, @NonNull RelativeLayout llEntrustment,
			@NonNull RelativeLayout llOperation, @NonNull RelativeLayout llOperationGuide,
			@NonNull RelativeLayout llPrivacy, @NonNull RelativeLayout llService,
			@NonNull View vEntrustment, @NonNull View vOperationGuide) {
		this.rootView = rootView;
		this.llAboutUs = llAboutUs;
		this.llEntrustment = llEntrustment;
		this.llOperation = llOperation;
		this.llOperationGuide = llOperationGuide;
		this.llPrivacy = llPrivacy;
		this.llService = llService;
		this.vEntrustment = vEntrustment;
		this.vOperationGuide = vOperationGuide;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingTermsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// Returns a detached layout with no container layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingTermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params here, and attachToParent true with a null
		// parent fails at addView.
		View root = inflater.inflate(R.layout.setting_terms_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingTermsLayoutBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id so a miss can be reported by name.
		int id;
		// The order is ll_about_us, ll_entrustment, ll_operation, ll_operation_guide, ll_privacy,
		// ll_service, then the two plain views, and only the first absent id is reported.
		missingId: {
			id = R.id.ll_about_us;
			RelativeLayout llAboutUs = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llAboutUs == null) {
				break missingId;
			}

			id = R.id.ll_entrustment;
			RelativeLayout llEntrustment = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llEntrustment == null) {
				break missingId;
			}

			id = R.id.ll_operation;
			RelativeLayout llOperation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llOperation == null) {
				break missingId;
			}

			id = R.id.ll_operation_guide;
			RelativeLayout llOperationGuide = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llOperationGuide == null) {
				break missingId;
			}

			id = R.id.ll_privacy;
			RelativeLayout llPrivacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llPrivacy == null) {
				break missingId;
			}

			id = R.id.ll_service;
			RelativeLayout llService = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (llService == null) {
				break missingId;
			}

			id = R.id.v_entrustment;
			// No cast is applied, so unlike the rows above, this lookup can fail only by the id
			// being absent.
			View vEntrustment = ViewBindings.findChildViewById(rootView, id);
			if (vEntrustment == null) {
				break missingId;
			}

			id = R.id.v_operation_guide;
			View vOperationGuide = ViewBindings.findChildViewById(rootView, id);
			if (vOperationGuide == null) {
				break missingId;
			}

			// Reached only after all eight lookups succeed, and the root must be a LinearLayout.
			return new SettingTermsLayoutBinding((LinearLayout) rootView, llAboutUs, llEntrustment,
					llOperation, llOperationGuide, llPrivacy, llService, vEntrustment,
					vOperationGuide);
		}
		// For example, if ll_privacy is missing, id holds R.id.ll_privacy and the message ends in
		// id/ll_privacy.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
