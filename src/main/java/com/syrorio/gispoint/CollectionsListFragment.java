/*
 * Lists the imported GIS layers stored in the collections-list database and lets the user import,
 * delete, zoom to or browse them. Importing runs from the add button through FileLoadDialog to
 * onCanLoad, which picks kml or json handling and starts a FileProgressDialog; its finish callback
 * then rebuilds this screen with a fresh instance. Row buttons read the shared collectionList by
 * row position, and the zoom button scans the per-point collections list for the row's layer. A
 * row click sets selectedId and selectedLayerNo, which deleteData then applies to both databases.
 * goBackScreen returns to whichever main layout CommonDatas records.
 */
package com.syrorio.gispoint;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.common.ZipReader;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsListDatabase;
import com.syrorio.gispoint.dialogs.FileLoadDialog;
import com.syrorio.gispoint.dialogs.FileProgressDialog;
import com.syrorio.gispoint.dialogs.ParcelListDialog;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Set as the listener of both the file picker and the import progress dialog, so both report their
 * results back to this fragment.
 */
public class CollectionsListFragment extends Fragment  implements FileLoadDialog.OnFileLoadDialogListener, FileProgressDialog.OnFileProgressDialogListener{

    public static CollectionsListFragment newInstance() {
        return new CollectionsListFragment();
    }

    //---- variables
    private ListView collectionsList;
    public GisCollectionsListDatabase collectionsListDb;
    public GisCollectionsDatabase collectionsDb;
    /**
     * One map per layer row, read from the list database in row order, so a ListView position
     * indexes it directly.
     */
    public ArrayList<HashMap<String, String>> collectionList;
    /**
     * One map per stored point across all layers, each holding layer_no, latitude and longitude as
     * strings; the zoom button searches it from the start.
     */
    public ArrayList<HashMap<String, String>> collections;
    private View deleteButton;
    private ImageButton addButton, goBackButton;
    /**
     * Backing list handed to the adapter; getAdapter appends to it and resetDatas empties it, so
     * it must be cleared before a rebuild or names repeat.
     */
    final ArrayList<String> collectionsArrayList = new ArrayList<String>();
    private CollectionsListArrayAdapter recDataAdapter = null;
    private ArrayList<Integer> id = new ArrayList<Integer>();
    private ArrayList<String> layerNames = new ArrayList<String>();
    MainActivity mActivity = new MainActivity();
    /**
     * Stays -1 until a row is clicked; the delete button passes whatever value is held to both
     * databases.
     */
    private int selectedId = -1, selectedLayerNo = -1;
    CommonDatas commonDatas = new CommonDatas();
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();

    /*
     *  Constructor
     */

    public CollectionsListFragment() { }

