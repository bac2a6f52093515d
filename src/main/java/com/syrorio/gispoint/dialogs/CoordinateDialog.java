/*
 * Lists map markers in a dialog, one row per marker showing its title and two coordinate values,
 * with a button to pick that marker and a check box to mark it for deletion. newInstance stores
 * the marker list in a static field, so every instance reads the list passed to the latest
 * newInstance call. onCreateDialog builds the rows through getAdapter. The check states of the
 * rows live in checkedForDelete, whose indexes match the marker list, and they are handed to the
 * listener when delete is pressed. Picking a marker sends its position to the listener and closes
 * the dialog.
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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class CoordinateDialog extends DialogFragment implements DialogInterface.OnClickListener {
	private ListView coordinateList;
	private CalculateCoordinates calculateXYH;
	private MapSettingsDatas mapSettingsDatas;
	private AppSettingsDatas appSettingsDatas;
	private TextFormatLab textFormat;
	String mMarkerId = "";
	private OnCoordinateListListener listener;
	final ArrayList<String> coordinateArrayList = new ArrayList<String>();
	/**
	 * Holds one flag per row, filled with false in getAdapter in marker order, so index i refers
	 * to markerList.get(i).
	 */
	final ArrayList<Boolean> checkedForDelete = new ArrayList<Boolean>();
	private CoordinateListAdapter recDataAdapter = null;
	private static ArrayList<Marker> markerList = new ArrayList<Marker>();

	public interface OnCoordinateListListener {
		/**
		 * Both callbacks are sent only when a listener has been set.
		 */
		public void onCoordinateSelectForAplicate(LatLng latLng);

		public void onCoordinateSelectForDelete(ArrayList<Boolean> checkedList);
	}

	public static CoordinateDialog newInstance(ArrayList<Marker> xmarkerList) {
		CoordinateDialog frag = new CoordinateDialog();
		// The static assignment replaces the list for every instance, not just this one.
		markerList = xmarkerList;
		return frag;
	}

	public void setCoordinateListListener(OnCoordinateListListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_coordinate_list, null);

		coordinateList = (ListView) view.findViewById(R.id.coordinateListView);
		calculateXYH = new CalculateCoordinates();
		mapSettingsDatas = new MapSettingsDatas();
		appSettingsDatas = new AppSettingsDatas();
		textFormat = new TextFormatLab();

		// The rows must be built before the builder takes the view. With no markers the ListView
		// gets no adapter and stays empty.
		getAdapter();

		return new AlertDialog.Builder(getActivity()).setView(view)
				.setTitle(R.string.coordinatelist_Header)
				.setPositiveButton(R.string.close, this)
				.setNegativeButton(R.string.delete, this).show();
	}

	@Override
	public void onClick(DialogInterface arg0, int whichButton) {
		// With no listener set, no button triggers a callback.
		if (listener != null)
			switch (whichButton) {
			// BUTTON_POSITIVE ("close") takes no action of its own; BUTTON_NEGATIVE ("delete")
			// passes the flags on.
			case Dialog.BUTTON_POSITIVE:
				break;
			case Dialog.BUTTON_NEGATIVE:
				// The whole flag list is sent, false entries included, so the receiver matches
				// flags to markers by index.
				listener.onCoordinateSelectForDelete(checkedForDelete);
				break;
			default:
				dismiss();
				break;
			}
	}

	private void getAdapter() {
		if (!markerList.isEmpty()) {
			int i = 0;
			while (i < markerList.size()) {
				LatLng mLatLng = markerList.get(i).getPosition();
				calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude,
						mLatLng.longitude);
				Coordinate coordinate = new Coordinate();
				// Each entry is the title, Y and X joined by semicolons, and getView splits it
				// back into three columns.
				String line = markerList.get(i).getTitle() + ";"
						+ coordinate.getY() + ";" + coordinate.getX();
				coordinateArrayList.add(line);
				// Adding one false flag per row keeps checkedForDelete the same length as the
				// marker list.
				checkedForDelete.add(false);
				i++;
			}
			recDataAdapter = new CoordinateListAdapter(getContext(),
					coordinateArrayList);
			coordinateList.setAdapter(recDataAdapter);
		}
	}

	public class CoordinateListAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final ArrayList<String> values;

		public CoordinateListAdapter(Context context, ArrayList<String> values) {
			super(context, R.layout.collections_list, values);
			this.context = context;
			this.values = values;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// val[0] to val[2] rely on the three-field layout built in getAdapter.
			final String[] val = values.get(position).split(";");
			View rowView = inflater
					.inflate(R.layout.coordinate_list, parent, false);

			TextView idText = (TextView) rowView
					.findViewById(R.id.coordText1);
			idText.setText(val[0]);

			TextView latText = (TextView) rowView
					.findViewById(R.id.coordText2);
			latText.setText(val[1]);

			TextView lngText = (TextView) rowView
					.findViewById(R.id.coordText3);
			lngText.setText(val[2]);

			ImageButton applicateButton = (ImageButton) rowView
					.findViewById(R.id.coordButton1);

			final CheckBox checkBox = (CheckBox) rowView
					.findViewById(R.id.coordCheckBox1);

			final int newPosition = position;
			// getView inflates a new row each time, so restoring the stored flag keeps the tick
			// when the list rebuilds a row on scrolling.
			checkBox.setChecked(checkedForDelete.get(position));

			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The handler writes the new state of the box back to checkedForDelete at this
					// row's index.
					if (checkBox.isChecked()){
						checkedForDelete.set(newPosition, true);
					}

					if (!checkBox.isChecked()){
						checkedForDelete.set(newPosition, false);
					}
				}
			});
			
			applicateButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onCoordinateSelectForAplicate(new LatLng(markerList
								.get(newPosition).getPosition().latitude, markerList
										.get(newPosition).getPosition().longitude));
					// The dialog closes after a pick whether or not a listener received it.
					dismiss();				
				}
				
			});
			return rowView;
		}
	}

}
