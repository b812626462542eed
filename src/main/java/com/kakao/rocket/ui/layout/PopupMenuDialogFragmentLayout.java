/*
 * Builds a popup menu list in a RecyclerView and reports the user's choices as event objects.
 * setMenus fills the items list. The four-argument form first sets hasConfirm, which switches
 * every row to the radio-button holder, and records a preselected index. A row click makes a
 * PopupMenuSelectedEvent, handed to onItemClickListener when one is set and otherwise posted on
 * the default EventBus; radio rows also move the check to the clicked row. Confirm posts a
 * PopupMenuConfirmCancelEvent for each checked row and cancel posts one with index -1, each
 * carrying the dialogTag and extraData current at click time.
 */
package com.kakao.rocket.ui.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.PopupMenuDialogFragmentLayoutBinding;
import com.kakao.rocket.databinding.PopupMenuDialogListItemTextBinding;
import com.kakao.rocket.databinding.PopupMenuDialogListItemTextWithRadioBinding;
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

@Deprecated
@LayoutId(R.layout.popup_menu_dialog_fragment_layout)
public class PopupMenuDialogFragmentLayout extends AbsLayout<PopupMenuDialogFragmentLayoutBinding> {

    /**
     * Null until the first setMenus call with a non-empty array, and getItemCount reports null as
     * zero; each later setMenus call appends to the list rather than replacing it.
     */
    public ArrayList<PopupMenuItem> items;
    String dialogTag;
    Bundle extraData;
    PopupMenuAdapter adapter;
    public PopupMenuDialogFragment.OnItemClickListener onItemClickListener;
    /**
     * Set by the four-argument setMenus and never cleared; while it is true, every row uses the
     * radio layout.
     */
    boolean hasConfirm = false;
    /**
     * -1 means no preselection; otherwise the new item whose index equals this value is created
     * checked.
     */
    int preSelectedIndex = -1;

    protected PopupMenuDialogFragmentLayout(Activity activity, int resid, int themeid, int styleid) {
        super(activity, resid, themeid, styleid);
        // Creates the adapter and wires the confirm and cancel buttons once per instance.
        initLayout();
    }

    public PopupMenuDialogFragmentLayout(Activity activity) {
        super(activity);
        initLayout();
    }

    @SuppressLint("ResourceType")
    public void setMenus(int dialogConfirmBtnTextResid, int dialogCancelBtnTextResid, String[] menus, int preSelectedIndex) {
        // hasConfirm is set even when the button texts are rejected below, so rows still get radio
        // buttons while layBtns keeps the visibility it was inflated with.
        hasConfirm = true;
        // Both resource ids must be positive before the button row is shown and labelled.
        if (0 < dialogConfirmBtnTextResid && 0 < dialogCancelBtnTextResid) {
            getViewBinding().layBtns.setVisibility(View.VISIBLE);
            getViewBinding().tvConfirm.setText(dialogConfirmBtnTextResid);
            getViewBinding().tvCancel.setText(dialogCancelBtnTextResid);
        }

        // Stored before calling setMenus(menus) because that method reads it; for example, index 1
        // with menus {A, B, C} creates B checked.
        this.preSelectedIndex = preSelectedIndex;
        setMenus(menus);
    }

    public void setMenus(String[] menus) {
        for (int i = 0; i < menus.length; i++) {
            // Allocated inside the loop, so an empty array leaves items null.
            if (items == null) {
                items = new ArrayList<PopupMenuItem>();
            }

            if (-1 < preSelectedIndex && preSelectedIndex == i) {
                items.add(new PopupMenuItem(menus[i], true));
            } else {
                items.add(new PopupMenuItem(menus[i]));
            }
        }
        // A full refresh; because items are only appended, calling setMenus twice shows both
        // arrays one after the other.
        adapter.notifyDataSetChanged();
    }

    private void initLayout() {
        adapter = new PopupMenuDialogFragmentLayout.PopupMenuAdapter();
        getViewBinding().rcviewList.setAdapter(adapter);
        getViewBinding().tvConfirm.setOnClickListener(v -> {
            // 체크된 item의 index를 전달한다
            Iterator<PopupMenuItem> it = items.iterator();
            // One event is posted for each checked item, so confirm posts nothing when no item is
            // checked; indexOf matches by identity since PopupMenuItem does not override equals,
            // so it returns this item's own position.
            while (it.hasNext()) {
                PopupMenuItem item = it.next();

                if (item.checked) {
                    EventBus.getDefault().post(new PopupMenuConfirmCancelEvent(dialogTag, items.indexOf(item), extraData, true));
                }
            }
        });
        getViewBinding().tvCancel.setOnClickListener(v -> {
            // Cancel always reports index -1 with isConfirm false, whatever row is checked.
            EventBus.getDefault().post(new PopupMenuConfirmCancelEvent(dialogTag, -1, extraData, false));
        });
    }

    @Override
    public PopupMenuDialogFragmentLayoutBinding createViewBinding(View root) {
        return PopupMenuDialogFragmentLayoutBinding.bind(root);
    }

