/*
 * Shows parcel details given as an HTML string in a WebView under a given title, with one OK
 * button that closes it. newInstance stores the HTML and the title as arguments, and
 * onCreateDialog reads them back, loads the HTML and builds the dialog.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.syrorio.gispoint.R;

public class ParcelInfoDialog extends DialogFragment implements DialogInterface.OnClickListener {
    private String mDialog;
    private String mSnippet;

    /**
     * The snippet is HTML markup, not the semicolon record used by the point dialog.
     */
    public static ParcelInfoDialog newInstance(String snippet, String dialog) {
        ParcelInfoDialog frag = new ParcelInfoDialog();
        Bundle args = new Bundle();
        args.putString("snippet", snippet);
        args.putString("dialog", dialog);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mSnippet = getArguments().getString("snippet");
        mDialog = getArguments().getString("dialog");

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.parcel_info, null);

        WebView webView = (WebView) view.findViewById(R.id.webParcelInfo);
        // With a null encoding, loadData does not treat the text as base64; UTF-8 is named in the
        // MIME type for the markup.
        webView.loadData(mSnippet, "text/html; charset=UTF-8", null);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(mDialog)
                .setPositiveButton(R.string.ok, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button is set, so OK dismisses the fragment and the other branches are
        // not reached by this dialog's buttons.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                dismiss();
                break;
            case Dialog.BUTTON_NEUTRAL:
                break;
            case Dialog.BUTTON_NEGATIVE:
                break;
            default:
                break;
        }
    }
}
