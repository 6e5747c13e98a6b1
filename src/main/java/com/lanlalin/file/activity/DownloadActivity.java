/*
 * Builds a three-stage job when the button is tapped: a download task, a verify task and an unzip
 * task, each made from its own config object that holds an info bean and a callback object made
 * with this activity. The unzip task is passed to the verify task's a(...) and the verify task to
 * the download task's a(...). Only the head task is kept in currentTask and started with d(). The
 * delete and stop handlers later act on that head task.
 */
package com.lanlalin.file.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.file.R;
import com.lanlalin.file.c.d_2;
import com.lanlalin.file.e.l;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.g.f;

/**
 * 下载文件，下载完自动校验文件是否完整，自动解压
 */
public class DownloadActivity extends AppCompatActivity implements View.OnClickListener {
    private String downloadUrl = "https://files.example/release/res_v4.406.0.0_60.zip";
    private Button button;
    /**
     * Head of the chain. It stays null until the first tap, and each tap replaces it with a new
     * chain without calling anything on the previous one.
     */
    private com.lanlalin.file.a.b_2 currentTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        button = findViewById(R.id.button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            //文件下载配置
            com.lanlalin.file.b.a_2 downloadConfig = new com.lanlalin.file.b.a_2();
            downloadConfig.a(new DownloadInfo()
                    .setUrl(downloadUrl)
                    .setAutoStart(true)
            );
            downloadConfig.a(new c_2(this));
            com.lanlalin.file.a.b_2 downloadTask = new d_2(downloadConfig);
            //文件校验配置
            com.lanlalin.file.b.c_2 verifyConfig = new com.lanlalin.file.b.c_2();
            verifyConfig.a(new VerifyInfo()
                    .setFileName(downloadUrl.split("/")[downloadUrl.split("/").length - 1])
                    .setFileDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setCode("64bab7710fe781885618fc1308b98b76"));
            verifyConfig.a(new b_2(this));
            com.lanlalin.file.a.b_2 verifyTask = new f(this, verifyConfig);
            //文件解压配置
            com.lanlalin.file.b.b_2 unzipConfig = new com.lanlalin.file.b.b_2();
            unzipConfig.a(new UnzipInfo()
                    .setFromDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setToDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/")
                    .setZipName(downloadUrl.split("/")[downloadUrl.split("/").length - 1]));
            unzipConfig.a(new a_2(this));
            com.lanlalin.file.a.b_2 unzipTask = new l(this, unzipConfig);

            verifyTask.a(unzipTask);
            downloadTask.a(verifyTask);

            currentTask = downloadTask;
            currentTask.d();
        }
    }

    /**
     * 删除本地文件
     */
    public void onDelete(View v) {
        // Before any tap there is no chain, so a task is built from the same URL config just to
        // receive a().
        if (currentTask == null) {
            com.lanlalin.file.b.a_2 downloadConfig = new com.lanlalin.file.b.a_2();
            downloadConfig.a(new DownloadInfo()
                    .setUrl(downloadUrl)
                    .setAutoStart(true)
            );
            new d_2(downloadConfig).a();
        } else {
            currentTask.a();
        }
    }

    /**
     * 停止当前任务
     */
    public void onStop(View v) {
        if (currentTask != null) {
            currentTask.e();
        }
    }
}
