/*
 * Shows, in a dialog, the parcels of one layer read from the GIS collections database, with a
 * search box that narrows them by title. Loading and filtering both fill five parallel lists
 * (title, coordinate string, latitude, longitude, snippet) whose indexes must stay aligned,
 * because each row's buttons look up their data by list position. The row buttons show the
 * parcel's vertices, draw it as a polygon with a marker and zoom the map to it, or show its area.
 * Coordinate strings are whitespace-separated numbers read in pairs.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.gispoint.MainActivity;
import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.GeodeticCalculations;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;
import com.syrorio.gispoint.googlemaps.GoogleMapLab;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ParcelListDialog extends DialogFragment implements DialogInterface.OnClickListener {

	private ListView parcelList;
	/**
	 * Layer to list: it is set from the fragment arguments in onCreateDialog and compared with
	 * each record's layer_no.
	 */
	int layerNo = 0;
	String layerName = "";
	private ParcelListAdapter recDataAdapter = null;
	private ArrayList<HashMap<String, String>> collectionList;
	private GisCollectionsDatabase collectionsDb;
	/**
	 * This list, latList, lngList, snippetList and parcelArrayList share indexes, so entry i of
	 * each belongs to the same record; parcelArrayList is the list the adapter displays.
	 */
	ArrayList<String> coordArrayList = new ArrayList<String>(); 
	ArrayList<String> latList = new ArrayList<String>(); 
	ArrayList<String> lngList = new ArrayList<String>(); 
	ArrayList<String> snippetList = new ArrayList<String>(); 
	ArrayList<String> parcelArrayList= new ArrayList<String>();
	CommonDatas commonDatas = new CommonDatas();
	CalculateCoordinates calculateCoordinates = new CalculateCoordinates();
	Coordinate coordinate = new Coordinate();
	GoogleMapFragment googleMapFragment = new GoogleMapFragment();
	GoogleMapLab googleMapLab = new GoogleMapLab();
	private MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
	AppSettingsDatas appSettingsDatas= new AppSettingsDatas();
	TextFormatLab textFormat = new TextFormatLab();
	GeodeticCalculations geoCalculate = new GeodeticCalculations();
    /**
     * Stores the layer number and name in the arguments so they survive re-creation of the
     * fragment; onCreateDialog reads them back under the same keys.
     */
    public static ParcelListDialog newInstance(int layerno,String layername) {
    	ParcelListDialog frag = new ParcelListDialog();
        Bundle args = new Bundle();
        args.putInt("layerno", layerno);
        args.putString("layername", layername);
        frag.setArguments(args);
        return frag;
    }
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_parcel_list, null);
		parcelList = (ListView)view.findViewById(R.id.parcelListView);
		layerNo = getArguments().getInt("layerno");
		layerName = getArguments().getString("layername");
		// Must run after parcelList and layerNo are set, because it filters on layerNo and
		// attaches the adapter to parcelList.
		getAdapter();
        EditText searchText = (EditText) view.findViewById(R.id.parcelCriteriaText);
        // Every edit re-reads the database and rebuilds the lists, so the whole layer comes back
        // when the box is emptied, since every title contains the empty string.
        searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int j, int k) {}
			@Override
			public void afterTextChanged(Editable editable) {
				getFilteredAdapter(editable.toString());
			}
         });
		return new AlertDialog.Builder(getActivity()).setView(view).setTitle(getString(R.string.parcellist_header)+": "+ layerName).setPositiveButton(R.string.close,this).show();
	}
	
	/**
	 * Every button value, positive or not, only dismisses the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:
			 dismiss();
			break;
		default:
			dismiss();
			break;
		}
	}

	/**
	 * Values is the same list instance as parcelArrayList, so a row's position also indexes the
	 * other parallel lists.
	 */
	public class ParcelListAdapter extends ArrayAdapter<String> {
		  private final Context context;
		  private final ArrayList<String> values;

		  public ParcelListAdapter(Context context, ArrayList<String> values) {
		    super(context, R.layout.parcel_list, values);
		    this.context = context;
		    this.values = values;
		  }
		  
		  @Override
		  public View getView(final int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView = inflater.inflate(R.layout.parcel_list, parent, false);
		    TextView titleText = (TextView) rowView.findViewById(R.id.parcelText1);
		    titleText.setText(values.get(position));
		    ImageButton coordinateListButton = (ImageButton) rowView.findViewById(R.id.parcelButton1);
		    coordinateListButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					commonDatas.getPopupParcel(v,getCoordinatesAsAList(position), getActivity(),values.get(position));
				}
			});
		    ImageButton parcelButton = (ImageButton) rowView.findViewById(R.id.parcelButton2);
		    parcelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bounds hold every point of the parcel just drawn.
					final LatLngBounds.Builder mOverlayBoundsBuilder = new LatLngBounds.Builder();
					// The polygon is appended to fPolygon before the bounds loop, which reads the
					// last element and so gets this parcel's polygon.
					googleMapFragment.fPolygon.add(googleMapFragment.googleMap.addPolygon(gotoParcelAsPolygon(position)));
					// The marker sits at the record's stored latitude and longitude rather than at
					// a vertex, and both strings must parse as doubles.
					googleMapFragment.fMarker.add(googleMapFragment.googleMap.addMarker(googleMapLab.getMarkerAsGisId(parcelArrayList.get(position), new LatLng(Double.valueOf(latList.get(position)), Double.valueOf(lngList.get(position))),snippetList.get(position), 240, 167, 65, mapSettingsDatas.getFontSize()+14, getActivity())));
					for (LatLng point : googleMapFragment.fPolygon.get(googleMapFragment.fPolygon.size() - 1).getPoints()) {
						mOverlayBoundsBuilder.include(point);
					}
					final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(mOverlayBoundsBuilder.build(), 50);
					googleMapFragment.googleMap.animateCamera(cameraUpdate);
					dismiss();
					// After closing, the general layout is hidden and the layout for the active
					// fragment id is shown: 1 shows status, 2 corrections and 0 the map, while any
					// other id shows none.
					MainActivity.generalLayout.setVisibility(View.GONE);
					if (commonDatas.getFragmentId()==1){MainActivity.statusLayout.setVisibility(View.VISIBLE);}
					if (commonDatas.getFragmentId()==2){MainActivity.correctionsLayout.setVisibility(View.VISIBLE);}
					if (commonDatas.getFragmentId()==0){MainActivity.googleMapsLayout.setVisibility(View.VISIBLE);}
				}
			});
		    ImageButton areaButton = (ImageButton) rowView.findViewById(R.id.parcelButton3);
		    areaButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					commonDatas.getPopupParcel(v,getString(R.string.area)+"\n"+getArea(position), getActivity(),values.get(position));
				}
			});
		    return rowView;
		  }
	
	}
	/**
	 * Keeps only records whose layer_no parses to layerNo, and a non-numeric layer_no throws
	 * NumberFormatException. With an empty database no adapter is set, so the list stays blank.
	 */
	private void getAdapter(){
		collectionsDb = new GisCollectionsDatabase(getActivity().getApplicationContext());
		collectionList = collectionsDb.gisDbList(); 
		if (!(collectionList.isEmpty())){
			for(int i=0;i<collectionList.size();i++){ 
				if(layerNo == Integer.valueOf(collectionList.get(i).get("layer_no"))){
					parcelArrayList.add(collectionList.get(i).get("title")); 
					coordArrayList.add(collectionList.get(i).get("coordinates"));
					latList.add(collectionList.get(i).get("latitude")); 
					lngList.add(collectionList.get(i).get("longitude")); 
					snippetList.add(collectionList.get(i).get("snippet")); 
				}
			}
			recDataAdapter = new ParcelListAdapter(getContext(), parcelArrayList);
			parcelList.setAdapter(recDataAdapter);
		}
	}
		/**
		 * Clears all five lists first so no old entries stay behind to shift indexes, then keeps
		 * records of this layer whose title contains Txt, ignoring case in the default locale; for
		 * example, "ab" matches "Parcel AB1". If the database is empty the lists stay cleared and
		 * the adapter is not replaced.
		 */
		private void getFilteredAdapter(String Txt){
			collectionsDb = new GisCollectionsDatabase(getActivity().getApplicationContext());
			collectionList = collectionsDb.gisDbList(); 
			parcelArrayList.clear();
			coordArrayList.clear();
			latList.clear();
			lngList.clear();
			snippetList.clear();
			if (!(collectionList.isEmpty())){
				for(int i=0;i<collectionList.size();i++){ 
					if((layerNo == Integer.valueOf(collectionList.get(i).get("layer_no")))&&(collectionList.get(i).get("title").toLowerCase(Locale.getDefault()).contains(Txt.toLowerCase(Locale.getDefault())))){
						parcelArrayList.add(collectionList.get(i).get("title")); 
						coordArrayList.add(collectionList.get(i).get("coordinates"));
						latList.add(collectionList.get(i).get("latitude")); 
						lngList.add(collectionList.get(i).get("longitude")); 
						snippetList.add(collectionList.get(i).get("snippet")); 
					}
				}
				recDataAdapter = new ParcelListAdapter(getContext(), parcelArrayList);
				parcelList.setAdapter(recDataAdapter);
			}
	}
	
	private String getCoordinatesAsAList(int pos) {
		String [] mCoordinates = coordArrayList.get(pos).split("\\s+");
		String popupList = "";
		int i = 0;
		for (int j = 0; j < mCoordinates.length; j += 2) {
			i++;
			calculateCoordinates.mapKoordinat_JeodezikKoordinat(Double.valueOf(mCoordinates[j]),Double.valueOf(mCoordinates[j + 1]));
			popupList = popupList +i+" " + textFormat.FormatCoordinatesXYZ(coordinate.getY(),appSettingsDatas.getDecimalFormat())+"   " + textFormat.FormatCoordinatesXYZ(coordinate.getX(),appSettingsDatas.getDecimalFormat())+"  \n";
		}
		return popupList;
	}

	/**
	 * Reads each pair as latitude then longitude, so "41.0 29.0" becomes LatLng(41.0, 29.0);
	 * GoogleMapLab turns the list into the PolygonOptions drawn for the parcel.
	 */
	private PolygonOptions gotoParcelAsPolygon(int pos) {
		String [] mCoordinates = coordArrayList.get(pos).split("\\s+");
		ArrayList<LatLng> coordList = new ArrayList<LatLng>();
		for (int j = 0; j < mCoordinates.length; j += 2) {
			coordList.add(new LatLng(Double.valueOf(mCoordinates[j]),Double.valueOf(mCoordinates[j + 1])));
		}
		return new GoogleMapLab().getPolygonsSearch(coordList, 5, 240, 167, 65);
	}

	/**
	 * Converts each pair the same way as getCoordinatesAsAList, passes the two lists to
	 * calculateArea, and formats the result with the decimal setting plus a square-metre suffix.
	 */
	private String getArea(int pos) {
		String [] mCoordinates = coordArrayList.get(pos).split("\\s+");
		ArrayList<Double> X= new ArrayList<Double>();					//Y <= X
		ArrayList<Double> Y= new ArrayList<Double>();					//X <= Y
		for (int j = 0; j < mCoordinates.length; j += 2) {
			calculateCoordinates.mapKoordinat_JeodezikKoordinat(Double.valueOf(mCoordinates[j]),Double.valueOf(mCoordinates[j + 1]));
			X.add(coordinate.getY());
			Y.add(coordinate.getX());
		}
		return textFormat.FormatCoordinatesXYZ(geoCalculate.calculateArea(X, Y),appSettingsDatas.getDecimalFormat())+"m\u00b2" ;
	}
}
