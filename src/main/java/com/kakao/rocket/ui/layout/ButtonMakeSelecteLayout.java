/*
 * Shows a list of call-to-action types as selectable rows in a RecyclerView and reports taps
 * through the default EventBus. notifyDataSetChanged rebuilds the shared items list from the given
 * types, marks the one equal to the current selection, and asks the adapter to redraw. The adapter
 * picks an icon row or a text-only row per item, and both holders read the same items list when
 * bound or clicked. A tap only posts an ActionButtonSelectedEvent; the check marks change only
 * when a caller passes a new selection to notifyDataSetChanged again.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ButtonMakeRcviewItemActionSelectForDialogBinding;
import com.kakao.rocket.databinding.ButtonMakeRcviewItemActionSelectNoIconForDialogBinding;
import com.kakao.rocket.databinding.ButtonMakeSelectLayoutBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Call2ActionType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.button_make_select_layout)
public class ButtonMakeSelecteLayout extends AbsLayout<ButtonMakeSelectLayoutBinding> {

    /**
     * Created once during construction and kept for the life of this layout.
     */
    ActionButtonListAdapter adapter;
    /**
     * Stays null until the first notifyDataSetChanged call; getItemCount treats null as an empty
     * list.
     */
    ArrayList<ActionItem> items;
    /**
     * Never left null by notifyDataSetChanged, which stores none in place of a null argument.
     */
    Call2ActionType selectedCall2ActionType;

    @Override
    public ButtonMakeSelectLayoutBinding createViewBinding(View v) {
        return ButtonMakeSelectLayoutBinding.bind(v);
    }

    public ButtonMakeSelecteLayout(Activity activity) {
        super(activity);
        initButtonMakeSelecteLayout();
    }

    protected ButtonMakeSelecteLayout(Activity activity, int layoutResId, int watchType, int watchId) {
        super(activity, layoutResId, watchType, watchId);
        initButtonMakeSelecteLayout();
    }

    /**
     * Both constructors call this, so the adapter is attached before any data arrives and shows
     * zero rows until then.
     */
    private void initButtonMakeSelecteLayout() {
        adapter = new ActionButtonListAdapter();
        V.rcviewButtonSelect.setAdapter(adapter);
    }

    /**
     * A null selection counts as none, so a none entry in data is then checked. For example,
     * selection null and data [unknown, none, X] gives items [none checked, X unchecked].
     */
    public void notifyDataSetChanged(Call2ActionType selectedCall2ActionType, ArrayList<Call2ActionType> data) {
        if (selectedCall2ActionType != null) {
            this.selectedCall2ActionType = selectedCall2ActionType;
        } else {
            this.selectedCall2ActionType = Call2ActionType.none;
        }

        // A new list replaces the old one rather than being cleared; the adapter and holders read
        // the field on each call, so they see the new list.
        items = new ArrayList<>();

        for (Call2ActionType type : data) {
            // Skipped entries shift positions, so an index in items need not match the same index
            // in data.
            if (type == Call2ActionType.unknown) {
                continue;
            }

            // Compared with ==, so only the same constant counts as selected.
            if (this.selectedCall2ActionType == type) {
                items.add(new ActionItem(type, true));
            } else {
                items.add(new ActionItem(type, false));
            }
        }
        // Redraws every row, because the whole list was replaced.
        adapter.notifyDataSetChanged();
        Logger.d("items: " + this.selectedCall2ActionType);
        Logger.d("items: " + items.toString());
    }

    public class ActionItem {
        public Call2ActionType call2ActionType;
        public boolean isSelected;


        public ActionItem(Call2ActionType type, boolean isSelded) {
            call2ActionType = type;
            isSelected = isSelded;
        }

        @Override
        public String toString() {
            return "ActionItem{" +
                    "type=" + call2ActionType +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }

    public class ActionButtonListAdapter extends RecyclerView.Adapter<ActionBaseViewHolder> {
        public static final int TYPE_TEXT_WITH_ICON = 0;
        public static final int TYPE_TEXT = 1;

        @Override
        public ActionBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, which returns only these two values.
            switch (viewType) {
                case ActionButtonListAdapter.TYPE_TEXT_WITH_ICON:
                    ButtonMakeRcviewItemActionSelectForDialogBinding binding = ButtonMakeRcviewItemActionSelectForDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new ActionTextWithIconHolder(binding);
                case ActionButtonListAdapter.TYPE_TEXT:
                    ButtonMakeRcviewItemActionSelectNoIconForDialogBinding noIconForDialogBinding = ButtonMakeRcviewItemActionSelectNoIconForDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    return new ActionTextHolder(noIconForDialogBinding);


            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Only none gets the text-only row; every other type gets the row with an icon.
            if (items.get(position).call2ActionType != Call2ActionType.none)
                return TYPE_TEXT_WITH_ICON;
            else
                return TYPE_TEXT;

        }

        @Override
        public void onBindViewHolder(ActionBaseViewHolder holder, int position) {
            // The holder was created for this position's view type, so onBind gets an item that
            // fits its row.
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


    }

    /**
     * Carries only the tapped type; whoever receives it decides whether to change the selection.
     */
    public static class ActionButtonSelectedEvent {
        public final Call2ActionType call2ActionType;

        public ActionButtonSelectedEvent(Call2ActionType call2ActionType) {
            this.call2ActionType = call2ActionType;
        }
    }

    public class ActionTextWithIconHolder extends ActionBaseViewHolder {
        private final ButtonMakeRcviewItemActionSelectForDialogBinding binding;

        public ActionTextWithIconHolder(ButtonMakeRcviewItemActionSelectForDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.layActionBtnItem.setOnClickListener(view -> {
                // The position is read when the click happens, not when the row is bound, so it
                // follows later inserts and removals.
                int position = getAdapterPosition();
                // NO_POSITION means the row is no longer tied to an adapter position, so the click
                // is dropped instead of indexing items with it.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                EventBus.getDefault().post(new ButtonMakeSelecteLayout.ActionButtonSelectedEvent(
                        items.get(position).call2ActionType));
                Logger.d("onSelectedItem()");
            });
        }

        @Override
        public void onBind(ActionItem item) {
            // textRes and icon are passed as resource ids to setText and setImageResource.
            binding.tvText.setText(item.call2ActionType.textRes);
            binding.icAction.setImageResource(item.call2ActionType.icon);
            // The check view shows the selection through its selected state, not through a
            // separate icon.
            binding.vCheck.setSelected(item.isSelected);


        }
    }

    public class ActionTextHolder extends ActionBaseViewHolder {
        private final ButtonMakeRcviewItemActionSelectNoIconForDialogBinding binding;

        public ActionTextHolder(ButtonMakeRcviewItemActionSelectNoIconForDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Same click handling as the icon row, so both row types report selection the same
            // way.
            binding.layActionBtnItem.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                EventBus.getDefault().post(new ButtonMakeSelecteLayout.ActionButtonSelectedEvent(
                        items.get(position).call2ActionType));
                Logger.d("onSelectedItem()");
            });
        }

        @Override
        public void onBind(ActionItem item) {
            binding.tvText.setText(item.call2ActionType.textRes);
            binding.vCheck.setSelected(item.isSelected);
            Logger.d("isSected : " + binding.vCheck.isSelected());


        }
    }

    /**
     * The shared onBind lets the adapter bind either row type without knowing which one it holds.
     */
    abstract class ActionBaseViewHolder extends RecyclerView.ViewHolder {
        public ActionBaseViewHolder(View v) {
            super(v);
        }

        public abstract void onBind(ActionItem item);
    }
}
