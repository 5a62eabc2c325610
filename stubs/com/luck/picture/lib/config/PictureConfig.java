// Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: the option
// values and the result key the stand-in picker uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Pick one file. */
    public static final int SINGLE = 1;
    /** Pick several files, up to maxSelectNum. */
    public static final int MULTIPLE = 2;
    /** The request code callers use by default. */
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra holding the picked files (an ArrayList of LocalMedia). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
