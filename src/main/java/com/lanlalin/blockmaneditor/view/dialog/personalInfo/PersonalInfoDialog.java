/*
 * Full-screen dialog fragment hosting the personal-info view. onCreateView inflates the
 * data-binding layout, creates a PersonalInfoViewModel that holds this dialog, hands it the stored
 * avatar-URL listener and binds it. onStart and onConfigurationChanged reapply the
 * hidden-navigation flags and size the window to the display. onActivityResult forwards results to
 * the view model so image pick and crop results reach it.
 */
package com.lanlalin.blockmaneditor.view.dialog.personalInfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.PersonalInfoBindingBase;
import com.lanlalin.common.interfaces.OnDataListener;

public class PersonalInfoDialog extends DialogFragment {

    private PersonalInfoViewModel viewModel;
    /**
     * Kept here because it may be set before onCreateView creates the view model. It is handed
     * over only at creation, so setting it later does not reach an existing view model.
     */
    private OnDataListener<String> listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // viewModel is null until onCreateView has run, so results arriving earlier are dropped.
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setDialogLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // If there is no activity, metrics keeps its zero fields and setLayout receives a width
        // and height of 0.
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        if (dialog.getWindow() != null) {
            // The transparent background leaves only the layout's own drawing visible. setLayout
            // then sizes the window to the full display pixels, for example 1080 by 1920.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.app_transparent_shape);
            dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the flags and size are applied here. They are
        // applied again on configuration change because rotation alters the display metrics.
        setHideNavigation();
        setDialogLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setHideNavigation();
        setDialogLayout();
    }

    private void setHideNavigation() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // The system clears the hide-navigation flag once the user touches the screen. This
            // listener reapplies a fuller flag set on each visibility change.
            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    visibility -> {
                        // From KitKat on, IMMERSIVE_STICKY keeps the bars hidden and shows them
                        // only transiently on swipe. Older versions fall back to LOW_PROFILE,
                        // which dims the bars instead.
                        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the dialog attaches the returned root
        // itself.
        PersonalInfoBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_dialog_personal_info, null, false);
        // The view model keeps this fragment so its close command can dismiss it.
        viewModel = new PersonalInfoViewModel(getActivity(), binding, this);
        viewModel.setPicUrlListener(listener);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    public void setPicUrlListener(OnDataListener<String> listener) {
        this.listener = listener;
    }

}
