/*
 * Sends the user token to the server off the main thread. When delete is set it first asks
 * ServerCommunication to delete the token, then always calls UpdateUserToken with the same token
 * and returns its response, which onPostExecute does not use.
 */
package com.calvabex.droneapp;

import android.os.AsyncTask;

public class UpdateUserTokenTask extends AsyncTask<String, Void, String> {
    private final static String TAG = "UpdateUserTokenTask";
    private String token;
    private boolean delete;

    public UpdateUserTokenTask(String token, boolean delete) {
        super();
        this.token = token;
        this.delete = delete;
    }
    @Override
    protected String doInBackground( String... params ) {

        // The delete result is ignored and the update runs regardless; the params passed to
        // execute are not read.
        if (delete){
            ServerCommunication.getInstance().deleteUserToken(token);
        }
        return ServerCommunication.getInstance().UpdateUserToken(token);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute( String result ) {
        super.onPostExecute( result );

    }
}
