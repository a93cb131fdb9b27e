/*
 * Turns a command into fixed 16-byte data frames to send. The encrypting build wraps the category,
 * frame id, next shared sequence byte and payload in a Message, encrypts its raw bytes with the
 * cipher from setupCrypto, then splits and numbers the result. The other build frames the bytes
 * unencrypted. Before setupCrypto, or if encryption throws, the encrypting build returns an empty
 * list.
 */
package protocol.frame;

import crypto.aes.AesCipher;
import protocol.packet.DataFrame;
import protocol.packet.Frame;
import protocol.packet.FrameHeader;
import protocol.packet.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameBuilder
{
    public static byte sequence = 0;
    public static AesCipher cipher = null;

    /**
     * Returns the current value and then increments it, so the first message carries 0 and the
     * byte wraps from 127 to -128; synchronized so concurrent builds get consecutive values.
     */
    public static synchronized byte nextSequence()
    {
        return sequence++;
    }

    public static List<Frame> build(byte packetType, byte categoryId, byte frameId, byte[] payload) {
        List<Frame> frames = new ArrayList<>();
        if(cipher == null)
            return frames;
        Message message = new Message(categoryId, frameId, nextSequence(), payload);
        byte[] data;
        try {
            data = cipher.encrypt(message.getRawBytes());
        } catch (Exception e) {
            e.getMessage();
            return frames;
        }
        return toFrames(packetType, splitPayload(data));
    }

    public static void setupCrypto(String secretKey, String initialVector) {
        cipher = new AesCipher(secretKey, initialVector);
    }

    // Splits the data into 16-byte chunks; the last chunk is zero-padded
    public static List<byte[]> splitPayload(byte[] data) {
        List<byte[]> result = new ArrayList<>();
        for (int i=0; i<data.length; i+=16)
            result.add(Arrays.copyOfRange(data, i, i+16));
        return result;
    }

    public static List<Frame> toFrames(byte packetType, List<byte[]> payloads) {
        List<Frame> result = new ArrayList<>();
        // The index runs from 1 up to the total count, which FrameReceiver uses to spot the last
        // frame; a 20-byte input gives two frames, 1 of 2 and 2 of 2.
        byte totalFrameCount = (byte)payloads.size();
        byte frameIndex = 1;
        for (byte[] arr : payloads) {
            FrameHeader header = new FrameHeader(packetType, totalFrameCount, frameIndex, (byte) 16);
            frameIndex++;
            result.add(new DataFrame(header, arr));
        }
        return result;
    }

    public static List<Frame> build(byte packetType, byte[] unencryptedPayload) {
        return toFrames(packetType, splitPayload(unencryptedPayload));
    }
}
