/*
 * Shows a list of managers' profiles: each row takes the Profile of the Manager at its position,
 * loads its thumbnail with Glide, shows its name, and switches between a waiting-for-deletion
 * label and a delete button depending on deleteAt. Tapping the delete button branches on the
 * profile's checkCallable() result, either opening ManagementActivity for the profile id or
 * showing an explanatory dialog. The constructor stores the caller's list by reference, so clear()
 * empties that same list object and then redraws.
 */
package com.kakao.rocket.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.ProfileListItemBinding;
import com.kakao.rocket.model.Manager;
import com.kakao.rocket.model.Profile;
import com.kakao.rocket.ui.activity.ManagementActivity;
import com.kakao.rocket.util.DateUtil;
import com.kakao.rocket.util.DialogUtils;

import java.util.Date;
import java.util.List;

import com.squareup.phrase.Phrase;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ItemViewHolder> {
	List<Manager> managerList;

	Activity context;

	public ProfileListAdapter(Activity context, final List<Manager> list) {
		super();
		this.managerList = list;
		this.context = context;
	}

	public void clear() {
		managerList.clear();
		notifyDataSetChanged();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(ProfileListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		final Profile profile = getItem(position).profile;
		Glide.with(context)
			.load(profile.profileImage.getThumbUrl())
			.into(holder.getBinding().thumbnail);
		holder.getBinding().txtName.setText(profile.name);

		// A nonzero deleteAt shows the waiting label and hides the delete button, and zero does
		// the reverse. Both branches set both views because a recycled holder keeps whatever
		// visibility its previous row left.
		if (profile.deleteAt != 0) {
			holder.getBinding().txtWaitingDeleted.setVisibility(View.VISIBLE);
			holder.getBinding().btnDelete.setVisibility(View.GONE);
		} else {
			holder.getBinding().txtWaitingDeleted.setVisibility(View.GONE);
			holder.getBinding().btnDelete.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on every bind so that it captures this row's profile rather
		// than the profile a recycled holder showed before.
		holder.getBinding().btnDelete.setOnClickListener(v -> {
			// The default branch is written first, but Java matches it only when none of SANCTION,
			// DORMANT or DELETE_WAIT apply, and those cases open the management screen.
			switch (profile.checkCallable()) {
				default:
					context.startActivity(ManagementActivity.getIntent(context, profile.id));
					break;
				case SANCTION:
					DialogUtils.showDialog(context, R.string.profile_popup_desc_sanctions);
					break;
				case DORMANT:
					DialogUtils.showDialog(context, R.string.profile_delete_popup_desc_dormant);
					break;
				case DELETE_WAIT: {
					// When deleteAt is 0 the delete_at placeholder gets a fixed literal string;
					// otherwise it gets deleteAt converted to a Date and formatted by DateUtil.
					DialogUtils.showDialog(context, Phrase.from(context, R.string.profile_popup_desc_delete_wait)
							.put("delete_at", profile.deleteAt == 0 ? "7일 후" : DateUtil.getPrintableDateForBlind(new Date(profile.deleteAt)))
							.format());
				}
				break;
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the RecyclerView never calls the bind methods.
		return managerList == null ? 0 : managerList.size();
	}

	@Override
	public long getItemId(int position) {
		// Uses the manager's id as the row id, with 0 when there is no list.
		return managerList != null ? managerList.get(position).id : 0;
	}

	public Manager getItem(int position) {
		return managerList != null ? managerList.get(position) : null;
	}

	/**
	 * Returns null both when there is no list and when the list is empty.
	 */
	public Manager getLastItem() {
		if (managerList != null && managerList.size() > 0) {
			return managerList.get(managerList.size() - 1);
		}
		return null;
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		private ProfileListItemBinding binding;

		ItemViewHolder(ProfileListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		ProfileListItemBinding getBinding() { return binding; }
	}
}
