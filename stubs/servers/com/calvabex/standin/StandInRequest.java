/* Stand-in servers (test side, not part of the app): one request that reached a stand-in host. */
package com.calvabex.standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class StandInRequest {
    public final String method;
    public final String host;
    /** Path without the query string, e.g. "/api/v1/vehicle/12/". */
    public final String path;
    /** Raw query string without '?', or null. */
    public final String query;
    /** Header names in lower case. */
    public final Map<String, String> headers;
    public final byte[] body;

    public StandInRequest(String method, String host, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
