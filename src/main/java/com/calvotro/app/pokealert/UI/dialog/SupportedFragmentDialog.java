package com.calvotro.app.pokealert.UI.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs, on the support library's DialogFragment.
 */
public abstract class SupportedFragmentDialog extends DialogFragment {
}
