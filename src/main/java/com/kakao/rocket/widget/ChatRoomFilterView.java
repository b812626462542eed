/*
 * Shows a chat room filter bar made of a label showing the selected status, which opens a status
 * popup, and a star checkbox, all kept in step with one shared ChatSearchQuery. init inflates the
 * layout, creates the query and popup, and wires the listeners. Picking a status in the popup
 * writes blocked/status into that query, closes the popup and calls requestChatRoomList.
 * requestChatRoomList refreshes the label and star row, copies the checkbox into starred and
 * passes the query to the listener. Call setFilterViewListener before any user interaction,
 * because requestChatRoomList calls the listener without a null check.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.kakao.rocket.constant.ChatRoomStatus;
import com.kakao.rocket.databinding.ChatroomFilterLayoutBinding;
import com.kakao.rocket.event.SoftKeyboardEvent;
import com.kakao.rocket.model.ChatSearchQuery;

import org.apache.commons.lang3.BooleanUtils;
import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ChatRoomFilterView extends LinearLayout {
    private ChatroomFilterLayoutBinding binding;

    PopupWindow popupFilter;

    ChatRoomFilterPopupView chatRoomFilterPopupView;

    FilterViewListener filterViewListener;

    ChatSearchQuery chatSearchQuery;

    public ChatRoomFilterView(final Context context) {
        super(context);
        init();
    }

    public ChatRoomFilterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomFilterView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ChatroomFilterLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

        chatSearchQuery = new ChatSearchQuery();

        chatRoomFilterPopupView = new ChatRoomFilterPopupView(getContext());
        initFilterView(chatSearchQuery);
        // Blocked is matched case-insensitively; choosing it sets blocked and stores the canonical
        // Blocked status string, while any other value clears blocked and is stored exactly as
        // given.
        chatRoomFilterPopupView.setFilterPopupViewListener(status -> {
            if (ChatRoomStatus.Blocked.status.equalsIgnoreCase(status)) {
                chatSearchQuery.setBlocked(true);
                chatSearchQuery.setStatus(ChatRoomStatus.Blocked.status);
            } else {
                chatSearchQuery.setBlocked(false);
                chatSearchQuery.setStatus(status);
            }
            popupFilter.dismiss();
            requestChatRoomList();
        });

        // The final true makes the popup focusable, and together with the transparent background
        // and outside-touchable flag a tap outside the popup closes it.
        popupFilter = new PopupWindow(chatRoomFilterPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        int bgColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        popupFilter.setBackgroundDrawable(new ColorDrawable(bgColor));
        popupFilter.setOutsideTouchable(true);

        // Any change of the checkbox re-sends the query, including the programmatic setChecked
        // calls made elsewhere in this class.
        binding.checkStar.setOnCheckedChangeListener((buttonView, isChecked) -> requestChatRoomList());
        binding.txtSelectedFilter.setOnClickListener(v -> {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            // Right-aligns the popup with the label: a 200px label and a 150px popup give offX 50,
            // so the popup's left edge sits 50px right of the label's.
            int offX = (v.getWidth() - chatRoomFilterPopupView.getMeasuredWidth());

            popupFilter.showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + offX, loc[1]);
            // 필터링 버튼 클릭 시 키보드 내리기
            EventBus.getDefault().post(new SoftKeyboardEvent(SoftKeyboardEvent.Action.Hide));
        });
    }

    private void requestChatRoomList() {

        if (null == chatSearchQuery) {
            chatSearchQuery = new ChatSearchQuery();
        }

        if (BooleanUtils.isTrue(chatSearchQuery.isBlocked())) {
            binding.checkStar.setChecked(false);
            binding.layoutStarred.setVisibility(View.GONE);
            binding.txtSelectedFilter.setText(ChatRoomStatus.Blocked.text);
        } else {
            binding.layoutStarred.setVisibility(View.VISIBLE);
            binding.txtSelectedFilter.setText(ChatRoomStatus.getText(chatSearchQuery.getStatus()));
        }

        // Starred is either TRUE or null, never FALSE, so an unchecked box sends no starred value
        // at all.
        chatSearchQuery.setStarred(binding.checkStar.isChecked() ? Boolean.TRUE : null);
        filterViewListener.onSearchQueryChanged(chatSearchQuery);
    }

    public void setFilterViewListener(FilterViewListener filterViewListener) {
        this.filterViewListener = filterViewListener;
    }

    /**
     * Replaces the shared query, which later popup picks and requestChatRoomList then modify in
     * place, and syncs the popup text, label and checkbox to it; query must be non-null because
     * its getters are called directly.
     */
    public void initFilterView(ChatSearchQuery query) {

        this.chatSearchQuery = query;
        chatRoomFilterPopupView.updateText(query.getStatus());
        if (BooleanUtils.isTrue(query.isBlocked())) {
            binding.checkStar.setChecked(false);
            binding.layoutStarred.setVisibility(View.GONE);
            binding.txtSelectedFilter.setText(ChatRoomStatus.Blocked.text);
        } else {
            binding.layoutStarred.setVisibility(View.VISIBLE);
            binding.txtSelectedFilter.setText(ChatRoomStatus.getText(query.getStatus()));
        }

        binding.checkStar.setChecked(BooleanUtils.isTrue(query.isStarred()));
    }

    public interface FilterViewListener {
        void onSearchQueryChanged(ChatSearchQuery query);
    }
}
