/* Stand-in for Google Play services' maps module (test side, not part of the app). */
package com.calvabex.standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play-services-maps library loads its renderer from the Google Play services app, which this machine lacks, so
 * no map would ever be ready. {@link #install()} hands the library a renderer of its own: maps that keep the markers,
 * circles and polygons the app adds (with their positions, tags and other properties), the camera and the listeners,
 * and report ready and loaded at once. Nothing is drawn: the map view is a plain grey area.
 */
public final class MapsStandIn {
    /** The maps created since install, newest last. */
    public static final List<FakeMap> maps = new ArrayList<>();

    private MapsStandIn() {
    }

    public static void install() {
        try {
            Class<?> loader = Class.forName("com.google.android.gms.maps.internal.zzca");
            Field creator = loader.getDeclaredField("zzc");
            creator.setAccessible(true);
            creator.set(null, proxy(Class.forName("com.google.android.gms.maps.internal.zzf"), MapsStandIn::creator));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest map (the one the screen shown last asked for). */
    public static FakeMap latest() {
        // Null until a map view or fragment has been created after install. Maps are never taken
        // off the list, so the maps of earlier screens stay in it behind the newest.
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    interface CallHandler {
        Object handle(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, CallHandler h) {
        return (T) Proxy.newProxyInstance(MapsStandIn.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object[] args = a == null ? new Object[0] : a;
            switch (m.getName()) {
                case "asBinder":
                    return null;
                case "hashCode":
                    if (args.length == 0 && m.getDeclaringClass() == Object.class) return System.identityHashCode(p);
                    break;
                case "equals":
                    if (m.getDeclaringClass() == Object.class) return p == args[0];
                    break;
                case "toString":
                    if (m.getDeclaringClass() == Object.class) return type.getSimpleName() + "@" + System.identityHashCode(p);
                    break;
            }
            Object r = h.handle(m.getName(), args);
            return r != null ? r : zero(m.getReturnType());
        });
    }

    static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == long.class) return 0L;
        return null;
    }

    private static Object creator(String name, Object[] a) throws Exception {
        switch (name) {
            case "zze": // camera update factory: an update is what it names (a position, a target, bounds)
                return proxy(Class.forName("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate"),
                        (n, args) -> ObjectWrapper.wrap(args.length > 0 ? args[0] : n));
            case "zzj": // bitmap descriptor factory
                return proxy(Class.forName("com.google.android.gms.internal.maps.zzi"),
                        (n, args) -> ObjectWrapper.wrap(args.length > 0 ? args[0] : n));
            case "zzf": // map fragment
            case "zzg": // map view
                Context context = (Context) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                FakeMap map = new FakeMap();
                View view = new FrameLayout(context);
                view.setBackgroundColor(Color.LTGRAY);
                Class<?> type = Class.forName(name.equals("zzf") ? "com.google.android.gms.maps.internal.IMapFragmentDelegate"
                        : "com.google.android.gms.maps.internal.IMapViewDelegate");
                return proxy(type, (n, args) -> {
                    switch (n) {
                        case "onCreateView":
                        case "getView":
                            // A fragment's view is made again after a back navigation: the map view moves to it.
                            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                            return ObjectWrapper.wrap(view);
                        case "getMap":
                            return map.delegate;
                        case "isReady":
                            return true;
                        case "getMapAsync":
                            new Handler(Looper.getMainLooper()).post(() -> call(args[0], "zzb", map.delegate));
                            return null;
                        default:
                            return null;
                    }
                });
            default:
                return null;
        }
    }

    static Object call(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + name);
    }

    /** A map: what the app has put on it and the listeners it has set. */
    public static final class FakeMap {
        public final List<Shape> markers = new ArrayList<>();
        public final List<Shape> circles = new ArrayList<>();
        public final List<Shape> polygons = new ArrayList<>();
        public final List<Shape> polylines = new ArrayList<>();
        public final Map<String, Object> listeners = new HashMap<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        public int mapType = 1;
        IGoogleMapDelegate delegate;

        FakeMap() {
            maps.add(this);
            Object ui = proxy(classOf("com.google.android.gms.maps.internal.IUiSettingsDelegate"), (n, a) -> null);
            delegate = proxy(IGoogleMapDelegate.class, (n, a) -> {
                switch (n) {
                    case "getUiSettings":
                        return ui;
                    case "getCameraPosition":
                        return camera;
                    case "getMapType":
                        return mapType;
                    case "setMapType":
                        mapType = (Integer) a[0];
                        return null;
                    case "getMaxZoomLevel":
                        // The zoom limits are fixed at 21 and 2 whatever the map type or place. On
                        // the real map the maximum zoom depends on the location, the map type and
                        // the screen size.
                        return 21f;
                    case "getMinZoomLevel":
                        return 2f;
                    case "setMapStyle":
                        // Any style is accepted without being parsed, whereas the real map returns
                        // false when it finds problems in the style.
                        return true;
                    case "moveCamera":
                    case "animateCamera":
                    case "animateCameraWithCallback":
                    case "animateCameraWithDurationAndCallback":
                        // Every camera change takes effect at once, with no animation. Any
                        // callback or duration given is ignored, so the finish of an animation is
                        // never reported, unlike on the real map.
                        move(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                        return null;
                    case "clear":
                        markers.clear();
                        circles.clear();
                        polygons.clear();
                        polylines.clear();
                        return null;
                    case "addMarker": {
                        MarkerOptions o = (MarkerOptions) a[0];
                        Shape s = new Shape(markers, "m", MARKER);
                        s.props.put("position", o.getPosition());
                        s.props.put("title", o.getTitle());
                        s.props.put("snippet", o.getSnippet());
                        s.props.put("zIndex", o.getZIndex());
                        s.props.put("alpha", o.getAlpha());
                        s.props.put("draggable", o.isDraggable());
                        s.props.put("visible", o.isVisible());
                        return s.delegate("com.google.android.gms.internal.maps.zzx");
                    }
                    case "addCircle": {
                        CircleOptions o = (CircleOptions) a[0];
                        Shape s = new Shape(circles, "c", CIRCLE);
                        s.props.put("center", o.getCenter());
                        s.props.put("radius", o.getRadius());
                        s.props.put("fillColor", o.getFillColor());
                        s.props.put("strokeColor", o.getStrokeColor());
                        s.props.put("visible", o.isVisible());
                        return s.delegate("com.google.android.gms.internal.maps.zzl");
                    }
                    case "addPolygon": {
                        PolygonOptions o = (PolygonOptions) a[0];
                        Shape s = new Shape(polygons, "pg", POLYGON);
                        s.props.put("points", new ArrayList<>(o.getPoints()));
                        s.props.put("fillColor", o.getFillColor());
                        s.props.put("strokeColor", o.getStrokeColor());
                        s.props.put("visible", o.isVisible());
                        return s.delegate("com.google.android.gms.internal.maps.zzaa");
                    }
                    case "addPolyline": {
                        PolylineOptions o = (PolylineOptions) a[0];
                        Shape s = new Shape(polylines, "pl", POLYLINE);
                        s.props.put("points", new ArrayList<>(o.getPoints()));
                        s.props.put("visible", o.isVisible());
                        return s.delegate("com.google.android.gms.internal.maps.zzad");
                    }
                    case "setOnMapLoadedCallback":
                        // The loaded callback is posted at once, since nothing has to be drawn,
                        // and it runs when the main looper handles the post.
                        if (a[0] != null) new Handler(Looper.getMainLooper()).post(() -> call(a[0], "zzb"));
                        return null;
                    case "getMapAsync":
                        new Handler(Looper.getMainLooper()).post(() -> call(a[0], "zzb", this.delegate));
                        return null;
                    default:
                        // These listeners are only stored: no map event ever calls them, except a
                        // marker tap made through clickMarker.
                        if (n.startsWith("setOn") || n.equals("setInfoWindowAdapter")) listeners.put(n, a[0]);
                        return null;
                }
            });
        }

        /**
         * Only a full camera position, a new target or bounds change the camera. Zoom and scroll
         * updates keep the target and zoom, a zoom given with a target is dropped, and bounds keep
         * the old zoom instead of fitting. Bearing and tilt go back to 0. For example,
         * newLatLngZoom(p, 15) on a camera at zoom 2 gives target p at zoom 2.
         */
        private void move(Object update) {
            LatLng target = camera.target;
            float zoom = camera.zoom;
            if (update instanceof CameraPosition) {
                camera = (CameraPosition) update;
                return;
            } else if (update instanceof LatLng) {
                target = (LatLng) update;
            } else if (update instanceof LatLngBounds) {
                target = ((LatLngBounds) update).getCenter();
            }
            camera = new CameraPosition(target, zoom, 0, 0);
        }

        /** Taps a marker as a user would: the app's marker click listener gets it. */
        public boolean clickMarker(Shape marker) {
            Object l = listeners.get("setOnMarkerClickListener");
            // Returns false when no listener is set. When the result is false the stub does
            // nothing more, whereas the real map would then move the camera to the marker and show
            // its info window.
            return l != null && (Boolean) call(l, "zzb", marker.delegate);
        }

        public Shape markerWithTag(Object tag) {
            for (Shape s : markers) {
                if (tag.equals(s.get("tag"))) return s;
            }
            return null;
        }
    }

    // Obfuscated delegate methods of Marker, Circle, Polygon and Polyline (play-services-maps 18.0.x):
    // "name=get:prop" or "name=set:prop"; tags travel wrapped (IObjectWrapper), as the library passes them.
    static final String MARKER = "zzd=get:alpha zzf=get:zIndex zzi=get:position zzh=get:tag zzj=get:id zzk=get:snippet "
            + "zzl=get:title zzn=remove zzo=set:alpha zzq=set:draggable zzs=set:icon zzu=set:position zzw=set:snippet "
            + "zzx=set:tag zzy=set:title zzz=set:visible zzA=set:zIndex zzD=get:draggable zzG=get:visible";
    static final String CIRCLE = "zzd=get:radius zzf=get:zIndex zzg=get:fillColor zzh=get:strokeColor zzk=get:center "
            + "zzj=get:tag zzl=get:id zzn=remove zzo=set:center zzq=set:fillColor zzr=set:radius zzs=set:strokeColor "
            + "zzv=set:tag zzw=set:visible zzx=set:zIndex zzA=get:visible";
    static final String POLYGON = "zze=get:zIndex zzf=get:fillColor zzg=get:strokeColor zzj=get:tag zzk=get:id "
            + "zzm=get:points zzo=remove zzq=set:fillColor zzt=set:points zzu=set:strokeColor zzy=set:tag "
            + "zzz=set:visible zzA=set:zIndex zzE=get:visible";
    static final String POLYLINE = "zze=get:zIndex zzi=get:tag zzl=get:id zzn=get:points zzo=remove zzv=set:points "
            + "zzx=set:tag zzy=set:visible zzA=set:zIndex zzE=get:visible";

    /** A marker, circle, polygon or polyline on a fake map. */
    public static final class Shape {
        public final Map<String, Object> props = new HashMap<>();
        private final Map<String, String> methods = new HashMap<>();
        private final List<Shape> owner;
        Object delegate;

        Shape(List<Shape> owner, String idPrefix, String table) {
            this.owner = owner;
            owner.add(this);
            props.put("id", idPrefix + System.identityHashCode(this));
            for (String entry : table.split(" ")) {
                String[] kv = entry.split("=");
                methods.put(kv[0], kv[1]);
            }
        }

        /** A property as the app would read it (tags unwrapped). */
        public Object get(String prop) {
            Object v = props.get(prop);
            return v instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) v) : v;
        }

        public boolean removed() {
            return !owner.contains(this);
        }

        Object delegate(String type) {
            delegate = proxy(classOf(type), (n, a) -> {
                String what = methods.get(n);
                if (what == null) {
                    if (a.length == 1 && a[0] != null && Proxy.isProxyClass(a[0].getClass())) return a[0] == delegate;
                    return n.equals("zzg") || n.equals("zzi") || n.equals("zzh") ? System.identityHashCode(this) : null;
                }
                if (what.equals("remove")) {
                    owner.remove(this);
                } else if (what.startsWith("set:")) {
                    props.put(what.substring(4), a[0]);
                } else {
                    Object v = props.get(what.substring(4));
                    return v == null && what.equals("get:tag") ? ObjectWrapper.wrap(null) : v;
                }
                return null;
            });
            return delegate;
        }
    }

    static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
