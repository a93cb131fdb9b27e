/*
 * Holds vehicle search criteria: allowed model ids, option ids and energy types, plus a minimum
 * energy level and a minimum seat count. The lists can be filled one element at a time with the
 * add methods, emptied with the clear methods, or replaced whole through the setters and the
 * five-argument constructor. clone gives a copy whose lists can be edited without touching the
 * original.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VlgFilter {

  /**
   * Starts as an empty list with zero minimums. The five-argument constructor and the setters
   * store whatever reference they get, including null, and after a null the add and clear methods
   * throw NullPointerException.
   */
  public List<Integer> modelsId = new ArrayList<>();
  public List<Integer> optionsId = new ArrayList<>();
  public List<VlgEnergyTypeEnum> energyTypes = new ArrayList<VlgEnergyTypeEnum>();
  public Integer minEnergyLevel = 0;
  public Integer minSeats = 0;

  /**
   * Keeps the caller's lists rather than copying them, so later changes the caller makes to those
   * lists show up in this filter.
   */
  public VlgFilter(List<Integer> modelsId, List<Integer> optionsId, List<VlgEnergyTypeEnum> energyTypes, Integer minEnergyLevel, Integer minSeats) {
    this.modelsId = modelsId;
    this.optionsId = optionsId;
    this.energyTypes = energyTypes;
    this.minEnergyLevel = minEnergyLevel;
    this.minSeats = minSeats;
  }


  public void addModelId(Integer modelId) {
    this.modelsId.add(modelId);
  }
  
  public void clearModelsId() {
    this.modelsId.clear();
  }

  /**
   * Returns the live list, so adding to it changes the filter just as addModelId does.
   */
  public List<Integer> getModelsId() {
    return modelsId;
  }


  public void setModelsId(List<Integer> modelsId) {
    this.modelsId = modelsId;
  }
  
  public void addOptionId(Integer optionId) {
    this.optionsId.add(optionId);
  }
  
  public void clearOptionsId() {
    this.optionsId.clear();
  }
  
  public List<Integer> getOptionsId() {
    return optionsId;
  }


  public void setOptionsId(List<Integer> optionsId) {
    this.optionsId = optionsId;
  }
  
  public void addEnergyType(VlgEnergyTypeEnum energyType) {
    this.energyTypes.add(energyType);
  }
  
  public void clearEnergyTypes() {
    this.energyTypes.clear();
  }

  public List<VlgEnergyTypeEnum> getEnergyTypes() {
    return energyTypes;
  }


  public void setEnergyTypes(List<VlgEnergyTypeEnum> energyTypes) {
    this.energyTypes = energyTypes;
  }

 
  public Integer getMinEnergyLevel() {
    return minEnergyLevel;
  }


  public void setMinEnergyLevel(Integer minEnergyLevel) {
    this.minEnergyLevel = minEnergyLevel;
  }

 
  public Integer getMinSeats() {
    return minSeats;
  }


  public void setMinSeats(Integer minSeats) {
    this.minSeats = minSeats;
  }



  public VlgFilter() {
    
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VlgFilter filter = (VlgFilter) o;
    // List comparison is order-sensitive, so a filter with models [1, 2] differs from one with [2,
    // 1].
    return Objects.equals(this.modelsId, filter.modelsId) &&
        Objects.equals(this.optionsId, filter.optionsId) &&
        Objects.equals(this.energyTypes, filter.energyTypes) &&
        Objects.equals(this.minEnergyLevel, filter.minEnergyLevel) &&
        Objects.equals(this.minSeats, filter.minSeats);


  }

  @Override
  public int hashCode() {
    // The hash depends on list contents, so changing a filter after putting it in a hash-based
    // collection breaks lookups of it.
    return Objects.hash(modelsId, optionsId, energyTypes, minEnergyLevel, minSeats);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VlgFilter {\n");
    
    sb.append("    modelsId: ").append(toIndentedString(modelsId)).append("\n");
    sb.append("    optionsId: ").append(toIndentedString(optionsId)).append("\n");
    sb.append("    energyTypes: ").append(toIndentedString(energyTypes)).append("\n");
    sb.append("    minEnergyLevel: ").append(toIndentedString(minEnergyLevel)).append("\n");
    sb.append("    minSeats: ").append(toIndentedString(minSeats)).append("\n");
    sb.append("}");
    return sb.toString();
  }


  public final String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public VlgFilter clone() {
    // Copies each list into a new ArrayList so the two filters can be edited independently. The
    // Integer and enum elements and both minimums are shared, since none of them can change.
    return  new VlgFilter(new ArrayList<>(modelsId),new ArrayList<>(optionsId),new ArrayList<>(energyTypes),minEnergyLevel,minSeats);
  }
}
