package com.melrivio.quanorex.sdk.model.vlg;

/**
 * Why a booking was accepted with a warning. The booking screens pick the message by ordinal,
 * so the order stays as it is.
 */
public enum VlgBookingWarningReasonEnum {
    NONE,
    MOP_EXPIRED,
    MOP_INVALID,
    MOP_MISSING,
    DOC_EXPIRED,
    DOC_INVALID,
    DOC_MISSING,
    DOC_PENDING_REVIEW,
    STATUS_PENDING,
    STATUS_INCOMPLETE
}
