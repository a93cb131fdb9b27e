/*
 * Turns status bytes of a Message into lists of error constants by treating the value as a bit
 * mask. Each decoder returns just OK for a zero value, and otherwise every constant with a nonzero
 * code whose bits are all set, in enum declaration order.
 */
package protocol.packet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorDecoder {

    public static List<AuthError> getAuthErrors(Message message) {

        // Data must hold at least one byte. The signed byte widens with sign extension, which
        // leaves its low 8 bits intact for the mask test, so 0x05 gives ERROR_KEY2_NOT_CREATED and
        // ERROR_ORDER_NOT_ACCEPTED.
        byte b = message.getData()[0];

        List<AuthError> authErrors = new ArrayList<>();

        if (b == 0) {
            authErrors.add(AuthError.ERROR_OK);
        } else {
            for (AuthError error : AuthError.values()) {
                // ERROR_UNK (255) passes only when all eight bits are set, and then every other
                // nonzero constant is listed too.
                if (error.error_num != 0 && (error.error_num & b) == error.error_num) {
                    authErrors.add(error);
                }
            }
        }
        return authErrors;
    }

    public static List<CommonError> getCommonErrors(Message message) {

        // For example, 0x05 yields ERROR_BAD_STATE and ERROR_APC_ON, and 0x80 read as a negative
        // byte still matches ERROR_P_NOT_ENGAGED.
        byte b = message.getData()[0];

        List<CommonError> commonErrors = new ArrayList<>();

        if (b == 0) {
            commonErrors.add(CommonError.ERROR_OK);
        } else {
            for (CommonError error : CommonError.values()) {
                if (error.error_num != 0 && (error.error_num & b) == error.error_num) {
                    commonErrors.add(error);
                }
            }
        }
        return commonErrors;
    }

    // the end trip error code is a big-endian 16-bit value
    public static List<EndTripError> getEndTripErrors(Message message) {

        int i = message.getData()[0];
        // Needs two data bytes. The high byte is sign-extended, so {0x81, 0x02} gives 0xFFFF8102,
        // which matches ERROR_BAD_STATE, ERROR_P_NOT_ENGAGED and ERROR_REVERSE_GEAR_ENGAGED but
        // not 65280, because its high byte is not all ones.
        int errorBits = (i << 8) | (((int) message.getData()[1]) & 255);

        List<EndTripError> commonErrors = new ArrayList<>();

        if (errorBits == 0) {
            commonErrors.add(EndTripError.ERROR_OK);
        } else {
            for (EndTripError error : EndTripError.values()) {
                if (error.error_num != 0 && (error.error_num & errorBits) == error.error_num) {
                    commonErrors.add(error);
                }
            }
        }
        return commonErrors;
    }

    public enum CommonError {
        ERROR_UNK(255),
        ERROR_OK(0),
        ERROR_BAD_STATE(1),
        ERROR_BAD_RFID_KEY(2),
        ERROR_APC_ON(4),
        ERROR_DOORS_OR_WINDOWS_OPEN(8),
        ERROR_TAG_OUTOFZONE(16),
        ERROR_KEYMISSING(32),
        ERROR_CARDMISSING(64),
        ERROR_P_NOT_ENGAGED(128);

        /**
         * Reverse index from code to constant, filled by the static block once all constants
         * exist.
         */
        public static Map<Integer, CommonError> map = new HashMap<>();

        static {
            for (CommonError commonError : CommonError.values()) {
                map.put(commonError.error_num, commonError);
            }
        }

        public int error_num;

        CommonError(int i) {
            this.error_num = i;
        }

        /**
         * Looks up an exact code only, so a combined mask such as 3 returns null; getCommonErrors
         * handles masks.
         */
        public static CommonError valueOf(int error_num) {
            return map.get(error_num);
        }
    }

    /**
     * Codes span 16 bits: the high byte holds the CommonError flags shifted left by 8, and three
     * further flags sit in the low byte.
     */
    public enum EndTripError {
        ERROR_UNK(65280),
        ERROR_OK(0),
        ERROR_BAD_STATE(256),
        ERROR_BAD_RFID_KEY(512),
        ERROR_APC_ON(1024),
        ERROR_DOORS_OR_WINDOWS_OPEN(2048),
        ERROR_TAG_OUTOFZONE(4096),
        ERROR_KEYMISSING(8192),
        ERROR_CARDMISSING(16384),
        ERROR_P_NOT_ENGAGED(32768),
        ERROR_OTHER(1),
        ERROR_REVERSE_GEAR_ENGAGED(2),
        ERROR_OUT_OF_COM(4);

        public static Map<Integer, EndTripError> map = new HashMap<>();

        static {
            for (EndTripError endTripError : EndTripError.values()) {
                map.put(endTripError.error_num, endTripError);
            }
        }

        public int error_num;

        EndTripError(int i) {
            this.error_num = i;
        }

        public static EndTripError valueOf(int error_num) {
            return map.get(error_num);
        }
    }

    public enum AuthError {
        ERROR_UNK(255),
        ERROR_OK(0),
        ERROR_KEY2_NOT_CREATED(1),
        ERROR_DATE_EXPIRED(2),
        ERROR_ORDER_NOT_ACCEPTED(4),
        ERROR_BAD_AUTH(8),
        ERROR_TOKEN_VERSION(16);

        public static Map<Integer, AuthError> map = new HashMap<>();

        static {
            for (AuthError authError : AuthError.values()) {
                map.put(authError.error_num, authError);
            }
        }

        public int error_num;

        AuthError(int i) {
            this.error_num = i;
        }

        public static AuthError valueOf(int error_num) {
            return map.get(error_num);
        }
    }
}
