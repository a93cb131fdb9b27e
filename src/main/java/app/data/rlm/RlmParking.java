/*
 * Stores a parking place as a Realm object, converted from the SDK VlgParking. Scalar values such
 * as name, location, spot counts and open flags are copied directly. The vehicle ids are wrapped
 * one by one in RlmString so they can sit in a RealmList, and each operating hour becomes an
 * RlmOperatingHour with its own new uuid. equals, hashCode and toString cover all fourteen fields
 * through the getters.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgOperatingHour;
import com.melrivio.quanorex.sdk.model.vlg.VlgParking;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Objects;

public class RlmParking extends RealmObject {
  private String id;
  private String type;
  private String name;
  private String description;
  private String address;
  private Double lat;
  private Double lon;
  /**
   * Ids held as RlmString wrappers; null when the source had none.
   */
  private RealmList<RlmString> vehicleIds;
  /**
   * Nullable count, copied unchanged from the source, as is occupiedSpots.
   */
  private Integer maxSpots;
  private Integer occupiedSpots;
  private String detailsUrl;
  /**
   * Boxed, so an absent value stays null rather than becoming false.
   */
  private Boolean openNow;
  private Boolean open24H;
  /**
   * Null when the source had no hours. Each entry carries a uuid made at conversion time.
   */
  private RealmList<RlmOperatingHour> operatingHours;

  /**
   * No-argument constructor that Realm requires; all fourteen fields start as null.
   */
  public RlmParking() {
    setId(null);
    setType(null);
    setName(null);
    setDescription(null);
    setAddress(null);
    setLat(null);
    setLon(null);
    setVehicleIds(null);
    setMaxSpots(null);
    setOccupiedSpots(null);
    setDetailsUrl(null);
    setOpenNow(null);
    setOpen24H(null);
    setOperatingHours(null);
  }

  public String getId() {
    return id;
  }

  public void setId(String value__) {
    id = value__;
  }

  public String getType() {
    return type;
  }

  public void setType(String value__) {
    type = value__;
  }

  public String getName() {
    return name;
  }

  public void setName(String value__) {
    name = value__;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String value__) {
    description = value__;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String value__) {
    address = value__;
  }

  public Double getLat() {
    return lat;
  }

  public void setLat(Double value__) {
    lat = value__;
  }

  public Double getLon() {
    return lon;
  }

  public void setLon(Double value__) {
    lon = value__;
  }

  public RealmList<RlmString> getVehicleIds() {
    return vehicleIds;
  }

  public void setVehicleIds(RealmList<RlmString> value__) {
    vehicleIds = value__;
  }

  public Integer getMaxSpots() {
    return maxSpots;
  }

  public void setMaxSpots(Integer value__) {
    maxSpots = value__;
  }

  public Integer getOccupiedSpots() {
    return occupiedSpots;
  }

  public void setOccupiedSpots(Integer value__) {
    occupiedSpots = value__;
  }

  public String getDetailsUrl() {
    return detailsUrl;
  }

  public void setDetailsUrl(String value__) {
    detailsUrl = value__;
  }

  public Boolean getOpenNow() {
    return openNow;
  }

  public void setOpenNow(Boolean value__) {
    openNow = value__;
  }

  public Boolean getOpen24H() {
    return open24H;
  }

  public void setOpen24H(Boolean value__) {
    open24H = value__;
  }

  public RealmList<RlmOperatingHour> getOperatingHours() {
    return operatingHours;
  }

  public void setOperatingHours(RealmList<RlmOperatingHour> value__) {
    operatingHours = value__;
  }

  /**
   * Each operating hour gets a random uuid. So two RlmParking objects converted separately from
   * the same source compare unequal whenever they have any hours, and their hashes differ too.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmParking other = (RlmParking) o;
    return Objects.equals(getId(), other.getId())
        && Objects.equals(getType(), other.getType())
        && Objects.equals(getName(), other.getName())
        && Objects.equals(getDescription(), other.getDescription())
        && Objects.equals(getAddress(), other.getAddress())
        && Objects.equals(getLat(), other.getLat())
        && Objects.equals(getLon(), other.getLon())
        && Objects.equals(getVehicleIds(), other.getVehicleIds())
        && Objects.equals(getMaxSpots(), other.getMaxSpots())
        && Objects.equals(getOccupiedSpots(), other.getOccupiedSpots())
        && Objects.equals(getDetailsUrl(), other.getDetailsUrl())
        && Objects.equals(getOpenNow(), other.getOpenNow())
        && Objects.equals(getOpen24H(), other.getOpen24H())
        && Objects.equals(getOperatingHours(), other.getOperatingHours());
  }

  @Override public int hashCode() {
    return Objects.hash(getId(), getType(), getName(), getDescription(), getAddress(), getLat(), getLon(),
            getVehicleIds(), getMaxSpots(), getOccupiedSpots(), getDetailsUrl(), getOpenNow(), getOpen24H(),
            getOperatingHours());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmParking {\n");
    sb.append("    id: ").append(toIndentedString(getId())).append("\n");
    sb.append("    type: ").append(toIndentedString(getType())).append("\n");
    sb.append("    name: ").append(toIndentedString(getName())).append("\n");
    sb.append("    description: ").append(toIndentedString(getDescription())).append("\n");
    sb.append("    address: ").append(toIndentedString(getAddress())).append("\n");
    sb.append("    lat: ").append(toIndentedString(getLat())).append("\n");
    sb.append("    lon: ").append(toIndentedString(getLon())).append("\n");
    sb.append("    vehicleIds: ").append(toIndentedString(getVehicleIds())).append("\n");
    sb.append("    maxSpots: ").append(toIndentedString(getMaxSpots())).append("\n");
    sb.append("    occupiedSpots: ").append(toIndentedString(getOccupiedSpots())).append("\n");
    sb.append("    detailsUrl: ").append(toIndentedString(getDetailsUrl())).append("\n");
    // The labels here are isOpenNow and isOpen24H, though the getters are getOpenNow and
    // getOpen24H.
    sb.append("    isOpenNow: ").append(toIndentedString(getOpenNow())).append("\n");
    sb.append("    isOpen24H: ").append(toIndentedString(getOpen24H())).append("\n");
    sb.append("    operatingHours: ").append(toIndentedString(getOperatingHours())).append("\n");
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
   * The argument must be non-null. All fields are cleared first, so anything not copied stays
   * null.
   */
  public RlmParking(VlgParking vlgParking) {
    setId(null);
    setType(null);
    setName(null);
    setDescription(null);
    setAddress(null);
    setLat(null);
    setLon(null);
    setVehicleIds(null);
    setMaxSpots(null);
    setOccupiedSpots(null);
    setDetailsUrl(null);
    setOpenNow(null);
    setOpen24H(null);
    setOperatingHours(null);

    setId(vlgParking.getId());
    setType(vlgParking.getType());
    setName(vlgParking.getName());
    setDescription(vlgParking.getDescription());
    setAddress(vlgParking.getAddress());
    setLat(vlgParking.getLat());
    setLon(vlgParking.getLon());
    setMaxSpots(vlgParking.getMaxSpots());
    setOccupiedSpots(vlgParking.getOccupiedSpots());
    setDetailsUrl(vlgParking.getDetailsUrl());
    // A null id list stays null, and an empty one becomes an empty RealmList. Each string, null
    // included, is wrapped in a new RlmString in source order.
    if (vlgParking.getVehicleIds() != null) {
      RealmList<RlmString> vehicleIds = new RealmList<>();
      for (String vehicleId : vlgParking.getVehicleIds()) {
        vehicleIds.add(new RlmString(vehicleId));
      }
      setVehicleIds(vehicleIds);
    }
    setOpenNow(vlgParking.getOpenNow());
    setOpen24H(vlgParking.getOpen24H());
    if (vlgParking.getOperatingHours() != null) {
      RealmList<RlmOperatingHour> hours = new RealmList<>();
      // Each hour goes through RlmOperatingHour's constructor, which needs both of its times to be
      // set.
      for (VlgOperatingHour vlgOperatingHour : vlgParking.getOperatingHours()) {
        hours.add(new RlmOperatingHour(vlgOperatingHour));
      }
      setOperatingHours(hours);
    }
  }
}
