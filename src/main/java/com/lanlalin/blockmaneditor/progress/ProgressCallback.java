package com.lanlalin.blockmaneditor.progress;

import com.lanlalin.blockmaneditor.o.ProgressListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an upload that also receives the progress of its body. Every response, whatever its
 * status code, is handed to onSuccess; the caller checks the code.
 */
public abstract class ProgressCallback<T> implements Callback<T>, ProgressListener<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }
}
