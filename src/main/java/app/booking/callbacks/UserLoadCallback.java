/*
 * Fills the booking creation summary once the user has loaded. It stores the user id, then decides
 * whether the terms-of-use block must be shown and which booking profile is displayed. The terms
 * block is skipped when an agreement for the selected city is newer than that city's terms update.
 * Otherwise its text is built, with a bold linked substring when the URL and strings allow, and
 * the switch is reset and wired to the fragment. Profiles are filtered by the fragment's service
 * id, and the stored one is shown or the first is used instead. A failure shows the error and
 * disables booking.
 */
package app.booking.callbacks;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.melrivio.quanorex.R;
import com.melrivio.quanorex.booking.BookingCreateSummaryFrag;
import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.melrivio.quanorex.config.Urls;
import com.melrivio.quanorex.sdk.MelrivioSdkManager;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgAgreement;
import com.melrivio.quanorex.sdk.model.vlg.VlgCity;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.webview.WebViewActivity;

import app.util.AppContext;
import app.quanorex.api.CityStore;
import app.ui.text.WebViewLinkSpan;

import java.util.List;

import org.joda.time.DateTime;

/**
 * User callback used to show the terms of use and the profile selection of the booking summary
 */
public class UserLoadCallback implements ApiCallback<VlgUser> {
    public final BookingCreateSummaryFrag fragment;

