/*
 * Default IFragmentDialogListener that dismisses its dialog on each of the three actions, and does
 * nothing while no dialog is set. setDialog lets a listener made before its dialog be attached
 * later, which is how AppDialogFactory uses it.
 */
package com.calvotro.app.pokealert.UI.dialog;

import android.support.v4.app.DialogFragment;

public class DialogListenerAdapter implements IFragmentDialogListener {
    private DialogFragment dialog;

    /**
     * Leaves dialog null until setDialog is called, so the actions do nothing until then.
     */
    public DialogListenerAdapter() {
    }

    public DialogListenerAdapter(DialogFragment dialog) {
        this.dialog = dialog;
    }

    public DialogFragment getDialog() {
        return dialog;
    }

    public void setDialog(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void negativeAction() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void positiveAction() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void neutralAction() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
