/*
 * Resolves and creates app storage folders. On API levels above Q (29) the folder sits under the
 * app's external media directory, and below that under the external storage root; a separate path
 * uses the app's internal files directory. Each directory getter calls mkdirs when the folder is
 * missing, and the store methods join a file name onto the chosen folder.
 */
package remove.video.logo.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    private Context appContext;
    String Package_name;

    public StorageUtils(Context context) {
        appContext = context;
        Package_name = context.getPackageName();
    }

    private File getStorageDir(String directoryPath) {
        File storageDir = new File(Environment.getExternalStorageDirectory(), directoryPath);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    public File storeToDirectory(String directoryPath, String fileName) {
        // Uses the same API split as getCreateStorageDirectoryPath. When getStorageDir30 gives
        // null, the File(File, String) constructor treats the name as a plain relative path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return new File(getStorageDir30(directoryPath), fileName);
        }
        return new File(getStorageDir(directoryPath), fileName);
    }

    /**
     * Picks the first external media directory whose path begins with the external storage root
     * plus "/Android/media/". It returns null when none matches or an exception is raised.
     */
    private File getStorageDir30(String directoryPath) {
        File storageDir = null;
        try {
            int i = 0;
            while (true) {
                if (i >= appContext.getExternalMediaDirs().length) {
                    break;
                } else if (appContext.getExternalMediaDirs()[i].getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/")) {
                    break;
                } else {
                    i++;
                }
            }
            // i equals the array length only when the scan ran off the end without a match.
            if (i != appContext.getExternalMediaDirs().length) {
                storageDir = new File(appContext.getExternalMediaDirs()[i], directoryPath);
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
            }
        } catch (Exception e) {
        }
        return storageDir;
    }

    private File getPackageStorageDir(String directoryPath) {
        try {
            File storageDir = new File(appContext.getFilesDir() + "/", directoryPath);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            return storageDir;
        } catch (Exception e) {
            return null;
        }
    }

    public File storeToPackageDirectory(String directoryPath, String fileName) {
        try {
            return new File(getPackageStorageDir(directoryPath), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public File getCreateStorageDirectoryPath(String directoryPath) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return getStorageDir30(directoryPath);
        }
        return getStorageDir(directoryPath);
    }

    public File getCreatePackageStorageDirectoryPath(String directoryPath) {
        return getPackageStorageDir(directoryPath);
    }
}
