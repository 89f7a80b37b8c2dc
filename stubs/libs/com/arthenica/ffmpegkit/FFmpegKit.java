/* Stand-in for the com.arthenica.ffmpegkit library (it is not that library): only what the app calls. No media
 * converter is to be had here, so this one only does stream copies ("-i IN [-acodec copy|-vcodec copy|-c copy|-bsf..]
 * OUT"): it copies the input's bytes to the output, joining the segments when the input is an HLS playlist. Any other
 * command ends with return code 1. */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class FFmpegKit {

    private FFmpegKit() {
    }

    /** Runs the command on its own thread; the callbacks are called from that thread. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(command);
        Thread thread = new Thread(() -> {
            session.state = SessionState.RUNNING;
            try {
                int rc = run(session, logCallback, statisticsCallback);
                session.returnCode = new ReturnCode(rc);
                session.state = SessionState.COMPLETED;
            } catch (Exception e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                session.failStackTrace = trace.toString();
                session.returnCode = new ReturnCode(1);
                session.state = SessionState.FAILED;
            }
            completeCallback.apply(session);
        }, "ffmpeg-stand-in");
        thread.setDaemon(true);
        thread.start();
        return session;
    }

    private static int run(FFmpegSession session, LogCallback log, StatisticsCallback statistics) throws IOException {
        List<String> args = Arrays.asList(session.command.trim().split("\\s+"));
        int in = args.indexOf("-i");
        if (in < 0 || in + 1 >= args.size() - 1) {
            log.apply(new Log("At least one input and one output are needed"));
            return 1;
        }
        for (int i = 0; i < args.size() - 1; i++) {
            String a = args.get(i);
            if ((a.equals("-c") || a.startsWith("-c:") || a.equals("-acodec") || a.equals("-vcodec"))
                    && !args.get(i + 1).equals("copy")) {
                log.apply(new Log("Only stream copies can be done here: " + a + " " + args.get(i + 1)));
                return 1;
            }
        }
        String input = args.get(in + 1);
        File output = new File(args.get(args.size() - 1));
        if (output.exists()) {
            // Without -y an existing output is not overwritten.
            log.apply(new Log("File '" + output + "' already exists. Exiting."));
            return 1;
        }
        long[] written = {0};
        try (OutputStream out = new FileOutputStream(output)) {
            copy(input, out, session, statistics, written);
        }
        if (session.cancelled) {
            output.delete();
            return ReturnCode.CANCEL;
        }
        log.apply(new Log("Copied " + written[0] + " bytes from " + input + " to " + output));
        return ReturnCode.SUCCESS;
    }

    private static void copy(String input, OutputStream out, FFmpegSession session, StatisticsCallback statistics,
                             long[] written) throws IOException {
        byte[] data;
        boolean file = new File(input).isFile();
        try (InputStream in = file ? new FileInputStream(input) : new URL(input).openStream()) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[64 * 1024];
            for (int n; !session.cancelled && (n = in.read(buf)) > 0; ) {
                all.write(buf, 0, n);
            }
            data = all.toByteArray();
        }
        String text = new String(data, StandardCharsets.UTF_8);
        if (text.startsWith("#EXTM3U")) {
            // A playlist: each line that is not a tag names a segment (or another playlist) relative to it.
            URL base = file ? new File(input).toURI().toURL() : new URL(input);
            for (String line : text.split("\r?\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#") || session.cancelled) continue;
                copy(new URL(base, line).toString(), out, session, statistics, written);
            }
            return;
        }
        out.write(data);
        written[0] += data.length;
        statistics.apply(new Statistics(written[0]));
    }
}
