/*
 * Runs a Samsung Accessory SDK agent that accepts peer connections, decodes each JSON message the
 * peer sends, and answers with a JSON TizenResponse. The constructor initialises the SDK and
 * records the instance in a static field only when that succeeds; signOut relies on that field. A
 * connection becomes usable once onServiceConnectionResponse stores the socket in
 * mConnectionHandler. ServiceConnection.onReceive then passes incoming bytes to
 * handleTizenMessage, which replies through sendData, and losing the connection clears the handler
 * again. Command requests go to the API asynchronously, and their reply is sent from the callback
 * after the cached vehicle is updated.
 */
package com.calvabex.droneapp.tizen;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.CommandDeviceType;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.exception.TizenException;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.VehicleResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

import timber.log.Timber;

public class TizenServer extends SAAgentV2 {
    /**
     * Handed to the SDK as the socket type; onServiceConnectionResponse casts the socket it
     * receives back to this class.
     */
    private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;
    /**
     * The single live socket. It is null until a connection response with result 0 and becomes
     * null again after the connection is lost; sendData and onReceive both check it before doing
     * anything.
     */
    private ServiceConnection mConnectionHandler = null;
    private DroneMobileApplication app = (DroneMobileApplication) getApplicationContext();
    /**
     * Static handle used by signOut. It is assigned only after SA.initialize succeeds, so after
     * any initialisation failure signOut does nothing.
     */
    private static TizenServer tizenServer;

    /**
     * @param context Context of the application package implementing this class.
     */
    protected TizenServer(Context context) {
        super("TizenServer", context, SASOCKET_CLASS);

        SA mAccessory = new SA();
        try {
            mAccessory.initialize(context);
            TizenServer.tizenServer = this;
        } catch (SsdkUnsupportedException e) {
            // try to handle SsdkUnsupportedException
            if (processUnsupportedException(e))
                return;
        } catch (Exception e1) {
            // Any other initialisation failure releases the agent. The static handle stays unset.
            e1.printStackTrace();
            /*
             * Your application can not use Samsung Accessory SDK. You application should work smoothly without using this SDK, or you may want to notify user and close your application gracefully (release resources, stop Service threads, close UI activities, etc.)
             */
            releaseAgent();
        }
    }

