/*
 * Abstract binding for an online test screen. It exposes the back, start, stop and clear buttons,
 * a log list, an input field and a result text as public final fields, together with a nested
 * TitleBarBinding for the toolbar. A subclass implements setViewModel to store an
 * OnLineTestViewModel in mViewModel and rebind the views from it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel;
import com.lanlalin.common.widget.rv.datarv.DataRecyclerView;

public abstract class OnLineTestBinding extends ViewDataBinding {
    protected OnLineTestViewModel mViewModel;
    public final AppCompatImageButton backButton;
    public final Button startButton;
    public final Button stopButton;
    public final Button clearButton;
    /**
     * Holds a binding object, not a view; the title bar's own views are reached through its
     * fields.
     */
    public final TitleBarBinding toolbar;
    public final DataRecyclerView logList;
    public final EditText inputEdit;
    public final TextView resultText;

    /**
     * localFieldCount bounds the observable slots a subclass registers and is passed unchanged to
     * ViewDataBinding.
     */
    protected OnLineTestBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton backButton
        , android.widget.Button startButton
        , android.widget.Button stopButton
        , android.widget.Button clearButton
        , com.lanlalin.blockmaneditor.binding.TitleBarBinding toolbar
        , com.lanlalin.common.widget.rv.datarv.DataRecyclerView logList
        , android.widget.EditText inputEdit
        , android.widget.TextView resultText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.clearButton = clearButton;
        this.toolbar = toolbar;
        this.logList = logList;
        this.inputEdit = inputEdit;
        this.resultText = resultText;
    }
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.onlinetest.OnLineTestViewModel viewModel);

}