    /**
     * @param fragment parent fragment
     */
    public UserLoadCallback(BookingCreateSummaryFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
        // getView() is null once the fragment's view is gone, and its views must not be touched
        // then, so the callback returns.
        if (fragment.getView() == null) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getString(vlgErrorsEnum.getMessageResource()), Toast.LENGTH_LONG).show();
        fragment.mProfileSelectorLayout.setVisibility(View.GONE);
        fragment.termsOfUseLayout.setVisibility(View.GONE);
        // Both enabled and clickable are cleared so the book button cannot be pressed.
        fragment.bookButton.setEnabled(false);
        fragment.bookButton.setClickable(false);
    }

    @Override
    public void onSuccess(VlgUser user) {
        String id = user.getId();
        // The id is stored before the view check, so it is saved even when the fragment's view is
        // gone.
        AppContext.setUserId(id);
        if (fragment.getView() == null) {
            return;
        }

        CityStore cityStore = MelrivioSdkManager.Cities_Mgr;
        // city is null when no city matches the selected id, and then the terms block is always
        // shown.
        VlgCity city = cityStore.getCityFromId(cityStore.getSelectedCityId());
        List<VlgAgreement> agreements = user.getAgreements();
        // the terms of use are hidden when the user accepted them for this city after their last update
        termsOfUse:
        {
            if (agreements != null && city != null) {
                for (VlgAgreement agreement : user.getAgreements()) {
                    if (agreement.getCityId().equals(city.getId())) {
                        DateTime termsOfUseUpdateDatetime = city.getTermsOfUseUpdateDatetime();
                        // isAfter is strict, so an agreement dated exactly at the terms update
                        // time still shows the terms.
                        if (agreement.getDate().isAfter(termsOfUseUpdateDatetime)) {
                            fragment.termsOfUseLayout.setVisibility(View.GONE);
                            fragment.bookButton.setEnabled(true);
                            fragment.bookButton.setClickable(true);
                            // Leaves the labeled block and skips the text and switch setup below,
                            // so booking is enabled at once without the switch.
                            break termsOfUse;
                        }
                    }
                }
            }
            Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
            String termsText = fragment.getString(R.string.BookingSummary_accept_terms_of_use);
            // The link is styled only when a terms URL is configured, both strings are non-empty
            // and the substring occurs in the full text. Otherwise the plain text is shown, which
            // also keeps indexOf from returning -1 below.
            if (urls != null && !TextUtils.isEmpty(urls.getTermsOfUse())
                    && !TextUtils.isEmpty(fragment.getString(R.string.BookingSummary_accept_terms_of_use))
                    && !TextUtils.isEmpty(fragment.getString(R.string.BookingSummary_accept_terms_of_use_substring))
                    && termsText.contains(fragment.getString(R.string.BookingSummary_accept_terms_of_use_substring))) {
                String linkText = fragment.getString(R.string.BookingSummary_accept_terms_of_use_substring);
                FragmentActivity activity = fragment.getActivity();
                TextView summaryTermsOfUseText = fragment.summaryTermsOfUseText;
                WebViewActivity.PageType pageType = WebViewActivity.PageType.TERMS_OF_USE;
                SpannableString spannable = new SpannableString(termsText);
                WebViewLinkSpan linkSpan = new WebViewLinkSpan(activity, pageType);
                int start = termsText.indexOf(linkText);
                int end = linkText.length() + start;
                // The same range gets the link, the brand colour and bold; INCLUSIVE_INCLUSIVE
                // extends each span over text inserted at either edge.
                spannable.setSpan(linkSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.melrivio_color_brand)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                summaryTermsOfUseText.setText(spannable);
                // LinkMovementMethod is what routes taps to the link span, and the transparent
                // highlight hides the selection colour on tap.
                summaryTermsOfUseText.setMovementMethod(LinkMovementMethod.getInstance());
                summaryTermsOfUseText.setHighlightColor(Color.TRANSPARENT);
            } else {
                fragment.summaryTermsOfUseText.setText(termsText);
            }
            fragment.termsOfUseSwitch.setEnabled(true);
            fragment.termsOfUseSwitch.setClickable(true);
            // The switch starts unchecked on each load, and the listener is attached after this
            // reset so the reset does not call onTermsToggled through it.
            fragment.termsOfUseSwitch.setChecked(false);
            fragment.termsOfUseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> fragment.onTermsToggled(buttonView, isChecked));
            fragment.termsOfUseLayout.setVisibility(View.VISIBLE);
        }

        // Profiles are those of the user matching the fragment's service id; a null or empty
        // result hides the selector.
        List<VlgUserProfile> filteredProfiles = AppContext.getProfilesForService(user, fragment.serviceId);
        if (filteredProfiles != null && !filteredProfiles.isEmpty()) {
            fragment.mProfileSelectorLayout.setVisibility(View.VISIBLE);
            // A single profile is passed to setCurrentProfileId and shown directly, without an arrow or a click
            // listener.
            if (filteredProfiles.size() == 1) {
                VlgUserProfile profile = filteredProfiles.get(0);
                AppContext.setCurrentProfileId(profile.getId());

                fragment.showProfile(profile);
            } else {
                if(BuildConfigurationUtils.getConfiguration().getFeatures().getScheduleBookingForBusiness()) {
                    fragment.mProfileSelectorLayout.setVisibility(View.VISIBLE);
                }
                // This branch is reached only with two or more profiles, so the arrow is shown.
                fragment.mProfileArrow.setVisibility(filteredProfiles.size() > 1 ? View.VISIBLE : View.GONE);
                String profileId = AppContext.getProfileId();
                // Looks up the stored profile id among the filtered profiles; the result is null
                // when the id is absent from them.
                VlgUserProfile selected = fragment.findProfileById(profileId, filteredProfiles);
                // Falls back to the first profile when no id is returned or the id is not among
                // the filtered profiles. The fallback id is passed to setCurrentProfileId.
                if (TextUtils.isEmpty(profileId) || selected == null) {
                    profileId = filteredProfiles.get(0).getId();
                    AppContext.setCurrentProfileId(profileId);
                    if (selected == null) {
                        selected = fragment.findProfileById(profileId, filteredProfiles);
                    }
                }

                fragment.showProfile(selected);
                //if we only have one profile, disable user switch button
                fragment.mProfileSelectorLayout.setOnClickListener(filteredProfiles.size() > 1 ? view -> fragment.showProfileSelector(filteredProfiles,view) : null);
            }
        } else {
            // hiding the profile selection if its not supposed to be selected in that type of bookings
            fragment.mProfileSelectorLayout.setVisibility(View.GONE);
        }
    }
}
