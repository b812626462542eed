/*
 * Shows one row per manager, each with a profile image, a name and a notification switch, framed
 * by a header row and a footer row. The constructor wraps the given managers between a
 * ManagerDummy header entry and a ManagerDummy footer entry. getItemViewType turns each entry's
 * ItemType into 0, 1 or 2, onCreateViewHolder picks a layout from that number, and ViewHolder
 * looks up its views only for type 0. onBindViewHolder fills only item rows, reading each switch's
 * state from the user setting preference for the manager's profile id.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.di.PreferenceAccessor;
import com.kakao.rocket.model.Manager;
import com.kakao.rocket.model.ManagerDummy;

import java.util.ArrayList;
import java.util.List;

public class SettingNotificationAdapter extends RecyclerView.Adapter<SettingNotificationAdapter.ViewHolder> {

    /**
     * The int values serve as RecyclerView view types and must stay in step with the cases in
     * onCreateViewHolder and the check in ViewHolder.
     */
    public enum ItemType {
        item(0), header(1), footer(2);

        private int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Manager and ManagerDummy both end up in the same List of this type, so each must supply an
     * ItemType.
     */
    public interface NotiSettingItem {
        ItemType getItemType();
        Manager getManager();
    }

    private Activity activity;
    private List<NotiSettingItem> managerList;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header and footer rows have no views looked up, so binding skips them.
        if (ItemType.item == managerList.get(position).getItemType()) {
            Manager manager = managerList.get(position).getManager();

            // Loads the profile thumbnail when there is one; otherwise a placeholder drawable is
            // shown.
            if (manager.profile != null && manager.profile.profileImage != null) {
                Glide.with(activity).load(manager.profile.profileImage.getThumbUrl()).into(holder.ivProfileImage);
            } else {
                Glide.with(activity).load(R.drawable.imgs_ch_create_profile).into(holder.ivProfileImage);
            }

            holder.tvProfileName.setText(manager.profile != null ? manager.profile.name : null);
            // The switch is on only when the manager has a profile and notifications are enabled
            // for that profile's id; without a profile the name is also set to null.
            holder.switchNotiAllow.setChecked(manager.profile != null
                    && PreferenceAccessor.INSTANCE.getUserSettingPreference().getNotificationEnabledForProfile(manager.profile.id));
            // The description is set here as well, because the listener below is attached only
            // after setChecked has run.
            holder.switchNotiAllow.setContentDescription(activity.getString(holder.switchNotiAllow.isChecked() ?
                    R.string.setting_desc_notification_allow_on : R.string.setting_desc_notification_allow_off));

            // This listener replaces any listener left by an earlier bind of a recycled holder. It
            // only keeps the accessibility description in step with the switch.
            holder.switchNotiAllow.setOnCheckedChangeListener((buttonView, isChecked) -> {
                holder.switchNotiAllow.setContentDescription(activity.getString(isChecked ?
                        R.string.setting_desc_notification_allow_on : R.string.setting_desc_notification_allow_off));
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any unknown view type falls back to the item layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_notification_item, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_notification_item_header, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_notification_item_footer, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_notification_item, parent, false);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    /**
     * Example: three managers become five entries: header at 0, managers at 1 to 3, footer at 4. A
     * null list leaves managerList null, and the adapter then reports no rows.
     */
    public SettingNotificationAdapter(Activity activity, List<Manager> managerList) {
        this.activity = activity;
        if (managerList != null) {
            if (this.managerList == null) {
                this.managerList = new ArrayList<NotiSettingItem>();
            } else {
                this.managerList.clear();
            }

            // header for top
            this.managerList.add(new ManagerDummy(ItemType.header));
            // item
            this.managerList.addAll(managerList);
            // footer for bottom
            this.managerList.add(new ManagerDummy(ItemType.footer));
        }
    }

    @Override
    public int getItemCount() {
        // no items when the adapter was created without a list
        return this.managerList == null ? 0 : this.managerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so a null list is never read here.
        return this.managerList.get(position).getItemType().getValue();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivProfileImage;
        public TextView tvProfileName;
        public SwitchCompat switchNotiAllow;

        public int viewType;

        /**
         * For any viewType other than 0 the view fields stay null; onBindViewHolder touches them
         * only for item rows.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            if (this.viewType == 0) {
                this.ivProfileImage = itemView.findViewById(R.id.iv_profile_image);
                this.tvProfileName = itemView.findViewById(R.id.tv_profile_name);
                this.switchNotiAllow = itemView.findViewById(R.id.switch_allow);
            }
        }
    }
}
