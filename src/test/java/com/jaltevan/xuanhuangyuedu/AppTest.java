/*
 * Base class for the Robolectric tests. Before each test it registers itself with the default
 * EventBus, starts the HTTP server from Backend and points Constant.BASE_URL at it; after each
 * test it drains the main looper, unregisters and stops the server. waitFor lets tests wait for
 * network answers delivered to the main thread.
 */
package com.jaltevan.xuanhuangyuedu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaltevan.xuanhuangyuedu.constant.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Backend;

/**
 * Runs each test under Robolectric against a fresh backend stand-in on 127.0.0.1, and keeps the
 * events posted meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer backend;
    /**
     * Because the subscriber takes Object and EventBus delivers events to subscribers of their
     * supertypes by default, every event posted during the test is recorded in order.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void startBackend() throws IOException {
        // Registered before anything runs, so no event posted while a screen starts is missed.
        EventBus.getDefault().register(this);
        backend = Backend.start();
        // The server listens on whatever port it was given, so the base URL is rebuilt for every
        // test.
        Constant.BASE_URL = "http://127.0.0.1:" + backend.getAddress().getPort();
    }

    //the idle also re-enables ButterKnife's click debouncing, which is shared by all tests
    @After
    public void stopBackend() {
        // Runs before unregistering, so events still queued on the main thread are recorded rather
        // than delivered to nobody.
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // A zero delay stops the server at once, without waiting for open exchanges.
        backend.stop(0);
    }

    //runs the main thread until done, for at most five seconds
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The looper is idled after each sleep so callbacks posted from network threads run on the
        // main thread, where the condition is checked.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last try.
        assertTrue(done.getAsBoolean());
    }
}
