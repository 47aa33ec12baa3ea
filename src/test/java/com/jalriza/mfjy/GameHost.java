package com.jalriza.mfjy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aifeng.library.AFSDK;
import com.calbevio.sdk.SDK;
import com.jalriza.standin.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Plays the host's and the game's part for tests and the start. */
public final class GameHost {

    /** Starts the stand-in server and opens MainActivity, logged out, with Fun_Init done. */
    public static MainActivity launch() throws Exception {
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The field is static, since it is set with a null receiver. Clearing it after the
        // activity is set up and before Fun_Init discards any user that setup restored.
        Field uid = SDK.class.getDeclaredField("mUid");
        uid.setAccessible(true);
        uid.set(null, null);
        AFSDK.getInstance().callFunction("Fun_Init");
        return main;
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done or 10 s of real time. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the looper 100 ms and sleeps 10 ms, so ten real seconds allow at most
        // about 1000 passes, or 100 s of looper clock. A condition already true returns at once,
        // with no idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return true;
    }

    /** The address of each request that a server from serve received, in order. */
    public static final List<URI> requests = new CopyOnWriteArrayList<>();

    /** Starts a loopback server that answers every request with the given body. */
    public static HttpServer serve(byte[] body) throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            // The request body is read fully before answering, so the client's upload completes.
            exchange.getRequestBody().readAllBytes();
            // An empty body passes length 0, which HttpServer treats as chunked rather than as no
            // body; the client still reads zero bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A loopback port that nothing listens on. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the main looper until an activity of the given class is started, and returns its intent. */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        if (!runUntil(() -> (started[0] = nextStarted(activity)) != null)) {
            throw new AssertionError(activity.getSimpleName() + " was not started");
        }
        return started[0];
    }

    /** The next started activity of the given class, skipping others. */
    public static Intent nextStarted(Class<?> activity) {
        // Intents of other classes are consumed and lost to later calls, as are intents with no
        // component.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The codes sent to the game, in order. */
    public static List<String> messages() {
        List<String> codes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("AFSDK.OnMessage(")) {
                // Cuts the 16-character prefix "AFSDK.OnMessage(" and the last character, so
                // "AFSDK.OnMessage(X)" gives "X".
                codes.add(item.msg.substring(16, item.msg.length() - 1));
            }
        }
        return codes;
    }

    /** The calls that reached the channel SDK, each as its logged line. */
    public static List<String> channelCalls(String call) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CCPaySdk")) {
            // The trailing space stops one call name from matching a longer one that starts with
            // it.
            if (item.msg.startsWith(call + " ")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }
}
