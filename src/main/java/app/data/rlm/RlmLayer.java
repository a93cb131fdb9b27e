/*
 * Stores a layer as a Realm object: an id, a service id, a service type and a list of RlmParking
 * entries. The converting constructor copies the three strings and turns each source VlgParking
 * into an RlmParking. equals, hashCode and toString cover all four fields.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgLayer;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Objects;

public class RlmLayer extends RealmObject {
  private String id;
  private String serviceId;
  private String serviceType;
  /**
   * Null when the source layer had no content; an empty source list yields an empty list.
   */
  private RealmList<RlmParking> content;

  /**
   * No-argument constructor required by Realm; all fields start as null.
   */
  public RlmLayer() {
    setId(null);
    setServiceId(null);
    setServiceType(null);
    setContent(null);
  }

  public String getId() {
    return id;
  }

  public void setId(String value__) {
    id = value__;
  }

  public void setContent(RealmList<RlmParking> value__) {
    content = value__;
  }

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(String value__) {
    serviceId = value__;
  }

  public void setServiceType(String value__) {
    serviceType = value__;
  }

  public RealmList<RlmParking> getContent() {
    return content;
  }

  public String getServiceType() {
    return serviceType;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmLayer other = (RlmLayer) o;
    return Objects.equals(getId(), other.getId())
        && Objects.equals(getServiceId(), other.getServiceId())
        && Objects.equals(getServiceType(), other.getServiceType())
        && Objects.equals(getContent(), other.getContent());
  }

  @Override public int hashCode() {
    return Objects.hash(getId(), getServiceId(), getServiceType(), getContent());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmLayer {\n");
    sb.append("    id: ").append(toIndentedString(getId())).append("\n");
    sb.append("    serviceId: ").append(toIndentedString(getServiceId())).append("\n");
    sb.append("    serviceType: ").append(toIndentedString(getServiceType())).append("\n");
    sb.append("    content: ").append(toIndentedString(getContent())).append("\n");
    sb.append("}");
    return sb.toString();
  }

  // Indents every line after the first so nested objects line up in toString()
  public final String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * The argument must be non-null because its getters are read at once. Fields are cleared first,
   * so anything not copied stays null.
   */
  public RlmLayer(VlgLayer vlgLayer) {
    setId(null);
    setServiceId(null);
    setServiceType(null);
    setContent(null);

    setId(vlgLayer.getId());
    setServiceId(vlgLayer.getServiceId());
    setServiceType(vlgLayer.getServiceType());

    if (vlgLayer.getContent() != null) {
      // Each parking is converted in order through RlmParking's converting constructor, which also
      // converts that parking's vehicle ids and operating hours.
      RealmList<RlmParking> parkings = new RealmList<>();
      for (VlgParking vlgParking: vlgLayer.getContent()) {
        parkings.add(new RlmParking(vlgParking));
      }
      setContent(parkings);
    }
  }
}
