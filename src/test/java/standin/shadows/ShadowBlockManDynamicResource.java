// Stands in for the engine's native packer behind BlockManDynamicResource (its native methods):
// the game folder <folder>/<name> is zipped in Java into <dst>/<name>.zip, entries relative to the
// game folder. Packing finishes within the call, so it is never "packing" afterwards and its
// progress is 100 after a pack that worked. Registered in robolectric.properties.
package standin.shadows;

import android.text.TextUtils;

import com.lanlalin.blockmango.BlockManDynamicResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BlockManDynamicResource.class)
public class ShadowBlockManDynamicResource {
    private static float progress = 0;
    private static int lastPackFileNum = 0;

    /**
     * 0 packed, 3 no game folder or the zip would land inside it, 4 the zip could not be written.
     */
    @Implementation
    protected static int nativeOnProcessGameFolderMobileEditor(String dyResFolder, String packageName, int packageType,
                                                              String dynamicDstPath, String genAccessUrl, String resUploadUrl) {
        File gameFolder = new File(dyResFolder, packageName);
        File dstFolder = new File(TextUtils.isEmpty(dynamicDstPath) ? dyResFolder : dynamicDstPath);
        if (!gameFolder.isDirectory() || isInside(dstFolder, gameFolder)) {
            return 3;
        }
        return pack(gameFolder, new File(dstFolder, packageName + ".zip")) ? 0 : 4;
    }

    @Implementation
    protected static void nativeOnProcessGameFolder(String dyResFolder, String packageName, int packageType, String dynamicDstPath) {
        nativeOnProcessGameFolder(dyResFolder, packageName, packageType, dynamicDstPath, true);
    }

    /**
     * Without a destination the zip goes inside the game folder. An existing zip is kept when
     * isNeedOverCover is false.
     */
    @Implementation
    protected static void nativeOnProcessGameFolder(String dyResFolder, String packageName, int packageType,
                                                    String dynamicDstPath, boolean isNeedOverCover) {
        File gameFolder = new File(dyResFolder, packageName);
        File zip = new File(TextUtils.isEmpty(dynamicDstPath) ? gameFolder : new File(dynamicDstPath), packageName + ".zip");
        if (zip.exists() && !isNeedOverCover) {
            progress = 100;
            return;
        }
        progress = gameFolder.isDirectory() && pack(gameFolder, zip) ? 100 : 0;
    }

    @Implementation
    protected static boolean nativeOnGetGameFolderIsPacking() {
        return false;
    }

    @Implementation
    protected static float nativeOnGetGameFolderPackingProgress() {
        return progress;
    }

    @Implementation
    protected static int nativeOnGetLastPackFileNum() {
        return lastPackFileNum;
    }

    @Implementation
    protected static int nativeOnStopPacking() {
        return 0;
    }

    /**
     * Written to a temporary file first, so a zip inside the game folder does not pack itself.
     */
    private static boolean pack(File gameFolder, File zip) {
        File tmp = new File(zip.getParentFile(), zip.getName() + ".tmp");
        try {
            zip.getParentFile().mkdirs();
            int count;
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
                count = addFolder(out, gameFolder, "", zip);
            }
            zip.delete();
            if (!tmp.renameTo(zip)) {
                return false;
            }
            lastPackFileNum = count;
            return true;
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
    }

    private static int addFolder(ZipOutputStream out, File folder, String prefix, File zip) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            return 0;
        }
        Arrays.sort(files);
        int count = 0;
        for (File file : files) {
            if (file.isDirectory()) {
                count += addFolder(out, file, prefix + file.getName() + "/", zip);
            } else if (!file.equals(zip) && !file.getName().equals(zip.getName() + ".tmp")) {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    in.transferTo(out);
                }
                out.closeEntry();
                count++;
            }
        }
        return count;
    }

    private static boolean isInside(File file, File folder) {
        String path = file.getAbsolutePath() + File.separator;
        return path.startsWith(folder.getAbsolutePath() + File.separator);
    }
}
