/* Stand-in servers (test side, not part of the app): the Amazon Cognito user-pool operations the app uses, through
 * Amplify, the AWS SDK and its own Retrofit calls (awsJson 1.1: POST /, X-Amz-Target names the operation). Users come
 * from cognito-users.json; errors have Cognito's shape (400, {"__type","message"}). */
package com.calvabex.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers Cognito user-pool JSON calls from in-memory users loaded from the data file. handle
 * picks the operation from the X-Amz-Target header under the object's lock, and all operations
 * share the users, the open challenge sessions and the revoked sign-in ids. Unlike Cognito, the
 * tokens it issues carry a fixed fake signature, and ClientId is copied into tokens without being
 * checked against any app client. No code is ever sent by SMS or e-mail: each user has one fixed
 * code from the file, which every SMS challenge and attribute verification accepts.
 */
public final class CognitoStandIn implements StandInHost {

    public static final String HOST = "cognito-idp.us-east-1.amazonaws.com";
    private static final String ISSUER = "https://" + HOST + "/us-east-1_StandIn01";
    private static final int MAX_FAILED_SIGN_INS = 5;
    private static final long LOCKOUT_MILLIS = 60_000;

    /** Seconds an access or ID token stays valid. */
    public volatile int tokenSeconds = 3600;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Challenge> sessions = new HashMap<>();
    /** origin_jti of the sign-ins whose tokens were revoked. */
    private final Set<String> revoked = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    private static final class User {
        String username;
        String sub;
        String password;
        String code;
        String totpSecret;
        String pendingTotpSecret;
        boolean smsMfa;
        boolean totpMfa;
        String preferredMfa;
        int failedSignIns;
        long lockedUntil;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<String> signIns = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
    }

    private static final class Device {
        String key;
        String name;
        long created;
        long modified;
        boolean remembered;
    }

    private static final class Challenge {
        User user;
        String name;
        String deviceKey;
    }

    private static final class CognitoError extends Exception {
        final String type;

        CognitoError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    private final File usersFile;

    public CognitoStandIn(File usersFile) throws IOException {
        this.usersFile = usersFile;
        load();
    }

    /** Back to the users of the data file, as after a start (for tests that change users). */
    public synchronized void reset() throws IOException {
        users.clear();
        sessions.clear();
        revoked.clear();
        load();
    }

