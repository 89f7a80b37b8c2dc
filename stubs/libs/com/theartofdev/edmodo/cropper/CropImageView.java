/* Stand-in for the com.theartofdev.edmodo.cropper library (it is not that library): only what the app calls. */
package com.theartofdev.edmodo.cropper;

/** Holds the crop options the app names. */
public class CropImageView {

    public enum Guidelines {
        ON
    }

    public enum CropShape {
        OVAL
    }
}
