/*
 * Replaces Wearable's data client under Robolectric so a test can see what the app sends to a
 * watch and can hand the app what a watch sent. Each put through the client from getDataClient is
 * decoded back into its path and DataMap, appended to sent, and completed at once with a null
 * item. changed goes the other way. It wraps a DataMap in a single, always-valid TYPE_CHANGED
 * event inside a buffer that a data listener can iterate.
 */
package com.calvabex.droneapp;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Wear OS data layer's part (Play Services is not here): the data items the app puts are kept in {@link #sent} as
 * the watch would receive them, and {@link #changed} builds the data event a watch's put hands the phone's listener.
 */
@Implements(Wearable.class)
public class WearDataLayer {
    /** Path and data map of each item the phone put, oldest first. */
    public static final List<Map.Entry<String, DataMap>> sent = new CopyOnWriteArrayList<>();

    /**
     * Robolectric uses this in place of Wearable.getDataClient. Every caller of that method in a
     * test run gets a new Client bound to the given context, and no Play Services connection is
     * made.
     */
    @Implementation
    protected static DataClient getDataClient(Context context) {
        return new Client(context);
    }

    /** The data event of a watch's put of this map on the path. */
    public static DataEventBuffer changed(String path, DataMap map) {
        DataItem item = new DataItem() {
            // The map's encoded bytes are taken once, when the event is built, so later changes to
            // map do not reach the item. setData replaces these bytes in place.
            private byte[] data = map.toByteArray();

            @Override public Uri getUri() { return new Uri.Builder().scheme("wear").authority("watch").path(path).build(); }
            @Override public byte[] getData() { return data; }
            @Override public DataItem setData(byte[] bytes) { data = bytes; return this; }
            // There are no assets: the item carries only the DataMap bytes.
            @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
            // freeze returns this same object, so a listener that freezes the item keeps reading
            // these bytes.
            @Override public DataItem freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        DataEvent event = new DataEvent() {
            @Override public DataItem getDataItem() { return item; }
            // The event is always TYPE_CHANGED: this helper never builds a deletion event.
            @Override public int getType() { return TYPE_CHANGED; }
            @Override public DataEvent freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        // Made without its constructor: that needs a DataHolder, whose class this JVM's verifier refuses (Android's
        // runtime takes it). The listener only iterates the buffer.
        try {
            // Unsafe's singleton is reached through its private static field theUnsafe.
            // allocateInstance then creates an Events object without running any constructor, so
            // DataEventBuffer's own fields stay at their defaults.
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Events buffer = (Events) ((sun.misc.Unsafe) f.get(null)).allocateInstance(Events.class);
            // event is set after allocation because no constructor ran to set it; iterator reads
            // this field.
            buffer.event = event;
            return buffer;
        } catch (ReflectiveOperationException e) {
            // A missing theUnsafe field or a refused access ends the test with this unchecked
            // wrapper.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only iterator is overridden. Any other DataEventBuffer method would see the base fields that
     * were never set.
     */
    private static class Events extends DataEventBuffer {
        DataEvent event;

        Events() {
            // changed never calls this constructor: allocateInstance skips it, so super(null) does
            // not run.
            super(null);
        }

        @Override
        public Iterator<DataEvent> iterator() {
            // Each iteration yields exactly one event. If event was never set, that single element
            // is null.
            return Collections.singletonList(event).iterator();
        }
    }

    /**
     * This is the DataClient that getDataClient returns. Only putDataItem has an effect; every
     * other method shown here returns a failed Task.
     */
    private static class Client extends DataClient {
        Client(Context context) {
            super(context, GoogleApi.Settings.DEFAULT_SETTINGS);
        }

        @Override
        public Task<DataItem> putDataItem(PutDataRequest request) {
            // The path comes from the request's URI and the map is decoded from the request's
            // bytes. A test therefore sees what was serialized, not the caller's live DataMap
            // object.
            sent.add(new java.util.AbstractMap.SimpleEntry<>(request.getUri().getPath(), DataMap.fromByteArray(request.getData())));
            // The Task completes at once with a null DataItem. A caller that reads the result gets
            // null, and nothing is stored apart from the entry in sent.
            return Tasks.forResult(null);
        }

        private static <T> Task<T> none() {
            // Returns a Task that has already failed, so any call the app makes through these
            // methods reaches its failure listeners with UnsupportedOperationException instead of
            // never completing.
            return Tasks.forException(new UnsupportedOperationException("not used by the app"));
        }

        @Override public Task<DataItem> getDataItem(Uri uri) { return none(); }
        @Override public Task<DataItemBuffer> getDataItems() { return none(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri) { return none(); }
        @Override public Task<DataItemBuffer> getDataItems(Uri uri, int filter) { return none(); }
        @Override public Task<Integer> deleteDataItems(Uri uri) { return none(); }
        @Override public Task<Integer> deleteDataItems(Uri uri, int filter) { return none(); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { return none(); }
        @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { return none(); }
        @Override public Task<Void> addListener(OnDataChangedListener listener) { return none(); }
        @Override public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filter) { return none(); }
        @Override public Task<Boolean> removeListener(OnDataChangedListener listener) { return none(); }
    }
}
