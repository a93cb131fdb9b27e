/*
 * Shows the user's profiles as a RecyclerView list, one row per profile, with a check mark on the
 * selected profile, and reports a tapped profile to the listener. onCreateViewHolder inflates
 * view_item_profile, and ViewHolder binds that row's views. onBindViewHolder then fills the row
 * from the profile's type and entity name and from the selected profile id held by AppContext. The
 * adapter keeps the list it was given and reads it on every bind.
 */
package com.melrivio.quanorex.booking;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;

import app.util.AppContext;

import java.util.List;

public class BookingSelectProfileAdapter extends RecyclerView.Adapter {

    /**
     * A null list gives zero rows through getItemCount, so onBindViewHolder is never called with
     * it.
     */
    public List<VlgUserProfile> profiles = null;

    public BookingSelectProfileFragment.OnProfileSelectedListener listener = null;

    public BookingSelectProfileAdapter(List<VlgUserProfile> profiles, BookingSelectProfileFragment.OnProfileSelectedListener listener) {
        this.profiles = profiles;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final VlgUserProfile profile = profiles.get(i);

        // Any type other than exactly "Business" is shown as personal; getType() must be non-null
        // or equals throws.
        viewHolder.mProfileName.setText(profile.getType().equals("Business") ? R.string.Profile_business : R.string.Profile_personal);
        viewHolder.mProfileIcon.setImageBitmap(AppContext.getProfileIcon(viewHolder.mProfileIcon.getContext(), profile));
        // For a business profile, the generic description is used when the entity name is empty or
        // the configuration hides company names; otherwise the name is formatted into the text.
        viewHolder.mProfileDesc.setText(
                profile.getType().equals("Business") ?
                        (TextUtils.isEmpty(profile.getEntityName()) || BuildConfigurationUtils.getConfiguration().getUi().getProfiles().shouldHideCompanyName() ? viewHolder.mProfileDesc.getContext().getString(R.string.Profile_business_desc) : viewHolder.mProfileDesc.getContext().getString(R.string.Profile_business_formatted, profile.getEntityName()))
                        :
                        viewHolder.mProfileDesc.getContext().getString(R.string.Profile_personal_desc));
        // Read on each bind, so a change to the selected profile only shows once the rows are
        // bound again.
        String selectedProfileId = AppContext.getProfileId();
        // Without a selected profile, the first one is shown as selected
        if (TextUtils.isEmpty(selectedProfileId)) {
            viewHolder.mSelectorCheck.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        else {
            // If no profile id matches the stored id, no row shows a check mark.
            viewHolder.mSelectorCheck.setVisibility(selectedProfileId.equals(profile.getId()) ? View.VISIBLE : View.GONE);
        }

        // The listener field is read at click time, and a null listener makes the tap do nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProfileSelected(profile);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_profile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return profiles == null ? 0 : profiles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_icon)
        public ImageView mProfileIcon = null;

        @BindView(R.id.profile_name)
        public TextView mProfileName = null;

        @BindView(R.id.profile_desc)
        public TextView mProfileDesc = null;

        @BindView(R.id.selector_check)
        public ImageView mSelectorCheck = null;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields above from itemView, and throws if any of them is missing.
            ButterKnife.bind(this, itemView);
        }
    }

}
