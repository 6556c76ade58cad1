/*
 * Holds app-wide static values (a title index, the asset name of the title font and a shared video
 * list), plus helpers. The helpers read the system display size and build a not-yet-used output
 * path in the "RemoveLogo" storage directory.
 */
package remove.video.logo.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import remove.video.logo.model.VideoData;

public class FileUtilsx {
    public static int Title_index;
    public static String appFontTitle = "AVENIRLTSTD-MEDIUM.OTF";
    public static ArrayList<VideoData> videoList = new ArrayList<>();
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Lists the output directory once, then tries base-0.ext, base-1.ext and so on until it finds
     * a name that is absent. For "/x/clip.mp4" with clip-0.mp4 and clip-1.mp4 present, it returns
     * the directory path plus "/clip-2.mp4".
     */
    public static String getTargetFileName(final Context ctx, String name) {
        final String fileName = new File(name).getAbsoluteFile().getName();
        List fileNames = Arrays.asList(new StorageUtils(ctx).getCreateStorageDirectoryPath("RemoveLogo").getAbsoluteFile().list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name != null && name.startsWith(fileName.substring(0, fileName.lastIndexOf("."))) && name.endsWith(fileName.substring(fileName.lastIndexOf(".")));
            }
        }));
        int i = 0;
        while (true) {
            String newFileName = fileName.substring(0, fileName.lastIndexOf(".")) + "-" + String.format("%d", i) + fileName.substring(fileName.lastIndexOf("."));
            if (!fileNames.contains(newFileName)) {
                return new StorageUtils(ctx).getCreateStorageDirectoryPath("RemoveLogo").getAbsolutePath() + "/" + newFileName;
            }
            i++;
        }
    }
}
