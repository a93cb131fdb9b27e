/*
 * Holds a vehicle record as a Realm-persisted object, built from an SDK VlgJourneyVehicle by the
 * converting constructor at the bottom. Plain values are copied as they are. The model, each
 * option and the pricing info become Realm objects of their own, and the last-active date is
 * turned into a UTC string. equals, hashCode and toString all read through the getters and cover
 * every field, so two instances match only when every value matches, including the nested objects
 * and the option list.
 */
package app.data.rlm;

import com.melrivio.quanorex.sdk.model.vlg.VlgJourneyVehicle;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.quanorex.sdk.utils.CommonUtil;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Objects;

import org.joda.time.DateTimeZone;

public class RlmJourneyVehicle extends RealmObject {
  private String id;
  private String serviceId;
  private String plate;
  private String name;
  private Double lat;
  private Double lon;
  private String address;
  private Integer energyLevel;
  private String iconUrl;
  private String cityId;
  private RlmVehicleModel model;
  /**
   * Null when the source had no options. An empty source list gives an empty list instead, so
   * callers must tell the two cases apart.
   */
  private RealmList<RlmVehicleOption> options;
  private RlmPricingInfo pricingInfo;
  private String lastActiveDate; // API date-time format, in UTC

  /**
   * No-argument constructor that Realm needs to create instances; every field starts as null.
   */
  public RlmJourneyVehicle() {
    setId(null);
    setServiceId(null);
    setPlate(null);
    setName(null);
    setEnergyLevel(null);
    setAddress(null);
    setLat(null);
    setLon(null);
    setIconUrl(null);
    setCityId(null);
    setModel(null);
    setOptions(null);
    setPricingInfo(null);
    setLastActiveDate(null);
  }

  public String getId() {
    return id;
  }

  public void setId(String value__) {
    id = value__;
  }

  public String getServiceId() {
    return serviceId;
  }

  public void setServiceId(String value__) {
    serviceId = value__;
  }

  public String getPlate() {
    return plate;
  }

  public void setPlate(String value__) {
    plate = value__;
  }

  public String getName() {
    return name;
  }

