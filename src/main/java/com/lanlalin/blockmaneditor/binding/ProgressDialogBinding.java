package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ProgressDialog;

/**
 * Base for the progress dialog binding. It exposes the title and the progress bar, and
 * setProgressDialog supplies the dialog held in progressDialog.
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final ProgressBar progressBar;

    protected ProgressDialog progressDialog;

    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleView
        , AppCompatImageView progressView
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.progressBar = progressBar;
    }
    public abstract void setProgressDialog(ProgressDialog progressDialog);

}
