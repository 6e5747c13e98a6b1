/*
 * Uploads a local file to the user file endpoint as multipart form data, authenticated with the
 * signed-in account's id and token. The server's string reply goes to a listener on the Android
 * main thread.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.web.HttpSubscriber;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.ApiUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFileUploader {
    private static final ApiUtil<IBlockyUserApi> userApi = new ApiUtil<>(IBlockyUserApi.class);

    public static void uploadFile3(File f, String metaKey, String fileName, OnResponseListener<String> responseListener) {
        // The part is named file and carries fileName as its file name. fileType is sent as jpg
        // for every upload, whatever the file holds.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), f));
        userApi.getApi().uploadFile(fileName, "jpg", file, AccountCenter.newInstance().userId.get(),
                AccountCenter.newInstance().token.get())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<>(responseListener));
    }
}
