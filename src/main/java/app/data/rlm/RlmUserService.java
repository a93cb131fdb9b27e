/*
 * Keeps a service's id and status string as a Realm object, copied from a VlgUserService, with
 * equality based on those two fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgUserService;

import io.realm.RealmObject;

import java.util.Objects;

public class RlmUserService extends RealmObject
{
    public String id;
    public String status;

    public RlmUserService(VlgUserService vlgUserService)
    {
        super();
        this.id = vlgUserService.getId();
        // Stores the status as its string value; the source status must be present, or this
        // dereference throws.
        this.status = vlgUserService.getStatus().getValue();
    }

    public RlmUserService(){
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        RlmUserService that = (RlmUserService) o;
        return Objects.equals(id, that.id) && Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status);
    }

    @Override
    public String toString() {
        return "class RlmUserService {\n" +
                "    id: " + indent(id) + "\n" +
                "    status: " + indent(status) + "\n" +
                "}";
    }

    /**
     * Prints null as the word null and gives each line break four spaces of indent.
     */
    private String indent(Object obj) {
        if (obj == null)
            return "null";
        return obj.toString().replace("\n", "\n    ");
    }

}
