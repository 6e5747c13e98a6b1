/*
 * Abstract binding for a game listing screen with a paged recycler view, a subject recycler view
 * and three text views, kept as public fields for callers. The ExcellentGameViewModel is held in a
 * protected field that the implementing subclass fills through setViewModel and reads when it
 * binds.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public abstract class ExcellentGameBinding extends ViewDataBinding {
  public final PageRecyclerView pageRecyclerView;

  public final DataRecyclerView subjectRecyclerView;

  public final TextView allText;

  public final AppCompatTextView gameTitleText;

  public final TextView subjectText;

  protected ExcellentGameViewModel viewModel;

  protected ExcellentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRecyclerView pageRecyclerView, ConstraintLayout headLayout,
      DataRecyclerView subjectRecyclerView, TextView allText, AppCompatTextView gameTitleText,
      TextView subjectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageRecyclerView = pageRecyclerView;
    this.subjectRecyclerView = subjectRecyclerView;
    this.allText = allText;
    this.gameTitleText = gameTitleText;
    this.subjectText = subjectText;
  }

  /**
   * In ExcellentGameBindingImpl this stores the model, registers it for change notifications and
   * schedules a rebind.
   */
  public abstract void setViewModel(ExcellentGameViewModel viewModel);
}
