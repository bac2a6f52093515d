/*
 * Shows a license entry form with the device identifier, a share button and link buttons, and
 * reports whether the entered key passes LicenseLab.checkLicense. onCreateDialog fills the key
 * field from AppSettingsDatas and the identifier from TelephonyManager. Pressing Save and
 * cancelling the dialog both run the same check and send the result to the host through
 * onCheckLicense.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.LicenseLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;

/**
 * Lisans Diyalok Sınıfı
 */

public class LicenseDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Window title, read from the "dialog" argument.
     */
    private String mDialog;
    /**
     * Set through setLicenseListener; while it is null, onClick skips the license check.
     */
    private OnLicenseDialogListener listener;
    EditText licEdit1;
    TextView licText2;
    private AppSettingsDatas appSettingsDatas;
    LicenseLab licenseLab;

    /**
     * Receives the check result after Save or after the dialog is cancelled.
     */
    public interface OnLicenseDialogListener {
        void onCheckLicense(boolean access);
    }

    public static LicenseDialog newInstance(String dialog) {
        LicenseDialog frag = new LicenseDialog();
        Bundle args = new Bundle();
        args.putString("dialog", dialog);
        frag.setArguments(args);
        return frag;
    }

    public void setLicenseListener(OnLicenseDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mDialog = getArguments().getString("dialog");
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_license, null);

        appSettingsDatas = new AppSettingsDatas();

        licEdit1 = (EditText) view.findViewById(R.id.licEdit1);
        licText2 = (TextView) view.findViewById(R.id.licText2);

        TelephonyManager telephonyManager = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and can return null, which the
        // TextView shows as empty.
        String imei = telephonyManager.getDeviceId();
        licText2.setText(imei);
        // The stored key is prefilled so an existing license can be checked again by pressing
        // Save.
        licEdit1.setText(appSettingsDatas.getLicense());
        licenseLab = new LicenseLab();

        ImageButton shareAPK = (ImageButton) view.findViewById(R.id.licShare);
        // Opens the system chooser with a plain-text message made of the share_link string and a
        // download address, with the app name as the subject.
        shareAPK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = getString(R.string.share_link) + " https://files.example/app/download";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
            }
        });

        ImageButton youTube = (ImageButton) view.findViewById(R.id.licYouTube);
        // Opens the playlist address in whichever app handles ACTION_VIEW for it; startActivity
        // throws ActivityNotFoundException if no app does.
        youTube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://videos.example/playlist"));
                startActivity(intent);
            }
        });

        ImageButton faceBook = (ImageButton) view.findViewById(R.id.licFaceBook);
        // Same as the video button, with a profile address.
        faceBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://social.example/profile"));
                startActivity(intent);
            }
        });

        ImageButton twitter = (ImageButton) view.findViewById(R.id.twitter);
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // There is only a Save button, so the dialog can close without it only by being cancelled,
        // which onCancel handles.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(mDialog)
                .setPositiveButton(R.string.save, this)
                .show();
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    // checkLicense receives the typed key and the activity, and its boolean is
                    // forwarded unchanged, so either true or false reaches onCheckLicense.
                    boolean access = licenseLab.checkLicense(licEdit1.getText().toString(), getActivity());
                    if (access) {
                        listener.onCheckLicense(true);
                    }else {
                        listener.onCheckLicense(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pressing back or touching outside cancels the dialog. Running the same check here means the
     * host gets a result even when Save was not pressed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        boolean access = licenseLab.checkLicense(licEdit1.getText().toString(), getActivity());
        if (access) {
            listener.onCheckLicense(true);
        }else {
            listener.onCheckLicense(false);
        }
    }
}
