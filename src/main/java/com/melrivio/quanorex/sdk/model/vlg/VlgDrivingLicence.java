/*
 * Holds a driving licence's number, country code, province and expiration date as a plain data
 * object. Each field has a getter, a setter and a chaining setter that returns the same instance.
 * equals, hashCode and toString all cover the same four fields. Instances can only be built by
 * copying from an SwgDrivingLicence, because declaring that constructor means Java supplies no
 * no-argument one.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgDrivingLicence;

import java.util.Objects;

import org.joda.time.DateTime;

public class VlgDrivingLicence {

  public String number = null;
  public String countryCode = null;
  public String province = null;
  public DateTime expirationDate = null;

  /**
   * Returns this so several field updates can be chained in one expression; number, province and
   * expirationDate follow the same pattern.
   */
  public VlgDrivingLicence countryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }


  public String getCountryCode() {
    return countryCode;
  }


  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }



  public VlgDrivingLicence expirationDate(DateTime expirationDate) {
    this.expirationDate = expirationDate;
    return this;
  }


  public DateTime getExpirationDate() {
    return expirationDate;
  }


  public void setExpirationDate(DateTime expirationDate) {
    this.expirationDate = expirationDate;
  }

  public VlgDrivingLicence number(String number) {
    this.number = number;
    return this;
  }


  public String getNumber() {
    return number;
  }


  public void setNumber(String number) {
    this.number = number;
  }

  public VlgDrivingLicence province(String province) {
    this.province = province;
    return this;
  }


  public String getProvince() {
    return province;
  }


  public void setProvince(String province) {
    this.province = province;
  }

 
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VlgDrivingLicence drivingLicence = (VlgDrivingLicence) o;
    // Fields are compared null-safely. The Joda DateTime comparison also checks chronology, so the
    // same instant held in two different time zones makes two licences unequal.
    return Objects.equals(this.number, drivingLicence.number) &&
        Objects.equals(this.countryCode, drivingLicence.countryCode) &&
        Objects.equals(this.province, drivingLicence.province) &&
        Objects.equals(this.expirationDate, drivingLicence.expirationDate);


  }

  @Override
  public int hashCode() {
    // Hashes exactly the four fields that equals compares, so equal licences always share a hash
    // code.
    return Objects.hash(number, countryCode, province, expirationDate );
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgDrivingLicence {\n");
    
    sb.append("    number: ").append(toIndentedString(number)).append("\n");
    sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
    sb.append("    province: ").append(toIndentedString(province)).append("\n");
    sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  public final String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Copies each field straight from the source; a null source throws NullPointerException at the
   * first getter call.
   */
  public VlgDrivingLicence(SwgDrivingLicence drivingLicence) {
    expirationDate = drivingLicence.getExpirationDate();
    countryCode = drivingLicence.getCountryCode();
    number = drivingLicence.getNumber();
    province = drivingLicence.getProvince();
  }
}
