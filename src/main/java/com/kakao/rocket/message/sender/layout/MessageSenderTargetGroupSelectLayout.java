/*
 * Android screen for choosing the target groups a message is sent to, with a select-all box and a
 * search mode. The selection lives in selectedIds, keyed by group id. Both the full-list adapter
 * and the search-result adapter read and write it, so ticks made while searching survive the
 * return to the full list. The search button swaps the toolbar for a search bar and forwards each
 * text change to the Listener; setSearchResult switches the RecyclerView to the search adapter,
 * and resetSearch switches it back. The confirm button posts an ItemSaveEvent, after which the
 * selection can be read with getSelectedTargetGroups.
 */
package com.kakao.rocket.message.sender.layout;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MessageSenderTargetGroupSelectItemBinding;
import com.kakao.rocket.databinding.MessageSenderTargetGroupSelectLayoutBinding;
import com.kakao.rocket.model.TargetGroup;
import com.kakao.rocket.search.old.SearchAdapter;
import com.kakao.rocket.search.old.Searcher;
import com.kakao.rocket.ui.layout.AbsLayout;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TextWatcher itself so that it can register as the watcher on the search bar's edit
 * text.
 */
@LayoutId(value = R.layout.message_sender_target_group_select_layout)
public class MessageSenderTargetGroupSelectLayout extends AbsLayout<MessageSenderTargetGroupSelectLayoutBinding> implements TextWatcher {

    private String searchWord;
    protected Listener listener;

    private ArrayList<TargetGroup> items = new ArrayList<>();
    private Searcher.SearchResultItemList<TargetGroup> searchResultItems;
    /**
     * Filled by setBeforeTargetGroups and only handed back by getBeforeTargetGroups; the
     * checkboxes never read or change it.
     */
    private Map<Integer, TargetGroup> beforeSelectedIds = new HashMap<>();
    /**
     * Keyed by id, so adding a group twice keeps one entry, the later one.
     */
    private Map<Integer, TargetGroup> selectedIds = new HashMap<>();

    /**
     * Run when search mode is entered and when resetSearch(true) leaves it.
     */
    private Runnable searchModeChangeListener;

    private TargetGroupListAdapter adapter;
    private SearchResultAdapter searchAdapter;

    public MessageSenderTargetGroupSelectLayout(Activity activity) {
        super(activity);
        initLayout();
    }

    @Override
    public MessageSenderTargetGroupSelectLayoutBinding createViewBinding(View view) {
        return MessageSenderTargetGroupSelectLayoutBinding.bind(view);
    }

    /**
     * Lets subclasses supply their own layout, menu and option ids; initialization is the same as
     * for the public constructor.
     */
    protected MessageSenderTargetGroupSelectLayout(Activity activity, int layoutId, int menuId, int optionId) {
        super(activity, layoutId, menuId, optionId);
        initLayout();
    }

    /**
     * The activity must be an AppCompatActivity, or the casts throw ClassCastException. The
     * select-all listener is not attached here; it is first attached by checkAllState, which runs
     * from setItems or a row tick.
     */
    private void initLayout() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(V.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        V.toolbar.setTitle(R.string.login_title);

        adapter = new TargetGroupListAdapter();
        V.rcView.setAdapter(adapter);

        V.btnSearch.setOnClickListener(view -> {
            V.btnSearch.setVisibility(View.GONE);
            V.btnConfirm.setVisibility(View.GONE);
            V.tvBarTitle.setVisibility(View.GONE);
            V.searchBar.setVisibility(View.VISIBLE);
            notifySearchModeChanged();

            // Removing before adding keeps a single registration when the button is tapped again;
            // a second copy would send every keystroke to the Listener twice.
            V.searchBar.getEditText().removeTextChangedListener(MessageSenderTargetGroupSelectLayout.this);
            V.searchBar.getEditText().addTextChangedListener(MessageSenderTargetGroupSelectLayout.this);
            V.searchBar.getEditText().setHint(R.string.message_target_group_search_hint);
            // Focus and the soft keyboard are requested 300 ms after the bar has been made
            // visible.
            V.searchBar.postDelayed(() -> {
                V.searchBar.getEditText().requestFocus();
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(V.searchBar.getEditText(), 0);
            }, 300);
        });

        // INVISIBLE, not VISIBLE, is what isSearchMode reads as not searching.
        V.searchBar.setVisibility(View.INVISIBLE);
        V.tvBarTitle.setVisibility(View.VISIBLE);

        V.btnConfirm.setOnClickListener(view -> EventBus.getDefault().post(new ItemSaveEvent()));
    }

    private void notifySearchModeChanged() {
        Runnable searchModeChangeListener = this.searchModeChangeListener;
        if (searchModeChangeListener != null) {
            searchModeChangeListener.run();
        }
    }

