package com.melrivio.quanorex.ble.model;

import com.melrivio.quanorex.ble.utils.CommonUtil;

import java.util.Arrays;
import java.util.Objects;

/**
 * Vubox Status
 */
public class VlgVuboxStatus {

    public final boolean locked;
    public final boolean closed;
    public final boolean apcOn;
    public final VuboxStatusEnum status;
    public final int distOfTrip;
    public final boolean charging;
    public final int autonomy;
    public final int speed;
    public final int networkVoltage;

    public enum VuboxStatusEnum {
        STATE_INITIALIZE((byte) 0),
        STATE_WAITING_ORDER((byte) 1),
        STATE_AUTHENTICATION((byte) 2),
        STATE_WAITING_CLIENT((byte) 3),
        STATE_TRIP_PREPARE((byte) 4),
        STATE_TRIP_EXECUTE((byte) 5),
        STATE_TRIP_FINALIZE((byte) 6),
        STATE_WAITING_CLIENT_AFTER_PAUSE((byte) 9),
        STATE_OPEN_POST_BOOK((byte) 12),
        STATE_UPLOAD_TRIP((byte) 16),
        UNKNOWN((byte) -1);
        public byte id;

        VuboxStatusEnum(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }

        public static VuboxStatusEnum getById(byte id) {
            for (VuboxStatusEnum e : VuboxStatusEnum.values()) {
                if (e.id == id) {
                    return e;
                }
            }
            return VuboxStatusEnum.UNKNOWN;
        }
    }

    /**
     * Main constructor
     * @param data of Vubox Status got from BLE
     */
    public VlgVuboxStatus(byte[] data) {
        this.locked = ((byte) (data[0] & 0x80) != 0);
        this.closed = ((byte) (data[0] & 0x40) != 0);
        this.apcOn =  ((byte) (data[0] & 0x20) != 0);
        this.status = VuboxStatusEnum.getById((byte) (data[0] & 0x1F));


        this.distOfTrip = CommonUtil.fromTwoByteArray(Arrays.copyOfRange(data, 1, 3));
        this.charging = ((byte) (data[3] & 0x80) != 0);
        this.autonomy = CommonUtil.fromTwoByteArray(new byte[] {(byte) (data[3] & 0x0F), data[4]});
        this.speed = data[5];

        this.networkVoltage = data[6];

    }

    /**
     * Default constructor
     */
    public VlgVuboxStatus() {
        this.locked = false;
        this.closed = false;
        this.apcOn = false;
        this.status = VuboxStatusEnum.UNKNOWN;
        this.distOfTrip = 0;
        this.charging = false;
        this.autonomy = 0;
        this.speed = 0;
        this.networkVoltage = 0;
    }

    /**
     * Return true if vubox is locked, false otherwise
     *
     * @return true if vubox is locked, false otherwise
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Return true if closed, false otherwise
     *
     * @return true if closed, false otherwise
     */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Return true if APC is on, false otherwise
     *
     * @return true if APC is on, false otherwise
     */
    public boolean isApcOn() {
        return apcOn;
    }

    /**
     * State machine status of the VUBOX unit: value ranges 0x00 - 0x10
     *
     * @return state machine status of the VUBOX unit: value ranges 0x00 - 0x10
     */
    public VuboxStatusEnum getStatus() {
        return status;
    }

    /**
     * Distance since the start of the trip
     *
     * @return distance since the start of the trip
     */
    public int getDistOfTrip() {
        return distOfTrip;
    }

    /**
     * Return true if charging, false otherwise
     *
     * @return true if charging, false otherwise
     */
    public boolean isCharging() {
        return charging;
    }

    /**
     * Autonomy
     *
     * @return autonomy
     */
    public int getAutonomy() {
        return autonomy;
    }

    /**
     * Vehicle speed
     *
     * @return vehicle speed
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * Network voltage
     *
     * @return network voltage
     */
    public int getNetworkVoltage() {
        return networkVoltage;
    }

    /**
     * Format attribute for vubox status read
     * @param value to format
     * @return format value
     */
    public final String formatValue(Object value) {
        if (value == null) {
            return "null";
        }
        return value.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {
        return "Vubox Status : {" + "\n" +
                "    isLocked : " + formatValue(locked) + "\n" +
                "    isClosed : " + formatValue(closed) + "\n" +
                "    isApcOn :  " + formatValue(apcOn) +"\n" +
                "    status : " + formatValue(status.name()) + "\n" +
                "    distOfTrip : " + formatValue(distOfTrip) + "\n" +
                "    isCharging : " + formatValue(charging) + "\n" +
                "    autonomy : " + formatValue(autonomy) + "\n" +
                "    speed : " + formatValue(speed) + "\n" +
                "    networkVoltage : " + formatValue(networkVoltage) + "\n" +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || VlgVuboxStatus.class != o.getClass()) return false;
        VlgVuboxStatus vuboxStatus = (VlgVuboxStatus) o;
        return Objects.equals(locked, vuboxStatus.locked) &&
                Objects.equals(closed, vuboxStatus.closed) &&
                Objects.equals(apcOn, vuboxStatus.apcOn) &&
                Objects.equals(status, vuboxStatus.status) &&
                Objects.equals(distOfTrip, vuboxStatus.distOfTrip) &&
                Objects.equals(charging, vuboxStatus.charging) &&
                Objects.equals(autonomy, vuboxStatus.autonomy) &&
                Objects.equals(speed, vuboxStatus.speed) &&
                Objects.equals(networkVoltage, vuboxStatus.networkVoltage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locked, closed, apcOn, status, distOfTrip, charging, autonomy, speed, networkVoltage);
    }}
