/*
 * Binds one ExcellentGameItemViewModel to a game list item: avatar, title, type tag, online count,
 * star score, a new-tag icon and a click command on the root. Each observable the layout reads
 * sits in its own registration slot, and a change there sets a dirty bit. executeBindings takes
 * and clears the bits, then updates only views whose mask holds a set bit. Bits 2 and 128 appear
 * in every view-model mask, so setting the view model or calling invalidateAll refreshes
 * everything derived from it. Visibility of the count, star and score comes from a static field
 * shared by all items.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameItemViewModel;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController;
import com.lanlalin.common.binding.adapter.ImageViewBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ExcellentGameItemBinding2 extends ExcellentGameItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 star count, 2 view model, 4 type text, 8 shared visibility flag, 16 online count, 32
     * new-tag flag, 64 view model property 30, 128 invalidateAll; 256 to 2048 are ORed in by
     * executeBindings itself.
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    private final TextView onlineNumView;
    private final ImageView newTagIcon;
    private final ImageView starIcon;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the subject title container is mapped by id, at array index 8; the other views are
        // mapped through their tags.
        sparseIntArray.put(R.id.llSubjectTitle, 8);
    }

    public ExcellentGameItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, sViewsWithIds));
    }

    private ExcellentGameItemBinding2(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Array indices: 0 root, 1 avatar, 2 online count, 3 new-tag icon, 4 star icon, 5 score, 6
        // name, 7 type tag, 8 title container; 6 is the number of observable slots.
        super(bindingComponent, view, 6, (AppCompatImageView) boundViews[1], (ConstraintLayout) boundViews[8], (TextView) boundViews[6], (TextView) boundViews[7], (TextView) boundViews[5]);
        this.dirtyFlags = -1L;
        this.avatarImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.onlineNumView = (TextView) boundViews[2];
        this.onlineNumView.setTag(null);
        this.newTagIcon = (ImageView) boundViews[3];
        this.newTagIcon.setTag(null);
        this.starIcon = (ImageView) boundViews[4];
        this.starIcon.setTag(null);
        this.nameText.setTag(null);
        this.tagText.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with 128, which every mask in executeBindings
        // includes, so the first pass binds every view.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        String starNum;
        String gameTypeDesc;
        String onlineNum;
        ReplyCommand replyCommand;
        int newTagVisibility;
        String url;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExcellentGameItemViewModel excellentGameItemViewModel = this.mItemViewModel;
        int allowVisibility = 0;
        // 247 is every bit except 8. The shared visibility flag is handled after this block
        // because it does not depend on the view model, so setting or clearing the view model
        // never re-reads it.
        if ((247 & dirty) != 0) {
            // 131 = 128 | 2 | 1: the star text is re-read on full invalidation, on a view model
            // swap, or when currentStarNum itself changes.
            if ((dirty & 131) != 0) {
                ObservableField<String> currentStarNum;
                if (excellentGameItemViewModel != null) {
                    currentStarNum = excellentGameItemViewModel.currentStarNum;
                } else {
                    currentStarNum = null;
                }
                // Moves slot 0's listener to the current star field; a null view model or null
                // field leaves starNum null.
                updateRegistration(0, currentStarNum);
                if (currentStarNum != null) {
                    starNum = currentStarNum.get();
                } else {
                    starNum = null;
                }
            } else {
                starNum = null;
            }
            // 194 = 128 | 64 | 2, so a view model property 30 change re-reads getItem() and
            // reloads title and avatar without touching other views; a null item yields null for
            // both.
            if ((194 & dirty) != 0) {
                ExcellentGameItem item;
                if (excellentGameItemViewModel != null) {
                    item = excellentGameItemViewModel.getItem();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getTitle();
                    url = item.getUrl();
                } else {
                    url = null;
                    title = null;
                }
            } else {
                url = null;
                title = null;
            }
            // 134 adds bit 4, which slot 2 sets when the type description field changes.
            if ((134 & dirty) != 0) {
                ObservableField<String> gameTypeDescField;
                if (excellentGameItemViewModel != null) {
                    gameTypeDescField = excellentGameItemViewModel.gameTypeDesc;
                } else {
                    gameTypeDescField = null;
                }
                updateRegistration(2, gameTypeDescField);
                if (gameTypeDescField != null) {
                    gameTypeDesc = gameTypeDescField.get();
                } else {
                    gameTypeDesc = null;
                }
            } else {
                gameTypeDesc = null;
            }
            // 146 adds bit 16, which slot 4 sets when the online count field changes.
            if ((146 & dirty) != 0) {
                ObservableField<String> currentOnlineNum;
                if (excellentGameItemViewModel != null) {
                    currentOnlineNum = excellentGameItemViewModel.currentOnlineNum;
                } else {
                    currentOnlineNum = null;
                }
                updateRegistration(4, currentOnlineNum);
                if (currentOnlineNum != null) {
                    onlineNum = currentOnlineNum.get();
                } else {
                    onlineNum = null;
                }
            } else {
                onlineNum = null;
            }
            // 130 has no field-specific bit: the click command is re-read only when the view model
            // is set or wholly changed, or on invalidateAll, so assigning the command field alone
            // does not rebind it.
            if ((dirty & 130) != 0) {
                if (excellentGameItemViewModel != null) {
                    replyCommand = excellentGameItemViewModel.onShowExcellentGameDetail;
                } else {
                    replyCommand = null;
                }
            } else {
                replyCommand = null;
            }
            if ((162 & dirty) != 0) {
                ObservableField<Boolean> isShowNewTagIcon;
                if (excellentGameItemViewModel != null) {
                    isShowNewTagIcon = excellentGameItemViewModel.isShowNewTagIcon;
                } else {
                    isShowNewTagIcon = null;
                }
                updateRegistration(5, isShowNewTagIcon);
                // safeUnbox turns a null field or null value into false. Example: true gives 0
                // (View.VISIBLE), false or null gives 8 (View.GONE).
                boolean showNewTag = ViewDataBinding.safeUnbox(isShowNewTagIcon != null ? isShowNewTagIcon.get() : null);
                if ((dirty & 162) != 0) {
                    dirty |= showNewTag ? 2048L : 1024L;
                }
                newTagVisibility = showNewTag ? 0 : 8;
            } else {
                // This default is never applied, because the icon is only updated under the same
                // mask 162.
                newTagVisibility = 0;
            }
        } else {
            starNum = null;
            title = null;
            onlineNum = null;
            replyCommand = null;
            gameTypeDesc = null;
            url = null;
            newTagVisibility = 0;
        }
        if ((136 & dirty) != 0) {
            // isAllowVisible is static on ExcellentGameStatusController, so one change to it
            // reaches every item binding that registered it in slot 3.
            ObservableField<Boolean> isAllowVisible = ExcellentGameStatusController.isAllowVisible;
            updateRegistration(3, isAllowVisible);
            boolean safeUnbox = ViewDataBinding.safeUnbox(isAllowVisible != null ? isAllowVisible.get() : null);
            if ((dirty & 136) != 0) {
                dirty |= safeUnbox ? 512L : 256L;
            }
            // Example: the flag set to false gives 8, so online count, star icon and score all
            // hide in the block below; null counts as false.
            allowVisibility = safeUnbox ? 0 : 8;
        }
        if ((194 & dirty) != 0) {
            // Avatar and name share mask 194 because both come from getItem(); the image is loaded
            // from url with the fixed options shown.
            ImageViewBindingAdapters.loadImage(this.avatarImage, url, 0, 0, true, true, false, false, 5.0f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((130 & dirty) != 0) {
            // Binds replyCommand as the root's click handler; without a view model, null is
            // passed.
            ViewBindingAdapters.clickCommand(this.rootLayout, replyCommand, false);
        }
        if ((128 & dirty) != 0) {
            // Mask 128 alone: the person icon is set as both start and left drawable only on
            // invalidateAll, since it depends on no variable.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.onlineNumView, ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.app_icon_excellent_game_person));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.onlineNumView, ContextCompat.getDrawable(getRoot().getContext(), R.mipmap.app_icon_excellent_game_person));
        }
        if ((146 & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineNumView, onlineNum);
        }
        if ((dirty & 136) != 0) {
            // The three views share one visibility value, so count, star and score appear or hide
            // together.
            this.onlineNumView.setVisibility(allowVisibility);
            this.starIcon.setVisibility(allowVisibility);
            this.scoreText.setVisibility(allowVisibility);
        }
        if ((162 & dirty) != 0) {
            this.newTagIcon.setVisibility(newTagVisibility);
        }
        if ((134 & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, gameTypeDesc);
        }
        if ((dirty & 131) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, starNum);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setItemViewModel(ExcellentGameItemViewModel excellentGameItemViewModel) {
        // Slot 1 listens to the view model itself, so its whole-object change (id 0) and property
        // 30 come back through onChangeItemViewModel.
        updateRegistration(1, excellentGameItemViewModel);
        this.mItemViewModel = excellentGameItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 128 alone, which every mask in executeBindings
            // includes.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        if (6 == variableId) {
            setItemViewModel((ExcellentGameItemViewModel) value);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 star count, 1 view model, 2 type
        // text, 3 shared visibility, 4 online count, 5 new-tag flag.
        switch (localFieldId) {
            case 0:
                return onChangeCurrentStarNum((ObservableField) object, fieldId);
            case 1:
                return onChangeItemViewModel((ExcellentGameItemViewModel) object, fieldId);
            case 2:
                return onChangeGameTypeDesc((ObservableField) object, fieldId);
            case 3:
                return onChangeIsAllowVisible((ObservableField) object, fieldId);
            case 4:
                return onChangeCurrentOnlineNum((ObservableField) object, fieldId);
            case 5:
                return onChangeIsShowNewTagIcon((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCurrentStarNum(ObservableField<String> observableField, int fieldId) {
        // This handler and the other single-field handlers below mark their bit only for id 0, the
        // field's own change event, and return false for anything else.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModel(ExcellentGameItemViewModel excellentGameItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        // Property 30 sets bit 64, which only mask 194 contains, so only the avatar and name
        // refresh.
        if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGameTypeDesc(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsAllowVisible(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentOnlineNum(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowNewTagIcon(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
}
