/* Stand-in for the Samsung Accessory SDK (it is not that SDK): only what the app calls. The watch link cannot be had
 * here: a peer only connects when it is handed to the agent as the link would hand it. */
package com.samsung.android.sdk.accessory;

import android.content.Context;

import java.lang.reflect.Constructor;

/** An agent of the app on the phone. Each accepted peer gets a new socket of the class given to the constructor. */
public abstract class SAAgentV2 {
    private final String name;
    private final Context context;
    private final Class<? extends SASocket> socketClass;

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.context = context;
        this.socketClass = socketClass;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    /** Connects the peer: a new socket goes to onServiceConnectionResponse with result 0. */
    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        SASocket socket;
        try {
            // The socket class may be an inner class of the agent.
            if (socketClass.getEnclosingClass() != null && !java.lang.reflect.Modifier.isStatic(socketClass.getModifiers())) {
                Constructor<? extends SASocket> c = socketClass.getDeclaredConstructor(socketClass.getEnclosingClass());
                c.setAccessible(true);
                socket = c.newInstance(this);
            } else {
                Constructor<? extends SASocket> c = socketClass.getDeclaredConstructor();
                c.setAccessible(true);
                socket = c.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            onError(peerAgent, name + ": cannot create " + socketClass.getName() + ": " + e, 1);
            return;
        }
        socket.peer = peerAgent;
        peerAgent.socket = socket;
        onServiceConnectionResponse(peerAgent, socket, 0);
    }

    /** The channel id of the index-th channel of the service. */
    public int getServiceChannelId(int index) {
        return index;
    }

    public void releaseAgent() {
    }
}
