/*
 * Holds one OkHttp MultipartBody; the constructor and setImageBody store it, and getFile returns
 * that same object.
 */
package com.calvabex.droneapp.ApiHelpers;

import okhttp3.MultipartBody;

public class UploadImageBody {

    private MultipartBody file;

    public UploadImageBody(MultipartBody file){
        this.file = file;
    }

    public MultipartBody getFile() {
        return file;
    }

    public void setImageBody(MultipartBody file) {
        this.file = file;
    }
}
