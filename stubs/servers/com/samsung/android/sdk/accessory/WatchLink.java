/* Stand-in for the Samsung accessory framework and a watch (test side, not part of the app): finds the app's agent in
 * the file its manifest names, creates it as the framework does and connects a watch to it. */
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A watch connected to the app's agent: what it sends goes to the agent, what the phone sends lands in received. */
public final class WatchLink extends SAPeerAgent {
    public final List<String> received = new CopyOnWriteArrayList<>();

    /** The serviceImpl of the first serviceProfile in the manifest's AccessoryServicesLocation, connected to a watch. */
    public static WatchLink connect(Context context) throws Exception {
        String location = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("AccessoryServicesLocation");
        String name = location.substring(location.lastIndexOf('/') + 1).replace(".xml", "");
        XmlResourceParser xml = context.getResources().getXml(
                context.getResources().getIdentifier(name, "xml", context.getPackageName()));
        while (xml.next() != XmlPullParser.START_TAG || !xml.getName().equals("serviceProfile")) ;
        Constructor<?> agentConstructor = Class.forName(xml.getAttributeValue(null, "serviceImpl")).getDeclaredConstructor(Context.class);
        agentConstructor.setAccessible(true);
        SAAgentV2 agent = (SAAgentV2) agentConstructor.newInstance(context);
        WatchLink watch = new WatchLink();
        agent.onServiceConnectionRequested(watch);
        return watch;
    }

    public void send(String message) {
        socket.onReceive(0, message.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    void receive(int channelId, byte[] data) {
        received.add(new String(data, StandardCharsets.UTF_8));
    }
}
