/*
 * Lets the user pick a sharing mode from a spinner and enter a user name, then reports the outcome
 * through OnShareDialogListener. Each spinner selection is stored at once through
 * CommonDatas.setShareType and changes the field label and the help popup. The OK button saves the
 * name part of the entry and calls the listener, so setShareListener must be called before OK is
 * pressed.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.AppSettingsDatas;

public class ShareDialog extends DialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

	CommonDatas commonDatas;
	AppSettingsDatas appSettingsDatas;
	TextView shareUserLabel;
	EditText shareUserEdit;
	View view;
	Spinner shareModeSpinner;
	private String mDialog;

	public interface OnShareDialogListener {
		void onShareData(boolean checkDb);
	}

	private OnShareDialogListener listener;
	
	 /**
	  * The string passed here becomes the dialog title in onCreateDialog.
	  */
	 public static ShareDialog newInstance(String dialog) {
	    	ShareDialog frag = new ShareDialog();
	        Bundle args = new Bundle();
	        args.putString("dialog", dialog);
	        frag.setArguments(args);
	        return frag;
	    }
	
	public void setShareListener(OnShareDialogListener listener) {
		this.listener = listener;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		mDialog = getArguments().getString("dialog");
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.dialog_share, null);
		shareUserEdit = (EditText)view.findViewById(R.id.shareEdit1);
		shareUserLabel = (TextView) view.findViewById(R.id.shareText1);
		shareModeSpinner = (Spinner) view.findViewById(R.id.shareSpinner1);
		commonDatas = new CommonDatas();
		appSettingsDatas = new AppSettingsDatas();
		
		// The mode is saved before the switch, so even a position outside 0 to 4 is stored.
		// Positions 1 and 2 label the field as a share target and 0, 3 and 4 as a source, each
		// with its own help text.
		shareModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {
				commonDatas.setShareType(pos);
				switch (pos) {
				case 1:
					shareUserLabel.setText(getString(R.string.share_with));
					commonDatas.getHelpPopup(view,getString(R.string.help_share_all),getActivity(),appSettingsDatas.getShowInfo());
					break;
				case 2:
					shareUserLabel.setText(getString(R.string.share_with));
					commonDatas.getHelpPopup(view,getString(R.string.help_share_realtime),getActivity(),appSettingsDatas.getShowInfo());
					break;
				case 3:
					commonDatas.getHelpPopup(view,getString(R.string.help_get_shared),getActivity(),appSettingsDatas.getShowInfo());
					shareUserLabel.setText(getString(R.string.share_from));
					break;
				case 4:
					commonDatas.getHelpPopup(view,getString(R.string.help_share_end),getActivity(),appSettingsDatas.getShowInfo());
					shareUserLabel.setText(getString(R.string.share_from));
					break;
				case 0:
					shareUserLabel.setText(getString(R.string.share_from));
					commonDatas.getHelpPopup(view,getString(R.string.help_share_nothing),getActivity(),appSettingsDatas.getShowInfo());
					break;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		// Restores the stored mode and the saved user name, so the dialog reopens with the last
		// choices.
		shareModeSpinner.setSelection(commonDatas.getShareType());
		shareUserEdit.setText(commonDatas.getConnectedUserNames());
		// Tapping the field shows login help, and every help popup here also receives the app's
		// show-info setting.
		shareUserEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonDatas.getHelpPopup(view,getString(R.string.help_share_login),getActivity(),appSettingsDatas.getShowInfo());
			}
		});
		return new AlertDialog.Builder(getActivity()).setView(view).setTitle(mDialog).setPositiveButton(R.string.ok, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the part before the first '@' is saved, e.g. "name@host" keeps "name".
		// onShareData(false) follows an entry with a name before any '@' and onShareData(true) one
		// without, such as "" or "@host".
		if (shareUserEdit.getText().toString().split("@", -1)[0].length()>0){
			// The check above makes value[0] non-empty here, and it is the same prefix that the
			// check measured.
			String [] value = shareUserEdit.getText().toString().split("@");
			commonDatas.setConnectedUserNames(value[0]);
			listener.onShareData(false);
			}else{
				listener.onShareData(true);
			}
		
	}

	/**
	 * Cancelling only runs the base behaviour, so the listener is not called and no name is saved.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
}
