// Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: media kinds
// and file suffixes.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** Suffix for saved images in PNG. */
    public static final String PNG = ".PNG";

    private PictureMimeType() {
    }

    /** The gallery kind "images". */
    public static int ofImage() {
        return 1;
    }
}
