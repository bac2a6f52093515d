/*
 * Shows a yes/no confirmation popup whose title is a string resource passed in the fragment
 * arguments, and reports a yes to the host activity through Callbacks.onSaveConfirmed. The
 * instance must come from newInstance, because onAttach reads the title from the arguments. The
 * host activity must implement Callbacks, because onAttach casts it.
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

public class ConfirmDialog extends DialogFragment {
	private int dialog_Title;
	private Callbacks mCallbacks;

	public interface Callbacks {
		void onSaveConfirmed();
	}

	public static ConfirmDialog newInstance(int DialogTitle) {
		ConfirmDialog frag = new ConfirmDialog();

		Bundle args = new Bundle();
		args.putInt("popupTitle", DialogTitle);
		frag.setArguments(args);

		return frag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Without the arguments bundle that newInstance sets, getArguments returns null here.
		dialog_Title = getArguments().getInt("popupTitle");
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
						mCallbacks.onSaveConfirmed();
					}
				});
		popupBuilder.setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// A no only closes the popup, and the host is not told.
						dismiss();
					}
				});
		return popupBuilder.create();
	}
}
