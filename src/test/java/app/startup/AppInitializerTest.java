package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrivio.quanorex.config.BuildConfigurationUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The remote configuration's force-update answer, read during start-up. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void aForcedMinimumAboveThisBuildStopsTheStart() throws Exception {
        BuildConfigurationUtils.init(RuntimeEnvironment.getApplication());
        URI forceUpdate = URI.create(BuildConfigurationUtils.getConfiguration().getUrls().getForceUpdate());
        // this build is 33
        byte[] answer = "{\"android\":{\"forceInstall\":true,\"minBuildNumber\":34}}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), forceUpdate.getPort()), 0);
        server.createContext(forceUpdate.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            AppInitializer initializer = AppInitializer.INSTANCE;
            initializer.reset();
            initializer.initialize();
            for (int i = 0; i < 200 && !initializer.initSubject.hasThrowable(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertEquals("Need Force Update", initializer.initSubject.getThrowable().getMessage());
            assertFalse(initializer.app.isInitCompleted());
        } finally {
            server.stop(0);
        }
    }
}
