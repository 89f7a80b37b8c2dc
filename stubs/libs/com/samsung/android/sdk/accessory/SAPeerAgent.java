/* Stand-in for the Samsung Accessory SDK (it is not that SDK): only what the app calls. The watch link cannot be had
 * here: a peer only connects when it is handed to the agent as the link would hand it. */
package com.samsung.android.sdk.accessory;

/** The app on the watch at the other end of the link. */
public class SAPeerAgent {
    /** The socket the agent accepted this peer on. */
    SASocket socket;

    /** What the phone sends arrives here, at the watch's end of the link. */
    void receive(int channelId, byte[] data) {
    }
}
