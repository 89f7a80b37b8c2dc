/*
 * Turns an HTTP error response into a readable message by reading its error body and trying three
 * layouts in turn. The first is a "details" string. The second is a "detail" string, with any
 * "errors" messages and "validation_errors" entries appended one per line. Otherwise it collects
 * every string or array value of a top-level JSON object. Bodies that cannot be read or parsed
 * yield failureToCompleteRequest.
 */
package com.calvabex.droneapp.api;

import android.util.Log;

import com.calvabex.droneapp.DroneMobileApplication;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

public class ApiUtils{

    /**
     * Consumes the error body, so it can usefully be called once per response. It returns an empty
     * string for a null response, a missing error body or an empty body.
     */
    public static String extractErrorFromResponse(Response response){
        String err = "";
        if (response != null && response.errorBody() != null) {
            try {
                String responseBody = response.errorBody().string();
                if(!responseBody.isEmpty()) {
                    if (responseBody.contains("\"details\":")) {
                        // Takes the text between the first two quotes after the key. Example:
                        // {"details":"Bad key","code":1} splits into an empty string, Bad key and
                        // the rest, giving "Bad key".
                        err = responseBody.split("\"details\":")[1].split("\"")[1];
                    } else if (responseBody.contains("detail")) {
                        // This branch is entered when the word appears anywhere. If the body lacks
                        // the exact "detail": key, the split has one part, the index throws, and
                        // the outer catch returns failureToCompleteRequest.
                        err = responseBody.split("\"detail\":")[1].split("\"")[1];
                        // Failures while adding the extra sections are only logged, and err keeps
                        // whatever was built before the failure.
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            JSONArray jsonArray = null;
                            jsonArray = jsonObject.optJSONArray("errors");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject details = jsonArray.getJSONObject(i);
                                    JSONArray messagesArray = details.optJSONArray("messages");
                                    if (messagesArray != null) {
                                        for (int j = 0; j < messagesArray.length(); j++) {
                                            String message = messagesArray.optString(j);
                                            if(message != null) {
                                                // Example: detail "Invalid" with
                                                // "errors":[{"messages":["A","B"]}] gives Invalid, A
                                                // and B on three lines.
                                                err = err + System.lineSeparator() + message;
                                            }
                                        }
                                    }
                                }
                            }

                            JSONObject validationErrors = jsonObject.optJSONObject("validation_errors");
                            if (validationErrors != null) {
                                Iterator<String> jsonKeys = validationErrors.keys();
                                while (jsonKeys.hasNext()) {
                                    String key = jsonKeys.next();
                                    JSONArray values = validationErrors.getJSONArray(key);
                                    for (int i = 0; i < values.length(); i++) {
                                        // Example: "validation_errors":{"first_name":["is
                                        // required"]} adds the line "first name: is required".
                                        String formattedKey = key.replace("_", " ");
                                        String value = values.optString(i);
                                        if(value != null) {
                                            err = err + System.lineSeparator() + formattedKey + ": " + value;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ee) {
                            Timber.log(Log.INFO, "Response error parsing exception: " + ee.getLocalizedMessage());
                        }
                    } else {

                        // Here the body must parse as a JSON object; otherwise the outer catch
                        // returns failureToCompleteRequest.
                        JSONObject json = new JSONObject(responseBody);
                        String temp = "";

                        Iterator<String> iter = json.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            Object val = json.get(key);
                            // Each string value, and each element of an array value, is added
                            // followed by a newline; other top-level value types are skipped.
                            if (val instanceof String) {
                                temp += val + "\n";
                            }
                            else if(val instanceof JSONArray) {
                                JSONArray jArray = (JSONArray) val;
                                for(int i = 0; i < jArray.length(); i++) {
                                    temp += jArray.getString(i) + "\n";
                                }
                            }
                        }
                        if(!temp.isEmpty()) {
                            return temp;
                        }
                        else {
                            // When no value was usable, the response is attached to Sentry as
                            // extra context, an error is logged, and failureToCompleteRequest is
                            // returned.
                            Breadcrumb breadcrumb = new Breadcrumb();
                            breadcrumb.setCategory("API");
                            breadcrumb.setMessage(responseBody);
                            Sentry.setExtra("Response", response.toString());
                            Timber.e("API RESPONSE: response with errorbody that does not contain detail object");
                            return DroneMobileApplication.failureToCompleteRequest;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any read or parse exception not caught above replaces the message with
                // failureToCompleteRequest.
                err = DroneMobileApplication.failureToCompleteRequest;
                Timber.e(e);
            }
        }
        return err;
    }
}
