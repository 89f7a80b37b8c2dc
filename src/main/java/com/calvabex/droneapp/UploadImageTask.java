/*
 * Uploads an image named by a content URI to the API as multipart form data and passes the result
 * to a caller's callback. uploadImage reads all the bytes and shrinks images over 500000 bytes by
 * rescaling them through a temporary JPEG in the cache directory. It then builds the multipart
 * body and starts an ApiCallTask with this object as its callback. The three callback methods
 * forward to the callback saved by the latest uploadImage call, so that call must come first.
 */
package com.calvabex.droneapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calvabex.droneapp.ApiHelpers.UploadImageBody;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiUtilsKt;
import com.calvabex.droneapp.models.ImageResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import timber.log.Timber;

public class UploadImageTask implements AsyncTaskCallback {
    private static final String TAG = "UploadImageTask";
    public static final String RESOURCE_TYPE_USER = "user";

    private DroneMobileApplication app;
    /**
     * Set on each uploadImage call, so a second call before the first reply arrives sends both
     * replies to the newer callback.
     */
    private AsyncTaskCallback callback;

    public UploadImageTask(DroneMobileApplication app) {
        this.app = app;
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and gathers them in memory; the caller closes
     * the stream.
     */
    private byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    public boolean uploadImage(String resourceType, String uri, AsyncTaskCallback callback) {
        this.callback = callback;
        byte[] image = null;
        try {
            InputStream imageStream = app.getContentResolver().openInputStream(Uri.parse(uri));
            try {
                image = getBytes(imageStream);
            } finally {
                imageStream.close();
            }
            // For example, a 1,000,000-byte image gives a ratio of 0.5, so a 4000 by 3000 bitmap
            // becomes 2000 by 1500 before it is written again as a JPEG at quality 100.
            if (image.length > 500000) {
                File tempFile = File.createTempFile("tempBitmap", ".jpg", app.getCacheDir());
                try {
                    FileOutputStream out = new FileOutputStream(tempFile);
                    try {
                        Bitmap b = BitmapFactory.decodeByteArray(image, 0, image.length);
                        double ratio = 500000.0 / image.length;
                        Bitmap compressed = Bitmap.createScaledBitmap(b, (int) Math.floor(b.getWidth() * ratio), (int) Math.floor(b.getHeight() * ratio), true);
                        compressed.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    imageStream = new FileInputStream(tempFile);
                    image = getBytes(imageStream);
                    imageStream.close();
                } finally {
                    // Runs whether or not the rescale succeeded, so no temp file stays in the
                    // cache directory.
                    tempFile.delete();
                }
            }
        } catch (Exception e) {
            // A failure here is only logged. If it happens after the first read, image still holds
            // the original bytes and the upload goes ahead with them.
            Timber.e(e);
        }

        // an upload needs both a token and image data
        if (ApiUtilsKt.INSTANCE.getToken().isEmpty() || image == null) {
            return false;
        }

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), image);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("resource_type", resourceType)
                .addFormDataPart("image", "image.jpg", requestFile)
                .build();
        ApiService.ApiUploadImage apiUploadImage = ApiService.create(ApiService.ApiUploadImage.class);
        UploadImageBody uploadImageBody = new UploadImageBody(multipartBody);
        if (uploadImageBody.getFile() != null) {
            // The Content-Type takes its boundary from the same MultipartBody so that the header
            // matches the body. The call runs asynchronously and replies through this object.
            new ApiCallTask(apiUploadImage, this, null, null, uploadImageBody, "multipart/form-data; boundary=" + multipartBody.boundary(), null).execute();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void apiResponse(Response response) {
        // Only a successful response whose body is an ImageResponse reaches the caller; any other
        // response ends here without a call to a failure method.
        if (response.isSuccessful() && response.body() != null && response.body() instanceof ImageResponse) {
            callback.apiResponse(response);
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        callback.apiFailure(api, path, query, body, contentType, url, failureCode);
    }

    @Override
    public void apiFailureWithDetail(Response detailResponse, String errorMessage) {
        callback.apiFailureWithDetail(detailResponse, errorMessage);
    }
}
