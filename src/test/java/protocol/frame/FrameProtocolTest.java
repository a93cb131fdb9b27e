package protocol.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrivio.quanorex.ble.model.VlgErrorsEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import protocol.frame.response.RawAckResponse;
import protocol.frame.response.RawNakResponse;
import protocol.frame.response.TripEndResponse;
import protocol.packet.Frame;
import protocol.packet.Message;

/** The car box's frame protocol: messages built by FrameBuilder, read back by FrameReceiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrameProtocolTest {
    private static final String KEY = "00112233445566778899aabbccddeeff";
    private static final String DEVICE = "BOX-42";

    private final List<Response> received = new ArrayList<>();
    private final FrameReceiver.CommandListener listener = received::add;

    @Before
    public void setUp() {
        FrameBuilder.setupCrypto(KEY, DEVICE);
        FrameReceiver.setupCrypto(KEY, DEVICE);
        FrameReceiver.frames.clear();
        FrameReceiver.registerListenerForReceivedCommand(listener);
    }

    @After
    public void tearDown() {
        FrameReceiver.unregisterListenerForReceivedCommand(listener);
    }

    private void deliver(List<Frame> frames) {
        for (Frame frame : frames) FrameReceiver.onFrameReceived(frame.getRawBytes());
    }

    @Test
    public void encryptedMessageSplitIntoFramesIsReadBackByTheReceiver() {
        byte[] report = new byte[30];
        Arrays.fill(report, (byte) 7);
        report[0] = 0;
        report[1] = 0;
        List<Frame> frames = FrameBuilder.build((byte) 0x01, (byte) 0x20, (byte) 0x02, report);
        // 5 header bytes + 30 data bytes pad to 47, PKCS5 makes 48: three 16-byte payloads
        assertEquals(3, frames.size());

        deliver(frames);

        assertEquals(1, received.size());
        TripEndResponse response = (TripEndResponse) received.get(0);
        assertTrue(response.isSuccess());
    }

    @Test
    public void framesCarryTheHeaderAndPadTheirPayloadToSixteenBytes() {
        List<Frame> frames = FrameBuilder.build((byte) 0x41, new byte[20]);
        assertEquals(2, frames.size());
        byte[] second = frames.get(1).getRawBytes();
        assertEquals(20, second.length);
        assertArrayEquals(new byte[]{0x41, 2, 2, 16}, Arrays.copyOf(second, 4));

        Message message = new Message((byte) 0x20, (byte) 0x01, (byte) 0, new byte[1]);
        assertEquals(15, message.getRawBytes().length);
        assertEquals(31, new Message((byte) 0x20, (byte) 0x01, (byte) 0, new byte[11]).getRawBytes().length);
    }

    @Test
    public void aGapInTheFrameIndexesDropsTheMessage() {
        List<Frame> frames = FrameBuilder.build((byte) 0x01, (byte) 0x20, (byte) 0x02, new byte[30]);
        FrameReceiver.onFrameReceived(frames.get(0).getRawBytes());
        FrameReceiver.onFrameReceived(frames.get(2).getRawBytes());
        assertTrue(FrameReceiver.frames.isEmpty());
        // a frame that does not start at index 1 is dropped as well
        FrameReceiver.onFrameReceived(frames.get(1).getRawBytes());
        assertTrue(received.isEmpty());
    }

    @Test
    public void twoByteNotificationsAreAckOrNakAndOthersAreDropped() {
        FrameReceiver.onFrameReceived(new byte[]{0x00, 0x10});
        FrameReceiver.onFrameReceived(new byte[]{0x10, 0x00});
        FrameReceiver.onFrameReceived(new byte[]{0x10, 0x10, 0x00});
        assertEquals(2, received.size());
        assertTrue(received.get(0) instanceof RawAckResponse);
        assertTrue(received.get(1) instanceof RawNakResponse);
    }

    @Test
    public void errorCodesReadTheirMessageThroughTheIdsTheCodeHolds() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("The car did not answer in time.", app.getString(VlgErrorsEnum.CODE_2002.getMessageResource()));
        assertEquals(app.getString(VlgErrorsEnum.CODE_2240.getMessageResource()),
                app.getString(VlgErrorsEnum.CODE_2246.getMessageResource()));
    }
}
