// Stand-in for a DMX lighting console (a device): sends ArtDmx frames over UDP to the app, through
// artnet4j's ArtNetClient, and no ArtPoll. Started from the README, beside a running app:
//   java -cp <artnet4j jar> [-Dhost=127.0.0.1] stubs/LightingConsole.java SUBNET UNIVERSE HZ SECONDS [VALUE...]
// The values fill channels 1, 2, ... in order; the other channels of the 512 stay 0.

import ch.bildspur.artnet.ArtNetBuffer;
import ch.bildspur.artnet.ArtNetClient;

public class LightingConsole {

    public static void main(String[] args) throws InterruptedException {
        String host = System.getProperty("host", "127.0.0.1");
        int subnet = Integer.parseInt(args[0]);
        int universe = Integer.parseInt(args[1]);
        long periodNanos = Math.round(1e9 / Double.parseDouble(args[2]));
        long durationNanos = Math.round(1e9 * Double.parseDouble(args[3]));
        byte[] dmx = new byte[512];
        for (int channel = 0; channel + 4 < args.length; channel++) {
            dmx[channel] = (byte) Integer.parseInt(args[channel + 4]);
        }

        // Binds 6455, so that it runs beside the app on 6454, and sends to 6454.
        ArtNetClient console = new ArtNetClient(new ArtNetBuffer(), 6455, 6454);
        console.start();
        long start = System.nanoTime();
        int frames = 0;
        for (long next = start; next - start < durationNanos; next += periodNanos) {
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
            console.unicastDmx(host, subnet, universe, dmx);
            frames++;
        }
        console.stop();
        System.out.println(frames + " ArtDmx frames sent to " + host + ":6454");
    }
}
