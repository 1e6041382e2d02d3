/*
 * A full-screen dialog fragment with an optional title and up to three buttons. newInstance stores
 * the button labels in the arguments bundle, and onCreate reads them back. The title and listener
 * are set as plain fields after creation and are not in the bundle. onCreateView hides the title
 * or any button whose text is empty. Each visible button dismisses the dialog before calling its
 * listener.
 */
package com.calvotro.app.pokealert.UI.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotro.app.pokealert.R;
import com.calvotro.app.pokealert.util.StringUtils;

public class BaseFragmentDialog extends SupportedFragmentDialog {

    /**
     * Keys for the button labels in the arguments bundle.
     */
    private static String POSITIVE_TEXT = "POSITIVE_TEXT";
    private static String NEGATIVE_TEXT = "NEGATIVE_TEXT";
    private static String NEUTRAL_TEXT = "NEUTRAL_TEXT";

    protected int resLayout;
    private String txtPositive;
    private String txtNegative;
    private String txtNeutral;
    /**
     * Starts empty, so the title view stays hidden unless setTitle is called before the view is
     * created.
     */
    private String txtTitle = "";
    private Button btnPositive;
    private Button btnNegative;
    private Button btnNeutral;
    /**
     * The default listener dismisses this dialog on any action, until setListener replaces it.
     */
    protected IFragmentDialogListener listener = new DialogListenerAdapter(this);

    public static BaseFragmentDialog newInstance(String positiveTextButton, String negativeTextButton, String neutralTextButton) {
        BaseFragmentDialog fragment = new BaseFragmentDialog();
        Bundle arg = new Bundle();
        arg.putString(POSITIVE_TEXT, positiveTextButton);
        arg.putString(NEGATIVE_TEXT, negativeTextButton);
        arg.putString(NEUTRAL_TEXT, neutralTextButton);
        fragment.setArguments(arg);
        return fragment;
    }

    public void setTitle(String title) {
        this.txtTitle = title;
    }

    public void setListener(IFragmentDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty placeholder. DialogFragment later sets the view from onCreateView as the
        // dialog's content, replacing it.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_gradient_trans);
        // MATCH_PARENT in both dimensions makes the dialog window fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, which happens only when the fragment is not created through
        // newInstance, the three labels stay null.
        if (args != null) {
            txtPositive = args.getString(POSITIVE_TEXT);
            txtNegative = args.getString(NEGATIVE_TEXT);
            txtNeutral = args.getString(NEUTRAL_TEXT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_base, container, false);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_fragment_dialog_title);
        tvTitle.setText(txtTitle);
        if (StringUtils.isEmpty(txtTitle)) {
            tvTitle.setVisibility(View.GONE);
        }

        btnPositive = (Button) rootView.findViewById(R.id.btn_fragment_dialog_positive);
        if (StringUtils.isEmpty(txtPositive)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener's action
                    // sees a dialog that is already closing.
                    BaseFragmentDialog.this.dismiss();
                    listener.positiveAction();
                }
            });
            btnPositive.setText(txtPositive);
        }

        btnNegative = (Button) rootView.findViewById(R.id.btn_fragment_dialog_negative);
        if (StringUtils.isEmpty(txtNegative)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragmentDialog.this.dismiss();
                    listener.negativeAction();
                }
            });
            btnNegative.setText(txtNegative);
        }

        btnNeutral = (Button) rootView.findViewById(R.id.btn_fragment_dialog_neutral);
        if (StringUtils.isEmpty(txtNeutral)) {
            btnNeutral.setVisibility(View.GONE);
        } else {
            btnNeutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragmentDialog.this.dismiss();
                    listener.positiveAction();
                }
            });
            btnNeutral.setText(txtNeutral);
        }
        return rootView;
    }
}
