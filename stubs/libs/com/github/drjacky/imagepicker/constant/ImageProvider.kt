/* Stand-in for the com.github.drjacky.imagepicker library (it is not that library): only what the app calls. */
package com.github.drjacky.imagepicker.constant

/** Where the picked image comes from. */
enum class ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
