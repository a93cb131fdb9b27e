package com.melrivio.quanorex.sdk.model.vlg;

import com.melrivio.quanorex.sdk.model.swg.SwgUserService;

import app.data.rlm.RlmUserService;

import java.util.Objects;

/**
 * Registration of a user profile to a service.
 */
public class VlgUserService {

    public String id = null;
    public VlgServiceStatusEnum status = null;

    public VlgUserService(SwgUserService swgUserService) {
        this.id = swgUserService.getId();
        this.status = VlgServiceStatusEnum.fromValue(swgUserService.getStatus());
    }

    public VlgUserService(RlmUserService rlmUserService) {
        this.id = rlmUserService.id;
        this.status = VlgServiceStatusEnum.fromValue(rlmUserService.status);
    }

    public String getId() {
        return id;
    }

    public VlgServiceStatusEnum getStatus() {
        return status;
    }

    /**
     * Any status but APPROVED keeps the service from being booked.
     */
    public boolean hasError() {
        return status != VlgServiceStatusEnum.APPROVED;
    }

    /**
     * The warning a booking on this service carries, or null when the status gives none.
     */
    public VlgBookingWarningReasonEnum getWarningReason() {
        switch (status) {
            case DOC_EXPIRED:
                return VlgBookingWarningReasonEnum.DOC_EXPIRED;
            case DOC_INVALID:
                return VlgBookingWarningReasonEnum.DOC_INVALID;
            case DOC_MISSING:
                return VlgBookingWarningReasonEnum.DOC_MISSING;
            case DOC_PENDING_REVIEW:
                return VlgBookingWarningReasonEnum.DOC_PENDING_REVIEW;
            case SERVICE_REG_PENDING:
                return VlgBookingWarningReasonEnum.STATUS_PENDING;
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
        VlgUserService service = (VlgUserService) o;
        return Objects.equals(id, service.id) &&
                Objects.equals(status, service.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status);
    }

    @Override
    public String toString() {
        return "class VlgUserService {\n" +
                "    id: " + id + "\n" +
                "    status: " + status + "\n" +
                "}";
    }
}
