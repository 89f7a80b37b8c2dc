/* Stand-in servers (test side, not part of the app): the answer a stand-in host gives. */
package com.calvabex.standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInResponse {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public StandInResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static StandInResponse json(int status, String json) {
        return new StandInResponse(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