    /*
     * 	onCreateView
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_collections, container, false);

        return rootView;
    }



    //---------------------> FileLoadDialog events
    @Override
    public void onCanLoad(String filename, int fType){

        // Records the picked path first; for a kmz it is replaced below by the path of the
        // extracted kml.
        commonDatas.setFileName(filename);

        // Must run before the kml test: after unzipping, filename is rewritten to doc.kml, so the
        // same call falls through into the kml branch. Only the listed case spellings match, e.g.
        // "map.KMZ" does but "map.kmz.bak" does not.
        if(filename.endsWith(".kmz") || filename.endsWith(".Kmz")
                || filename.endsWith(".kMz") || filename.endsWith(".kmZ")
                || filename.endsWith(".KMz") || filename.endsWith(".kMZ")
                || filename.endsWith(".KmZ") || filename.endsWith(".KMZ")){
            try {
                // An archive that cannot be unpacked loads nothing, so no missing doc.kml or one
                // left over from an earlier load is read.
                ZipReader.unZipDocFile(filename, "/storage/emulated/0/GisPoint", "doczip");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Points at the doc.kml inside the folder passed to unZipDocFile above.
            filename = "/storage/emulated/0/GisPoint/doc.kml";
            commonDatas.setFileName(filename);
        }

        if(filename.endsWith(".kml")
                || filename.endsWith(".Kml")
                || filename.endsWith(".kMl")
                || filename.endsWith(".kmL")
                || filename.endsWith(".KMl")
                || filename.endsWith(".kML")
                || filename.endsWith(".KmL")
                || filename.endsWith(".KML")) {
            // Shown under the tag MainActivity, the same tag onActivityCreated looks up to
            // reattach this fragment as listener after a screen turn.
            FileProgressDialog progressDialog = FileProgressDialog.newInstance(filename, "kml", 0);
            progressDialog.setFileProgressListener(this);
            progressDialog.show(getActivity().getFragmentManager(), "MainActivity");
        }

        // A json file gets the same progress dialog with format json; a name matching none of the
        // lists does nothing.
        if(filename.endsWith(".json")
                || filename.endsWith(".Json")
                || filename.endsWith(".jSon")
                || filename.endsWith(".JSON")
                || filename.endsWith(".JSon")){
            FileProgressDialog progressDialog = FileProgressDialog.newInstance(filename, "json", 0);
            progressDialog.setFileProgressListener(this);
            progressDialog.show(getActivity().getFragmentManager(), "MainActivity");
        }
    }

    //---------------------> FileProgressDialog events
    @Override
    public void onFileProgressFinished(final String file) {

        // Swaps in a new instance of this fragment so the list reloads from the database and
        // includes the imported layer; the swap goes on the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new CollectionsListFragment()).addToBackStack(null).commit();

        // Indefinite length keeps the message up until the OK action below dismisses it.
        final Snackbar sbar = Snackbar.make(getView(), getString(R.string.fileopen_loadedfile)+"  "+file.toUpperCase()+"  "+getString(R.string.fileopen_zoomtosee), Snackbar.LENGTH_INDEFINITE);

        View snackBarView = sbar.getView();
        snackBarView.setBackgroundColor(Color.parseColor("#01587a"));

        sbar.setAction(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbar.dismiss();
            }
        });

        sbar.show();
    }

    /*
     *	ActivityCreated
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle("GIS Collections");

        // An import kept across a screen turn reports to this list screen, not the one it replaced.
        if (getActivity().getFragmentManager().findFragmentByTag("MainActivity") instanceof FileProgressDialog) {
            ((FileProgressDialog) getActivity().getFragmentManager().findFragmentByTag("MainActivity")).setFileProgressListener(this);
        }
        
        //--------------------------------------> List view
        collectionsList = (ListView) getActivity().findViewById(R.id.collectionsListView);

		// ListView Item Click Listener
		collectionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Clicking only selects a row; nothing is deleted until the delete button is pressed.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,	int position, long arg3) {
				
				// remember the selected record id and its layer number
	        	selectedId = Integer.valueOf(collectionList.get(position).get("id"));
				selectedLayerNo = Integer.valueOf(collectionList.get(position).get("layer_no"));
			}
		});

        //---- read data from database
        collectionsListDb = new GisCollectionsListDatabase(getActivity().getApplicationContext());
        // Must be loaded before getAdapter, which builds the rows from it.
        collectionList = collectionsListDb.gisDbList();


        getAdapter();

        //--- read fields database
        collectionsDb =  new GisCollectionsDatabase(getActivity().getApplicationContext());
        // Loaded after the adapter because only the zoom button uses it, on a later row click.
        collections = collectionsDb.gisDbList();

        //---- back button
        goBackButton = (ImageButton) getActivity().findViewById(R.id.colImageButton3);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackScreen();
            }
        });

        //---- delete button
        deleteButton = getActivity().findViewById(R.id.colImageButton2);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteData removes the records and schedules a fresh instance; resetDatas then
                // empties the name lists so getAdapter does not append onto the old names.
                deleteData();
                resetDatas();
                getAdapter();

                // A failing help popup is caught so it cannot break the click.
                try {
                    commonDatas.getHelpPopup(addButton, getString(R.string.help_collections_delete), getActivity(), appSettingsDatas.getHelpPopup());
                }catch(Exception e){}

            }
        });

        //---- add button
        addButton	= (ImageButton) getActivity().findViewById(R.id.colImageButton1);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileLoadDialog calls onCanLoad on this fragment with the picked file.
                FileLoadDialog loadDialog = FileLoadDialog.newInstance();
                loadDialog.setFileLoadListener(CollectionsListFragment.this);
                loadDialog.show(getActivity().getFragmentManager(), "MainActivity");

                try {
                    commonDatas.getHelpPopup(addButton, getString(R.string.help_collections_add), getActivity(), appSettingsDatas.getHelpPopup());
                }catch(Exception e){}
            }
        });

        try {
            // Shows the list help popup once the screen is ready, passing the stored help-popup
            // setting.
            commonDatas.getHelpPopup(addButton, getString(R.string.help_collections_list), getActivity(), appSettingsDatas.getHelpPopup());
        }catch(Exception e){}
    }

    /*
     *	Delete selected record
     */

