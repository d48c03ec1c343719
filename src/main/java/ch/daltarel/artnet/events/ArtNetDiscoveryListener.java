package ch.daltarel.artnet.events;

import ch.bildspur.artnet.ArtNetNode;

import java.util.List;

/**
 * Interface to listen for nodes discovered in the network of the ArtNetClient.
 *
 * @see ch.bildspur.artnet.ArtNetClient
 */
public interface ArtNetDiscoveryListener {

    /**
     * Callbacks for discovery events; each receives the node, list or error involved.
     */
    public void discoveredNewNode(ArtNetNode node);

    public void discoveredNodeDisconnected(ArtNetNode node);

    public void discoveryCompleted(List<ArtNetNode> nodes);

    public void discoveryFailed(Throwable t);
}
