/*
 * Abstract binding base for a dialog hosting a WebView, which keeps the reload button, container,
 * web view, loading image and error text as public fields. The WebViewDialog lives in the
 * protected dialog field, which WebViewDialogBindingImpl sets through setDialog and reads in
 * executeBindings to drive error visibility and click commands.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.web.WebViewDialog;

public abstract class WebViewDialogBinding extends ViewDataBinding {
  public final AppCompatButton reloadButton;

  public final ConstraintLayout webViewContainer;

  public final WebView webView;

  public final ImageView loadingImage;

  public final TextView errorText;

  /**
   * Null until setDialog runs; binding while it is null hides the error views.
   */
  protected WebViewDialog dialog;

  protected WebViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton reloadButton, ConstraintLayout webViewContainer,
      ConstraintLayout webViewLayout, WebView webView, ImageView loadingImage, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadButton = reloadButton;
    this.webViewContainer = webViewContainer;
    this.webView = webView;
    this.loadingImage = loadingImage;
    this.errorText = errorText;
  }
}
