/*
 * Base dialog that holds public close and confirm commands and a title for data binding, and
 * passes a null context to its superclass.
 */
package app.recharge.ui;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;

public class BaseRechargeDialog extends HideNavigationBarDialog {
    public ReplyCommand closeCommand;
    public ReplyCommand confirmCommand;

    public String title;


    protected BaseRechargeDialog() {
        super(null);

    }
}
