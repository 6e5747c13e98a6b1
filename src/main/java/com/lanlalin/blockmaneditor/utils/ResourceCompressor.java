/*
 * Compresses a source resource path into a destination file through BlockManDynamicResource,
 * created with this context and the name "editor". isCompressed() reports whether the last
 * compress call got through without throwing.
 */
package com.lanlalin.blockmaneditor.utils;

import android.content.Context;

import com.lanlalin.blockmango.BlockManDynamicResource;

public class ResourceCompressor {
    private String outputPath;
    private boolean compressed = false;
    private Context context = null;

    public ResourceCompressor(Context context) {
        this.context = context;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void compress(String destFileName, String srcPath) throws Exception {
        // The flag is reset first, so if CompressDynamicResource throws it stays false and the
        // exception reaches the caller.
        compressed = false;
        //初始化资源路径
        outputPath = destFileName;

        System.out.println("开始压缩...");
        BlockManDynamicResource dResource = new BlockManDynamicResource(context, "editor");
        dResource.CompressDynamicResource(srcPath, outputPath, 3, null);
        compressed = true;
        System.out.println("压缩完成！");
    }


    public void cleanup() {
    }

}
