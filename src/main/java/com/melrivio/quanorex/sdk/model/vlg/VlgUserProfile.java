package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgUserProfile;
import com.melrivio.quanorex.sdk.model.swg.SwgUserService;

import app.data.rlm.RlmUserProfile;
import app.data.rlm.RlmUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Profile of a user (personal or business) with its registrations to services.
 */
public class VlgUserProfile {

    public String id = null;
    /**
     * "Personal" or "Business".
     */
    public String type = null;
    public VlgUserStatusEnum status = null;
    public String phoneNumber = null;
    public String entityName = null;
    public List<VlgUserService> services = null;

    public VlgUserProfile(SwgUserProfile swgUserProfile) {
        this.id = swgUserProfile.getId();
        this.type = swgUserProfile.getType();
        this.status = VlgUserStatusEnum.fromValue(swgUserProfile.getStatus());
        this.phoneNumber = swgUserProfile.getPhoneNumber();
        this.entityName = swgUserProfile.getEntityName();
        if (swgUserProfile.getServices() != null) {
            this.services = new ArrayList<>();
            for (SwgUserService swgUserService : swgUserProfile.getServices()) {
                this.services.add(new VlgUserService(swgUserService));
            }
        }
    }

    public VlgUserProfile(RlmUserProfile rlmUserProfile) {
        this.id = rlmUserProfile.id;
        this.type = rlmUserProfile.type;
        this.status = VlgUserStatusEnum.fromValue(rlmUserProfile.status);
        this.phoneNumber = rlmUserProfile.phoneNumber;
        this.entityName = rlmUserProfile.entityName;
        if (rlmUserProfile.services != null) {
            this.services = new ArrayList<>();
            for (RlmUserService rlmUserService : rlmUserProfile.services) {
                this.services.add(new VlgUserService(rlmUserService));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public VlgUserStatusEnum getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEntityName() {
        return entityName;
    }

    public List<VlgUserService> getServices() {
        return services;
    }

    /**
     * Any status but APPROVED keeps the profile from booking.
     */
    public boolean hasError() {
        return status != VlgUserStatusEnum.APPROVED;
    }

    /**
     * The warning a booking on this profile carries, or null when the status gives none.
     */
    public VlgBookingWarningReasonEnum getWarningReason() {
        switch (status) {
            case MOP_EXPIRED:
                return VlgBookingWarningReasonEnum.MOP_EXPIRED;
            case MOP_INVALID:
                return VlgBookingWarningReasonEnum.MOP_INVALID;
            case MOP_MISSING:
                return VlgBookingWarningReasonEnum.MOP_MISSING;
            case PENDING:
                return VlgBookingWarningReasonEnum.STATUS_PENDING;
            case INCOMPLETE:
                return VlgBookingWarningReasonEnum.STATUS_INCOMPLETE;
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VlgUserProfile profile = (VlgUserProfile) o;
        return Objects.equals(id, profile.id) &&
                Objects.equals(type, profile.type) &&
                Objects.equals(status, profile.status) &&
                Objects.equals(phoneNumber, profile.phoneNumber) &&
                Objects.equals(entityName, profile.entityName) &&
                Objects.equals(services, profile.services);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, status, phoneNumber, entityName, services);
    }

    @Override
    public String toString() {
        return "class VlgUserProfile {\n" +
                "    id: " + id + "\n" +
                "    type: " + type + "\n" +
                "    status: " + status + "\n" +
                "    entityName: " + entityName + "\n" +
                "    services: " + (services == null ? "null" : services.toString().replace("\n", "\n    ")) + "\n" +
                "}";
    }
}
