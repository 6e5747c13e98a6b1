/*
 * Binds the email-setting dialog layout to an EmailSettingDialog and to the account email. Each
 * source owns one bit in dirtyFlags: 0x1 account, 0x2 sendEnable, 0x4 tipMail, 0x8 sendCodeText,
 * 0x10 account email, 0x20 confirmText, 0x40 the dialog variable and 0x80 full refresh. Setters
 * and change callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits, re-reads only the sources they cover, re-registers listeners and pushes the values
 * into the views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class EmailSettingDialogBindingImpl extends EmailSettingDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps layout ids to slots 6 to 9 of the array that mapBindings fills; the constructor casts
   * each slot to its view type.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final AppCompatTextView tipText;

  private final AppCompatButton closeButton;

  /**
   * Pending-change bits as listed in the file overview. They are always read and written under
   * synchronized(this), so a change that arrives while executeBindings runs is not lost.
   */
  private long dirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView3, 6);
    sViewsWithIds.put(R.id.textView3, 7);
    sViewsWithIds.put(R.id.linearLayout2, 8);
    sViewsWithIds.put(R.id.etCode, 9);
  }

  public EmailSettingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private EmailSettingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The observable-field count of 6 matches the six localFieldId cases in onFieldChange. Slot 7
    // (textView3) becomes titleText and slot 9 (etCode) becomes codeEdit.
    super(bindingComponent, root, 6, (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[4], (androidx.appcompat.widget.AppCompatEditText) bindings[9], (androidx.appcompat.widget.AppCompatEditText) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (android.widget.LinearLayout) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    this.dirtyFlags = -1;
    // Clears the tag that mapBindings used to locate each bound view.
    this.sendCodeButton.setTag(null);
    this.confirmButton.setTag(null);
    this.emailEdit.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tipText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.tipText.setTag(null);
    this.closeButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
    this.closeButton.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask used in executeBindings (0x90, 0xee, 0xc2, 0xc0, 0xc4, 0xc8,
        // 0xe0), so one pass after this call re-reads every source; plain assignment is enough for
        // that reason.
        dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 59 is accepted and is routed to setEmailDialog; any other id returns false
    // and changes nothing.
    if (59 == variableId) {
      setEmailDialog((com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmailDialog(EmailSettingDialog EmailDialog) {
    this.mEmailDialog = EmailDialog;
    synchronized(this) {
        // Bit 0x40 lies in the masks 0xc2, 0xc0, 0xc4, 0xc8 and 0xe0, so a new dialog re-reads
        // sendEnable, the three commands, tipMail, sendCodeText and confirmText, but not the
        // account email, which is gated by 0x90.
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true makes the library
    // schedule a rebind, and false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onChangeAccount((com.lanlalin.center.entity.AccountCenter) object, fieldId);
      case 1 :
        return onChangeEmailDialogSendEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeEmailDialogTipMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeEmailDialogSendCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeAccountEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeEmailDialogConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler sets only its own bit, and only for fieldId 0, the id an ObservableField reports
   * from set(). For example, sendEnable.set(true) arrives as case 1 and sets 0x2, and the next
   * pass redoes only the 0xc2 blocks.
   */
  private boolean onChangeAccount(AccountCenter AccountCenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailDialogSendEnable(ObservableField<Boolean> EmailDialogSendEnable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailDialogTipMail(ObservableField<String> EmailDialogTipMail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailDialogSendCodeText(ObservableField<String> EmailDialogSendCodeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAccountEmail(ObservableField<String> AccountEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailDialogConfirmText(ObservableField<String> EmailDialogConfirmText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one locked step, so changes made while the views update
    // set fresh bits and cause another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Snapshot of the variable. When it is null, every dialog-derived value below keeps its
    // default of false or null and is still applied to the views.
    com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog emailDialog = mEmailDialog;
    int tipTextVisibility = 0;
    int emailEditVisibility = 0;

    if ((dirtyFlags & 0x90L) != 0) {
        // read AccountCenter.email
        ObservableField<String> accountEmail = AccountCenter.newInstance().email;
        // Registering slot 4 routes later changes of this email field to case 4 (bit 0x10);
        // passing a null field drops that slot's listener.
        updateRegistration(4, accountEmail);
        boolean accountEmailIsEmpty = TextUtils.isEmpty(accountEmail != null ? accountEmail.get() : null);
        if (accountEmailIsEmpty) {
            dirtyFlags |= 0x200L | 0x800L;
        }
        else {
            dirtyFlags |= 0x100L | 0x400L;
        }
        // the email field shows only while no email is bound; the tip shows otherwise
        emailEditVisibility = accountEmailIsEmpty ? View.VISIBLE : View.GONE;
        tipTextVisibility = accountEmailIsEmpty ? View.GONE : View.VISIBLE;
    }

    boolean emailDialogSendEnable1 = false;
    ReplyCommand emailDialogOnConfirmClick = null;
    ReplyCommand emailDialogOnSendCodeClick = null;
    ReplyCommand emailDialogOnCloseClick = null;
    String emailDialogTipMail1 = null;
    String emailDialogSendCodeText1 = null;
    String emailDialogConfirmText1 = null;

    // 0xee is the union of the per-source masks below, so this whole block is skipped when only
    // the account bits 0x1 or 0x10 changed.
    if ((dirtyFlags & 0xeeL) != 0) {
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableField<Boolean> emailDialogSendEnable = null;
            if (emailDialog != null) {
                // read EmailDialog.sendEnable
                emailDialogSendEnable = emailDialog.sendEnable;
            }
            // Re-registering slot 1 on each pass moves the listener to the current dialog's field,
            // or removes it when the dialog or the field is null.
            updateRegistration(1, emailDialogSendEnable);
            // safeUnbox turns a null Boolean into false, so with no dialog the send button ends up
            // disabled.
            emailDialogSendEnable1 = ViewDataBinding.safeUnbox(emailDialogSendEnable != null ? emailDialogSendEnable.get() : null);
        }
        // The commands are plain fields, not observables, so they are re-read only when the dialog
        // itself changes (0x40) or on a full refresh (0x80).
        if ((dirtyFlags & 0xc0L) != 0 && emailDialog != null) {
            // read EmailDialog.onConfirmClick
            emailDialogOnConfirmClick = emailDialog.onConfirmClick;
            // read EmailDialog.onSendCodeClick
            emailDialogOnSendCodeClick = emailDialog.onSendCodeClick;
            // read EmailDialog.onCloseClick
            emailDialogOnCloseClick = emailDialog.onCloseClick;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableField<String> emailDialogTipMail = null;
            if (emailDialog != null) {
                // read EmailDialog.tipMail
                emailDialogTipMail = emailDialog.tipMail;
            }
            updateRegistration(2, emailDialogTipMail);
            if (emailDialogTipMail != null) {
                emailDialogTipMail1 = emailDialogTipMail.get();
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableField<String> emailDialogSendCodeText = null;
            if (emailDialog != null) {
                // read EmailDialog.sendCodeText
                emailDialogSendCodeText = emailDialog.sendCodeText;
            }
            updateRegistration(3, emailDialogSendCodeText);
            if (emailDialogSendCodeText != null) {
                emailDialogSendCodeText1 = emailDialogSendCodeText.get();
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ObservableField<String> emailDialogConfirmText = null;
            if (emailDialog != null) {
                // read EmailDialog.confirmText
                emailDialogConfirmText = emailDialog.confirmText;
            }
            updateRegistration(5, emailDialogConfirmText);
            if (emailDialogConfirmText != null) {
                emailDialogConfirmText1 = emailDialogConfirmText.get();
            }
        }
    }

    if ((dirtyFlags & 0xc2L) != 0) {
        // One flag drives both the send button's enabled state and whether the email input can
        // take focus, so false blocks both at once.
        this.sendCodeButton.setEnabled(emailDialogSendEnable1);
        this.emailEdit.setFocusable(emailDialogSendEnable1);
        this.emailEdit.setFocusableInTouchMode(emailDialogSendEnable1);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
        TextViewBindingAdapter.setText(this.sendCodeButton, emailDialogSendCodeText1);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        ViewBindingAdapters.clickCommand(this.sendCodeButton, emailDialogOnSendCodeClick, false);
        ViewBindingAdapters.clickCommand(this.confirmButton, emailDialogOnConfirmClick, false);
        ViewBindingAdapters.clickCommand(this.closeButton, emailDialogOnCloseClick, false);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        TextViewBindingAdapter.setText(this.confirmButton, emailDialogConfirmText1);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        // Both visibilities come from the same emptiness test, so exactly one of the email input
        // and the tip text is shown at a time.
        this.emailEdit.setVisibility(emailEditVisibility);
        this.tipText.setVisibility(tipTextVisibility);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        TextViewBindingAdapter.setText(this.tipText, emailDialogTipMail1);
    }
  }
}
