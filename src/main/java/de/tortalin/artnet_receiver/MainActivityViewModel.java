/*
 * Keeps one static Art-Net client, a shared buffer and the chosen subnet and universe, all shared
 * by every view model instance. Each constructor stops any earlier client, starts a new one on the
 * same buffer and registers a listener that stores a nanosecond time stamp for each received
 * packet. Static getters then turn those time stamps into an average packet period, and read DMX
 * channel values from the buffer for the selected subnet and universe.
 */
package de.tortalin.artnet_receiver;

import androidx.lifecycle.ViewModel;

import ch.bildspur.artnet.ArtNetBuffer;
import ch.bildspur.artnet.ArtNetClient;
import ch.bildspur.artnet.ArtNetServer;
import ch.bildspur.artnet.events.ArtNetServerListener;
import ch.bildspur.artnet.packets.ArtNetPacket;

import java.util.ArrayList;
import java.util.List;

public class MainActivityViewModel extends ViewModel {

    public static ArtNetClient artNetClient;
    /**
     * The same buffer object is handed to every client the constructor builds.
     */
    public static ArtNetBuffer artNetBuffer = new ArtNetBuffer();

    /**
     * After each add it holds at most bufferLength plus one stamps, so with 1000 up to 1001 stamps
     * span 1000 intervals.
     */
    private static final List<Long> timestamps = new ArrayList<>();
    private static int subnet = 0;
    private static int universe = 0;

    public MainActivityViewModel(final int bufferLength) {
        // A recreated activity builds a new view model, so the previous client frees the port.
        if (artNetClient != null) artNetClient.stop();
        artNetClient = new ArtNetClient(artNetBuffer);
        artNetClient.start();
        artNetClient.getArtNetServer().addListener(new ArtNetServerListener() {
            @Override
            public void artNetServerStarted(ArtNetServer server) {

            }

            @Override
            public void artNetServerStopped(ArtNetServer server) {

            }

            @Override
            public void artNetPacketReceived(ArtNetPacket packet) {
                // This lock pairs with the one in getPeriodTimeAverage, so trimming and reading
                // never interleave.
                synchronized (timestamps) {
                    //remove old data
                    while(timestamps.size() > bufferLength)
                        timestamps.remove(0);
                    //add new time stamp
                    timestamps.add(System.nanoTime());
                }
            }

            @Override
            public void artNetPacketBroadcasted(ArtNetPacket packet) {

            }

            @Override
            public void artNetPacketUnicasted(ArtNetPacket packet) {

            }
        });
    }

    public static void setSubnet(int s) throws IndexOutOfBoundsException {
        // Only 0 to 15 are accepted, which also keeps the short casts in getDmxData exact.
        if(s < 0 || s >= 16) throw new IndexOutOfBoundsException();
        subnet = s;
    }
    public static int getSubnet() {
        return subnet;
    }
    public static void setUniverse(int u) throws IndexOutOfBoundsException {
        if(u < 0 || u >= 16) throw new IndexOutOfBoundsException();
        universe = u;
    }
    public static int getUniverse() { return universe; }

    public static double getPeriodTimeAverage() {
        // With fewer than two stamps there is no interval, so 0 is returned.
        if(!isDataValid()) return 0;
        // average period between the oldest and newest buffered time stamp, in seconds
        long periodTimeAverage;
        synchronized (timestamps) {
            // For four stamps at 0 and 3000000000 ns, (3000000000 - 0) / 3 gives 1000000000 ns;
            // integer division drops any remainder.
            periodTimeAverage = (
                    timestamps.get(timestamps.size()-1)
                    - timestamps.get(0))
                    / (timestamps.size()-1);
        }
        // Scales nanoseconds to seconds, so 1000000000 becomes 1.0.
        return periodTimeAverage * Math.pow(10, -9);
    }
    private static boolean isDataValid() {
        return timestamps.size() >= 2;
    }
    public static int getDmxData(int index) throws IndexOutOfBoundsException {
        if(index < 0 || index >= 512) throw new IndexOutOfBoundsException();
        byte[] dmxData = artNetBuffer.getDmxData((short)subnet, (short)universe);
        // The mask turns the signed byte into 0 to 255. A frame may carry fewer than 512
        // channels; those it did not carry read 0.
        return index < dmxData.length ? dmxData[index] & 0xff : 0;
    }
}
