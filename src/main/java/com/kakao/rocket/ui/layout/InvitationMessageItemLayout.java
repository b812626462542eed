/*
 * Renders one invitation row. bind fills the thumbnail, profile name, inviter message and
 * accessibility descriptions, then picks a look from the profile's callable status. Rows whose
 * profile awaits deletion or is under sanction are greyed out and hide the accept and postpone
 * buttons; a tap on them calls the listener and then onClickItem, which explains the status in a
 * dialog. Any other row shows both buttons, and a tap only calls the listener. Accept and postpone
 * post an InvitationEvent on the default EventBus.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.InvitationMessageItemBinding;
import com.kakao.rocket.model.Image;
import com.kakao.rocket.model.Invitation;
import com.kakao.rocket.model.Profile;
import com.kakao.rocket.model.User;
import com.kakao.rocket.util.DateUtil;

import java.util.Date;

import com.squareup.phrase.Phrase;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.invitation_message_item)
public class InvitationMessageItemLayout extends AbsLayout<InvitationMessageItemBinding> {
    /**
     * Set on each bind; the click lambdas in bind capture the parameter of the same name, not this
     * field.
     */
    Invitation invitation;

    public InvitationMessageItemLayout(Activity activity) {
        super(activity);
    }

    @Override
    public InvitationMessageItemBinding createViewBinding(View view) {
        return InvitationMessageItemBinding.bind(view);
    }

    /**
     * Call this on every reuse of the row, since it resets visibility, colours and all click
     * listeners; invitation.inviter and invitation.profile are dereferenced unchecked, so both
     * must be non-null.
     */
    public void bind(Invitation invitation, final OnItemClickListener listener) {
        this.invitation = invitation;

        User inviter = invitation.inviter;
        Profile profile = invitation.profile;
        Image profileImage = profile.profileImage;

        if(profileImage != null && profileImage.getThumbUrl() != null)
            Glide.with(getContext()).load(profile.profileImage.getThumbUrl()).into(V.thumbnail);
        else
            Glide.with(getContext()).load(R.drawable.imgs_ch_create_profile).into(V.thumbnail);

        V.plusfriendName.setText(profile.name);
        // Phrase needs each put key to appear in the resource pattern, so the inviter and
        // plusfriend keys here must match the string resources.
        V.message.setText(Phrase.from(getContext(), R.string.label_invitation_message).put("inviter", inviter.name).format());
        V.textbox.setContentDescription(Phrase.from(getContext(), R.string.desc_invitation_message)
                .put("inviter", inviter.name)
                .put("plusfriend", invitation.profile.name)
                .format());
        V.accept.setContentDescription(Phrase.from(getContext(), R.string.desc_invitation_accept)
                .put("plusfriend", invitation.profile.name)
                .format());
        V.postpone.setContentDescription(Phrase.from(getContext(), R.string.desc_invitation_reject)
                .put("plusfriend", invitation.profile.name)
                .format());

        // Every branch sets the status text, both status icons, both buttons, the row click
        // listener and the name colour, so a recycled row keeps nothing from its previous
        // invitation.
        switch (invitation.profile.checkCallable()) {
            case DELETE_WAIT: {
                V.tvCallableDesc.setVisibility(View.VISIBLE);
                V.tvCallableDesc.setText(R.string.profile_status_desc_delete_wait);
                V.ivDelete.setVisibility(View.VISIBLE);
                V.ivSanctions.setVisibility(View.GONE);
                V.accept.setVisibility(View.GONE);
                V.postpone.setVisibility(View.GONE);
                getView().setOnClickListener(view -> {
                    listener.onClick();
                    onClickItem(invitation.profile);
                });
                // Same RGB as the default name colour but with an alpha byte in front, so the name
                // is drawn translucent.
                V.plusfriendName.setTextColor(Color.parseColor("#4c333333"));
                break;
            }
            case SANCTION: {
                V.tvCallableDesc.setVisibility(View.VISIBLE);
                V.tvCallableDesc.setText(R.string.profile_status_desc_sanctions);
                V.ivDelete.setVisibility(View.GONE);
                V.ivSanctions.setVisibility(View.VISIBLE);
                V.accept.setVisibility(View.GONE);
                V.postpone.setVisibility(View.GONE);
                getView().setOnClickListener(view -> {
                    listener.onClick();
                    onClickItem(invitation.profile);
                });
                V.plusfriendName.setTextColor(Color.parseColor("#4c333333"));
                break;
            }
            // Covers every other status, DORMANT included: the buttons show and a tap only
            // notifies the listener, so onClickItem is not run from this branch.
            default:
                V.tvCallableDesc.setVisibility(View.GONE);
                V.tvCallableDesc.setText("");
                V.ivDelete.setVisibility(View.GONE);
                V.ivSanctions.setVisibility(View.GONE);
                V.accept.setVisibility(View.VISIBLE);
                V.postpone.setVisibility(View.VISIBLE);
                getView().setOnClickListener(view -> listener.onClick());
                V.plusfriendName.setTextColor(Color.parseColor("#333333"));
                break;
        }

        // Accept and postpone differ only in the accepted flag; they stay wired even while the
        // blocked branches hide them.
        V.accept.setOnClickListener(view -> {
            EventBus.getDefault().post(new InvitationEvent(invitation.invitationId, true));
        });

        V.postpone.setOnClickListener(view -> {
            EventBus.getDefault().post(new InvitationEvent(invitation.invitationId, false));
        });
    }

    /**
     * id is the invitation's invitationId; accepted is true from the accept button and false from
     * postpone.
     */
    public static class InvitationEvent {
        public final long id;
        public final boolean accepted;

        public InvitationEvent(long id, boolean accepted) {
            this.id = id;
            this.accepted = accepted;
        }
    }

    public void onClickItem(Profile profile) {
        switch (profile.checkCallable()) {
            // deleteAt goes into new Date(long), so it is read as epoch milliseconds.
            case DELETE_WAIT:
                // falls back to a fixed "in 7 days" text when no delete date is known
                showDialog(Phrase.from(getContext(), R.string.profile_popup_desc_delete_wait)
                                .put("delete_at", profile.deleteAt != 0 ? DateUtil.getPrintableDateForBlind(new Date(profile.deleteAt)) : "7일 후")
                                .format(),
                        null, false);
                break;
            case SANCTION:
                showDialog(R.string.profile_popup_desc_sanctions,
                        null, false);
                break;
            case DORMANT:
                showDialog(R.string.profile_popup_desc_invitation_dormant,
                        null, false);
                break;
            // Statuses other than the three above show no dialog.
            default:
                break;
        }
    }

    /**
     * Run on every row tap, before any status dialog.
     */
    public interface OnItemClickListener {
        void onClick();
    }

}
