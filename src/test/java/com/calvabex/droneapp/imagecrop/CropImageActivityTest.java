/*
 * Drives CropImageActivity inside Robolectric: a CropImage builder starts it from a fragment of a
 * bare FragmentActivity, the recorded intent is replayed into the crop activity, the gallery
 * source is chosen and answered with a written PNG, and the crop is confirmed from the action bar.
 * openJavaIo() has to run before the crop, since the cropped file's descriptor is closed through
 * java.io's private fields. The test ends by checking the result code and that the returned Uri
 * has readable content.
 */
package com.calvabex.droneapp.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvabex.droneapp.SignedIn;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import sun.misc.Unsafe;

/** The vehicle picture's crop: started as VehicleInfoDetailsFragment starts it, the user picks a file and crops. */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * What --add-opens java.base/java.io=ALL-UNNAMED in surefire's argLine would do: Robolectric closes a file
     * descriptor (the cropped file's) through java.io's private fields.
     */
    public static void openJavaIo() throws Exception {
        // Laid out like the start of AccessibleObject, so the offset of override here is taken as
        // the offset of the same flag in the Method object.
        class AccessibleObjectFields {
            boolean override;
            Object accessCheckCache;
        }
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Method open = Module.class.getDeclaredMethod("implAddOpensToAllUnnamed", String.class);
        // With override set to true, invoke skips the access check on this non-public Module
        // method.
        unsafe.putBoolean(open, unsafe.objectFieldOffset(AccessibleObjectFields.class.getDeclaredField("override")), true);
        // Object's module is java.base, so this opens java.io in java.base to all unnamed modules.
        open.invoke(Object.class.getModule(), "java.io");
    }

    @Test
    public void pickedPictureIsCroppedAndReturned() throws Exception {
        openJavaIo();
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        // A fragment with no view, added only so start() has a fragment to start the crop activity
        // from.
        Fragment fragment = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "details").commitNow();
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setCropShape(CropImageView.CropShape.OVAL)
                .setFixAspectRatio(true).setOutputCompressQuality(100).start(screen, fragment, CropImageActivity.class);
        // Robolectric records started activities without running them, so the builder's intent is
        // taken from the shadow and replayed into a real CropImageActivity.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, started).setup();

        // The user chooses the gallery, which answers with a picture file.
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the source list is the gallery; the click leads to the ACTION_GET_CONTENT
        // request read below.
        sources.performItemClick(null, 1, 1);
        File picture = new File(crop.get().getCacheDir(), "picked.png");
        // The picture is written before the result is delivered so the crop view can load it; 400
        // × 300 makes it non-square for the fixed-ratio oval crop.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(crop.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(crop.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Loading happens off the main thread; a non-null whole image rect means the bitmap is in
        // the view.
        SignedIn.waitFor(() -> ((com.canhub.cropper.CropImageView) crop.get().findViewById(com.canhub.cropper.R.id.cropImageView))
                .getWholeImageRect() != null);

        // The crop is confirmed on the screen's action bar.
        assertNotNull(crop.get().getSupportActionBar());
        // The confirm item sits in the action bar, outside the content view, so it is found
        // through the decor view.
        View confirm = crop.get().getWindow().getDecorView().findViewById(com.canhub.cropper.R.id.crop_image_menu_crop);
        assertTrue(confirm.isShown());
        confirm.performClick();
        SignedIn.waitFor(() -> crop.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        Uri cropped = CropImage.getActivityResult(shadowOf(crop.get()).getResultIntent()).getUri();
        // A positive available() shows the cropped file has content.
        assertTrue(crop.get().getContentResolver().openInputStream(cropped).available() > 0);
    }
}
