/*
 * Dialog fragment for the settings screen: it inflates the settings layout and binds a
 * SettingViewModel. The view model receives this fragment so it can dismiss it, and the binding so
 * it can fill views directly.
 */
package com.lanlalin.blockmaneditor.view.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.SettingBinding;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;

public class SettingFragment extends CommonDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_fragment_setting, null, false);
        binding.setSettingViewModel(new SettingViewModel(this, binding));
        return binding.getRoot();
    }
}
