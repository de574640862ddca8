// Stand-in for the Dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker), which no
// registry here serves: only the members this project uses.
package com.github.dhaval2404.imagepicker.constant;

/** Where a picked image comes from. */
public enum ImageProvider {
    GALLERY,
    CAMERA
}
