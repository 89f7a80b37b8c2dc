/*
 * Stand-in servers (test side, not part of the app): the XC dashcam, a device on its own Wi-Fi. It answers the HTTP
 * commands the app sends to cgi-bin/Config.cgi (action=get|set, key=value pairs in the query; answers are lines of
 * key=value), keeping the values it was given, and serves its SD card over FTP (Apache FtpServer): media files in the
 * device's naming (type letter, channel, optional parking tag, date-time, number) created at start. The app reaches it
 * through the system properties droneapp.dashcam.url and droneapp.dashcam.ftp.host/port, which start() sets.
 */
package com.calvabex.standin;

import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.impl.DefaultFtpRequest;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public final class DashcamStandIn implements StandInHost {
    /** Folders of the SD card (the FTP root stands for /mnt/mmc/). */
    public static final String[] FOLDERS = {"Normal", "Event", "Parking", "Photo"};

    private static DashcamStandIn running;

    /** Every key=value pair the device was sent, in order (e.g. "Video=format", "RebootSys="). */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    /** Settings by full name, e.g. Camera.Menu.ParkingMode=EVENT. */
    private final Map<String, String> values = new LinkedHashMap<>();
    public final File sdCard;
    private HttpServer http;
    private FtpServer ftp;
    public int httpPort;
    public int ftpPort;
    private int photoNumber = 100;

    public DashcamStandIn(File sdCard) {
        this.sdCard = sdCard;
        reset();
    }

    /** Back to the device as it was first switched on: its settings, media and no commands received. */
    public synchronized void reset() {
        commands.clear();
        values.clear();
        String[][] defaults = {
                {"Camera.Menu.RecordWithAudio", "ON"}, {"Camera.Menu.PlaybackVolume", "05"},
                {"Camera.Menu.TimeStampLogoTXT", "ON"}, {"Camera.Menu.SpeedStampDisplay", "ON"},
                {"Camera.Menu.SpeedStamp", "Mph"}, {"Camera.Menu.GpsStamp", "OFF"},
                {"Camera.Menu.ParkingMode", "EVENT"}, {"Camera.Menu.VoltageType", "12V"},
                {"Camera.Menu.LowVoltageSensitivity", "12V/24V"}, {"Camera.Menu.PartitionMode", "1"},
                {"Camera.Menu.ParkingSensitivity", "LEVEL2"}, {"Camera.Menu.DrivingSensitivity", "LEVEL1"},
                {"Camera.Menu.AutoUploadEvents", "OFF"}, {"camstatus", "ON"}, {"sdusage", "40,10,5,5,32"},
                {"Net.WIFI_AP.SSID", "DASHCAM-0003"}, {"Net.WIFI_AP.CryptoKey", "dashcam123"}};
        for (String[] kv : defaults) values.put(kv[0], kv[1]);
        deleteMedia();
        photoNumber = 100;
        try {
            createMedia();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the device once per JVM on 127.0.0.1 and points the app at it. */
    public static synchronized DashcamStandIn start() throws Exception {
        if (running == null) {
            File dir = Files.createTempDirectory("dashcam-sd").toFile();
            dir.deleteOnExit();
            DashcamStandIn d = new DashcamStandIn(dir);
            d.startServers();
            running = d;
        }
        System.setProperty("droneapp.dashcam.url", "http://127.0.0.1:" + running.httpPort);
        System.setProperty("droneapp.dashcam.ftp.host", "127.0.0.1");
        System.setProperty("droneapp.dashcam.ftp.port", String.valueOf(running.ftpPort));
        return running;
    }

    public void startServers() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                StandInRequest req = new StandInRequest(exchange.getRequestMethod(), "dashcam",
                        exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), Map.of(), in.readAllBytes());
                StandInResponse res = handle(req);
                exchange.getResponseHeaders().add("Content-Type", res.contentType);
                exchange.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
                exchange.getResponseBody().write(res.body);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        http.start();
        httpPort = http.getAddress().getPort();

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        // The device takes any login, the app's empty one too: an empty user name is the anonymous user.
        CommandFactoryFactory commands = new CommandFactoryFactory();
        org.apache.ftpserver.command.Command user = new org.apache.ftpserver.command.impl.USER();
        commands.addCommand("USER", (session, context, request) -> user.execute(session, context,
                request.hasArgument() ? request : new DefaultFtpRequest("USER anonymous")));
        factory.setCommandFactory(commands.createCommandFactory());
        BaseUser anonymous = new BaseUser();
        anonymous.setName("anonymous");
        anonymous.setHomeDirectory(sdCard.getAbsolutePath());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        anonymous.setAuthorities(authorities);
        factory.getUserManager().save(anonymous);
        ftp = factory.createServer();
        ftp.start();
        ftpPort = ((org.apache.ftpserver.impl.DefaultFtpServer) ftp).getListener("default").getPort();
    }

    @Override
    public synchronized StandInResponse handle(StandInRequest request) {
        if (!request.path.endsWith("/cgi-bin/Config.cgi") || request.query == null) {
            return new StandInResponse(404, "text/plain", "404 Not Found".getBytes(StandardCharsets.UTF_8));
        }
        String action = null;
        List<String[]> pairs = new ArrayList<>();
        for (String part : request.query.split("&")) {
            int eq = part.indexOf('=');
            String key = decode(eq < 0 ? part : part.substring(0, eq));
            String value = eq < 0 ? "" : decode(part.substring(eq + 1));
            if (key.equals("action")) action = value;
            else if (!key.isEmpty()) pairs.add(new String[]{key, value});
        }
        StringBuilder out = new StringBuilder("0\nOK\n");
        if ("get".equals(action)) {
            for (String[] kv : pairs) {
                commands.add(kv[0] + "=");
                if (kv[0].equals("RebootSys")) continue;
                String prefix = kv[0].endsWith("*") ? kv[0].substring(0, kv[0].length() - 1) : null;
                for (Map.Entry<String, String> e : values.entrySet()) {
                    String name = e.getKey();
                    if (prefix != null ? name.startsWith(prefix) : name.equals(kv[0]) || name.equals("Camera.Menu." + kv[0])) {
                        out.append(name).append('=').append(e.getValue()).append('\n');
                    }
                }
            }
        } else if ("set".equals(action)) {
            for (String[] kv : pairs) {
                commands.add(kv[0] + "=" + kv[1]);
                if (kv[0].equals("Video") && kv[1].equals("capture")) addPhoto();
                else if (kv[0].equals("Video") && kv[1].equals("format")) format();
                else if (values.containsKey("Camera.Menu." + kv[0])) values.put("Camera.Menu." + kv[0], kv[1]);
                else if (values.containsKey(kv[0])) values.put(kv[0], kv[1]);
            }
        } else {
            return new StandInResponse(400, "text/plain", "-1\nFAIL\n".getBytes(StandardCharsets.UTF_8));
        }
        return new StandInResponse(200, "text/plain", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The current value of a setting, by its full or short name. */
    public synchronized String value(String key) {
        return values.containsKey(key) ? values.get(key) : values.get("Camera.Menu." + key);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A few recordings and photos from the last hours, front (0) and rear (1) channel. */
    private void createMedia() throws IOException {
        for (String folder : FOLDERS) new File(sdCard, folder).mkdirs();
        long now = System.currentTimeMillis();
        write("Normal", "N0_", now - 3 * 3600_000L, 1, ".mp4");
        write("Normal", "N1_", now - 3 * 3600_000L, 1, ".mp4");
        write("Event", "S0_", now - 2 * 3600_000L, 2, ".mp4");
        write("Parking", "P0_EV_", now - 5 * 3600_000L, 3, ".mp4");
        write("Photo", "I0_", now - 3600_000L, 4, ".jpg");
    }

    private synchronized void addPhoto() {
        try {
            write("Photo", "I0_", System.currentTimeMillis(), ++photoNumber, ".jpg");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void format() {
        deleteMedia();
        String[] usage = values.get("sdusage").split(",");
        values.put("sdusage", "0,0,0,0," + usage[usage.length - 1]);
    }

    private void deleteMedia() {
        for (String folder : FOLDERS) {
            File[] files = new File(sdCard, folder).listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    private void write(String folder, String prefix, long time, int number, String ext) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        File file = new File(new File(sdCard, folder), prefix + format.format(new Date(time)) + String.format("-%06d", number) + ext);
        Files.write(file.toPath(), ext.equals(".jpg") ? jpeg(number) : mp4(number));
        file.setLastModified(time);
    }

    private static byte[] jpeg(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(Color.HSBtoRGB(seed * 0.17f, 0.6f, 0.8f));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** An ftyp box and an mdat of filler: the start of an MP4, no playable frames. */
    private static byte[] mp4(int seed) {
        byte[] bytes = new byte[4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm',
                0, 0, 0x0f, (byte) 0xe8, 'm', 'd', 'a', 't'};
        System.arraycopy(head, 0, bytes, 0, head.length);
        for (int i = head.length; i < bytes.length; i++) bytes[i] = (byte) (i * seed);
        return bytes;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
    }
}
