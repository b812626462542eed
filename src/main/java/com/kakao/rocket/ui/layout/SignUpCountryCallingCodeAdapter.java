/*
 * Shows a list of country calling codes in a RecyclerView, one row per entry with its display
 * name. Tapping a row posts a SignupActivity.CountrySelectEvent holding that entry on the default
 * EventBus. The constructor stores the list reference it is given, so item count and binding read
 * that same list.
 */
package com.kakao.rocket.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.model.CountryCallingCode;
import com.kakao.rocket.ui.activity.SignupActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SignUpCountryCallingCodeAdapter extends RecyclerView.Adapter<SignUpCountryCallingCodeAdapter.ViewHolder> {

    private ArrayList<CountryCallingCode> callingCodes;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.signup_country_calling_code_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryCallingCode item = callingCodes.get(position);
        holder.tvName.setText(item.getDisplayName());

        // The listener is replaced on every bind, so a recycled holder posts the item for its
        // current position, not one it showed earlier.
        holder.llItem.setOnClickListener(v -> {
            EventBus.getDefault().post(new SignupActivity.CountrySelectEvent(item));
        });
    }

    @Override
    public int getItemCount() {
        return callingCodes.size();
    }

    public SignUpCountryCallingCodeAdapter(ArrayList<CountryCallingCode> dataSet) {
        // A null list here would throw on the first getItemCount call.
        this.callingCodes = dataSet;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public View llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row views are looked up once per holder and reused across binds.
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
