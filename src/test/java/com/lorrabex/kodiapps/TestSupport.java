package com.lorrabex.kodiapps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The host's part for the tests, a wait on the main looper, and a web server on this machine. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Robolectric does not create the manifest's providers; Picasso needs this one. */
    public static void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorrabex.kodiapps.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds (background work posts to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** While set, the server holds every answer until it is counted down (10 s at most). */
    public static volatile CountDownLatch gate;

    /** Serves each path's text with status 200 on the loopback address; other paths get 404. */
    public static HttpServer serve(String... pathsAndBodies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Map<String, byte[]> bodies = new HashMap<>();
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            bodies.put(pathsAndBodies[i], pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server.createContext("/", exchange -> {
            CountDownLatch held = gate;
            try {
                if (held != null) {
                    held.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