    public void setDialogTag(String dialogTag) {
        this.dialogTag = dialogTag;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    @SuppressLint("ResourceType")
    public void setTitle(int textResid) {
        // A non-positive id leaves the title as it was inflated.
        if (0 < textResid) {
            getViewBinding().tvTitle.setText(textResid);
            getViewBinding().tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base holder whose onBind does nothing; both subclasses override it to show an item.
     */
    public class BaseMenuViewHolder extends RecyclerView.ViewHolder {
        public BaseMenuViewHolder(View itemView) {
            super(itemView);
        }

        public void onBind(PopupMenuItem item) {

        }
    }

    public class TextViewHolder extends BaseMenuViewHolder {

        private PopupMenuDialogListItemTextBinding binding;

        public TextViewHolder(PopupMenuDialogListItemTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.layActionBtnItem.setOnClickListener(v -> {
                // The position is read at click time, so the event carries the row's current
                // adapter index.
                PopupMenuSelectedEvent event = new PopupMenuSelectedEvent(dialogTag, getAdapterPosition(), extraData);
                if (onItemClickListener != null) {
                    onItemClickListener.onPopupMenuSelectedEvent(event);
                } else {
                    EventBus.getDefault().post(event);
                }
            });
        }

        @Override
        public void onBind(PopupMenuItem item) {
            binding.tvText.setText(item.title);
        }
    }

    public class TextWithRadioBtn extends BaseMenuViewHolder {

        private PopupMenuDialogListItemTextWithRadioBinding binding;

        public TextWithRadioBtn(PopupMenuDialogListItemTextWithRadioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.layActionBtnItem.setOnClickListener(v -> {
                int pos = getAbsoluteAdapterPosition();
                // A row that is being removed or is not yet laid out reports NO_POSITION, and its
                // click is ignored.
                if (pos == RecyclerView.NO_POSITION) return;

                // The listener or EventBus is notified before the check moves, so a receiver that
                // reads items still sees the old selection.
                PopupMenuSelectedEvent event = new PopupMenuSelectedEvent(dialogTag, pos, extraData);
                if (onItemClickListener != null) {
                    onItemClickListener.onPopupMenuSelectedEvent(event);
                } else {
                    EventBus.getDefault().post(event);
                }

                // Clears every item and then checks the clicked one, so exactly one row is checked
                // afterwards; notifyDataSetChanged rebinds all rows so each rbSelect follows its
                // item.
                Iterator<PopupMenuItem> it = items.iterator();
                while (it.hasNext()) {
                    it.next().checked = false;
                }
                items.get(pos).checked = true;
                adapter.notifyDataSetChanged();
            });
        }

        @Override
        public void onBind(PopupMenuItem item) {
            binding.tvText.setText(item.title);
            binding.rbSelect.setChecked(item.checked);
        }
    }

    public class PopupMenuAdapter extends RecyclerView.Adapter<BaseMenuViewHolder> {

        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder; the value 1
         * is not used.
         */
        public final int TEXT = 0;
        public final int TEXT_WITH_RADIO_BTN = 2;

        @Override
        public BaseMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TEXT: {
                    return new TextViewHolder(PopupMenuDialogListItemTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }
                case TEXT_WITH_RADIO_BTN: {
                    return new TextWithRadioBtn(PopupMenuDialogListItemTextWithRadioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseMenuViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return null != items ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            PopupMenuItem item = items.get(position);

            // All rows share one type: radio rows once hasConfirm is set, plain text rows
            // otherwise.
            if (hasConfirm) {
                return TEXT_WITH_RADIO_BTN;
            }
            return TEXT;
        }
    }

    /**
     * Changed in place: radio clicks flip checked, onBind reads it, and the confirm button looks
     * for items with it set.
     */
    public class PopupMenuItem {
        String title;
        boolean checked;

        public PopupMenuItem(String title) {
            this.title = title;
            this.checked = false;
        }

        public PopupMenuItem(String title, boolean checked) {
            this.title = title;
            this.checked = checked;
        }
    }

    public static class PopupMenuDismissEvent {
        public final String dialogTag;
        public final Bundle extraData;

        public PopupMenuDismissEvent(String dialogTag, Bundle extraData) {
            this.dialogTag = dialogTag;
            this.extraData = extraData;
        }
    }

    /**
     * selectedIndex is the adapter position of the clicked row.
     */
    public static class PopupMenuSelectedEvent {
        public final String dialogTag;
        public final int selectedIndex;
        public final Bundle extraData;

        public PopupMenuSelectedEvent(String dialogTag, int selectedIndex, Bundle extraData) {
            this.dialogTag = dialogTag;
            this.selectedIndex = selectedIndex;
            this.extraData = extraData;
        }
    }

    /**
     * selectedIndex is the checked row's position on confirm and -1 on cancel; isConfirm tells the
     * two apart.
     */
    public static class PopupMenuConfirmCancelEvent {
        public final String dialogTag;
        public final int selectedIndex;
        public final Bundle extraData;
        public final boolean isConfirm;

        public PopupMenuConfirmCancelEvent(String dialogTag, int selectedIndex, Bundle extraData, boolean isConfirm) {
            this.dialogTag = dialogTag;
            this.selectedIndex = selectedIndex;
            this.extraData = extraData;
            this.isConfirm = isConfirm;
        }
    }
}
