/* Stand-in for the Samsung Accessory SDK (it is not that SDK): only what the app calls. The watch link cannot be had
 * here: a peer only connects when it is handed to the agent as the link would hand it. */
package com.samsung.android.sdk.accessory;

import java.io.IOException;

/** One connection with a peer; the agent's socket class receives what the peer sends. */
public abstract class SASocket {
    /** The peer this socket is connected with. */
    SAPeerAgent peer;

    protected SASocket(String name) {
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);

    /** Sends data to the peer on the channel. */
    public void send(int channelId, byte[] data) throws IOException {
        if (peer != null) peer.receive(channelId, data);
    }
}
