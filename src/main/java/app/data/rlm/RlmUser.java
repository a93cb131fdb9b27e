/*
 * Stores a user record as a Realm object, built either empty or by copying a VlgUser together with
 * its profiles and agreements. The copying constructor turns each nested profile into an
 * RlmUserProfile and each agreement into a RealmAgreement, so one call builds the whole tree.
 * Equality, hashing and text output use the same six data fields and leave out the fixed type tag.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgAgreement;
import com.melrivio.quanorex.sdk.model.vlg.VlgUser;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;

import java.util.Objects;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Arrays;

public class RlmUser extends RealmObject {
    public String firstName;
    public String lastName;
    public RealmList<RlmUserProfile> profiles;
    public String locale;
    public String id;
    public RealmList<RealmAgreement> agreements;
    public String type;

    public RlmUser(VlgUser vlgUser) {
        super();
        // Both constructors set this same tag, so every instance carries it, and equals and
        // hashCode ignore it.
        this.type = "CurrentRlmUser";
        this.profiles = null;
        this.agreements = null;

        this.locale = vlgUser.getLocale();
        this.firstName = vlgUser.getFirstName();
        this.lastName = vlgUser.getLastName();
        this.id = vlgUser.getId();

        // A null source list leaves the field null rather than empty, so a null list and an empty
        // list stay distinct after copying and compare unequal.
        if (vlgUser.getProfiles() != null) {
            this.profiles = new RealmList<>();
            for (VlgUserProfile profile : vlgUser.getProfiles()) {
                this.profiles.add(new RlmUserProfile(profile));
            }
        }

        if (vlgUser.getAgreements() != null) {
            this.agreements = new RealmList<>();
            for (VlgAgreement agreement : vlgUser.getAgreements()) {
                this.agreements.add(new RealmAgreement(agreement));
            }
        }
    }

    public RlmUser() {
        super();
        this.type = "CurrentRlmUser";
        this.profiles = null;
        this.agreements = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmUser rlmUser = (RlmUser) o;
        return Objects.equals(profiles, rlmUser.profiles)
                && Objects.equals(agreements, rlmUser.agreements)
                && Objects.equals(locale, rlmUser.locale)
                && Objects.equals(firstName, rlmUser.firstName)
                && Objects.equals(lastName, rlmUser.lastName)
                && Objects.equals(id, rlmUser.id);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal users hash alike.
        return Arrays.hashCode(new Object[] { profiles, agreements, locale, firstName, lastName, id });
    }

    @Override
    public String toString() {
        return "class RlmUser {\n" +
                "    id: " + indent(id) + "\n" +
                "    firstName: " + indent(firstName) + "\n" +
                "    lastName: " + indent(lastName) + "\n" +
                "    locale: " + indent(locale) + "\n" +
                "    agreements: " + indent(agreements) + "\n" +
                "    profiles: " + indent(profiles) + "\n" +
                "}";
    }

    /**
     * Shifts every line after the first four spaces right so nested objects print inside this
     * block; for example "a\nb" becomes "a\n    b", and null prints as the word null.
     */
    public final String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }
}
