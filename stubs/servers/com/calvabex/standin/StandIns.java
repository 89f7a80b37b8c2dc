/* Stand-in servers (test side, not part of the app): starts them and points this JVM at them. */
package com.calvabex.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * {@link #start()} (before the app's first network call and before Amplify.configure): adds the AndroidKeyStore
 * provider, starts the proxy on 127.0.0.1 with the stand-ins behind it (Cognito; the vehicle service's REST API, promos
 * and status page) and the dashcam stand-in and sets https.proxyHost/Port, http.proxyHost/Port and javax.net.ssl.trustStore(Password/Type).
 * Once per class loader: each Robolectric sandbox gets its own stand-ins, and each start names its own in the properties.
 */
public final class StandIns {

    private static StandInProxy proxy;
    private static CognitoStandIn cognito;
    private static VehicleServiceStandIn vehicleService;
    private static DashcamStandIn dashcam;

    private StandIns() {
    }

    public static synchronized StandInProxy start() {
        try {
            if (proxy == null) {
                FakeAndroidKeyStore.install();
                MapsStandIn.install();
                StandInProxy p = new StandInProxy(new File(System.getProperty("standin.tls.dir", "target/standin-tls")));
                cognito = new CognitoStandIn(new File(System.getProperty("standin.cognito.users",
                        "stubs/servers/cognito-users.json")));
                p.register(CognitoStandIn.HOST, cognito);
                vehicleService = new VehicleServiceStandIn();
                for (String host : VehicleServiceStandIn.hosts()) p.register(host, vehicleService);
                proxy = p;
            }
            dashcam = DashcamStandIn.start();
            // Each start (each test's app) points the JVM at this sandbox's stand-ins, which another sandbox's
            // start may have pointed elsewhere.
            String port = String.valueOf(proxy.port());
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("javax.net.ssl.trustStore", proxy.trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", StandInProxy.STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // For clients made from the JDK's default context, in case it was set up before these properties.
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(proxy.trustStore)) {
                trusted.load(in, StandInProxy.STORE_PASSWORD.toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return proxy;
        } catch (Exception e) {
            throw new IllegalStateException("Stand-ins did not start", e);
        }
    }

    public static synchronized CognitoStandIn cognito() {
        start();
        return cognito;
    }

    /** The dashcam on its Wi-Fi (plain HTTP and FTP on 127.0.0.1, no proxy). */
    public static synchronized DashcamStandIn dashcam() {
        start();
        return dashcam;
    }

    /** The REST API, promo and status page stand-in. */
    public static synchronized VehicleServiceStandIn vehicleService() {
        start();
        return vehicleService;
    }
}
