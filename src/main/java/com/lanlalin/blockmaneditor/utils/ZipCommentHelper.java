/*
 * Stores and reads a text comment at the end of a zip archive. writeZipComment appends the comment
 * bytes followed by a 2-byte little-endian length. It also sets the archive's comment-length field
 * to cover both. readZipCommentFromFile reverses this by reading the trailing length and then the
 * bytes before it. getZipComment first asks java.util.zip.ZipFile for the comment on API 19 and
 * up, and falls back to the raw read when that gives null. shortToBytes and bytesToShort share the
 * little-endian order that both sides depend on.
 */
package com.lanlalin.blockmaneditor.utils;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

public class ZipCommentHelper
{
    public static String getZipComment(String zipPath) throws IOException
    {
        String comment = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            ZipFile zip=new ZipFile(zipPath);
            try
            {
                comment = zip.getComment();
            } finally
            {
                zip.close();
            }
        }

        if (comment == null)
        {
            // Below API 19, or when ZipFile reports no comment, the comment is read straight from
            // the file's last bytes instead.
            comment = readZipCommentFromFile(new File(zipPath));
        }

        return comment;
    }


    public static String readZipCommentFromFile(File zipFile)
    {
        try
        {
            //1.打开zip文件
            RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
            try
            {
            //2.找到尾部
            long fileLength = raf.length();
            byte[] byteString = new byte[2];
            //3.定位到注释长度后
            raf.seek(fileLength - 2);
            //4.读取注释长度，最后两个字节
            raf.readFully(byteString);
            //5.字节转换注释长度（需要注意字节顺序）
            short length = bytesToShort(byteString, 0);
            byteString = new byte[length];
            //6.定位到注释内容开始位置
            raf.seek((fileLength - 2) - length);
            //7.读取注释内容
            raf.readFully(byteString);
            //8.还原注释内容，这里采用utf-8编码
            return new String(byteString, "utf-8");
            } finally
            {
                raf.close();
            }

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // Any open or read failure is printed and gives null, so null means either no comment or
        // an unreadable file.
        return null;
    }


    private static byte[] shortToBytes(short num)
    {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort(num);
        buf.flip();
        return buf.array();
    }


    private static short bytesToShort(byte[] bytesNum, int offset)
    {
        ByteBuffer b = ByteBuffer.allocate(2);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.put(bytesNum[offset]);
        b.put(bytesNum[offset + 1]);
        // Reads at absolute index 0 so the buffer's position after the two puts does not matter.
        // The bytes are taken low first, matching shortToBytes.
        return b.getShort(0);
    }

    public static void writeZipComment(File zipFile,String comment) throws IOException
    {
        ByteArrayOutputStream outputStream = null;
        RandomAccessFile raf = null;
        try
        {
            byte[] commentBytes = comment.getBytes();
            outputStream = new ByteArrayOutputStream();
            outputStream.write(commentBytes);
            // content is the comment bytes followed by their own 2-byte length, which is exactly
            // what readZipCommentFromFile expects to find at the end of the file.
            outputStream.write(shortToBytes((short) commentBytes.length));
            byte[] content = outputStream.toByteArray();

            raf = new RandomAccessFile(zipFile, "rw");
            // For an archive with no comment yet, the last two bytes are the
            // end-of-central-directory comment-length field. This overwrites that field with
            // content's length and appends content after it. Example: "abc" writes 0x05,0x00, then
            // 'a','b','c',0x03,0x00.
            raf.seek(zipFile.length() - 2);
            raf.write(shortToBytes((short) content.length));
            raf.write(content);

        } finally
        {
            try
            {
                if (outputStream != null)
                {
                    outputStream.close();
                }
                if (raf != null)
                {
                    raf.close();
                }
            } catch (Exception e)
            {
            }
        }
    }
}
