/*
 * Builds ready-to-show BaseFragmentDialog instances for errors, a location failure, an ad-video
 * offer, the request limit, no available video ads and a fled Pokemon. Each method passes button
 * labels to newInstance, where an empty label hides that button, and sets the title from a string
 * resource. Methods that take a listener link the two both ways: the listener gets the dialog and
 * the dialog gets the listener. The other methods keep the dialog's default DialogListenerAdapter.
 */
package com.calvotro.app.pokealert.UI.dialog;

import android.content.Context;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.api.entity.ErrorCode;
import com.calvotro.app.pokealert.model.entity.Pokemon;

public class AppDialogFactory {

    /**
     * The class has no state, and the private constructor means instances come only from here.
     */
    public static AppDialogFactory create() {
        return new AppDialogFactory();
    }

    private AppDialogFactory() {
    }

    public BaseFragmentDialog getErrorDialog(Context context, ErrorCode errorCode, IFragmentDialogListener listener) {
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_ACCEPT), "", "");
        // The listener receives its dialog so that its action handlers can reach or dismiss the
        // dialog they belong to.
        listener.setDialog(dialog);
        dialog.setListener(listener);
        dialog.setTitle(context.getString(errorCode.getMessageRes()));
        return dialog;
    }

    public BaseFragmentDialog getCantGetLocationDialog(Context context, IFragmentDialogListener listener) {
        // Retry is the positive action and Cancel the negative one, so a listener separates them
        // through positiveAction and negativeAction.
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_RETRY), context.getString(R.string.STR_CANCEL), "");
        listener.setDialog(dialog);
        dialog.setListener(listener);
        dialog.setTitle(context.getString(R.string.STR_ERROR_CANT_GET_LOCATION));
        return dialog;
    }

    public BaseFragmentDialog getShowAdvDialog(Context context, IFragmentDialogListener listener) {
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_WATCH_VIDEO), context.getString(R.string.STR_LATER), "");
        listener.setDialog(dialog);
        dialog.setListener(listener);
        dialog.setTitle(context.getString(R.string.STR_DIALOG_LIMIT_ALERT_REACHED));
        return dialog;
    }

    public BaseFragmentDialog getRequestLimitDialog(Context context) {
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_ACCEPT), "", "");
        dialog.setTitle(context.getString(R.string.STR_DIALOG_REQUEST_LIMIT_MESSAGE));
        return dialog;
    }

    public BaseFragmentDialog getNoVideoAdsAvailableDialog(Context context) {
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_ACCEPT), "", "");
        dialog.setTitle(context.getString(R.string.STR_ERROR_NO_ADV_VIDEO_AVAILABLE));
        return dialog;
    }
    
    public BaseFragmentDialog getPokemonFledDialog(Context context, Pokemon pokemon) {
        BaseFragmentDialog dialog = BaseFragmentDialog.newInstance(context.getString(R.string.STR_ACCEPT), "", "");
        // STR_POKEMON_FLED is a format string, filled with the Pokemon's name.
        dialog.setTitle(String.format(context.getString(R.string.STR_POKEMON_FLED), pokemon.getName()));
        return dialog;
    }

}
