/*
 * Extracts a downloaded zip on its own thread into a private app directory and reports through
 * ExtractCallback. Once the MD5 list has been extracted, later files are checked against it. run
 * calls extractFile, which finds the archive in the download directory and has extractZip stream
 * its entries to disk. Each callback is posted to the UI thread when the context is an Activity;
 * otherwise it is called directly on this thread.
 */
package com.lanlalin.gameblocky.utils.download;

import android.app.Activity;
import android.content.Context;

import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.gameblocky.utils.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipExtractThread extends Thread {

    private Context context;
    private String fileName;

    private String targetPath;
    private String downloadPath;

    private ExtractCallback callback;

    /**
     * totalEntries starts at 1, and countEntries also falls back to 1 when the archive cannot be
     * read.
     */
    private long extractedCount = 0;
    private long totalEntries = 1;

    public ZipExtractThread(Context context, String fileName, String targetPathName, ExtractCallback callback) {
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
        this.downloadPath = CommonHelper.getApkOrSoDownloadPath(context);
        // getDir returns the private directory for targetPathName and creates it if needed;
        // downloadPath is fixed at construction.
        targetPath = context.getDir(targetPathName, Context.MODE_PRIVATE).getAbsolutePath();
    }

    private static void ensureDirectory(String dir) {
        final File dirf = new File(dir);
        if (!dirf.exists() || !dirf.isDirectory()) {
            dirf.mkdirs();
        }
    }

    /**
     * Canonicalizes both paths and rejects any entry that resolves neither to outputDir nor inside
     * it. For example, "a/../../x" under "/d/out" resolves to "/d/x" and throws, which extractFile
     * reports as error 3.
     */
    private static File resolveEntry(String outputDir, String entryName) throws IOException {
        String basePath = new File(outputDir).getCanonicalPath();
        File entryFile = new File(outputDir + File.separator + entryName);
        String entryPath = entryFile.getCanonicalPath();
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return entryFile;
    }

    /**
     * Counts with ZipFile.size, which includes directory entries, while extractedCount counts only
     * files, so progress can end below the total.
     */
    private long countEntries(File zipFile) {
        int count = 1;
        try {
            ZipFile zip = new ZipFile(zipFile);
            count = zip.size();
            zip.close();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    private void onChecksumFailed() {
        callback.error(4);
    }

    /**
     * The posted runnable reads the fields only when it runs on the UI thread, so it may show a
     * count already past the entry that posted it.
     */
    private void reportProgress() {
        callback.progress(extractedCount, totalEntries);
    }

    private void reportSuccess() {
        callback.success();
    }

    private void reportEmptyArchive() {
        callback.error(1);
    }

    private void reportFileMissing() {
        callback.error(1);
    }

    private void reportOutOfMemory() {
        callback.error(2);
    }

    private void reportIoError() {
        callback.error(3);
    }

    private void extractZip(File zipFile, String outputDir) throws IOException {
        ensureDirectory(outputDir);
        // reads ZIP archive
        ZipInputStream zipInput = new ZipInputStream(new FileInputStream(zipFile));
        try {

        boolean hasEntry = false;

        // The archive is opened a second time here just to get the total, separately from the
        // stream used for reading.
        totalEntries = countEntries(zipFile);

        // iterates each entry in the ZIP file
        ZipEntry entry = zipInput.getNextEntry();
        // Stays null until checksums.md5 itself is extracted, so only entries after it in archive
        // order are verified; names containing "appres" are never verified.
        Map<String, String> checksums = null;

        while(entry != null) {
            hasEntry = true;
            String fName = entry.getName();
            if(!entry.isDirectory()) {
                // each entry is a file, extract it
                File newFile = resolveEntry(outputDir, fName);
                // An existing file is deleted and recreated, so extracting over old content
                // replaces files that have the same name.
                if(newFile.exists()) {
                    newFile.delete();
                }
                ensureDirectory(newFile.getParent());
                newFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    byte[] buffer = new byte[2048];

                    int readLen;
                    while((readLen = zipInput.read(buffer)) != -1) {
                        fos.write(buffer, 0, readLen);
                        fos.flush();
                    }
                } finally {
                    fos.close();
                }
                extractedCount++;

                // verify the extracted file against the checksums from checksums.md5
                if (fName.equals("checksums.md5")) {
                    // The map is read from readChecksums' fixed location, not from outputDir.
                    checksums = FileHelper.readChecksums(this.context);
                }
                if (checksums != null && checksums.size() != 0 && !fName.equals("checksums.md5") &&
                        !fName.contains("appres")) {
                    // A name missing from the map gives a null expected value, which counts as a
                    // mismatch.
                    final boolean matches = FileHelper.checksumMatches(checksums
                            .get(fName), outputDir + "/", fName);
                    if (!matches) {
                        if (this.context instanceof Activity) {
                            ((Activity) this.context).runOnUiThread(() -> onChecksumFailed());
                        } else {
                            callback.error(4);
                        }
                        // Stops at the first mismatch with error 4 and reports no success. Files
                        // already written stay on disk, and the finally block still closes the
                        // stream.
                        return;
                    }
                }
                if (this.context instanceof Activity) {
                    ((Activity) this.context).runOnUiThread(() -> reportProgress());
                } else {
                    callback.progress(extractedCount, totalEntries);
                }
            }else {
                // if the entry is a directory, make the directory
                String directoryName = fName.substring(0, fName.length() - 1);
                File dir = resolveEntry(outputDir, directoryName);
                if(!dir.exists()) {
                    dir.mkdirs();
                }
            }
            entry = zipInput.getNextEntry();
        }

        if (this.context instanceof Activity) {
            // An archive with no entries at all reports error 1, the same code as a missing file.
            if (hasEntry) {
            ((Activity) this.context).runOnUiThread(() -> reportSuccess());
            } else {
                ((Activity) this.context).runOnUiThread(() -> reportEmptyArchive());
            }
        }else{
            if (hasEntry) {
                callback.success();
            } else {
                callback.error(1);
            }
        }
        } finally {
            zipInput.close();
        }
    }

    private void extractFile(String fileName) {
        try {
            File zipFile = new File(downloadPath + "/"+ fileName);
            if (!zipFile.exists()) {
                if (this.context instanceof Activity) {
                    ((Activity) this.context).runOnUiThread(() -> reportFileMissing());
                } else {
                    callback.error(1);
                }
            } else {
                // Existing contents of targetPath are not cleared; whichever branch runs, the same
                // extraction follows.
                File distFile = new File(targetPath);
                if (!distFile.exists()) {  //create the folder if folder not exits
                    distFile.mkdirs();
                    extractZip(zipFile, distFile.getAbsolutePath());
                } else {
                    File[] files = distFile.listFiles();
                    if (files == null) {
                        extractZip(zipFile, distFile.getAbsolutePath());
                    } else {
                        extractZip(zipFile, distFile.getAbsolutePath());
                    }
                }
            }
        } catch (OutOfMemoryError err) {
            // Out of memory maps to error 2. Any IOException, including an entry rejected by
            // resolveEntry, maps to error 3.
            if (this.context instanceof Activity) {
                ((Activity) this.context).runOnUiThread(() -> reportOutOfMemory());
            } else {
                callback.error(2);
            }
        } catch (IOException e) {
            if (this.context instanceof Activity) {
                ((Activity) this.context).runOnUiThread(() -> reportIoError());
            } else {
                callback.error(3);
            }
        }
    }

    /**
     * Callers must use start(); calling run directly would extract on the caller's thread.
     */
    @Override
    public void run() {
        extractFile(fileName);
    }

}
