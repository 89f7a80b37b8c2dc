/*
 * Builds an authorization header for SDK network requests. A random nonce, the current time in
 * milliseconds and a client id are combined with the request method, URL and body hash into a
 * signature base. That base is signed with a key returned by native code.
 */
package com.instabug.library.networkv2.authorization;

import android.util.Base64;

import com.instabug.library.network.authorization.a;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.IOException;
import java.util.UUID;

public class NetworkOfficer {

    static {
        // If the native library fails to load, the error is swallowed here. The failure then
        // surfaces later as an UnsatisfiedLinkError from getAppSecret or getClientId, which
        // propagates out of createAuthorization.
        try {
            System.loadLibrary("ibg-native");
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    static String generateNonce() {
        // A fresh random UUID per header, so two identical requests sent in the same millisecond
        // still get different signatures.
        return UUID.randomUUID().toString();
    }

    public static native String getAppSecret();

    public static native String getClientId();

    static String getBodyHash(Request request) {
        if (request.isMultiPartRequest()) {
            // multi part request bodies are not added to the signature base string
            return "";
        }

        return hashRequestBody(request);
    }

    private static String hashRequestBody(Request request) {
        try {
            if (request.getRequestBody() == null || request.getRequestBody().isEmpty()) {
                // No body to hash.
                return "";
            }

            String result = a.c(Base64.encodeToString(a.b(request.getRequestBody()), Base64.NO_WRAP));

            // Empty means there was no body and leaves the body out of the base, whereas null
            // means hashing failed; buildSignatureBase treats the two differently, so they must
            // stay distinct.
            if (result == null || result.isEmpty()) {
                return null;
            }
            return result;
        } catch (IOException e){
            InstabugSDKLogger.e("NetworkOfficer", "get singature base string", e);
            return null;
        }
    }

    public static String createAuthorization(Request request) throws Exception {
        String nonce = generateNonce();
        // The same nonce and timestamp go into both the signature base and the header; generating
        // either one twice would make them disagree.
        long timestamp = System.currentTimeMillis();
        String clientId = getClientId();

        String hashedKey = getAppSecret();
        String signatureBase = buildSignatureBase(request, clientId, nonce, timestamp);
        String signature = sign(hashedKey, signatureBase);

        // Example: nonce n, signature s, client id c and timestamp 1000 give "amx n:s:c:1000".
        return "amx " + nonce + ":" + signature + ":" + clientId + ":" + timestamp;
    }

    private static String sign(String key, String plainText) throws Exception {
        return a.a(key, plainText);
    }

    /**
     * Parts are joined with no separators in the order method, URL, client id, nonce, body hash,
     * timestamp, and a null method is skipped. Changing the order changes every signature.
     */
    static String buildSignatureBase(Request request, String clientId, String nonce, long timestamp) {
        StringBuilder builder = new StringBuilder();

        // http method
        if (request.getRequestMethod() != null) builder.append(request.getRequestMethod());

        // url
        builder.append(a.a(request.getRequestUrl()));

        // client id
        builder.append(clientId);

        // nonce
        builder.append(nonce);

        // body
        if (("POST".equals(request.getRequestMethod()) || "PUT".equals(request.getRequestMethod())) && request.getRequestBody() != null) {
            String body = getBodyHash(request);

            // A failed body hash makes the whole base empty rather than omitting the body. Bodies
            // count only for POST and PUT, and multipart bodies hash to empty, so they are left
            // out.
            if (body == null) {
                InstabugSDKLogger.e("NetworkOfficer", "failed to hash body");
                return "";
            } else if (!body.isEmpty()) {
                builder.append(body);
            }
        }

        // timestamp
        builder.append(timestamp);

        return builder.toString();
    }

}
