package com.melrivio.quanorex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.damage.model.LocationInfo;

/** Damage pictures: each listed file goes to its own address as one multipart "image" part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploadServiceTest {

    private HttpServer server;
    private final List<String[]> received = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body.toString(StandardCharsets.UTF_8.name())});
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static LocationInfo entry(String name, String address) {
        LocationInfo info = new LocationInfo();
        info.name = name;
        info.address = address;
        return info;
    }

    @Test
    public void postsEachFileAsAMultipartImagePartThenStops() throws Exception {
        File picture = File.createTempFile("damage", ".jpg");
        Files.write(picture.toPath(), "front bumper".getBytes(StandardCharsets.UTF_8));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        ArrayList<LocationInfo> files = new ArrayList<>();
        files.add(entry(picture.getPath(), base + "/reports/R1/items/I1/picture"));
        files.add(entry(picture.getPath(), null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileUploadService.class);
        intent.putExtra("file_to_upload", files);

        FileUploadService service = Robolectric.buildService(FileUploadService.class, intent).create().startCommand(0, 1).get();

        long deadline = System.currentTimeMillis() + 10_000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(1, received.size());
        String[] request = received.get(0);
        assertEquals("POST", request[0]);
        assertEquals("/reports/R1/items/I1/picture", request[1]);
        assertTrue(request[2], request[2].startsWith("multipart/form-data; boundary="));
        String boundary = request[2].substring(request[2].indexOf('=') + 1);
        assertTrue(request[3].startsWith("--" + boundary + "\r\n"));
        assertTrue(request[3], request[3].contains("Content-Disposition: form-data; name=\"image\"; filename=\"" + picture.getName() + "\""));
        assertTrue(request[3].contains("Content-Type: multipart/form-data"));
        assertTrue(request[3].contains("front bumper"));
        assertTrue(request[3].endsWith("--" + boundary + "--\r\n"));
    }
}
