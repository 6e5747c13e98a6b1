/*
 * Unpacks a zip archive into a folder and packs a folder back into a zip file; the constructor
 * fixes both the archive path and the folder path. unzip walks the entries in order, resolves each
 * one under the folder, rejects any whose canonical path falls outside it, and streams file
 * contents out. zip walks the folder recursively through compress, which writes one entry per file
 * and one per empty directory.
 */
package com.lanlalin.blockmango;

import com.lanlalin.common.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    //zipFileName:需要解压的zip文件路径
    //extPlace: 需要解压到的文件夹
    
    private String zipFileName;
    protected String pathName;
    private static String TAG = "ZipUtil";

    /**
     * One trailing separator is removed, so "/data/out/" and "/data/out" both become "/data/out".
     */
    public ZipUtil(String zipFileName,String extPlace){
        this.zipFileName = zipFileName;
        if(extPlace.endsWith(File.separator)){
            this.pathName = extPlace.substring(0, extPlace.length() - 1);
        }else{
            this.pathName = extPlace;
        }
    }
    
    /**
     * Copies only the current entry, because ZipInputStream.read returns -1 at the end of that
     * entry rather than the end of the archive. Opening the FileOutputStream truncates any
     * existing file first.
     */
    private void outputZipStream(ZipInputStream zipInputStream,File outFile) throws IOException{
        FileOutputStream fileOut = new FileOutputStream(outFile);
        try {
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = zipInputStream.read(buf)) != -1) {
                fileOut.write(buf, 0, len);
                fileOut.flush();
            }
        } finally {
            fileOut.close();
        }
    }

    /**
     * 将源文件/文件夹生成指定格式的压缩文件,格式zip
     *
     * @param zos ZipOutputStream
     * @param sourcePath  File 需要压缩的文件/文件夹
     * @param baseDir  String   相对地址
     */
    public void compress(ZipOutputStream zos, File sourcePath,
                                String baseDir) throws Exception {

        // A plain file becomes one entry named baseDir that holds its bytes, copied in 1024-byte
        // chunks.
        if (!sourcePath.isDirectory()) {
            zos.putNextEntry(new ZipEntry(baseDir));

            FileInputStream in = new FileInputStream(sourcePath);
            BufferedInputStream bis = new BufferedInputStream(in);
            try {
                int tempByte = -1;
                byte[] buffer = new byte[1024];
                System.out.println( baseDir);
                while ((tempByte = bis.read(buffer, 0, 1024)) != -1) {
                    zos.write(buffer, 0, tempByte);
                }
            } finally {
                bis.close();
                in.close();
            }
            return;
        }

        File[] files = sourcePath.listFiles();

        // An empty folder still gets an entry, marked as a directory by the trailing separator.
        // Otherwise each child recurses with its name appended, so baseDir "a" and child "b.txt"
        // give "a/b.txt" where the separator is '/'.
        if (0 == files.length) {// 如果空文件夹那么写入baseDir信息
            System.out.println(baseDir + File.separator);
            zos.putNextEntry(new ZipEntry(baseDir + File.separator));
        } else {
            for (int i = 0; i < files.length; i++) {
                compress(zos, files[i], baseDir + File.separator + files[i].getName());
            }
        }
    }
    
    /**
     * 返回输出的文件
     */
    protected File getFileOutput(String fileName,boolean isDir){
        return new File(pathName + File.separator + fileName);
    }

    // 条目路径不得指向解压目录之外
    private void checkInsideTarget(File target, String entryName) throws IOException {
        // Adding the separator to the base stops a sibling such as "/data/out2" from passing a
        // prefix test against "/data/out". Canonical paths resolve ".." and links first, so an
        // entry named "../x" is refused.
        String base = new File(pathName).getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(base)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
    }

    public void unzip() throws Exception {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFileName));
        try {
        ZipEntry zipEntry = null;
        while((zipEntry = zipInputStream.getNextEntry())!=null){
            String fileName = zipEntry.getName();
            if(zipEntry.isDirectory()){
                //是目录
                File temp = getFileOutput(fileName.substring(0, fileName.length() - 1), true);
                checkInsideTarget(temp, fileName);
                temp.mkdirs();
            }else{
                //是文件
                File out = getFileOutput(fileName, false);
                // The check runs before anything is created, so a refused entry throws and stops
                // the rest of the extraction. Entries already written stay on disk.
                checkInsideTarget(out, fileName);
                if(!out.exists()){
                    Logger.d(TAG,"Create the file:" + out.getAbsolutePath());
                    // Parent folders are made here because an archive may list a file before its
                    // directory entry, or without one.
                    out.getParentFile().mkdirs();
                    out.createNewFile();
                }
                outputZipStream(zipInputStream,out);
            }
        }
        } finally {
            zipInputStream.close();
        }
    }

    public void zip() throws Exception {
        System.out.println("开始压缩...");
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
        try {
            compress(zos, new File(pathName), "");
        } finally {
            zos.close();
        }
        System.out.println("压缩完成！");
    }
    
}
