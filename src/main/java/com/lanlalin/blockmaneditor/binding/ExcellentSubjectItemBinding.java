/*
 * Abstract binding for a subject item layout. It keeps a cover image view and a name text view as
 * final fields next to an ExcellentSubjectItemViewModel slot, which a concrete subclass fills and
 * binds.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectItemViewModel;

public abstract class ExcellentSubjectItemBinding extends ViewDataBinding {
    protected ExcellentSubjectItemViewModel mViewModel;
    public final AppCompatImageView coverImage;
    public final TextView nameText;

    protected ExcellentSubjectItemBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView coverImage
        , android.widget.TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.nameText = nameText;
    }

}