    /**
     * Brings select-all in line with the selection without firing its listener, which would
     * otherwise select every item or clear the whole selection. Example: with 3 items, 2 selected
     * and the box checked, the box is unchecked and the 2 selections stay. With no items and no
     * selection both sizes are 0, so the box gets checked, but its row is hidden then.
     */
    void checkAllState() {
        V.cbAll.setOnCheckedChangeListener(null);
        if (selectedIds.size() != items.size() && V.cbAll.isChecked()) {
            V.cbAll.setChecked(false);
        } else if (selectedIds.size() == items.size() && !V.cbAll.isChecked()) {
            V.cbAll.setChecked(true);
        }
        V.cbAll.setOnCheckedChangeListener(allCheckBoxChangedListener);
    }

    /**
     * Checking adds every entry of items. Unchecking empties the whole map, including ids from
     * setSelectedTargetGroups that are not in items. All rows are then rebound; each row detaches
     * its own listener while binding, so this does not loop back.
     */
    CompoundButton.OnCheckedChangeListener allCheckBoxChangedListener = (compoundButton, isChecked) -> {
        if (isChecked && items != null) {
            for (TargetGroup tg : items) {
                selectedIds.put(tg.id, tg);
            }
        } else {
            selectedIds.clear();
        }
        adapter.notifyDataSetChanged();
    };

    public void clearSearchBar() {
        V.searchBar.setText("");
    }

    /**
     * Both getters return new lists in the map's iteration order, not in the order of items.
     */
    public ArrayList<TargetGroup> getBeforeTargetGroups() {
        return new ArrayList<>(beforeSelectedIds.values());
    }