    private void deleteData() {
        // The list row is removed by its id and the layer's points by layer number, so both tables
        // drop the layer.
        collectionsListDb.deleteDatabyId(selectedId);
        collectionsDb.deleteDatabyLayer(selectedLayerNo);
        // Replaced with a fresh instance so the list re-reads the database.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, new CollectionsListFragment()).addToBackStack(null).commit();
        Snackbar.make(getView(), R.string.data_deleted, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
    }

    /*
     *	getAdapter -- method to create the adapter
     */

    private void getAdapter(){

        //----- populate adapter
        if (!collectionList.isEmpty()){
            // Each pass appends the name at index i, so layerNames lines up with collectionList
            // only if it starts empty, which resetDatas ensures. With layers "Roads" and
            // "Parcels", both names are added and the adapter set on the last pass shows two rows.
            // String.valueOf turns a missing name into "null".
            for(int i=0; i < collectionList.size(); i++) {
                layerNames.add(String.valueOf(collectionList.get(i).get("layername")));

                collectionsArrayList.add(layerNames.get(i));

                // Every adapter set here wraps the same collectionsArrayList, so the one set last
                // holds every name.
                recDataAdapter = new CollectionsListArrayAdapter(getActivity(), collectionsArrayList);
                collectionsList.setAdapter(recDataAdapter);
            }
        }
    }

    /*
     *		resetDatas -- method to reset adapter in order to have one list only
     */

    private void resetDatas(){
        id.clear();
        layerNames.clear();
        collectionsArrayList.clear();
        // no adapter exists when the list was empty
        if (recDataAdapter != null) {
            recDataAdapter.clear();
        }
    }

    /*
     *	public class  CollectionsListArrayAdapter -- class extends Array adapter
     */

    public class CollectionsListArrayAdapter extends ArrayAdapter<String> {
        /**
         * Kept to fetch the layout inflater in getView.
         */
        private final Context context;
        private final ArrayList<String> values;

        public CollectionsListArrayAdapter(Context context, ArrayList<String> values) {
            super(context, R.layout.collections_list, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated on every call; position maps straight into collectionList because
            // names were added in that order.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            //---- scheme name textview
            View rowView = inflater.inflate(R.layout.collections_list, parent, false);
            TextView layerNameText = (TextView) rowView.findViewById(R.id.collText1);
            layerNameText.setText(values.get(position));

            //---- extend the map to layer
            ImageView extendButton = (ImageView) rowView.findViewById(R.id.colImageView1);
            extendButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    // Finds this row's layer, then zooms to the first stored point of that layer:
                    // with layer_no "3" and its first point at 40.1, 22.5, the camera moves there
                    // at zoom 14 and this screen is hidden. With no matching point nothing
                    // happens.
                    int layerNo = Integer.valueOf(collectionList.get(position).get("layer_no"));

                    for(int i=0; i<collections.size(); i++){

                        if(layerNo ==  Integer.valueOf(collections.get(i).get("layer_no"))){
                            double lat = Double.valueOf(collections.get(i).get("latitude"));
                            double lng = Double.valueOf(collections.get(i).get("longitude"));

                            GoogleMapFragment GoogleMapFragment = new GoogleMapFragment();

                            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14);
                            // Animates the camera of the map reached through
                            // GoogleMapFragment.googleMap, so that map must already exist.
                            GoogleMapFragment.googleMap.animateCamera(cameraupdate);

                            // Reveals the map only if the recorded earlier screen is the map.
                            goBackScreen();
                            break;
                        }
                    }

                }

            });

            //---- open parcel list view
            ImageView parcelButton = (ImageView) rowView.findViewById(R.id.colImageView2);
            parcelButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    int layerNo = Integer.valueOf(collectionList.get(position).get("layer_no"));
                    String layerName = String.valueOf(collectionList.get(position).get("layername"));

                    // Opens the parcel list for this row's layer number and name.
                    ParcelListDialog parcelListDialog = ParcelListDialog.newInstance(layerNo, layerName);
                    parcelListDialog.show(getFragmentManager(), "GoogleMapFragment");

                    commonDatas.getHelpPopup(v, getString(R.string.help_get_parcel_list), getActivity(), appSettingsDatas.getHelpPopup());


                }

            });

            return rowView;
        }
    }


    /*
     * 	goBackScreen
     */

    private void goBackScreen(){
        //--------------------------------------> Hide this fragment and set earlier one Visible
        MainActivity.generalLayout.setVisibility(View.GONE);

        // The fragment id picks the layout to show: 0 map, 1 status, 2 corrections; any other
        // value leaves only generalLayout hidden.
        if(commonDatas.getFragmentId() == 1) MainActivity.statusLayout.setVisibility(View.VISIBLE);

        if(commonDatas.getFragmentId() == 2) MainActivity.correctionsLayout.setVisibility(View.VISIBLE);

        if(commonDatas.getFragmentId() == 0) MainActivity.googleMapsLayout.setVisibility(View.VISIBLE);
    }
}
