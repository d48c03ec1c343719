/*
 * Checks MainActivity's start, its bottom navigation and its recreation. Each test builds the
 * activity through Robolectric and reads the shown fragment, the action bar title and the static
 * artNetClient that MainActivityViewModel holds.
 */
package de.tortalin.artnet_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ch.bildspur.artnet.ArtNetClient;

import de.tortalin.artnet_receiver.ui.home.HomeFragment;
import de.tortalin.artnet_receiver.ui.table.TableFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ReceiverTestBase {

    @Test
    public void startShowsHomeWithBothNavigationItemsAndListens() {
        MainActivity activity = start();
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertEquals(2, navView.getMenu().size());
        assertEquals(R.id.navigation_home, navView.getMenu().getItem(0).getItemId());
        assertEquals(R.id.navigation_table, navView.getMenu().getItem(1).getItemId());
        // The client is already listening after setup, so frames can be received without any
        // further step.
        assertTrue(MainActivityViewModel.artNetClient.isRunning());
    }

    @Test
    public void bottomNavigationSwitchesScreenAndTitle() {
        MainActivity activity = start();
        // click idles the main looper, so the navigation has finished before the fragment and
        // title are checked.
        click(activity, R.id.navigation_table);
        assertTrue(shownFragment(activity) instanceof TableFragment);
        assertEquals("Table", activity.getSupportActionBar().getTitle().toString());
        click(activity, R.id.navigation_home);
        assertTrue(shownFragment(activity) instanceof HomeFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void recreatedActivityStopsTheOldClientAndListensWithTheNewOne() throws Exception {
        // Built here rather than through start() so the controller stays at hand for recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ArtNetClient first = MainActivityViewModel.artNetClient;
        controller.recreate();
        // After recreate, the static field points to a new client and the first one is no longer
        // running.
        assertFalse(first.isRunning());
        assertTrue(MainActivityViewModel.artNetClient.isRunning());
        // A frame sent after recreation must reach the new client: 7 is read back at channel 0.
        send(0, 0, 7);
        assertEquals(7, MainActivityViewModel.getDmxData(0));
    }
}
