/*
 * Reassembles incoming frames into messages for registered listeners. onFrameReceived checks
 * inputs that are not FRAME_SIZE long against the two-byte ACK and NAK patterns. Otherwise it
 * buffers frames in the shared static list only while indexes run 1, 2, 3 without gaps. When the
 * index equals the total count, the payloads are joined, decrypted with the cipher from
 * setupCrypto and matched to a Response type, and then the buffer is cleared.
 */
package protocol.frame;

import com.melrivio.quanorex.ble.utils.CommonUtil;

import com.google.common.primitives.Bytes;
import crypto.aes.AesCipher;
import protocol.frame.response.StartTripResponse;
import protocol.frame.response.PauseTripResponse;
import protocol.frame.response.ResumeTripResponse;
import protocol.frame.response.DataResponse;
import protocol.frame.response.OriginErrorResponse;
import protocol.frame.response.RawAckResponse;
import protocol.frame.response.RawNakResponse;
import protocol.frame.response.ResultResponse;
import protocol.frame.response.TripEndResponse;
import protocol.frame.response.VuboxStatusResponse;
import protocol.packet.DataFrame;
import protocol.packet.Frame;
import protocol.packet.Message;

import java.util.ArrayList;
import java.util.List;

public class FrameReceiver
{
    public static List<CommandListener> listeners = new ArrayList<>();
    public static List<DataFrame>  frames = new ArrayList<>();
    public static AesCipher cipher = null;

    public static void notifyListeners(Response response) {
        // Iterates over a copy, so a listener may unregister itself during the callback.
        for (CommandListener listener : new ArrayList<>(listeners))
            listener.onCommandReceived(response);
    }

    private static Message getMessage(List<DataFrame> frames) {
        byte[] data = new byte[0];
        for (DataFrame frame : frames)
            data = Bytes.concat(new byte[][]{data, frame.getPayload()});
        try {
            // Any decryption exception, including the one thrown when no cipher has been set up,
            // yields null, and the caller then drops the buffered message.
            data = cipher.decrypt(data);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        // Results shorter than 15 bytes are dropped before Message parses them.
        if (data.length < 15)
            return null;
        return new Message(data);
    }

    /**
     * The first matching type wins, in this order; a message that matches none yields null and no
     * listener is notified.
     */
    private static Response createResponseByMessage(Message message) {
        if (ResultResponse.isPayloadMatching(message))
            return new ResultResponse(message);
        else if (VuboxStatusResponse.isPayloadMatching(message))
            return new VuboxStatusResponse(message);
        else if (DataResponse.isPayloadMatching(message))
            return new DataResponse(message);
        else if (OriginErrorResponse.isPayloadMatching(message))
            return new OriginErrorResponse(message);
        else if (StartTripResponse.isPayloadMatching(message))
            return new StartTripResponse(message);
        else if (TripEndResponse.isPayloadMatching(message))
            return new TripEndResponse(message);
        else if (PauseTripResponse.isPayloadMatching(message))
            return new PauseTripResponse(message);
        else if (ResumeTripResponse.isPayloadMatching(message))
            return new ResumeTripResponse(message);
        return null;
    }

    public static void onFrameReceived(byte[] data) {
        // Short inputs are never buffered; anything other than the exact ACK or NAK bytes is
        // ignored.
        if (data.length != Frame.FRAME_SIZE)
        {
            if (RawNakResponse.isRawFrameMatching(data))
                notifyListeners(new RawNakResponse());
            else if (RawAckResponse.isRawFrameMatching(data))
                notifyListeners(new RawAckResponse());
            return;
        }
        Frame frameRaw = new DataFrame(data);
        if (FrameReceiver.frames.isEmpty())
        {
            if (frameRaw.getIndexFrameCount() != 1)
            {
                FrameReceiver.frames.clear();
                return;
            }
            FrameReceiver.frames.add((DataFrame) frameRaw);
        }
        else
        {
            // Each frame must follow the previous one by exactly one; 1 then 3, or a repeated 2,
            // discards the whole buffer and this frame.
            if ((FrameReceiver.frames.get(FrameReceiver.frames.size() - 1).getIndexFrameCount() + 1) != frameRaw.getIndexFrameCount())
            {
                FrameReceiver.frames.clear();
                return;
            }
            FrameReceiver.frames.add((DataFrame)frameRaw);
        }
        // With a total of 3, assembly happens on frame 3; after a reset, later frames of that
        // sequence are dropped until a new index 1 arrives.
        if (frameRaw.getIndexFrameCount() == frameRaw.getTotalFrameCount())
        {
            Message message = getMessage(frames);

            if (message == null)
            {
                frames.clear();
                return;
            }
            CommonUtil.byteToHex(message.getRawBytes());
            Response response = createResponseByMessage(message);
            if (response != null)
                notifyListeners(response);
            FrameReceiver.frames.clear();
        }
    }

    public static void registerListenerForReceivedCommand(CommandListener listener) {
        // Duplicates are skipped, so a listener receives each response once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static void unregisterListenerForReceivedCommand(CommandListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    public static void setupCrypto(String secretKey, String initialVector) {
        cipher = new AesCipher(secretKey, initialVector);
    }

    public interface CommandListener {
        void onCommandReceived(Response response);
    }
}
