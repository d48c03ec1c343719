/*
 * Tests MainActivityViewModel's static range checks and its window of receive timestamps. The
 * timestamps are read through ReceiverTestBase, whose @Before empties them. The int constructor
 * argument sets the window length.
 */
package de.tortalin.artnet_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityViewModelTest extends ReceiverTestBase {

    @Test
    public void outOfRangeSelectionsAndChannelsAreRefused() {
        // Subnet and universe accept 0 to 15 and channels accept 0 to 511; a refused call throws
        // and leaves the selection at 0.
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.setSubnet(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.setSubnet(16));
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.setUniverse(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.setUniverse(16));
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.getDmxData(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> MainActivityViewModel.getDmxData(512));
        assertEquals(0, MainActivityViewModel.getSubnet());
        assertEquals(0, MainActivityViewModel.getUniverse());
    }

    @Test
    public void periodNeedsTwoTimestamps() throws Exception {
        // With zero or one timestamp there is no period, so the average stays 0.
        new MainActivityViewModel(1000);
        assertEquals(0, MainActivityViewModel.getPeriodTimeAverage(), 0);
        send(0, 0, 1);
        assertEquals(0, MainActivityViewModel.getPeriodTimeAverage(), 0);
        Thread.sleep(20);
        send(0, 0, 1);
        assertTrue(MainActivityViewModel.getPeriodTimeAverage() >= 0.02);
    }

    @Test
    public void slidingWindowKeepsBufferLengthPlusOneTimestamps() throws Exception {
        // Window length 3 with six frames keeps 4 timestamps: three periods need four stamps.
        new MainActivityViewModel(3);
        for (int i = 0; i < 6; i++) send(0, 0, i);
        assertEquals(4, timestamps().size());
    }
}
