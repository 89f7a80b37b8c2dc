package com.calvabex.droneapp.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The crop screen that CropImage.activity()...start(context, fragment, CropImageActivity.class) opens: the crop
 * library's own screen (pick from camera or gallery, crop, rotate) with the caller's options, answering in the form
 * CropImage.getActivityResult reads. A picture picked as a file is decoded to the view's size by AsyncBitmapLoader.
 */
public class CropImageActivity extends com.canhub.cropper.CropImageActivity implements AsyncBitmapLoader.BitmapLoadResult {

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The builder's options become the library's, under the extras the library reads.
        Bundle options = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        CropImageOptions cropOptions = new CropImageOptions();
        if (options != null) {
            cropOptions.activityMenuIconColor = options.getInt("activityMenuIconColor", cropOptions.activityMenuIconColor);
            if (options.containsKey("guidelines")) {
                cropOptions.guidelines = CropImageView.Guidelines.valueOf(options.getString("guidelines"));
            }
            if (options.containsKey("cropShape")) {
                cropOptions.cropShape = CropImageView.CropShape.valueOf(options.getString("cropShape"));
            }
            cropOptions.fixAspectRatio = options.getBoolean("fixAspectRatio", cropOptions.fixAspectRatio);
            cropOptions.outputCompressQuality = options.getInt("outputCompressQuality", cropOptions.outputCompressQuality);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_SOURCE,
                getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        bundle.putParcelable(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_OPTIONS, cropOptions);
        getIntent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPickImageResult(Uri resultUri) {
        if (resultUri != null && "file".equals(resultUri.getScheme())) {
            new AsyncBitmapLoader(executorService, new Handler(getMainLooper()), this)
                    .start(resultUri.getPath(), findViewById(com.canhub.cropper.R.id.cropImageView));
        } else {
            super.onPickImageResult(resultUri);
        }
    }

    @Override
    public void onSuccess(Bitmap bitmap, ExifInterface exifInterface) {
        CropImageView view = findViewById(com.canhub.cropper.R.id.cropImageView);
        view.setImageBitmap(bitmap, exifInterface);
    }

    @Override
    public void onError(Exception e) {
        setResult(null, e, 1);
    }

    /** The cropped image's Uri as the result's data; an error goes back with the cropper's error code. */
    @Override
    public void setResult(Uri uri, Exception error, int sampleSize) {
        Intent data = new Intent().setData(uri);
        if (error != null) {
            data.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, error);
        }
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }

    @Override
    public void onDestroy() {
        executorService.shutdownNow();
        super.onDestroy();
    }
}
