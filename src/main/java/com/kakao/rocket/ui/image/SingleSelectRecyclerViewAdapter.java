/*
 * Keeps a single selected row for a RecyclerView, starting at position 0: each holder's item click
 * calls setSelectedPosition, which redraws every row and then notifies the subclass through
 * onSelected. onCreateViewHolder is final, so all holders come from
 * onCreateSingleSelectViewHolder.
 */
package com.kakao.rocket.ui.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SingleSelectRecyclerViewAdapter extends RecyclerView.Adapter {

    protected int selectedPosition = 0;

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view -> SingleSelectRecyclerViewAdapter.this.setSelectedPosition(getAdapterPosition()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateSingleSelectViewHolder(parent, viewType);
    }

    public void setSelectedPosition(int position) {
        // Re-clicking the selected row does nothing, and the -1 NO_POSITION that
        // getAdapterPosition returns for an unbound holder is ignored.
        if (selectedPosition != position && position >= 0) {
            selectedPosition = position;
            notifyDataSetChanged();
            onSelected(position);
        }
    }

    protected abstract ViewHolder onCreateSingleSelectViewHolder(ViewGroup parent, int viewType);

    protected abstract void onSelected(int position);
}
