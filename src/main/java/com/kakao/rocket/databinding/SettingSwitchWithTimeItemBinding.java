/*
 * Binds a layout that pairs an included two-text switch row with start and end time labels, their
 * two line views and a time group. inflate builds R.layout.setting_switch_with_time_item and calls
 * bind. bind looks up six ids in order and wraps the included view in its own
 * SettingTwoTextSwitchItemBinding. Callers therefore reach the included row's views through
 * includeTwoTextSwitchItem rather than directly.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingSwitchWithTimeItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView endTime;

	@NonNull
	public final View endTimeLine;

	/**
	 * A nested binding, not a view. Its root is the view found under the
	 * include_two_text_switch_item id.
	 */
	@NonNull
	public final SettingTwoTextSwitchItemBinding includeTwoTextSwitchItem;

	@NonNull
	public final TextView startTime;

	@NonNull
	public final View startTimeLine;

	@NonNull
	public final LinearLayout timeGroup;

	private SettingSwitchWithTimeItemBinding(@NonNull LinearLayout rootView,
			@NonNull TextView endTime, @NonNull View endTimeLine,
			@NonNull SettingTwoTextSwitchItemBinding includeTwoTextSwitchItem,
			@NonNull TextView startTime, @NonNull View startTimeLine,
			@NonNull LinearLayout timeGroup) {
		this.rootView = rootView;
		this.endTime = endTime;
		this.endTimeLine = endTimeLine;
		this.includeTwoTextSwitchItem = includeTwoTextSwitchItem;
		this.startTime = startTime;
		this.startTimeLine = startTimeLine;
		this.timeGroup = timeGroup;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SettingSwitchWithTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SettingSwitchWithTimeItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is manual, so attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.setting_switch_with_time_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingSwitchWithTimeItemBinding bind(@NonNull View rootView) {
		// id holds the last looked-up view id so a miss can be reported by name.
		int id;
		missingId: {
			id = R.id.end_time;
			TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (endTime == null) {
				break missingId;
			}

			id = R.id.end_time_line;
			// Looked up as a plain View with no cast, so any view type is accepted for this id.
			View endTimeLine = ViewBindings.findChildViewById(rootView, id);
			if (endTimeLine == null) {
				break missingId;
			}

			id = R.id.include_two_text_switch_item;
			View includeTwoTextSwitchItem = ViewBindings.findChildViewById(rootView, id);
			if (includeTwoTextSwitchItem == null) {
				break missingId;
			}
			// Wrapping happens as soon as the include root is found, before start_time and the
			// remaining ids are checked.
			SettingTwoTextSwitchItemBinding binding_includeTwoTextSwitchItem = SettingTwoTextSwitchItemBinding.bind(includeTwoTextSwitchItem);

			id = R.id.start_time;
			TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (startTime == null) {
				break missingId;
			}

			id = R.id.start_time_line;
			View startTimeLine = ViewBindings.findChildViewById(rootView, id);
			if (startTimeLine == null) {
				break missingId;
			}

			id = R.id.time_group;
			LinearLayout timeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (timeGroup == null) {
				break missingId;
			}

			// Passes the nested binding, not the raw include view, into the constructor, and the
			// root must be a LinearLayout.
			return new SettingSwitchWithTimeItemBinding((LinearLayout) rootView, endTime, endTimeLine,
					binding_includeTwoTextSwitchItem, startTime, startTimeLine, timeGroup);
		}
		// For example, a missing time_group leaves id at R.id.time_group after the five earlier
		// lookups succeed, so the message ends in id/time_group.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
