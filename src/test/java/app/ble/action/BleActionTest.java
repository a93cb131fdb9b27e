package app.ble.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.primitives.Bytes;
import com.melrivio.quanorex.ble.BluetoothMgr;
import com.melrivio.quanorex.ble.action.ActionCallback;
import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ble.BleConnection;
import crypto.aes.AesCipher;
import protocol.frame.source.Base64FrameSource;
import protocol.frame.source.XorFrameSource;
import protocol.frame.FrameBuilder;
import protocol.frame.FrameSource;
import protocol.frame.response.PauseTripResponse;
import protocol.frame.response.DataResponse;
import protocol.frame.response.OriginErrorResponse;
import protocol.frame.response.RawAckResponse;
import protocol.frame.response.ResultResponse;
import protocol.frame.response.TripEndResponse;
import protocol.packet.Frame;
import protocol.packet.Message;

/** The rules of the box exchange: pairing, the challenge answer, and error bits to error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleActionTest {
    private static final String KEY = "00112233445566778899aabbccddeeff";
    private static final String NAME = "VBX-0042";

    private final List<Object> results = new ArrayList<>();
    private final List<FrameSource> written = new ArrayList<>();
    private final ActionCallback<Object> callback = new ActionCallback<Object>() {
        @Override public void onSuccess(Object result) { results.add("done"); }
        @Override public void onFailure(VlgErrorsEnum error) { results.add(error); }
    };
    private BleConnection connection;

    @Before
    public void setUp() {
        FrameBuilder.setupCrypto(KEY, NAME);
        connection = new BleConnection(RuntimeEnvironment.getApplication(), BluetoothMgr.INSTANCE) {
            @Override public void writeCommand(FrameSource command) { written.add(command); }
        };
        connection.vuboxId = NAME;
    }

    private static Message message(int categoryId, int frameId, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) bytes[i] = (byte) data[i];
        return new Message((byte) categoryId, (byte) frameId, (byte) 0, bytes);
    }

    @Test
    public void theTokenFollowsTheBoxsAckAndResults0And4Pair() throws Exception {
        PairAction pair = new PairAction(callback, connection, "AQIDBAUGBwgJCgsMDQ4PEBESExQ=");
        pair.execute();
        pair.onCommandReceived(new RawAckResponse());
        pair.onCommandReceived(new ResultResponse(message(0x00, 0x00, 0x04)));
        new PairAction(callback, connection, "AQID").onCommandReceived(new ResultResponse(message(0x00, 0x00, 0x01)));

        // the hello, then the token in plain 0x41 frames, zero-padded
        assertEquals(2, written.size());
        List<Frame> token = ((Base64FrameSource) written.get(1)).getFrames();
        assertEquals(2, token.size());
        byte[] second = token.get(1).getRawBytes();
        assertArrayEquals(new byte[]{0x41, 2, 2, 16, 17, 18, 19, 20, 0}, Arrays.copyOf(second, 9));
        assertEquals(Arrays.asList("done", VlgErrorsEnum.CODE_2005), results);
    }

    @Test
    public void theChallengeIsAnsweredXoredWithTheLowerCaseDeviceName() throws Exception {
        StartTripAction unlock = new StartTripAction(callback, connection);
        unlock.onCommandReceived(new DataResponse(message(0x16, 0x01, 0x00, 0x01, 0xFF, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60)));
        unlock.onCommandReceived(new OriginErrorResponse(message(0x16, 0x02, 0x01, 0x20, 0x01)));

        byte[] payload = new byte[0];
        for (Frame frame : ((XorFrameSource) written.get(0)).getFrames()) {
            payload = Bytes.concat(payload, Arrays.copyOfRange(frame.getRawBytes(), 4, 20));
        }
        Message answer = new Message(new AesCipher(KEY, NAME).decrypt(payload));
        assertEquals(0x16, answer.getCategoryId());
        assertEquals(0x02, answer.getFrameId());
        byte[] key = "vbx-0042v".getBytes();
        byte[] challenge = {0x00, 0x01, (byte) 0xFF, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60};
        for (int i = 0; i < challenge.length; i++) {
            assertEquals((byte) (challenge[i] ^ key[i]), answer.getData()[i]);
        }
        // a non-zero verdict on the answer fails the command
        assertEquals(Arrays.asList(VlgErrorsEnum.CODE_2006), results);
    }

    @Test
    public void errorBitsPickTheFailureCode() {
        new PauseTripAction(callback, connection).onCommandReceived(new PauseTripResponse(message(0x20, 0x31, 0xC0)));
        new PauseTripAction(callback, connection).onCommandReceived(new PauseTripResponse(message(0x20, 0x31, 0x0C)));
        new PauseTripAction(callback, connection).onCommandReceived(new PauseTripResponse(message(0x20, 0x31, 0x01)));
        new PauseTripAction(callback, connection).onCommandReceived(new PauseTripResponse(message(0x20, 0x31, 0x00)));
        new EndTripAction(callback, connection).onCommandReceived(new TripEndResponse(message(0x20, 0x02, 0x00, 0x02)));
        new EndTripAction(callback, connection).onCommandReceived(new TripEndResponse(message(0x20, 0x02, 0x10, 0x04)));
        new EndTripAction(callback, connection).onCommandReceived(new TripEndResponse(message(0x20, 0x02, 0x00, 0x04)));

        assertEquals(Arrays.asList(
                VlgErrorsEnum.CODE_2255,  // card missing comes before P not engaged
                VlgErrorsEnum.CODE_2252,  // engine on comes before doors open
                VlgErrorsEnum.CODE_2250,  // any other bit
                "done",
                VlgErrorsEnum.CODE_2244,  // reverse gear
                VlgErrorsEnum.CODE_2246,  // tag out of zone comes before out of com
                VlgErrorsEnum.CODE_2245), results);
        assertTrue(written.isEmpty());
    }
}