    private void load() throws IOException {
        try (Reader in = Files.newBufferedReader(usersFile.toPath())) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.username = o.get("username").getAsString();
                u.sub = o.get("sub").getAsString();
                u.password = o.get("password").getAsString();
                u.code = o.get("code").getAsString();
                u.totpSecret = str(o, "totpSecret");
                u.attributes.put("sub", u.sub);
                u.attributes.put("email", o.get("email").getAsString());
                u.attributes.put("email_verified", "true");
                if (str(o, "phone") != null) {
                    u.attributes.put("phone_number", str(o, "phone"));
                    u.attributes.put("phone_number_verified", "true");
                }
                String mfa = o.get("mfa").getAsString();
                u.smsMfa = mfa.equals("SMS");
                u.totpMfa = mfa.equals("TOTP");
                u.preferredMfa = u.smsMfa ? "SMS_MFA" : u.totpMfa ? "SOFTWARE_TOKEN_MFA" : null;
                users.put(u.username, u);
            }
        }
    }

    /** A user's attribute as Cognito holds it now (e.g. phone_number). */
    public synchronized String attribute(String username, String name) {
        return users.get(username).attributes.get(name);
    }

    /** The current RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of a base32 secret. */
    public static String totp(String base32Secret) {
        return totp(base32Secret, System.currentTimeMillis());
    }

    @Override
    public synchronized StandInResponse handle(StandInRequest request) {
        String target = request.headers.getOrDefault("x-amz-target", "");
        String op = target.substring(target.indexOf('.') + 1);
        JsonObject in = request.body.length == 0 ? new JsonObject()
                : JsonParser.parseString(request.bodyText()).getAsJsonObject();
        try {
            JsonObject out;
            switch (op) {
                case "InitiateAuth": out = initiateAuth(in); break;
                case "RespondToAuthChallenge": out = respondToAuthChallenge(in); break;
                case "GetUser": out = getUser(in); break;
                case "UpdateUserAttributes": out = updateUserAttributes(in); break;
                case "GetUserAttributeVerificationCode": out = getUserAttributeVerificationCode(in); break;
                case "VerifyUserAttribute": out = verifyUserAttribute(in); break;
                case "AssociateSoftwareToken": out = associateSoftwareToken(in); break;
                case "VerifySoftwareToken": out = verifySoftwareToken(in); break;
                case "SetUserMFAPreference": out = setUserMfaPreference(in); break;
                case "ConfirmDevice": out = confirmDevice(in); break;
                case "UpdateDeviceStatus": out = updateDeviceStatus(in); break;
                case "ListDevices": out = listDevices(in); break;
                case "ForgetDevice": out = forgetDevice(in); break;
                case "GlobalSignOut": out = globalSignOut(in); break;
                case "RevokeToken": out = revokeToken(in); break;
                default: throw new CognitoError("UnknownOperationException", "Unknown operation " + target);
            }
            return answer(200, out);
        } catch (CognitoError e) {
            JsonObject error = new JsonObject();
            error.addProperty("__type", e.type);
            error.addProperty("message", e.getMessage());
            StandInResponse response = answer(400, error);
            response.headers.put("x-amzn-ErrorType", e.type);
            return response;
        }
    }

    private StandInResponse answer(int status, JsonObject body) {
        StandInResponse response = new StandInResponse(status, "application/x-amz-json-1.1",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        response.headers.put("x-amzn-RequestId", UUID.randomUUID().toString());
        return response;
    }

    // Sign-in

    private JsonObject initiateAuth(JsonObject in) throws CognitoError {
        String flow = str(in, "AuthFlow");
        JsonObject p = in.has("AuthParameters") ? in.getAsJsonObject("AuthParameters") : new JsonObject();
        String clientId = str(in, "ClientId");
        if ("USER_PASSWORD_AUTH".equals(flow)) {
            User u = find(str(p, "USERNAME"));
            long now = System.currentTimeMillis();
            if (u != null && u.failedSignIns >= MAX_FAILED_SIGN_INS && now < u.lockedUntil) {
                throw notAuthorized("Password attempts exceeded");
            }
            if (u == null || !u.password.equals(str(p, "PASSWORD"))) {
                if (u != null && ++u.failedSignIns >= MAX_FAILED_SIGN_INS) {
                    u.lockedUntil = now + LOCKOUT_MILLIS;
                }
                throw notAuthorized("Incorrect username or password.");
            }
            u.failedSignIns = 0;
            String mfa = u.preferredMfa != null ? u.preferredMfa
                    : u.totpMfa ? "SOFTWARE_TOKEN_MFA" : u.smsMfa ? "SMS_MFA" : null;
            if (mfa == null) {
                return signedIn(u, clientId, str(p, "DEVICE_KEY"));
            }
            Challenge c = new Challenge();
            c.user = u;
            c.name = mfa;
            c.deviceKey = str(p, "DEVICE_KEY");
            String session = randomToken(48);
            // A session here lasts until it is answered correctly or reset clears it, and a wrong
            // code leaves it open. Cognito's challenge sessions expire after a few minutes.
            sessions.put(session, c);
            JsonObject params = new JsonObject();
            if (mfa.equals("SMS_MFA")) {
                params.addProperty("CODE_DELIVERY_DELIVERY_MEDIUM", "SMS");
                params.addProperty("CODE_DELIVERY_DESTINATION", mask(u.attributes.get("phone_number")));
            }
            params.addProperty("USER_ID_FOR_SRP", u.username);
            JsonObject out = new JsonObject();
            out.addProperty("ChallengeName", mfa);
            out.addProperty("Session", session);
            out.add("ChallengeParameters", params);
            return out;
        }
        if ("REFRESH_TOKEN".equals(flow) || "REFRESH_TOKEN_AUTH".equals(flow)) {
            // The refresh token is not checked for expiry or client here, so it stays usable until
            // its sign-in is revoked or reset runs. Cognito's refresh tokens expire.
            JsonObject claims = decode(str(p, "REFRESH_TOKEN"), 1);
            User u = claims == null ? null : users.get(str(claims, "username"));
            if (u == null) throw notAuthorized("Invalid Refresh Token");
            String originJti = str(claims, "origin_jti");
            if (revoked.contains(originJti)) throw notAuthorized("Refresh Token has been revoked");
            JsonObject result = tokens(u, clientId, originJti, str(p, "DEVICE_KEY"));
            JsonObject out = new JsonObject();
            out.add("AuthenticationResult", result);
            out.add("ChallengeParameters", new JsonObject());
            return out;
        }
        throw new CognitoError("InvalidParameterException", "Unsupported auth flow: " + flow);
    }

    private JsonObject respondToAuthChallenge(JsonObject in) throws CognitoError {
        Challenge c = sessions.get(str(in, "Session"));
        if (c == null) throw notAuthorized("Invalid session for the user.");
        String name = str(in, "ChallengeName");
        if (!c.name.equals(name)) {
            throw new CognitoError("InvalidParameterException", "Invalid challenge name: " + name);
        }
        JsonObject r = in.has("ChallengeResponses") ? in.getAsJsonObject("ChallengeResponses") : new JsonObject();
        boolean ok = name.equals("SMS_MFA") ? c.user.code.equals(str(r, "SMS_MFA_CODE"))
                : totpMatches(c.user.totpSecret, str(r, "SOFTWARE_TOKEN_MFA_CODE"));
        if (!ok) throw new CognitoError("CodeMismatchException", "Invalid code or auth state for the user.");
        sessions.values().remove(c);
        String deviceKey = str(r, "DEVICE_KEY") != null ? str(r, "DEVICE_KEY") : c.deviceKey;
        return signedIn(c.user, str(in, "ClientId"), deviceKey);
    }

    /** Tokens with a refresh token; a device the user has no key for yet gets one (NewDeviceMetadata). */
    private JsonObject signedIn(User u, String clientId, String deviceKey) {
        String originJti = UUID.randomUUID().toString();
        u.signIns.add(originJti);
        JsonObject newDevice = null;
        if (deviceKey == null || !u.devices.containsKey(deviceKey)) {
            Device d = new Device();
            d.key = "us-east-1_" + UUID.randomUUID();
            d.created = d.modified = System.currentTimeMillis() / 1000;
            u.devices.put(d.key, d);
            deviceKey = d.key;
            newDevice = new JsonObject();
            newDevice.addProperty("DeviceKey", d.key);
            newDevice.addProperty("DeviceGroupKey", "-" + randomToken(9));
        }
        JsonObject result = tokens(u, clientId, originJti, deviceKey);
        if (newDevice != null) result.add("NewDeviceMetadata", newDevice);
        JsonObject refresh = new JsonObject();
        refresh.addProperty("username", u.username);
        refresh.addProperty("origin_jti", originJti);
        // Cognito's refresh token is encrypted and opaque to clients. This one carries the user
        // name and origin_jti as readable base64url JSON in its second part, which the refresh
        // flow in initiateAuth decodes.
        result.addProperty("RefreshToken", "standin-refresh." + b64(gson.toJson(refresh)) + "." + randomToken(24));
        JsonObject out = new JsonObject();
        out.add("AuthenticationResult", result);
        out.add("ChallengeParameters", new JsonObject());
        return out;
    }

    /** Access and ID tokens: JWTs whose signature is not checked by their readers. */
    private JsonObject tokens(User u, String clientId, String originJti, String deviceKey) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject access = new JsonObject();
        access.addProperty("sub", u.sub);
        if (deviceKey != null) access.addProperty("device_key", deviceKey);
        access.addProperty("iss", ISSUER);
        access.addProperty("client_id", clientId);
        access.addProperty("origin_jti", originJti);
        access.addProperty("event_id", UUID.randomUUID().toString());
        access.addProperty("token_use", "access");
        access.addProperty("scope", "aws.cognito.signin.user.admin");
        access.addProperty("auth_time", now);
        access.addProperty("exp", now + tokenSeconds);
        access.addProperty("iat", now);
        access.addProperty("jti", UUID.randomUUID().toString());
        access.addProperty("username", u.username);
        JsonObject id = new JsonObject();
        id.addProperty("sub", u.sub);
        id.addProperty("email_verified", Boolean.parseBoolean(u.attributes.get("email_verified")));
        id.addProperty("iss", ISSUER);
        id.addProperty("cognito:username", u.username);
        id.addProperty("origin_jti", originJti);
        id.addProperty("aud", clientId);
        id.addProperty("token_use", "id");
        id.addProperty("auth_time", now);
        if (u.attributes.containsKey("phone_number")) id.addProperty("phone_number", u.attributes.get("phone_number"));
        id.addProperty("exp", now + tokenSeconds);
        id.addProperty("iat", now);
        id.addProperty("jti", UUID.randomUUID().toString());
        id.addProperty("email", u.attributes.get("email"));
        JsonObject result = new JsonObject();
        result.addProperty("AccessToken", jwt(access));
        result.addProperty("ExpiresIn", tokenSeconds);
        result.addProperty("IdToken", jwt(id));
        result.addProperty("TokenType", "Bearer");
        return result;
    }

    private String jwt(JsonObject claims) {
        // The third part is fixed text, not an RS256 signature. Any reader that verifies these
        // tokens against Cognito's published keys would reject them.
        return b64("{\"kid\":\"standin\",\"alg\":\"RS256\"}") + "." + b64(gson.toJson(claims)) + "."
                + b64("stand-in, not signed");
    }

    /** The user of a valid access token. */
    private User user(JsonObject in) throws CognitoError {
        JsonObject claims = decode(str(in, "AccessToken"), 1);
        User u = claims == null || !"access".equals(str(claims, "token_use")) ? null
                : users.get(str(claims, "username"));
        if (u == null) throw notAuthorized("Invalid Access Token");
        if (revoked.contains(str(claims, "origin_jti"))) throw notAuthorized("Access Token has been revoked");
        if (claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) {
            throw notAuthorized("Access Token has expired");
        }
        return u;
    }

    // The signed-in user

    private JsonObject getUser(JsonObject in) throws CognitoError {
        User u = user(in);
        JsonObject out = new JsonObject();
        out.addProperty("Username", u.username);
        JsonArray attributes = new JsonArray();
        u.attributes.forEach((name, value) -> attributes.add(nameValue(name, value)));
        out.add("UserAttributes", attributes);
        JsonArray mfa = new JsonArray();
        if (u.smsMfa) mfa.add("SMS_MFA");
        if (u.totpMfa) mfa.add("SOFTWARE_TOKEN_MFA");
        if (mfa.size() > 0) out.add("UserMFASettingList", mfa);
        if (u.preferredMfa != null) out.addProperty("PreferredMfaSetting", u.preferredMfa);
        return out;
    }

    /** A new e-mail or phone number takes effect unverified, and a code is sent to it. */
    private JsonObject updateUserAttributes(JsonObject in) throws CognitoError {
        User u = user(in);
        JsonArray deliveries = new JsonArray();
        for (JsonElement e : in.getAsJsonArray("UserAttributes")) {
            String name = str(e.getAsJsonObject(), "Name");
            String value = str(e.getAsJsonObject(), "Value");
            u.attributes.put(name, value);
            if (name.equals("email") || name.equals("phone_number")) {
                u.attributes.put(name + "_verified", "false");
                // No message is sent. VerifyUserAttribute accepts the user's fixed code from the
                // data file rather than a freshly delivered one as in Cognito.
                deliveries.add(delivery(name, value));
            }
        }
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetailsList", deliveries);
        return out;
    }

    private JsonObject getUserAttributeVerificationCode(JsonObject in) throws CognitoError {
        User u = user(in);
        String name = str(in, "AttributeName");
        String value = u.attributes.get(name);
        if (value == null || !(name.equals("email") || name.equals("phone_number"))) {
            throw new CognitoError("InvalidParameterException", "Invalid attribute name: " + name);
        }
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", delivery(name, value));
        return out;
    }

    private JsonObject verifyUserAttribute(JsonObject in) throws CognitoError {
        User u = user(in);
        if (!u.code.equals(str(in, "Code"))) {
            throw new CognitoError("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        u.attributes.put(str(in, "AttributeName") + "_verified", "true");
        return new JsonObject();
    }

    private JsonObject associateSoftwareToken(JsonObject in) throws CognitoError {
        User u = user(in);
        byte[] secret = new byte[20];
        random.nextBytes(secret);
        u.pendingTotpSecret = base32(secret);
        JsonObject out = new JsonObject();
        out.addProperty("SecretCode", u.pendingTotpSecret);
        return out;
    }

    private JsonObject verifySoftwareToken(JsonObject in) throws CognitoError {
        User u = user(in);
        if (u.pendingTotpSecret == null || !totpMatches(u.pendingTotpSecret, str(in, "UserCode"))) {
            throw new CognitoError("EnableSoftwareTokenMFAException", "Code mismatch and fail enable Software Token MFA mfa");
        }
        u.totpSecret = u.pendingTotpSecret;
        u.pendingTotpSecret = null;
        JsonObject out = new JsonObject();
        out.addProperty("Status", "SUCCESS");
        return out;
    }

    /** A settings object that is sent replaces that method's setting; fields left out mean false. */
    private JsonObject setUserMfaPreference(JsonObject in) throws CognitoError {
        User u = user(in);
        JsonObject sms = in.has("SMSMfaSettings") ? in.getAsJsonObject("SMSMfaSettings") : null;
        JsonObject totp = in.has("SoftwareTokenMfaSettings") ? in.getAsJsonObject("SoftwareTokenMfaSettings") : null;
        if (sms != null && flag(sms, "Enabled") && !u.attributes.containsKey("phone_number")) {
            throw new CognitoError("InvalidParameterException", "User does not have delivery config set to turn on SMS_MFA");
        }
        if (totp != null && flag(totp, "Enabled") && u.totpSecret == null) {
            throw new CognitoError("InvalidParameterException", "User has not verified software token mfa");
        }
        if (sms != null) {
            u.smsMfa = flag(sms, "Enabled");
            if (flag(sms, "PreferredMfa")) u.preferredMfa = "SMS_MFA";
            else if ("SMS_MFA".equals(u.preferredMfa)) u.preferredMfa = null;
        }
        if (totp != null) {
            u.totpMfa = flag(totp, "Enabled");
            if (flag(totp, "PreferredMfa")) u.preferredMfa = "SOFTWARE_TOKEN_MFA";
            else if ("SOFTWARE_TOKEN_MFA".equals(u.preferredMfa)) u.preferredMfa = null;
        }
        return new JsonObject();
    }

    // Devices: each sign-in from a new device registers one; only remembered devices are listed.

    private JsonObject confirmDevice(JsonObject in) throws CognitoError {
        Device d = device(user(in), str(in, "DeviceKey"));
        d.name = str(in, "DeviceName");
        d.modified = System.currentTimeMillis() / 1000;
        JsonObject out = new JsonObject();
        // Always true here, whatever the pool's device settings say. The
        // DeviceSecretVerifierConfig that Cognito takes with this call is not read.
        out.addProperty("UserConfirmationNecessary", true);
        return out;
    }

    private JsonObject updateDeviceStatus(JsonObject in) throws CognitoError {
        Device d = device(user(in), str(in, "DeviceKey"));
        d.remembered = "remembered".equals(str(in, "DeviceRememberedStatus"));
        d.modified = System.currentTimeMillis() / 1000;
        return new JsonObject();
    }

    private JsonObject listDevices(JsonObject in) throws CognitoError {
        User u = user(in);
        // PaginationToken is not read, so remembered devices beyond Limit can never be fetched,
        // unlike Cognito's paged ListDevices.
        int limit = in.has("Limit") ? in.get("Limit").getAsInt() : 60;
        JsonArray devices = new JsonArray();
        for (Device d : u.devices.values()) {
            if (!d.remembered || devices.size() >= limit) continue;
            JsonObject o = new JsonObject();
            o.addProperty("DeviceKey", d.key);
            JsonArray attributes = new JsonArray();
            attributes.add(nameValue("device_name", d.name));
            attributes.add(nameValue("dev:device_remembered_status", "remembered"));
            o.add("DeviceAttributes", attributes);
            o.addProperty("DeviceCreateDate", d.created);
            o.addProperty("DeviceLastModifiedDate", d.modified);
            o.addProperty("DeviceLastAuthenticatedDate", d.modified);
            devices.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Devices", devices);
        return out;
    }

    private JsonObject forgetDevice(JsonObject in) throws CognitoError {
        String key = str(in, "DeviceKey");
        User u = in.has("AccessToken") ? user(in) : null;
        for (User each : users.values()) {
            if ((u == null || each == u) && each.devices.remove(key) != null) return new JsonObject();
        }
        throw new CognitoError("ResourceNotFoundException", "Device does not exist.");
    }

    private Device device(User u, String key) throws CognitoError {
        Device d = u.devices.get(key);
        if (d == null) throw new CognitoError("ResourceNotFoundException", "Device does not exist.");
        return d;
    }

    // Sign-out

    private JsonObject globalSignOut(JsonObject in) throws CognitoError {
        User u = user(in);
        revoked.addAll(u.signIns);
        return new JsonObject();
    }

    private JsonObject revokeToken(JsonObject in) {
        JsonObject claims = decode(str(in, "Token"), 1);
        // Any token whose second part decodes is accepted here, access and ID tokens included, and
        // an unreadable token still gets success. Cognito's RevokeToken takes only refresh tokens
        // and checks the client.
        if (claims != null) revoked.add(str(claims, "origin_jti"));
        return new JsonObject();
    }

    // Helpers

    /** By user name or by e-mail (an alias). */
    private User find(String name) {
        if (name == null) return null;
        User u = users.get(name);
        if (u != null) return u;
        for (User each : users.values()) {
            if (name.equalsIgnoreCase(each.attributes.get("email"))) return each;
        }
        return null;
    }

    private static CognitoError notAuthorized(String message) {
        return new CognitoError("NotAuthorizedException", message);
    }

    private static JsonObject delivery(String attribute, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("AttributeName", attribute);
        d.addProperty("DeliveryMedium", attribute.equals("email") ? "EMAIL" : "SMS");
        d.addProperty("Destination", mask(value));
        return d;
    }

    /** "+*******0102" for a phone number, "d***@e***" for an e-mail. */
    private static String mask(String value) {
        int at = value.indexOf('@');
        if (at > 0) return value.charAt(0) + "***@" + value.charAt(at + 1) + "***";
        return "+" + "*".repeat(Math.max(0, value.length() - 5)) + value.substring(Math.max(1, value.length() - 4));
    }

    private static JsonObject nameValue(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("Value", value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The JSON of one dot-separated part of a token, or null. */
    private static JsonObject decode(String token, int part) {
        try {
            String[] parts = token.split("\\.");
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[part]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static boolean totpMatches(String secret, String code) {
        if (secret == null || code == null) return false;
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (totp(secret, now + step * 30_000L).equals(code)) return true;
        }
        return false;
    }

    private static String totp(String base32Secret, long timeMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", bin % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static String base32(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    private static byte[] unbase32(String text) {
        ByteBuffer out = ByteBuffer.allocate(text.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase(Locale.ROOT).replace("=", "").toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
