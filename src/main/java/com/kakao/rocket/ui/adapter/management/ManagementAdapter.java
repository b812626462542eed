/*
 * Adapter for a management list that mixes several row kinds. Each item's ViewType ordinal is
 * reported as the view type, and onCreateViewHolder turns that int back into the enum so that
 * ManagementVHFactory can build the matching holder; binding is delegated to that holder's onBind.
 * setItems stores the caller's list by reference, and neither setItems nor clear notifies the
 * adapter, so callers must trigger a refresh themselves.
 */
package com.kakao.rocket.ui.adapter.management;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * item -> {@link ManagementItem}
 * ui -> {@link ManagementVHFactory}
 */
public class ManagementAdapter extends RecyclerView.Adapter<ManagementVHFactory.ManagementVH> {
	private List<ManagementItem> items;

	@Override
	public ManagementVHFactory.ManagementVH onCreateViewHolder(ViewGroup parent, int viewType) {
		// Indexing values() by the int reverses the ordinal returned by getItemViewType, so the
		// order of the ViewType constants must stay fixed between those two calls.
		return ManagementVHFactory.create(parent, ManagementVHFactory.ViewType.values()[viewType]);
	}

	@Override
	public void onBindViewHolder(ManagementVHFactory.ManagementVH holder, int position) {
		holder.onBind(items.get(position));
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		if (items != null && !items.isEmpty()) {
			return items.get(position).getViewType().ordinal();
		}
		// This fallback is reached only with a null or empty list, when there are no rows to
		// create.
		return super.getItemViewType(position);
	}

	public void clear() {
		if (items != null) {
			items.clear();
		}
	}

	public ManagementItem getItem(int position) {
		// Null when there is no list or the position is negative or past the end.
		if (items == null || position < 0 || items.size() <= position) {
			return null;
		}
		return items.get(position);
	}

	public List<ManagementItem> getItems() {
		return items;
	}

	public void setItems(List<ManagementItem> items) {
		this.items = items;
	}
}
