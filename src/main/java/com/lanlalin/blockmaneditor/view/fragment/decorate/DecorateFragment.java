package com.lanlalin.blockmaneditor.view.fragment.decorate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DecorateFragmentBinding;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;

/**
 * Dialog with the top star of each kind and a preview of the chosen star's outfit.
 */
public class DecorateFragment extends CommonDialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DecorateFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_fragment_decorate, null, false);
        // The view model reads the binding's views in its constructor, so it is made after
        // inflation. It is kept in the inherited viewModel field for onResume and onDestroy.
        viewModel = new DecorateViewModel(this, binding);
        binding.setViewModel((DecorateViewModel) viewModel);
        return binding.getRoot();
    }
}