    @Override
    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        super.onFindPeerAgentsResponse(peerAgents, result);
        Timber.d("onFindPeerAgentsResponse : result = " + result);
    }

    @Override
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        // Every non-null peer is accepted. The resulting socket arrives later through
        // onServiceConnectionResponse.
        if (peerAgent != null) {
            acceptServiceConnectionRequest(peerAgent);
        }
    }

    @Override
    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
        super.onError(peerAgent, errorMessage, errorCode);
        // A null SDK message is replaced with a fixed text so the logged exception always has one.
        Timber.e(new TizenException(errorMessage == null ? "Unknown error" : errorMessage));
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent,
                                               SASocket socket,
                                               int result) {
        // Only result 0 stores the socket. The other listed codes are only logged under the names
        // shown, and an unlisted code is ignored; neither touches the current handler.
        switch (result) {
            case 0:
                Timber.d("Connection is successful");
                this.mConnectionHandler = (ServiceConnection) socket;
                break;
            case 1029:
                // The handler stored by the earlier successful connection is kept.
                Timber.d("Connection already exists");
                break;
            case 1028:
                Timber.d("CONNECTION_FAILURE_DEVICE_UNREACHABLE");
                break;
            case 1030:
                Timber.d("CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE");
                break;
            case 1031:
                Timber.d("CONNECTION_FAILURE_PEERAGENT_REJECTED");
                break;
            case 1280:
                Timber.d("CONNECTION_FAILURE_NETWORK");
                break;
        }
    }

    /**
     * Returns false only for LIBRARY_UPDATE_IS_RECOMMENDED; every other type, including unlisted
     * ones, returns true. Only the vendor and device types release the agent. In the constructor
     * nothing follows the try block, so both return values end construction the same way.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        e.printStackTrace();
        int errType = e.getType();
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
                || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            /*
             * Your application can not use Samsung Accessory SDK. You application should work smoothly without using this SDK, or you may want to notify user and close your application gracefully (release resources, stop Service threads, close UI activities, etc.)
             */
            releaseAgent();
            Timber.e(new TizenException("Vendor or device not supported"));
        } else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
            Timber.e(new TizenException("You need to install Samsung Accessory SDK to use this application."));
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
            Timber.e(new TizenException("You need to update Samsung Accessory SDK to use this application."));
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
            Timber.e(new TizenException("We recommend that you update your Samsung Accessory SDK before using this application."));
            return false;
        }
        return true;
    }

    public void sendData(String data) {
        Timber.d("Tizen response: %s", data);
        // With no live socket the message is dropped without queueing or retry.
        if (mConnectionHandler != null) {
            // if your data type is not a String then you have to manually convert your data to byte array.
            new Thread(() -> {
                try {
                    // getBytes() encodes with the platform default charset. The message goes out
                    // on the first service channel, index 0.
                    mConnectionHandler.send(getServiceChannelId(0), data.getBytes());
                } catch (IOException e) {
                    Timber.log(Log.ERROR, e);
                }
            }).start();
        }
    }

    /**
     * Decodes the bytes as UTF-8 and maps the JSON onto TizenRequest, then branches on its type.
     * An unknown type gets no reply, and neither does a command request without a command.
     */
    private void handleTizenMessage(byte[] data) {
        String message = new String(data, StandardCharsets.UTF_8);
        Timber.d("Tizen request: %s", message);

        Gson gson = new Gson();
        TizenRequest tizenRequest = gson.fromJson(message, TizenRequest.class);

        // Objects.equals tolerates a null type, which then matches no branch.
        if (Objects.equals(tizenRequest.type, TizenResponse.REQUEST_CREDENTIALS)) {
            TizenResponse<Credentials> response = new TizenResponse<>();
            response.request = TizenResponse.REQUEST_CREDENTIALS;
            response.success = true;
            response.result = new Credentials("", "");
            sendData(gson.toJson(response));
        } else if (Objects.equals(tizenRequest.type, TizenResponse.REQUEST_VEHICLES)) {
            TizenResponse<List<VehicleResponse>> response = new TizenResponse<>();
            List<VehicleResponse> vehicleResponses = new ArrayList<>();
            // Each cached vehicle is copied with only id, device key, name and last known state.
            // The reply therefore carries just those four fields, and the cached objects are not
            // changed.
            for(VehicleResponse vehicleResponse : app.getVehicles()) {
                VehicleResponse newInstance = new VehicleResponse();
                newInstance.setId(vehicleResponse.getId());
                newInstance.setDeviceKey(vehicleResponse.getDeviceKey());
                newInstance.setVehicleName(vehicleResponse.getVehicleName());
                newInstance.setLastKnownState(vehicleResponse.getLastKnownState());
                vehicleResponses.add(newInstance);
            }
            response.request = TizenResponse.REQUEST_VEHICLES;
            response.success = true;
            response.result = vehicleResponses;
            sendData(gson.toJson(response));
        } else if (Objects.equals(tizenRequest.type, TizenResponse.REQUEST_COMMAND) && tizenRequest.command != null) {
            ApiService.ApiSendCommand apiSendCommand = ApiService.create(ApiService.ApiSendCommand.class);
            // The device type is overwritten with the CONTROLLER code whatever the peer sent.
            tizenRequest.command.setDeviceType(CommandDeviceType.CONTROLLER.getCode());
            SendCommandBody body = new SendCommandBody(tizenRequest.command);

            // When SendCommandBody yields no body, no API call is made and the peer gets no reply.
            if (body.getSendCommandBody() != null) {
                AsyncTaskCallback callback = new AsyncTaskCallback() {
                    @Override
                    public void apiResponse(Response apiResult) {
                        // Only a non-null CommandResponse body produces a reply; any other
                        // successful body is ignored.
                        if (apiResult.body() != null && apiResult.body() instanceof CommandResponse) {
                            CommandResponse commandResponse = (CommandResponse) apiResult.body();
                            TizenResponse<CommandResponse> response = new TizenResponse<>();
                            response.request = TizenResponse.REQUEST_COMMAND;
                            // Success comes from the parsed command result, not from the HTTP
                            // outcome.
                            response.success = commandResponse.getParsed().getCommandSuccess();
                            response.result = commandResponse;

                            // The cached vehicle with the same device key is updated before the
                            // cache is saved. The cache is saved even when no vehicle matched.
                            VehicleResponse mVehicleResponse = app.getVehicleByDeviceKey(commandResponse.getDeviceKey());
                            if (mVehicleResponse != null) {
                                mVehicleResponse.updateWithCommandResponse(commandResponse.getParsed());
                            }
                            app.saveVehiclesCache();

                            sendData(gson.toJson(response));
                        }
                    }

                    @Override
                    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
                        // Both failure callbacks send the same reply, with success false and a
                        // null result, so the peer cannot tell the two failure kinds apart.
                        TizenResponse<Boolean> tizenResponse = new TizenResponse<>();
                        tizenResponse.request = TizenResponse.REQUEST_COMMAND;
                        tizenResponse.success = false;
                        tizenResponse.result = null;

                        sendData(gson.toJson(tizenResponse));
                    }

                    @Override
                    public void apiFailureWithDetail(Response apiResult, String detail) {
                        TizenResponse<Boolean> response = new TizenResponse<>();
                        response.request = TizenResponse.REQUEST_COMMAND;
                        response.success = false;
                        response.result = null;

                        sendData(gson.toJson(response));
                    }
                };
                // Only the request body is passed; the other request parts are null.
                ApiCallTask task = new ApiCallTask(apiSendCommand, callback, null, null, body, null, null);
                task.execute();
            }
        }
    }

    /**
     * Pushes an unsolicited REQUEST_SIGN_OUT message with a null result. It goes through sendData,
     * so the message is dropped when there is no live socket.
     */
    public static void signOut() {
        if (TizenServer.tizenServer != null) {
            Gson gson = new Gson();
            TizenResponse<Credentials> response = new TizenResponse<>();
            response.request = TizenResponse.REQUEST_SIGN_OUT;
            response.success = true;

            tizenServer.sendData(gson.toJson(response));
        }
    }

    public class ServiceConnection extends SASocket {
        public ServiceConnection() {
            super(ServiceConnection.class.getName());
        }

        @Override
        public void onError(int channelId, String errorMessage, int errorCode) {
            // Socket errors are only logged; the handler is kept.
            Timber.e(errorMessage);
        }

        @Override
        public void onReceive(int channelId, byte[] data) {
            // Bytes that arrive before a connection response stored the handler, or after a loss
            // cleared it, are dropped.
            if (TizenServer.this.mConnectionHandler == null) {
                return;
            }

            handleTizenMessage(data);
        }

        @Override
        protected void onServiceConnectionLost(int reason) {
            // Clearing the handler makes sendData drop messages and onReceive ignore input until
            // the next successful connection response.
            TizenServer.this.mConnectionHandler = null;
        }
    }
}
