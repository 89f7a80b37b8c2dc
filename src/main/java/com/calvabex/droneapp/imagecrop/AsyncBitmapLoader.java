/*
 * Decodes an image file on a background executor, scaled down toward the size of a crop view. It
 * then reads the file's EXIF data and reports either the results or the failure to a listener
 * through a main-thread handler. A decode that yields no bitmap is turned into an error, and
 * results are dropped once the executor has been shut down.
 */
package com.calvabex.droneapp.imagecrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageView;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public class AsyncBitmapLoader {

    /**
     * Receives the loader's results on the handler's thread, never on the executor thread.
     */
    interface BitmapLoadResult {
        void onSuccess(Bitmap bitmap, ExifInterface exifInterface);

        void onError(Exception e);
    }

    private ExecutorService executorService;
    private Handler mainThreadHandler;
    private BitmapLoadResult listener;

    public AsyncBitmapLoader(ExecutorService executorService, Handler mainThreadHandler, BitmapLoadResult listener) {
        this.executorService = executorService;
        this.mainThreadHandler = mainThreadHandler;
        this.listener = listener;
    }

    public void start(String path, CropImageView view) {
        executorService.execute(() -> {
            try {
                final Bitmap bitmap = decodeBitmap(path, view);
                if (bitmap == null) {
                    throw new IOException("Could not decode image: " + path);
                }
                final ExifInterface exifInterface = getExifInterface(path);

                // Posting is skipped after shutdown, so a listener whose owner shut the executor
                // down gets no callback.
                if (!executorService.isTerminated() && !executorService.isShutdown()) {
                    mainThreadHandler.post(() -> listener.onSuccess(bitmap, exifInterface)
                    );
                }
            } catch (Exception exception) {
                // Any failure ends here, including a view of zero width or height, whose integer
                // division in decodeBitmap throws ArithmeticException.
                if (!executorService.isTerminated() && !executorService.isShutdown()) {
                    mainThreadHandler.post(() -> listener.onError(exception));
                }
            }
        });
    }

    /**
     * Decodes twice: first only the bounds, to read the image size, then the pixels with a sample
     * size chosen from the ratio of image size to view size.
     */
    Bitmap decodeBitmap(String path, View view) {
        // Get the dimensions of the View
        int targetW = view.getWidth();
        int targetH = view.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Figure out which way needs to be reduced less
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Set bitmap options to scale the image decode target
        bmOptions.inJustDecodeBounds = false;
        // For a 4000x3000 photo in a 1000x1000 view the ratios are 4 and 3, so the smaller, 3, is
        // used. A photo smaller than the view gives 0 and is clamped to 1, meaning full size.
        bmOptions.inSampleSize = Math.max(1, scaleFactor);
        bmOptions.inPurgeable = true;

        // Decode the file into a Bitmap
        return BitmapFactory.decodeFile(path, bmOptions);
    }

    /**
     * Returns null when the EXIF data cannot be read, so onSuccess may receive a null
     * ExifInterface.
     */
    ExifInterface getExifInterface(String path) {
        ExifInterface exifInterface = null;

        try {
            exifInterface = new ExifInterface(path);
        } catch (Exception ignored) {
        }

        return exifInterface;
    }
}
