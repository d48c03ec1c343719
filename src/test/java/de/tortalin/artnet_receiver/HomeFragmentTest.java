/*
 * Tests the Home screen end to end on top of ReceiverTestBase. Each test starts MainActivity,
 * feeds it ArtDmx frames with send, and then reads either MainActivityViewModel's static state or
 * the Home views. Because send returns only after the app has time-stamped the frame, assertions
 * can follow it directly. The main looper must be run for real time before any text the Home
 * refresh writes is checked.
 */
package de.tortalin.artnet_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class HomeFragmentTest extends ReceiverTestBase {

    @Test
    public void framesLandPerSubnetAndUniverse() throws Exception {
        start();
        // Channel values land at indices 0 to 3 of subnet 0, universe 0, which the @Before
        // selects; 255 is sent as byte -1 and is expected back as 255.
        send(0, 0, 10, 20, 30, 255);
        send(0, 1, 99, 98);
        assertEquals(10, MainActivityViewModel.getDmxData(0));
        assertEquals(255, MainActivityViewModel.getDmxData(3));
        // Only the selection changes here and no frame is sent, so the first universe's frame must
        // stay stored apart from the second.
        MainActivityViewModel.setUniverse(1);
        assertEquals(99, MainActivityViewModel.getDmxData(0));
        assertEquals(98, MainActivityViewModel.getDmxData(1));
    }

    @Test
    public void tabsPickSubnetAndUniverse() throws Exception {
        MainActivity activity = start();
        TabLayout universes = activity.findViewById(R.id.tabLayout_universe);
        TabLayout subnets = activity.findViewById(R.id.tabLayout_subnet);
        // Tab labels are one-based: the tab at index 15 reads "16".
        assertEquals("16", universes.getTabAt(15).getText().toString());
        // Labels map to zero-based selections: tab "3" is universe 2, and tab "2" is subnet 1.
        selectTab(universes, "3");
        selectTab(subnets, "2");
        assertEquals(2, MainActivityViewModel.getUniverse());
        assertEquals(1, MainActivityViewModel.getSubnet());
        send(1, 2, 42);
        assertEquals(42, MainActivityViewModel.getDmxData(0));

        // The round trip builds a new Home view (assertNotSame), so the new tabs must take their
        // selection from the view model.
        click(activity, R.id.navigation_table);
        click(activity, R.id.navigation_home);
        TabLayout newUniverses = activity.findViewById(R.id.tabLayout_universe);
        assertNotSame(universes, newUniverses);
        assertEquals(2, newUniverses.getSelectedTabPosition());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tabLayout_subnet)).getSelectedTabPosition());
    }

    @Test
    public void leavingHomeEndsItsRefreshThread() throws Exception {
        MainActivity activity = start();
        runMainLooper(100);
        Fragment home = shownFragment(activity);
        Thread refresh = threadOf(home, "refreshView");
        assertTrue(refresh.isAlive());
        click(activity, R.id.navigation_table);
        click(activity, R.id.navigation_home);
        assertNotSame(home, shownFragment(activity));
        // join waits at most 2 s, so a refresh thread that outlives its fragment fails the test
        // instead of hanging it.
        refresh.join(2000);
        assertFalse(refresh.isAlive());
    }

    @Test
    public void homeShowsAveragePeriodAndFrequency() throws Exception {
        MainActivity activity = start();
        TextView averageTime = activity.findViewById(R.id.textView_averageTime);
        TextView frequency = activity.findViewById(R.id.textView_frequency);
        // With no frames yet, the average shows "0.00" and the frequency shows "-".
        runMainLooper(600);
        assertEquals("0.00", averageTime.getText().toString());
        assertEquals("-", frequency.getText().toString());

        // Six frames about 40 ms apart, plus send's own wait, give an expected average of 45 ± 10
        // ms; the frequency must then be 1000 / average, for example 45 ms gives 22.2.
        for (int i = 0; i < 6; i++) {
            send(0, 0, 1);
            Thread.sleep(40);
        }
        runMainLooper(600);
        double averageMs = Double.parseDouble(averageTime.getText().toString());
        assertEquals(45, averageMs, 10);
        assertEquals(1000 / averageMs, Double.parseDouble(frequency.getText().toString()), 0.1);
    }
}
