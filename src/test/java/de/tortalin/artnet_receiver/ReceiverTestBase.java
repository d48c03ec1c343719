/*
 * Shared fixture for the app tests and for Launcher, whose helpers are static so that both can
 * call them. Before each test it selects subnet 0, universe 0 and empties the view model's
 * timestamp list, read by reflection. After each test it stops the app's client. send relies on
 * that list to learn that a frame has arrived. runMainLooper advances Robolectric's paused main
 * looper by real elapsed time, so the UI work the app posts runs in step with frames sent over the
 * network.
 */
package de.tortalin.artnet_receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import ch.bildspur.artnet.ArtNetBuffer;
import ch.bildspur.artnet.ArtNetClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Starts MainActivity in Robolectric, sends it ArtDmx frames over UDP to 127.0.0.1:6454 as a
 * lighting console would, and runs its main looper in step with the wall clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ReceiverTestBase {

    /**
     * Created on the first send, bound to 6455 and sending to 6454; it is kept for later tests and
     * never stopped.
     */
    private static ArtNetClient console;

    @Before
    public void chooseFirstUniverseAndForgetPackets() throws Exception {
        MainActivityViewModel.setSubnet(0);
        MainActivityViewModel.setUniverse(0);
        List<Long> timestamps = timestamps();
        // Locks the list itself, as lastOf does, because frames are time-stamped off the test
        // thread while the test reads the list.
        synchronized (timestamps) {
            timestamps.clear();
        }
    }

    /** Frees UDP 6454 for the next test's client. */
    @After
    public void stopReceiving() {
        // The null check covers tests that never start the activity.
        if (MainActivityViewModel.artNetClient != null) MainActivityViewModel.artNetClient.stop();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragment's worker thread, read from the named field. */
    static Thread threadOf(Fragment fragment, String field) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the fragment's own class, not inherited
        // ones.
        Field threadField = fragment.getClass().getDeclaredField(field);
        threadField.setAccessible(true);
        return (Thread) threadField.get(fragment);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one ArtDmx frame of the given channel values and waits until the app time-stamps it. */
    static void send(int subnet, int universe, int... values) throws Exception {
        if (console == null) {
            console = new ArtNetClient(new ArtNetBuffer(), 6455, 6454);
            console.start();
        }
        byte[] dmx = new byte[values.length];
        // Values above 127 wrap to negative bytes, for example 255 becomes -1.
        for (int i = 0; i < values.length; i++) dmx[i] = (byte) values[i];
        List<Long> timestamps = timestamps();
        Long before = lastOf(timestamps);
        console.unicastDmx("127.0.0.1", subnet, universe, dmx);
        // Polls every 1 ms until the last timestamp differs from the one seen before the send
        // (null before the first frame); after 2 s the test fails with "frame not received".
        for (long deadline = System.currentTimeMillis() + 2000; lastOf(timestamps) == before; Thread.sleep(1)) {
            assertTrue("frame not received", System.currentTimeMillis() < deadline);
        }
    }

    private static Long lastOf(List<Long> timestamps) {
        synchronized (timestamps) {
            return timestamps.isEmpty() ? null : timestamps.get(timestamps.size() - 1);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Long> timestamps() throws ReflectiveOperationException {
        Field field = MainActivityViewModel.class.getDeclaredField("timestamps");
        field.setAccessible(true);
        return (List<Long>) field.get(null);
    }

    static void runMainLooper(long millis) throws InterruptedException {
        long last = System.currentTimeMillis();
        // Each step sleeps about 10 ms and then idles the looper by exactly the time that passed,
        // so delayed messages fire near real time; 100 ms takes about ten steps.
        for (long end = last + millis; last < end; ) {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    static void selectTab(TabLayout tabLayout, String label) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A label with no match selects nothing; if several tabs match, each is selected in
            // turn and the last one wins.
            if (label.equals(String.valueOf(tabLayout.getTabAt(i).getText()))) tabLayout.getTabAt(i).select();
        }
    }
}
