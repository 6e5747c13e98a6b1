/*
 * Base binding for a layout with title, content and time text views plus an
 * AnnounceUpdateViewModel variable. The three text views are kept as public fields, and a subclass
 * supplies setViewModel to store and bind the model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceUpdateViewModel;

public abstract class AnnounceUpdateBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView contentText;

  public final TextView timeText;

  protected AnnounceUpdateViewModel viewModel;

  protected AnnounceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleText, TextView contentText, TextView timeText) {
    // The binding component, root view and count of observed local fields go to ViewDataBinding
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  public abstract void setViewModel(AnnounceUpdateViewModel viewModel);
}
