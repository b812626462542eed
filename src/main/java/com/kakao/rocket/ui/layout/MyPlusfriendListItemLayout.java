/*
 * Renders one profile row. bind sets the thumbnail, name, @-prefixed search id, and role label and
 * colour, plus a status line and dimming overlay chosen by the profile's callable status. Every
 * tap calls the listener and then onClickItem. onClickItem decides by status whether to show a
 * dialog, post a MyPlusfriendListItemClickEvent on the default EventBus, or leave the post to the
 * dialog's callback. Deletion-wait and sanctioned profiles only get a dialog, dormant ones get a
 * dialog whose callback posts the event, and the rest post it at once.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MyPlusfriendListItemBinding;
import com.kakao.rocket.model.Image;
import com.kakao.rocket.model.Profile;
import com.kakao.rocket.model.RoleType;
import com.kakao.rocket.util.DateUtil;

import java.util.Date;

import com.squareup.phrase.Phrase;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.my_plusfriend_list_item)
public class MyPlusfriendListItemLayout extends AbsLayout<MyPlusfriendListItemBinding> {

    public MyPlusfriendListItemLayout(Activity activity) {
        super(activity);
    }

    @Override
    public MyPlusfriendListItemBinding createViewBinding(View view) {
        return MyPlusfriendListItemBinding.bind(view);
    }

    /**
     * Call this on every reuse of the row; each status branch sets the status text and both
     * overlay views, so no earlier state survives.
     */
    public void bind(final Profile profile, final OnItemClickListener listener) {
        Image profileImage = profile.profileImage;

        // Falls back to the create-profile drawable when there is no image or it has no thumbnail
        // URL.
        if(profileImage != null && profileImage.getThumbUrl() != null)
            Glide.with(getContext()).load(profile.profileImage.getThumbUrl()).into(V.thumbnail);
        else
            Glide.with(getContext()).load(R.drawable.imgs_ch_create_profile).into(V.thumbnail);

        V.plusfriendName.setText(profile.name);

        // A searchId of abc gives @abc; a null searchId would read @null through string
        // concatenation.
        V.uuid.setText("@" + profile.searchId);

        // The label is computed once and used for both the visible role text and the content
        // description.
        String roleStr = RoleType.Companion.getLabel(getContext(), profile.getRole());
        // Only the master role gets the point colour; every other role uses the hint colour.
        V.role.setTextColor(ContextCompat.getColor(getContext(), profile.getRole() == RoleType.master ? R.color.point_color : R.color.text_write_activity_title_hint));
        V.role.setText(roleStr);

        // Whatever the status, a tap notifies the listener first and then runs onClickItem.
        getView().setOnClickListener(view -> {
            listener.onClick();
            onClickItem(profile);
        });

        getView().setContentDescription(Phrase.from(getContext(), R.string.desc_my_plusfriend_item)
                .put("plusfriend", profile.name)
                .put("role", roleStr)
                .format());

        switch (profile.checkCallable()) {
            // Deletion wait, sanction and dormant share one style: red status text, the dimming
            // view and the overlay icon on a translucent white background; only the status string
            // differs.
            case DELETE_WAIT:
                V.tvCallableStatus.setVisibility(View.VISIBLE);
                V.tvCallableStatus.setText(R.string.profile_status_desc_delete_wait);
                V.tvCallableStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red_f15544));
                V.vDimmed.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a_white_70per_ffffff));
                break;
            case SANCTION:
                V.tvCallableStatus.setVisibility(View.VISIBLE);
                V.tvCallableStatus.setText(R.string.profile_status_desc_sanctions);
                V.tvCallableStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red_f15544));
                V.vDimmed.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a_white_70per_ffffff));
                break;
            case DORMANT:
                V.tvCallableStatus.setVisibility(View.VISIBLE);
                V.tvCallableStatus.setText(R.string.profile_status_desc_dormant);
                V.tvCallableStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red_f15544));
                V.vDimmed.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setVisibility(View.VISIBLE);
                V.profileOverlayIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.a_white_70per_ffffff));
                break;
            // A preparing profile shows a grey status line but is neither dimmed nor overlaid.
            case PREPARE:
                V.tvCallableStatus.setVisibility(View.VISIBLE);
                V.tvCallableStatus.setText(R.string.profile_status_desc_prepare);
                V.tvCallableStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.dayonly_gray700s));
                V.vDimmed.setVisibility(View.GONE);
                V.profileOverlayIcon.setVisibility(View.GONE);
                break;
            // Clearing the text and hiding both overlays undoes any status styling left on a
            // reused row.
            default:
                V.tvCallableStatus.setVisibility(View.GONE);
                V.tvCallableStatus.setText("");
                V.vDimmed.setVisibility(View.GONE);
                V.profileOverlayIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Carries the tapped profile to EventBus subscribers; it is posted only from onClickItem.
     */
    public static class MyPlusfriendListItemClickEvent {
        public final Profile profile;

        public MyPlusfriendListItemClickEvent(Profile profile) {
            this.profile = profile;
        }
    }

    /**
     * DELETE_WAIT and SANCTION only explain the status in a dialog, DORMANT asks first, and any
     * other status, PREPARE included, posts the click event at once.
     */
    public void onClickItem(Profile profile) {
        switch (profile.checkCallable()) {
            // deleteAt feeds new Date(long), so it holds epoch milliseconds.
            case DELETE_WAIT:
                // falls back to a fixed "in 7 days" text when no delete date is known
                showDialog(Phrase.from(getContext(), R.string.profile_popup_desc_delete_wait)
                        .put("delete_at", profile.deleteAt != 0 ? DateUtil.getPrintableDateForBlind(new Date(profile.deleteAt)) : "7일 후")
                        .format(), null, false);
                break;
            case SANCTION:
                showDialog(R.string.profile_popup_desc_sanctions, null, false);
                break;
            case DORMANT:
                // The event is not posted here but by the callback handed to showDialog along with
                // the awake and negative button labels, so it is posted only if the dialog runs
                // that callback.
                showDialog(R.string.profile_popup_desc_dormant,
                        () -> EventBus.getDefault().post(new MyPlusfriendListItemClickEvent(profile)),
                        null,
                        true,
                        R.string.alert_dialog_awake,
                        R.string.alert_dialog_negative);
                break;
            default:
                EventBus.getDefault().post(new MyPlusfriendListItemClickEvent(profile));
                break;
        }
    }

    /**
     * Invoked on every row tap, before onClickItem runs.
     */
    public interface OnItemClickListener {
        void onClick();
    }
}
