/*
 * Copies, deletes and unzips files and folders on local storage. copyChildrenTo and copyPath walk
 * a source tree and pass each plain file to copyFile, which copies it through file channels.
 * deleteRecursively empties folders depth first before removing them. Both zip extractors read
 * entries in order from one ZipInputStream. They check each resolved target against the
 * destination with ensureInsideDirectory, then write the entry bytes through an 8192-byte buffer.
 * writeToFile and getLastModified are small standalone helpers.
 */
package com.lanlalin.blockmaneditor.utils;

import android.text.TextUtils;

import com.lanlalin.common.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {


    /**
     * Copies each child of srcPath into dstPath but not the srcPath folder itself: a source "a"
     * holding "b.txt" gives dstPath/b.txt, whereas copyPath("a", dst) gives dst/a/b.txt. Does
     * nothing when srcPath is not a directory.
     */
    public static void copyChildrenTo(String srcPath, String dstPath) throws IOException {
        File base = new File(srcPath);
        if (base.isDirectory()) {
            for (String file : base.list()) {
                copyPath(new File(base, file).getPath(), dstPath);
            }
        }
    }

    /**
     * Creates missing parent folders and the target file, then asks transferFrom for
     * inStream.size() bytes starting at position 0. An existing dst is truncated when
     * FileOutputStream opens it. Both channels are closed in finally even if the copy throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel inStream = null;
        FileChannel outStream = null;

        try {
            inStream = new FileInputStream(src).getChannel();
            outStream = new FileOutputStream(dst).getChannel();

            outStream.transferFrom(inStream, 0, inStream.size());
        } finally {
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    /**
     * Recreates the source under dstDir with its own name and recurses into folders, so the
     * destination mirrors the source tree. A folder holding no files produces no destination
     * folder, because only copyFile creates parents.
     */
    public static void copyPath(String src, String dstDir) throws IOException {
        File base = new File(src);
        File tmp = new File(dstDir, base.getName());
        if (base.isDirectory()) {
            for (String file : base.list()) {
                copyPath(new File(base, file).getPath(), tmp.getPath());
            }
        } else {
            copyFile(base, tmp);
        }
    }

    /**
     * Delete a folder recursively
     *
     * @param base path of the folder to delete
     */
    public static boolean deleteRecursively(File base) {
        // Children go first because File.delete cannot remove a non-empty folder. The first child
        // that fails stops the walk and returns false, leaving the remaining entries in place.
        if (base.isDirectory()) {
            String[] childFiles = base.list();
            for (int file = 0; file < childFiles.length; file++) {
                if (!deleteRecursively(new File(base, childFiles[file]))) {
                    return false;
                }
            }
        }
        // This single delete handles both a plain file and an emptied folder; a missing path
        // returns false here.
        return base.delete();
    }

    public static boolean deletePath(String path) {
        return deleteRecursively(new File(path));
    }

    // 校验文件目录，不存在则创建该目录
    public static void ensureDirectory(File file) {
        if (file != null && (!file.exists() || !file.isDirectory())) {
            file.mkdirs();
        }
    }


    /**
     * Falls back to the current time when the path is empty or does not exist, so callers always
     * get a usable timestamp instead of 0.
     */
    public static long getLastModified(String path) {
        long lastModified = System.currentTimeMillis();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                lastModified = file.lastModified();
            }
        }
        return lastModified;
    }


    public static void writeToFile(String content, String path) {
        PrintStream ps = null;
        try {
            // PrintStream(path) creates or truncates the file. A missing parent folder throws
            // FileNotFoundException, which is printed and swallowed.
            ps = new PrintStream(path);
            ps.print(content);
            Logger.d("replaceFileContent: 写入文件成功");
            ps.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Extracts a zip file to the given directory.
     *
     * @param zipFile Zip file to extract.
     * @param dstDir  Target directory that will contain the extracted files.
     * @throws IOException
     */
    public static void extractZip(final File zipFile, final File dstDir) throws IOException {
        // Passes overwrite as false; an existing file is still opened by FileOutputStream and
        // truncated.
        extractZipWithOverwrite(zipFile, dstDir, false);
    }

    /**
     * Resolves both paths canonically, so ".." segments and symlinks are followed before
     * comparing. The trailing separator in the prefix stops a sibling such as "/out2" from
     * matching base "/out". A path equal to the base passes, which allows an entry for the root
     * itself.
     */
    private static void ensureInsideDirectory(File baseDir, File file, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
    }

    public static void extractZipWithOverwrite(final File zipFile, final File dstDir, boolean overwrite) throws IOException {
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            final byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                final File entryFile = new File(dstDir, entry.getName());
                ensureInsideDirectory(dstDir, entryFile, entry.getName());
                // A directory entry needs only its own folder, while a file entry needs its parent
                // folder. A folder that is missing and cannot be created aborts the whole
                // extraction.
                final File entryDir = entry.isDirectory() ? entryFile : entryFile.getParentFile();
                if (!entryDir.isDirectory() && !entryDir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            entryDir.getAbsolutePath());
                }
                if (!entry.isDirectory()) {
                    // With overwrite on, an existing file is deleted before it is reopened for
                    // writing.
                    if (overwrite && entryFile.exists()) {
                        entryFile.delete();
                    }
                    final FileOutputStream fos = new FileOutputStream(entryFile);
                    try {
                        int count;
                        // zis.read returns -1 at the end of the current entry, not of the archive,
                        // so this loop copies exactly one entry's bytes.
                        while ((count = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zis.close();
        }
    }


    /**
     * 解压文件,返回根节点文件夹名称
     *
     * @param zipPath 压缩文件
     * @param descDir 解压目的文件夹
     */
    public static String extractZipAndGetRootDir(String zipPath, String descDir) throws Exception {
        boolean isFirst = false;
        String rootName = null;
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
        try {
        // File drops the trailing separator when it normalizes the path, so the containment checks
        // compare against descDir itself.
        File baseDir = new File(descDir + File.separator);
        ZipEntry entry = null;
        File file = null;
        while ((entry = zin.getNextEntry()) != null) {
            String zipEntryName = entry.getName();
            // The root name comes from the first entry only. "pack/a.txt" gives "pack", while a
            // name without a separator (idx -1) or starting with one (idx 0) gives null.
            if (!isFirst) {
                int idx = zipEntryName.indexOf(File.separator);
                rootName = idx >= 1 ? zipEntryName.substring(0, idx) : null;
                isFirst = true;
            }
            if (entry.isDirectory()) {   // 处理压缩文件包含文件夹的情况
                // Drops the trailing slash that zip directory names carry, so "pack/" becomes
                // "pack".
                zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                file = new File(descDir + File.separator + zipEntryName);
                ensureInsideDirectory(baseDir, file, zipEntryName);
                file.mkdirs();
                continue;
            }
            file = new File(descDir + File.separator + zipEntryName);
            ensureInsideDirectory(baseDir, file, zipEntryName);
            // Creates parent folders and an empty file before writing. An existing file is only
            // logged, then truncated by the stream opened below.
            if (!file.exists()) {
                Logger.i("Create the file:" + descDir + File.separator + zipEntryName);
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else {
                Logger.i(descDir + File.separator + zipEntryName);
            }
            // 将压缩文件内容写入到这个文件中
            FileOutputStream fos = new FileOutputStream(file);
            try {

            byte[] buffer = new byte[8192];
            int len ;
            while ((len = zin.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            } finally {
                // 关流顺序，先打开的后关闭
                fos.close();
            }
        }
        } finally {
            // Closing in finally releases the archive even when a containment check or a write
            // throws.
            zin.close();
        }
        // Null for an empty archive, since the first-entry branch never ran.
        return rootName;
    }
}