    public ArrayList<TargetGroup> getSelectedTargetGroups() {
        return new ArrayList<>(selectedIds.values());
    }

    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(V.searchBar.getEditText().getWindowToken(), 0);
    }

    public boolean isSearchMode() {
        return V.searchBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            // In search mode, home first clears the text, and only when the text is already empty
            // does it leave search mode.
            if (V.searchBar.getVisibility() == View.VISIBLE) {
                if (V.searchBar.getText().isEmpty()) {
                    resetSearch(true);
                } else {
                    V.searchBar.clearEditText();
                }
            } else {
                if (getActivity() instanceof ComponentActivity) {
                    ((ComponentActivity) getActivity()).getOnBackPressedDispatcher().onBackPressed();
                } else {
                    getActivity().finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebinds the full list so that ticks made in search mode show. With true it also restores the
     * toolbar buttons, hides the keyboard and runs the search-mode callback.
     */
    public void resetSearch(boolean resetSearchLayout) {
        V.rcView.setAdapter(adapter);
        // An empty item list shows the list-specific no-result text and hides select-all.
        if (adapter.getItemCount() > 0) {
            V.tvNoResult.setVisibility(View.GONE);
            V.layAll.setVisibility(View.VISIBLE);
        } else {
            V.tvNoResult.setText(R.string.message_send_target_group_no_result);
            V.tvNoResult.setVisibility(View.VISIBLE);

            V.layAll.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        if (resetSearchLayout) {

            V.btnSearch.setVisibility(View.VISIBLE);
            V.btnConfirm.setVisibility(View.VISIBLE);

            V.tvBarTitle.setVisibility(View.VISIBLE);
            V.searchBar.setVisibility(View.INVISIBLE);
            hideKeyboard();
            notifySearchModeChanged();
        }
    }

    public void setBeforeTargetGroups(ArrayList<TargetGroup> targetGroups) {
        if (targetGroups != null) {
            for (TargetGroup tg : targetGroups) {
                beforeSelectedIds.put(tg.id, tg);
            }
        }
    }

    public void setItems(ArrayList<TargetGroup> items) {
        if (items != null && items.size() > 0) {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            // A null or empty argument clears the items and shows the no-result text.
            this.items = new ArrayList<>(items);
            V.tvNoResult.setVisibility(View.GONE);
            V.layAll.setVisibility(View.VISIBLE);
        } else {
            this.items = new ArrayList<>();
            V.tvNoResult.setText(R.string.message_send_target_group_no_result);
            V.tvNoResult.setVisibility(View.VISIBLE);

            V.layAll.setVisibility(View.GONE);
        }
        // Syncs select-all with the new item count and attaches its listener before the rows are
        // rebound.
        checkAllState();
        adapter.notifyDataSetChanged();
    }

    public void setLayoutListener(MessageSenderTargetGroupSelectLayout.Listener listener) {
        this.listener = listener;
    }

    public void setSearchModeChangeListener(Runnable callback) {
        this.searchModeChangeListener = callback;
    }

    public void setSearchResult(Searcher.SearchResultItemList<TargetGroup> searchResult) {
        // Created on the first result and reused for later ones.
        if (searchAdapter == null) searchAdapter = new SearchResultAdapter();

        // A null result or a total of 0 shows the search-specific no-result text, but the list is
        // still switched to the search adapter.
        if (searchResult == null || searchResult.getTotalCount() <= 0) {
            V.tvNoResult.setText(R.string.message_send_target_group_search_no_result);
            V.tvNoResult.setVisibility(View.VISIBLE);
        } else {
            V.tvNoResult.setVisibility(View.GONE);
        }

        // Kept because the search rows' checkbox listeners look groups up in it by adapter
        // position.
        this.searchResultItems = searchResult;
        searchAdapter.setItems(this.searchResultItems);
        V.rcView.setAdapter(searchAdapter);
        // Select-all is hidden while searching because its listener acts on the full item list.
        V.layAll.setVisibility(View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Adds to the selection without clearing it, rebinding rows or syncing select-all. setItems
     * does both, so calling this before setItems makes the ticks show.
     */
    public void setSelectedTargetGroups(ArrayList<TargetGroup> targetGroups) {
        if (targetGroups != null) {
            for (TargetGroup tg : targetGroups) {
                selectedIds.put(tg.id, tg);
            }
        }
    }

    public void setTvBarTitle(int title) {
        V.tvBarTitle.setText(title);
    }

    /**
     * *********************************************************************************************
     * <p>
     * Class
     * <p>
     * *********************************************************************************************
     */
    public class TargetGroupListAdapter extends RecyclerView.Adapter<TargetGroupViewHolder> {

        @Override
        public TargetGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TargetGroupViewHolder(MessageSenderTargetGroupSelectItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(TargetGroupViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }
    }


    public class SearchResultAdapter extends SearchAdapter<TargetGroup> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchResultViewHolder(MessageSenderTargetGroupSelectItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }
    }

    public class SearchResultViewHolder extends SearchAdapter.ViewHolder<TargetGroup> {
        private MessageSenderTargetGroupSelectItemBinding binding;

        public SearchResultViewHolder(MessageSenderTargetGroupSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBind(Searcher.SearchResultItem<TargetGroup> item) {
            // Detaching first stops setChecked on a recycled row from changing the selection of
            // the group it showed before.
            binding.cbGroupName.setOnCheckedChangeListener(null);
            binding.cbGroupName.setChecked(selectedIds.get(item.getItem().id) != null);
            binding.cbGroupName.setOnCheckedChangeListener((compoundButton, b) -> {
                // The group is looked up at click time from the current position rather than
                // captured at bind time. NO_POSITION means the row is no longer laid out, so the
                // click is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                TargetGroup tg = (TargetGroup) ((Searcher.SearchResultItem) MessageSenderTargetGroupSelectLayout.this.searchResultItems.getList().get(position)).getItem();
                if (b) {
                    selectedIds.put(tg.id, tg);
                } else {
                    selectedIds.remove(tg.id);
                }
                // Unticking one row unchecks select-all, and ticking the last one checks it,
                // without touching other rows.
                checkAllState();
            });
            Phrase sf = Phrase.from(getContext(), R.string.message_send_target_count_desc)
                    .put("name", item.getSearchInfo().getTitle())
                    .put("num", item.getItem().sendableUserCount);
            binding.cbGroupName.setText(sf.format());
        }
    }

    public class TargetGroupViewHolder extends RecyclerView.ViewHolder {
        private MessageSenderTargetGroupSelectItemBinding binding;

        TargetGroupViewHolder(MessageSenderTargetGroupSelectItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void onBind(TargetGroup tg) {
            binding.cbGroupName.setOnCheckedChangeListener(null);
            // Same binding rule as the search rows: the listener is detached first, so setting the
            // initial state does not change the selection.
            binding.cbGroupName.setChecked(selectedIds.get(tg.id) != null);
            binding.cbGroupName.setOnCheckedChangeListener((compoundButton, b) -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Reads from items by the current position, with the same NO_POSITION guard as the
                // search rows.
                TargetGroup tg1 = MessageSenderTargetGroupSelectLayout.this.items.get(position);
                if (b) {
                    selectedIds.put(tg1.id, tg1);
                } else {
                    selectedIds.remove(tg1.id);
                }
                checkAllState();
            });
            Phrase sf = Phrase.from(getContext(), R.string.message_send_target_count_desc)
                    .put("name", tg.name)
                    .put("num", tg.sendableUserCount);
            binding.cbGroupName.setText(sf.format());
        }
    }

    /**
     * Non-empty text goes to doNewSearch as a whole, and cleared text goes to onEmptyWord.
     */
    public interface Listener {
        void doNewSearch(String word);

        void onEmptyWord();
    }

    /**
     * Carries no data; subscribers read the selection through this layout's getters.
     */
    public static class ItemSaveEvent {
    }

    /**
     * *********************************************************************************************
     * <p>
     * TextWatcher
     * <p>
     * *********************************************************************************************
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The word is stored even when no Listener is set. Every change triggers a callback,
        // including clearing the text.
        searchWord = s.toString();

        if (listener == null) {
            return;
        }

        if (TextUtils.isEmpty(s)) {
            listener.onEmptyWord();
        } else {
            listener.doNewSearch(searchWord);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
