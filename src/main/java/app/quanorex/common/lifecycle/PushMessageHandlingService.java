package app.quanorex.common.lifecycle;

/**
 * Push message handling. AppApplication only checks that its companion exists; the push service
 * itself (Batch) is a stand-in and receives no message.
 */
public class PushMessageHandlingService {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
