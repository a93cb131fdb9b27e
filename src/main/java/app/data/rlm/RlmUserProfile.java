/*
 * Holds one user profile as a Realm object, copied from a VlgUserProfile along with its list of
 * services. The copying constructor turns the source status into its string value and wraps each
 * service in an RlmUserService, while equals, hashCode and toString all cover the same six fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgUserProfile;
import com.melrivio.quanorex.sdk.model.vlg.VlgUserService;

import java.util.Objects;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Arrays;
import java.util.Iterator;

public class RlmUserProfile extends RealmObject {
    public String id;
    public String type;
    public String phoneNumber;
    public RealmList<RlmUserService> services;
    public String status;
    public String entityName;

    public RlmUserProfile(VlgUserProfile vlgUserProfile) {
        super();
        this.services = null;
        this.id = vlgUserProfile.getId();
        this.type = vlgUserProfile.getType();
        // Requires a status on the source profile, since its value is read without a null check.
        this.status = vlgUserProfile.getStatus().getValue();
        this.phoneNumber = vlgUserProfile.getPhoneNumber();
        this.entityName = vlgUserProfile.getEntityName();

        // With no source service list the field stays null; otherwise elements are converted in
        // iteration order, so an empty source gives an empty list.
        if (vlgUserProfile.getServices() != null)
        {
            Iterator<VlgUserService> iterator = vlgUserProfile.getServices().iterator();
            this.services = new RealmList<>();
            while (iterator.hasNext())
                services.add(new RlmUserService(iterator.next()));
        }
    }

    /**
     * Realm requires a public no-argument constructor to create instances of a RealmObject
     * subclass.
     */
    public RlmUserProfile() {
        super();
        this.services = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmUserProfile that = (RlmUserProfile) o;
        return Objects.equals(id, that.id) && Objects.equals(type, that.type)
                && Objects.equals(status, that.status)
                && Objects.equals(phoneNumber, that.phoneNumber)
                && Objects.equals(services, that.services)
                && Objects.equals(entityName, that.entityName);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { id, type, status, phoneNumber, services, entityName });
    }

    @Override
    public String toString() {
        return "class RlmUserProfile {\n" +
                "    id: " + indent(id) + "\n" +
                "    type: " + indent(type) + "\n" +
                "    status: " + indent(status) + "\n" +
                "    phoneNumber: " + indent(phoneNumber) + "\n" +
                "    services: " + indent(services) + "\n" +
                "    entityName: " + indent(entityName) + "\n" +
                "}";
    }

    /**
     * Indents continuation lines by four spaces so a nested service list prints inside this
     * profile's block.
     */
    public final String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }
}
