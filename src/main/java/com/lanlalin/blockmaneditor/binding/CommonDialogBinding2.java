/*
 * Abstract binding base for a dialog layout: its constructor takes two buttons, an image, a check
 * box, two text views and a view, and hands the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommonDialogBinding2 extends ViewDataBinding {
  protected CommonDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button b1, Button b2, ImageView two, CheckBox box, TextView view, TextView content, View v) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
