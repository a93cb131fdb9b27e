package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgAgreement;
import com.melrivio.quanorex.sdk.model.swg.SwgUser;
import com.melrivio.quanorex.sdk.model.swg.SwgUserProfile;

import app.data.rlm.RealmAgreement;
import app.data.rlm.RlmUser;
import app.data.rlm.RlmUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The signed-in customer with the profiles and the city agreements.
 */
public class VlgUser {

    public String id = null;
    public String firstName = null;
    public String lastName = null;
    public String locale = null;
    public List<VlgUserProfile> profiles = null;
    public List<VlgAgreement> agreements = null;

    public VlgUser(SwgUser swgUser) {
        this.id = swgUser.getId();
        this.firstName = swgUser.getFirstName();
        this.lastName = swgUser.getLastName();
        this.locale = swgUser.getLocale();
        if (swgUser.getProfiles() != null) {
            this.profiles = new ArrayList<>();
            for (SwgUserProfile swgUserProfile : swgUser.getProfiles()) {
                this.profiles.add(new VlgUserProfile(swgUserProfile));
            }
        }
        if (swgUser.getAgreements() != null) {
            this.agreements = new ArrayList<>();
            for (SwgAgreement swgAgreement : swgUser.getAgreements()) {
                this.agreements.add(new VlgAgreement(swgAgreement));
            }
        }
    }

    public VlgUser(RlmUser rlmUser) {
        this.id = rlmUser.id;
        this.firstName = rlmUser.firstName;
        this.lastName = rlmUser.lastName;
        this.locale = rlmUser.locale;
        if (rlmUser.profiles != null) {
            this.profiles = new ArrayList<>();
            for (RlmUserProfile rlmUserProfile : rlmUser.profiles) {
                this.profiles.add(new VlgUserProfile(rlmUserProfile));
            }
        }
        if (rlmUser.agreements != null) {
            this.agreements = new ArrayList<>();
            for (RealmAgreement realmAgreement : rlmUser.agreements) {
                this.agreements.add(new VlgAgreement(realmAgreement));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public List<VlgUserProfile> getProfiles() {
        return profiles;
    }

    public List<VlgAgreement> getAgreements() {
        return agreements;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgUser user = (VlgUser) o;
        return Objects.equals(id, user.id) &&
                Objects.equals(firstName, user.firstName) &&
                Objects.equals(lastName, user.lastName) &&
                Objects.equals(locale, user.locale) &&
                Objects.equals(profiles, user.profiles) &&
                Objects.equals(agreements, user.agreements);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, firstName, lastName, locale, profiles, agreements);
    }

    @Override
    public String toString() {
        return "class VlgUser {\n" +
                "    id: " + id + "\n" +
                "    firstName: " + firstName + "\n" +
                "    lastName: " + lastName + "\n" +
                "    locale: " + locale + "\n" +
                "    profiles: " + (profiles == null ? "null" : profiles.toString().replace("\n", "\n    ")) + "\n" +
                "    agreements: " + (agreements == null ? "null" : agreements.toString().replace("\n", "\n    ")) + "\n" +
                "}";
    }
}
