/*
 * Shows a yes/no popup titled by a string resource passed in the fragment arguments and, on yes,
 * calls onExitConfirmed on the host activity. It has to be created with newInstance so that
 * onAttach finds the title in its arguments, and the host activity must implement Callbacks or the
 * cast in onAttach fails.
 */
package com.syrorio.gispoint.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import com.syrorio.gispoint.R;

public class ExitDialog extends DialogFragment {
	private int dialog_Title;
	private Callbacks mCallbacks;

	public interface Callbacks {
		void onExitConfirmed();
	}

	public static ExitDialog newInstance(int DialogTitle) {
		ExitDialog frag = new ExitDialog();

		Bundle args = new Bundle();
		args.putInt("popupTitle", DialogTitle);
		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dialog_Title = getArguments().getInt("popupTitle");
		// A host that does not implement Callbacks throws ClassCastException here, when the
		// fragment attaches rather than at the first click.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(getActivity());
		popupBuilder.setView(inflater.inflate(R.layout.dialog_exit, null));
		popupBuilder.setTitle(dialog_Title);
		popupBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						mCallbacks.onExitConfirmed();
					}
				});
		popupBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Choosing no just closes the popup without telling the host.
						dismiss();
					}
				});
		return popupBuilder.create();
	}
}
