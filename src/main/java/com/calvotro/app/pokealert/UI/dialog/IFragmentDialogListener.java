/*
 * Callbacks for the dialog's buttons, plus setDialog to give the listener its dialog.
 */
package com.calvotro.app.pokealert.UI.dialog;

import android.support.v4.app.DialogFragment;

public interface IFragmentDialogListener {
    void setDialog(DialogFragment dialog);

    void negativeAction();

    void positiveAction();

    void neutralAction();
}
