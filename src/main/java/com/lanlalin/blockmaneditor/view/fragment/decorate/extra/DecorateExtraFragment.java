/*
 * Dialog that shows the decorate extra screen: it inflates its data-binding layout, builds a
 * DecorateExtraViewModel from this dialog and the binding, and gives that model to the layout.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.extra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DecorateExtraBindingBase;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;

public class DecorateExtraFragment extends CommonDialogFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated with no parent, so the passed container is not used; the returned
        // root becomes the dialog's content.
        DecorateExtraBindingBase binding = (DecorateExtraBindingBase) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_fragment_decorate_extra,null,false);
        viewModel = new DecorateExtraViewModel(this,binding);
        binding.setViewModel((DecorateExtraViewModel) viewModel);
        return binding.getRoot();
    }
}