  public void setName(String value__) {
    name = value__;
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

  public String getAddress() {
    return address;
  }

  public void setAddress(String value__) {
    address = value__;
  }

  public Integer getEnergyLevel() {
    return energyLevel;
  }

  public void setEnergyLevel(Integer value__) {
    energyLevel = value__;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public void setIconUrl(String value__) {
    iconUrl = value__;
  }

  public String getCityId() {
    return cityId;
  }

  public void setCityId(String value__) {
    cityId = value__;
  }

  public RlmVehicleModel getModel() {
    return model;
  }

  public void setModel(RlmVehicleModel value__) {
    model = value__;
  }

  public RealmList<RlmVehicleOption> getOptions() {
    return options;
  }

  public void setOptions(RealmList<RlmVehicleOption> value__) {
    options = value__;
  }

  public RlmPricingInfo getPricingInfo() {
    return pricingInfo;
  }

  public void setPricingInfo(RlmPricingInfo value__) {
    pricingInfo = value__;
  }

  public String getLastActiveDate() {
    return lastActiveDate;
  }

  public void setLastActiveDate(String value__) {
    lastActiveDate = value__;
  }

  /**
   * Compares through the getters, field by field, including the nested model, pricing info and
   * option list, so the result depends on those types' own equals.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RlmJourneyVehicle other = (RlmJourneyVehicle) o;
    return Objects.equals(getId(), other.getId())
        && Objects.equals(getServiceId(), other.getServiceId())
        && Objects.equals(getPlate(), other.getPlate())
        && Objects.equals(getName(), other.getName())
        && Objects.equals(getLat(), other.getLat())
        && Objects.equals(getLon(), other.getLon())
        && Objects.equals(getAddress(), other.getAddress())
        && Objects.equals(getEnergyLevel(), other.getEnergyLevel())
        && Objects.equals(getIconUrl(), other.getIconUrl())
        && Objects.equals(getCityId(), other.getCityId())
        && Objects.equals(getModel(), other.getModel())
        && Objects.equals(getPricingInfo(), other.getPricingInfo())
        && Objects.equals(getOptions(), other.getOptions())
        && Objects.equals(getLastActiveDate(), other.getLastActiveDate());
  }

  /**
   * Hashes the same fourteen fields that equals compares, so equal objects give equal hashes; the
   * order differs from equals, which does not change the outcome.
   */
  @Override public int hashCode() {
    return Objects.hash(getId(), getServiceId(), getPlate(), getName(), getLat(), getLon(), getAddress(),
            getEnergyLevel(), getIconUrl(), getCityId(), getModel(), getOptions(), getPricingInfo(),
            getLastActiveDate());
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RlmJourneyVehicle {\n");
    sb.append("    id: ").append(toIndentedString(getId())).append("\n");
    sb.append("    serviceId: ").append(toIndentedString(getServiceId())).append("\n");
    sb.append("    plate: ").append(toIndentedString(getPlate())).append("\n");
    sb.append("    name: ").append(toIndentedString(getName())).append("\n");
    sb.append("    lat: ").append(toIndentedString(getLat())).append("\n");
    sb.append("    lon: ").append(toIndentedString(getLon())).append("\n");
    sb.append("    address: ").append(toIndentedString(getAddress())).append("\n");
    sb.append("    energyLevel: ").append(toIndentedString(getEnergyLevel())).append("\n");
    sb.append("    iconUrl: ").append(toIndentedString(getIconUrl())).append("\n");
    sb.append("    cityId: ").append(toIndentedString(getCityId())).append("\n");
    // The model is printed in full under the label modelId, through its own toString and indented
    // by toIndentedString; optionIds below likewise prints the whole option list.
    sb.append("    modelId: ").append(toIndentedString(getModel())).append("\n");
    sb.append("    pricingInfo: ").append(toIndentedString(getPricingInfo())).append("\n");
    sb.append("    optionIds: ").append(toIndentedString(getOptions())).append("\n");
    sb.append("    lastActiveDate: ").append(toIndentedString(getLastActiveDate())).append("\n");
    sb.append("}");
    return sb.toString();
  }

  // Indents every line after the first so nested objects line up in toString()
  public final String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Example: a nested value whose toString is the two lines "class X {" and "}" comes back with
    // four extra spaces before "}", so it sits under this object's field labels.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Converts an SDK vehicle. The argument must not be null, because its getters are called
   * straight away.
   */
  public RlmJourneyVehicle(VlgJourneyVehicle vlgJourneyVehicle) {
    // Clears every field first, the same start as the no-argument constructor, so any value the
    // source lacks stays null.
    setId(null);
    setServiceId(null);
    setPlate(null);
    setName(null);
    setEnergyLevel(null);
    setAddress(null);
    setLat(null);
    setLon(null);
    setIconUrl(null);
    setCityId(null);
    setModel(null);
    setOptions(null);
    setPricingInfo(null);
    setLastActiveDate(null);

    setId(vlgJourneyVehicle.getId());
    setServiceId(vlgJourneyVehicle.getServiceId());
    setPlate(vlgJourneyVehicle.getPlate());
    setName(vlgJourneyVehicle.getName());
    setEnergyLevel(vlgJourneyVehicle.getEnergyLevel());
    setAddress(vlgJourneyVehicle.getAddress());
    setLat(vlgJourneyVehicle.getLat());
    setLon(vlgJourneyVehicle.getLon());
    setIconUrl(vlgJourneyVehicle.getIconUrl());
    setCityId(vlgJourneyVehicle.getCityId());
    // Nested values are converted only when present, so a missing model, option list, pricing info
    // or date leaves that field null.
    if (vlgJourneyVehicle.getModel() != null) {
      setModel(new RlmVehicleModel(vlgJourneyVehicle.getModel()));
    }
    if (vlgJourneyVehicle.getOptions() != null) {
      // Each source option becomes its own RlmVehicleOption, kept in source order.
      RealmList<RlmVehicleOption> options = new RealmList<>();
      for (VlgVehicleOption vlgVehicleOption: vlgJourneyVehicle.getOptions()) {
        options.add(new RlmVehicleOption(vlgVehicleOption));
      }
      setOptions(options);
    }
    if (vlgJourneyVehicle.getPricingInfo() != null) {
      // Copies the three pricing values into a new RlmPricingInfo through its three-argument
      // constructor.
      setPricingInfo(new RlmPricingInfo(vlgJourneyVehicle.getPricingInfo().getPricingId(),
              vlgJourneyVehicle.getPricingInfo().getDefaultPricing(), vlgJourneyVehicle.getPricingInfo().getType()));
    }
    if (vlgJourneyVehicle.getLastActiveDate() != null) {
      // withZone keeps the same instant and only changes the zone, so 14:00 at +02:00 is formatted
      // as 12:00 UTC in the API format.
      setLastActiveDate(
              CommonUtil.getApiDateTimeFormatter().print(vlgJourneyVehicle.getLastActiveDate().withZone(DateTimeZone.UTC)));
    }
  }
}
