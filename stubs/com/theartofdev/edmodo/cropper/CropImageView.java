// Replacement for the image cropper (CropImageView), which no registry here serves: see README, "Stand-ins".
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum RequestSizeOptions {
        /** Scale the crop, up or down, to fit inside the requested size, keeping its ratio. */
        RESIZE_FIT
    }
}
