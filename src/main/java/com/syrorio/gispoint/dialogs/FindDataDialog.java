/*
 * Builds a search dialog that finds shapes by name or by land parcel and hands them to a listener
 * as Google Maps option lists. The source spinner chooses the path: position 0 matches polygons
 * already on the map, 1 matches rows of the stored collections database within a chosen layer, and
 * 2 queries a WFS service through a cascade of il, ilce and mahalle spinners, then the ada and
 * parcel fields. Each cascade step keeps a code list parallel to its spinner and feeds the
 * selected code into the next lookup or query URL. On the positive button the chosen source fills
 * the three shared option lists, which are passed to onDataFound. CommonDatas holds the last
 * search text and selections, which are read back into the widgets when the dialog is built.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.common.InternetListener;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsListDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureIL_DataTip;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureIL_Parser;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureMahalle_DataTip;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureMahalle_Parser;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureParsel_DataTip;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureParsel_Parser;
import com.syrorio.gispoint.formats.gmltakbis.Ilce;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;
import com.syrorio.gispoint.googlemaps.GoogleMapLab;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.InputSource;

public class FindDataDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Il code taken from il_kod at the selected il position; getList_Ilce_Kod needs it to resolve
     * the chosen ilce name into a code.
     */
    private String mIlKod;
    /**
     * Mahalle code set by the mahalle spinner and inserted into the parcel query filter; it stays
     * null until a real mahalle is picked.
     */
    private String mMahKod;
    private CalculateCoordinates calculateXYH;
    private GoogleMapLab googleLab;
    private TextFormatLab textFormat;
    private CommonDatas commonDatas;
    private AppSettingsDatas appSettingsDatas;
    private MapSettingsDatas mapSettingsDatas;

    Spinner sourceSpinner;
    Spinner layerSpinner;
    Spinner ilSpinner;
    Spinner ilceSpinner;
    Spinner mahalleSpinner;
    TableRow ilRow;
    TableRow ilceRow;
    TableRow mahalleRow;
    TableRow adaRow;
    TableRow parcelRow;
    TableRow layerRow;
    TableRow saveRow;
    EditText nameEdit;
    EditText adaEdit;
    EditText parcelEdit;
    CheckBox checkSave;
    LinearLayout offlineLayout;
    LinearLayout megsisLayout;
    View view;
    Ilce ilce;
    InternetListener internetListener;
    Boolean isInternetPresent;
    public GisCollectionsDatabase collectionsDb;
    public GisCollectionsListDatabase collectionsListDb;
    public ArrayList<HashMap<String, String>> collections;
    public ArrayList<HashMap<String, String>> collectionList;

    /**
     * Parallel lists behind the layer spinner: spinner position i shows offlineLayerName[i] and
     * selects offlineLayerNo[i], with index 0 holding the placeholder entry.
     */
    ArrayList<String> offlineLayerName = new ArrayList<>();
    ArrayList<String> offlineLayerNo = new ArrayList<>();
    /**
     * Result lists filled by the search methods and handed as they are to the listener.
     */
    ArrayList<PolylineOptions> mPolylineOptionsList = new ArrayList<>();
    ArrayList<PolygonOptions> mPolygonOptionsList = new ArrayList<>();
    ArrayList<MarkerOptions> mMarkerOptionsList = new ArrayList<>();

    private OnFindDataDialogListener listener;
    /**
     * Layer number that a collection row's layer_no must equal to match; "0" until a layer is
     * selected.
     */
    String offId="0";

    /**
     * Code lists parallel to the il, ilce and mahalle spinners; index 0 holds "0" for the
     * "Seçiniz" placeholder so position i of a spinner maps to code i.
     */
    ArrayList<String> il_kod = new ArrayList<>();
    ArrayList<String> ilce_kod = new ArrayList<>();
    ArrayList<String> mah_kod = new ArrayList<>();

    boolean saveMEGSIS=false;

    /**
     * Sets an empty arguments bundle so getArguments() in onCreateDialog returns a bundle rather
     * than null.
     */
    public static FindDataDialog newInstance() {
        FindDataDialog frag = new FindDataDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Receives the three result lists together with a save flag, which is true only for the WFS
     * source when the save box is checked.
     */
    public interface OnFindDataDialogListener {
        void onDataFound(ArrayList<PolylineOptions> plop, ArrayList<PolygonOptions> pop, ArrayList<MarkerOptions> mop, boolean issave);
    }

    /**
     * Until a listener is set, onClick ignores both buttons.
     */
    public void setFindDataListener(OnFindDataDialogListener l) {
        this.listener = l;
    }

    /**
     * Inflates the layout, binds the widgets, restores the last search text, loads the collection
     * lists, wires the cascade of spinner listeners and returns an AlertDialog whose buttons both
     * report to onClick.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        googleLab = new GoogleMapLab();
        commonDatas = new CommonDatas();
        mapSettingsDatas = new MapSettingsDatas();

        getArguments().getString("markerid");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_find_data, null);
        calculateXYH = new CalculateCoordinates();
        textFormat = new TextFormatLab();
        appSettingsDatas = new AppSettingsDatas();

        // Connectivity is read once here; the spinner listeners and getList_Il use this snapshot,
        // while getList_Mahalle checks again on its own.
        internetListener = new InternetListener(getActivity());
        isInternetPresent = internetListener.isConnectingToInternet();

        offlineLayout = (LinearLayout) view.findViewById(R.id.offlineLayout);
        megsisLayout = (LinearLayout) view.findViewById(R.id.megsisLayout);

        ilRow = (TableRow) view.findViewById(R.id.findRow1);
        ilceRow = (TableRow) view.findViewById(R.id.findRow2);
        mahalleRow = (TableRow) view.findViewById(R.id.findRow3);
        adaRow = (TableRow) view.findViewById(R.id.findRow4);
        parcelRow = (TableRow) view.findViewById(R.id.findRow5);
        layerRow = (TableRow) view.findViewById(R.id.findRow6);
        saveRow = (TableRow) view.findViewById(R.id.findRow7);

        sourceSpinner = (Spinner) view.findViewById(R.id.findSpinner01);
        layerSpinner = (Spinner) view.findViewById(R.id.findSpinner02);
        ilSpinner = (Spinner) view.findViewById(R.id.findSpinner03);
        ilceSpinner = (Spinner) view.findViewById(R.id.findSpinner04);
        mahalleSpinner = (Spinner) view.findViewById(R.id.findSpinner05);

        nameEdit = (EditText) view.findViewById(R.id.findEdit01);
        adaEdit = (EditText) view.findViewById(R.id.findEdit02);
        parcelEdit = (EditText) view.findViewById(R.id.findEdit03);
        checkSave= (CheckBox) view.findViewById(R.id.findSave);

        nameEdit.setText(commonDatas.getSearchString());
        adaEdit.setText(commonDatas.getAdaName());
        parcelEdit.setText(commonDatas.getParcelName());

        // Ilce names and codes for an il come from this object, not from a download in this class.
        ilce = new Ilce();
        // getOfflineAdapter must run after collectionList is loaded because it reads it; if any
        // step throws, the rest of the block is skipped silently and the later lists stay null.
        try {
            collectionsListDb = new GisCollectionsListDatabase(getActivity().getApplicationContext());
            collectionList = collectionsListDb.gisDbList();
            getOfflineAdapter();
            collectionsDb = new GisCollectionsDatabase(getActivity().getApplicationContext());
            collections = collectionsDb.gisDbList();
        }
        catch (Exception e){}

        // Position 0 shows the offline fields without the layer row, 1 adds the layer row, and 2
        // goes through connectToMegsis, which can switch back to 0 when credentials are missing;
        // the position is stored for the next opening.
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                commonDatas.setActiveSearch(position);
                switch (position) {
                    case 0:
                        offlineLayout.setVisibility(View.VISIBLE);
                        layerRow.setVisibility(View.GONE);
                        megsisLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        offlineLayout.setVisibility(View.VISIBLE);
                        layerRow.setVisibility(View.VISIBLE);
                        megsisLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        connectToMegsis();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Restores the stored layer position; it indexes offlineLayerNo, where 0 is the
        // placeholder.
        layerSpinner.setSelection(commonDatas.getActiveGisCollection());
        layerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                commonDatas.setActiveGisCollection(position);
                // Position 0 gives the placeholder number instead of a real layer number.
                offId=offlineLayerNo.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Position 0 is the placeholder and does nothing; a real il clears ilce_kod, records the
        // il code and fills the ilce spinner from Ilce.
        ilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInternetPresent) {
                    if (position > 0) {
                    ilce_kod.clear();
                    mIlKod = il_kod.get(position);
                    ArrayAdapter adapterilce = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, ilce.getList_Ilce_Adlari(il_kod.get(position)));
                    ilceSpinner.setAdapter(adapterilce);
                    ilceRow.setVisibility(View.VISIBLE);
                } }else {
                    Snackbar.make(view, getString(R.string.internet_not_available), Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

        // A real ilce is resolved to its code from the selected name plus mIlKod, then a WFS
        // GetFeature URL filtered by ilceref and sorted by mahalle name is fetched synchronously
        // to fill the mahalle spinner.
        ilceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInternetPresent) {
                    if (position > 0) {
                        // Clearing first keeps mah_kod aligned with the new spinner, because
                        // getList_Mahalle appends the placeholder code and then one code per
                        // listed name.
                        mah_kod.clear();
                        String ilce_id = ilce.getList_Ilce_Kod(ilceSpinner.getSelectedItem().toString(), mIlKod);
                        String strUrl = "http://cbsservis.tkgm.gov.tr/tkgm.ows/wfs?SERVICE=WFS&VERSION=1.0.0&REQUEST=GetFeature&TYPENAME=TKGM:mahalleler&SRSNAME=EPSG:4326&sortBy=TKGM:tapumahallead&CQL_FILTER=TKGM:ilceref='" + ilce_id + "'";
                        getList_Mahalle(strUrl);
                        mahalleRow.setVisibility(View.VISIBLE);
                    }}else {
                    Snackbar.make(view, getString(R.string.internet_not_available), Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Picking a real mahalle stores its code and reveals the ada, parcel and save rows that
        // the parcel query needs.
        mahalleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isInternetPresent) {
                    if (position > 0) {
                        mMahKod = mah_kod.get(position);
                        adaRow.setVisibility(View.VISIBLE);
                        parcelRow.setVisibility(View.VISIBLE);
                        saveRow.setVisibility(View.VISIBLE);
                    }}else {
                    Snackbar.make(view, getString(R.string.internet_not_available), Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // show() both displays the dialog and returns it, and the fragment uses it as its dialog.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.search_parcel_screen)
                .setPositiveButton(R.string.search, this)
                .setNegativeButton(R.string.cancel, this)
                .show();
    }

    /**
     * The positive button stores the three text fields, runs the search for the selected source
     * and passes the filled lists on; the save flag comes from the checkbox only for source 2, and
     * 0 or 1 always pass false.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    commonDatas.setSearchString(nameEdit.getText().toString());
                    commonDatas.setAdaName(adaEdit.getText().toString());
                    commonDatas.setParcelName(parcelEdit.getText().toString());
                    // Only one of these tests can hold, since the spinner has a single selected
                    // position.
                    if (sourceSpinner.getSelectedItemPosition() == 0) {
                        getTempDataToAddMap();
                        listener.onDataFound(mPolylineOptionsList, mPolygonOptionsList, mMarkerOptionsList,false);

                    }
                    if (sourceSpinner.getSelectedItemPosition() == 1) {
                        getOfflineDataToAddMap();
                        listener.onDataFound(mPolylineOptionsList, mPolygonOptionsList, mMarkerOptionsList,false);

                    }
                    if (sourceSpinner.getSelectedItemPosition() == 2) {
                        getMegsisDataToAddMap();
                        listener.onDataFound(mPolylineOptionsList, mPolygonOptionsList, mMarkerOptionsList,checkSave.isChecked());
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dismiss();
                    break;
                default:
                    dismiss();
                    break;
            }
        }

    }

    // get offline data from the collections database
    private void getOfflineAdapter() {
        // The placeholder name is paired with a number that is not a layer number, so the two
        // lists stay aligned with the spinner positions.
        offlineLayerName.add(getString(R.string.select));
        offlineLayerNo.add("666619733"); // vs random number
        // For example, layers "Roads" and "Wells" numbered 3 and 7 give names [select, Roads,
        // Wells] and numbers [placeholder, 3, 7], so selecting Wells at position 2 sets offId to
        // "7".
        if(!collectionList.isEmpty()){
            for (int i = 0; i < collectionList.size(); i++) {
                offlineLayerName.add(collectionList.get(i).get("layername").trim());
                offlineLayerNo.add(collectionList.get(i).get("layer_no").trim());
            }
            ArrayAdapter recData = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, offlineLayerName);
            layerSpinner.setAdapter(recData);
            sourceSpinner.setSelection(commonDatas.getActiveSearch());

        }else {
            // With no stored collections the user is told to add some and the spinner moves to the
            // online source.
            Snackbar.make(view, getString(R.string.add_collection_data), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            sourceSpinner.setSelection(2);
        }

    }

    /**
     * Searches the stored collection rows for the first whose title, with spaces removed, equals
     * the name field and whose layer_no equals offId, then turns its coordinate text into a shape
     * chosen by ltype.
     */
    private void getOfflineDataToAddMap() {

        ArrayList<LatLng> coordinateList = new  ArrayList<>();
        double lng;
        double lat;
        String coordinates;
        String title;
        String ltype;
        String layerNo;
        String mCoordinates[];
        String titleToCheck = nameEdit.getText().toString();
        // Only spaces are removed; case and other whitespace are kept, so "Well 12" matches a row
        // titled "Well12" but not "well12".
        titleToCheck=titleToCheck.replace(" ","");

        for (int i = 0; i<collections.size(); i++) {
            lat=Double.valueOf(collections.get(i).get("latitude"));
            lng=Double.valueOf(collections.get(i).get("longitude"));
            title = collections.get(i).get("title").trim();
            title=title.replace(" ","");
            layerNo=collections.get(i).get("layer_no").trim();
            /**
             * 0=polyline
             * 1=polygon
             * 2=point
             * */
            if(title.equals(titleToCheck) & layerNo.equals(offId)  ) {

                // The snippet carries the title, the current date and time and the row's
                // coordinates formatted in the user's lat/lng format.
                String snippet=googleLab.setSnippet(title,3,4,2,
                textFormat.getFormattedDate(),
                textFormat.getFormattedTime(),
                textFormat.FormatCoordinatesXYZ(lat,appSettingsDatas.getLatLngFormat()),
                textFormat.FormatCoordinatesXYZ(lng,appSettingsDatas.getLatLngFormat()),
                lat,lng,0.0,0.0,4,"0","7");

                coordinates = collections.get(i).get("coordinates");
                ltype = collections.get(i).get("ltype");
                // The text holds alternating latitude and longitude values: "39.9 32.8 39.91
                // 32.81" splits into four tokens and gives LatLng(39.9, 32.8) and LatLng(39.91,
                // 32.81); exactly two tokens take the else branch and give one point.
                mCoordinates = coordinates.split("\\s+");

                if (mCoordinates.length > 2) {
                    for (int j = 0; j < mCoordinates.length ; j = j + 2) {
                        coordinateList.add(new LatLng(Double.valueOf(mCoordinates[j]), Double.valueOf(mCoordinates[j + 1])));
                    }
                } else {

                    coordinateList.add(new LatLng(Double.valueOf(mCoordinates[0]), Double.valueOf(mCoordinates[1])));

                }

                // The first character of ltype picks the output: "0" a polyline plus marker, "1" a
                // polygon plus marker, "2" a marker only; all use the same orange color and sit
                // the marker at the row's own lat/lng.
                if(ltype.startsWith("0")){
                    mPolylineOptionsList.add(googleLab.getPolylinesSearch(coordinateList,5, 240,167,65));
                    mMarkerOptionsList.add(googleLab.getMarkerAsGisId(title,new LatLng(lat, lng),snippet,240,167,65,mapSettingsDatas.getFontSize()+14,getActivity()));//add ID
                }
                if(ltype.startsWith("1")){
                    mPolygonOptionsList.add(googleLab.getPolygonsSearch(coordinateList,5, 240,167,65));
                    mMarkerOptionsList.add(googleLab.getMarkerAsGisId(title,new LatLng(lat, lng),snippet,240,167,65,mapSettingsDatas.getFontSize()+14,getActivity()));//add ID
                }
                if(ltype.startsWith("2")){
                   mMarkerOptionsList.add(googleLab.getMarkerAsPoint(title,new LatLng(lat, lng),snippet,240,167,65,mapSettingsDatas.getFontSize()+14));//add ID
                }
                // Stopping at the first match means that duplicate titles in one layer return only
                // the earliest row.
                break;
            }
        }
    }

    /**
     * The answer to wfspath, asked with the map settings' user and password when both are set, or
     * null when none came. Android refuses network access on the main thread: the fetch runs in the
     * background and is waited for.
     */
    private StringBuilder download(String wfspath) {
        try {
            // get() blocks the calling thread until the background fetch ends, so the dialog waits
            // for the answer; an interrupted or failed task returns null.
            return new AsyncTask<String, Void, StringBuilder>() {
                @Override
                protected StringBuilder doInBackground(String... params) {
                    InputStream inputStream = null;
                    // total stays null when connecting fails before reading starts; a failure in
                    // the middle of reading returns the lines read so far.
                    StringBuilder total = null;
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(params[0]);
                        urlConnection = (HttpURLConnection) url.openConnection();

                        // Add authentication for basic protection if the WFS server is
                        // protected.
                        if (!mapSettingsDatas.getUser().isEmpty()  && !mapSettingsDatas.getPassword().isEmpty() ) {
                            // Authenticator.setDefault is process-wide, so these credentials stay
                            // installed for later connections in the app and are read from the map
                            // settings each time a server asks.
                            Authenticator.setDefault(new Authenticator() {
                                protected PasswordAuthentication getPasswordAuthentication() {
                                    return new PasswordAuthentication(mapSettingsDatas.getUser(), mapSettingsDatas.getPassword().toCharArray());
                                }
                            });

                        }

                        urlConnection.connect();

                        inputStream = new BufferedInputStream(urlConnection.getInputStream());

                        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                        total = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            // readLine strips line endings, so each line gets '\n' back to keep
                            // the XML text intact for the parser.
                            total.append(line).append('\n');
                        }
                    } catch (Exception e) {
                    } finally {
                        urlConnection.disconnect();
                    }
                    return total;
                }
            }.execute(wfspath).get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Downloads the il features, parses them and fills the il spinner with "Seçiniz" plus each il
     * name while il_kod gets the matching codes; any failure, including a missing answer, lands in
     * the catch, which shows an error and switches back to the offline layout.
     */
    public void getList_Il(String wfspath) {
        if (isInternetPresent) {
            StringBuilder total = download(wfspath);

            List<GetFeatureIL_DataTip> parsedData = null;
            try {

                parsedData = GetFeatureIL_Parser.parse(new InputSource(new StringReader(total.toString())));
                ArrayList<String> list = new ArrayList<String>();
                // This pairing relies on il_kod being empty on entry, which connectToMegsis
                // ensures by clearing it first.
                list.add("Seçiniz");
                il_kod.add("0");
                for (int i = 0; i < parsedData.size(); i++) {
                    list.add(parsedData.get(i).getIlad().toString());
                    // The stored code is the parsed id minus 22, so an ilid of "30" is stored as
                    // "8" and later passed to Ilce.
                    il_kod.add(String.valueOf(Integer.parseInt(parsedData.get(i).getIlid()) - 22));
                }

                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list);
                ilSpinner.setAdapter(adapter);

            } catch (Exception e) {
                Snackbar.make(view, getString(R.string.site_not_available), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                offlineLayout.setVisibility(View.VISIBLE);
                megsisLayout.setVisibility(View.GONE);
                sourceSpinner.setSelection(commonDatas.getActiveSearch());
            }
        }else{
            Snackbar.make(view, getString(R.string.internet_not_available), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
    }

    /**
     * Fills the mahalle spinner from the WFS answer, checking connectivity again through local
     * copies that shadow the fields.
     */
    public void getList_Mahalle(String wfspath) {

        InternetListener internetListener = new InternetListener(getActivity());
        Boolean isInternetPresent = internetListener.isConnectingToInternet();

        if (isInternetPresent) {

            StringBuilder total = download(wfspath);
            if (total == null) {
                Snackbar.make(view, getString(R.string.site_not_available), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                // No answer reads as an empty one, so the list keeps only its placeholder.
                total = new StringBuilder("<wfs:FeatureCollection/>");
            }

            // Each parsed row supplies a mahalle name and id that go into the spinner list and
            // mah_kod in step.
            List<GetFeatureMahalle_DataTip> parsedData = GetFeatureMahalle_Parser.parse(new InputSource(new StringReader(total.toString())));
            ArrayList<String> list = new ArrayList<String>();
            list.add("Seçiniz");
            mah_kod.add("0");
            for (int i = 0; i < parsedData.size(); i++) {
                try {
                    // Rows come sorted by name, so repeated names sit next to each other and only
                    // the first of each run is kept: names A, A, B give [Seçiniz, A, B] with codes
                    // [0, id of the first A, id of B]; a row that throws is skipped alone.
                    if (i == 0 || !parsedData.get(i).getMahallead().equals(parsedData.get(i - 1).getMahallead().toString())) { // xml have a same data
                        list.add(parsedData.get(i).getMahallead().toString());
                        mah_kod.add(parsedData.get(i).getMahalleid().toString());
                    }
                } catch (Exception e) {
                }

            }

            // Replacing the adapter resets the mahalle selection for the new ilce.
            ArrayAdapter adaptermah = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, list);
            mahalleSpinner.setAdapter(adaptermah);

            }else{
            Snackbar.make(view, getString(R.string.internet_not_available), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
        }

    /**
     * Builds a parcel query from the ada and parcel fields within the selected mahalle, downloads
     * and parses it, and adds a polygon and a centroid marker for each type-1 feature to the
     * shared lists.
     */
    private void getMegsisDataToAddMap() {

        String mMainUrl="";
        if (adaEdit.getText().toString().length() > 0 || parcelEdit.getText().toString().length() > 0 ) {

            // With ada "123" and parcel "4" the filter reads adano='123' and
            // tapumahalleref=mMahKod and parselno='4', with quotes and spaces percent-encoded;
            // without an ada only the mahalle filter precedes the parcel term, and the field text
            // goes in as typed.
            if (adaEdit.getText().toString().length() > 0) {
                mMainUrl = "http://cbsservis.tkgm.gov.tr/tkgm.ows/wfs?SERVICE=WFS&VERSION=1.0.0&REQUEST=GetFeature&TYPENAME=TKGM:parseller&SRSNAME=EPSG:4326&CQL_FILTER=TKGM:adano=%27" + adaEdit.getText().toString() + "%27%20and%20TKGM:tapumahalleref=%27" + mMahKod + "%27";
            } else {
                mMainUrl = "http://cbsservis.tkgm.gov.tr/tkgm.ows/wfs?SERVICE=WFS&VERSION=1.0.0&REQUEST=GetFeature&TYPENAME=TKGM:parseller&SRSNAME=EPSG:4326&CQL_FILTER=TKGM:tapumahalleref=%27" + mMahKod + "%27";
            }
            if (parcelEdit.getText().toString().length() > 0) {
                mMainUrl = mMainUrl + "%20and%20TKGM:parselno=%27" + parcelEdit.getText().toString() + "%27";
            }

        StringBuilder total = download(mMainUrl);
        // With no answer the lists stay untouched, yet onClick still calls the listener with them.
        if (total == null) {
            Snackbar.make(view, getString(R.string.site_not_available), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            return;
        }
        List<GetFeatureParsel_DataTip> parsedData = GetFeatureParsel_Parser.parse(new InputSource(new StringReader(total.toString())));
        ArrayList<LatLng> mCoordinateList = new  ArrayList<>();
        int sizeData = parsedData.size();
        double lat0;
        double lng0;
        String mCoordinates;
        String mDescription;
        String[] adapar;

            // One coordinate list is reused for all features and cleared after each, so every
            // polygon gets its own vertices.
            mCoordinateList.clear();
            if (sizeData > 0) {
                for (int i = 0; i < sizeData; i++) {
                    lat0=0.000000;
                    lng0=0.000000;
                    mCoordinates = parsedData.get(i).getCoordinates().toString();
                    int mDataType=parsedData.get(i).getType();
                    mCoordinates.trim();
                    // Spaces and newlines both become "-" so a single split yields "lng,lat"
                    // tokens: "32.8,39.9 32.81,39.91" gives "32.8,39.9" and "32.81,39.91".
                    mCoordinates = mCoordinates.replaceAll(" ", "-");
                    mCoordinates = mCoordinates.replaceAll("\n", "-");

                    if (!mCoordinates.isEmpty()) {
                        String[] mCoordinatePairs = mCoordinates.split("-");
                        for (int j = 0; j < mCoordinatePairs.length; j++) {
                            String[] mSingleCoordinateSet = mCoordinatePairs[j].split(",");
                            // Each token lists longitude first, so index 1 is taken as latitude
                            // and index 0 as longitude.
                            mCoordinateList.add(new LatLng(Double.valueOf(mSingleCoordinateSet[1]), Double.valueOf(mSingleCoordinateSet[0])));
                            lat0=lat0+Double.valueOf(mSingleCoordinateSet[1]);
                            lng0=lng0+Double.valueOf(mSingleCoordinateSet[0]);
                         }

                        if (mCoordinateList.size() > 0) {

                            // The marker position is the mean of the vertices: for the two tokens
                            // above lat0 is 39.905 and lng0 is 32.805.
                            lat0=lat0/mCoordinatePairs.length;
                            lng0=lng0/mCoordinatePairs.length;
                            String mParcelName = parsedData.get(i).getAdaNo().toString() + " / " + parsedData.get(i).getParselNo().toString();
                            String mTapuAlan = parsedData.get(i).getTapuAlan().toString();
                            String mCins = parsedData.get(i).getTapuCins().toString();
                            googleLab.setSnippet(
                                                    mParcelName + " TapuAlan:" + mTapuAlan + " Cinsi:" + mCins, 0, 2,0,
                                                    textFormat.getFormattedDate(),
                                                    textFormat.getFormattedTime(),
                                                    textFormat.FormatCoordinatesXYZ(lat0, appSettingsDatas.getLatLngFormat()),
                                                    textFormat.FormatCoordinatesXYZ(lng0, appSettingsDatas.getLatLngFormat()),
                                                    lat0, lng0, 0.0, 0.0, 4, "0", "7");

                            // Only features of type 1 become shapes; the marker text is a list of
                            // "label;value" lines from the selected il, ilce, mahalle, the ada and
                            // parcel numbers, the area in m² and the nitelik.
                            if (mDataType == 1) {
                                //Search ada parcel
                                adapar = mParcelName.split("/");
                                mDescription=getString(R.string.find_megsis_il_name)+";"+ilSpinner.getSelectedItem().toString()+"\n";
                                mDescription=mDescription+getString(R.string.find_megsis_ilce_name)+";"+ilceSpinner.getSelectedItem().toString()+"\n";
                                mDescription=mDescription+getString(R.string.find_megsis_mahalle_name)+";"+mahalleSpinner.getSelectedItem().toString()+"\n";
                                mDescription=mDescription+getString(R.string.district)+";"+adapar[0]+"\n";
                                mDescription=mDescription+getString(R.string.subgroup_border_05)+";"+adapar[1]+"\n";
                                mDescription=mDescription+"TapuAlan;"+mTapuAlan+"m\u00b2\n";
                                mDescription=mDescription+"Nitelik;"+mCins;
                                mPolygonOptionsList.add(googleLab.getPolygonsSearch(mCoordinateList,5, 240,167,65));
                                mMarkerOptionsList.add(googleLab.getMarkerAsGisId(mParcelName,new LatLng(lat0, lng0),mDescription,240,167,65,mapSettingsDatas.getFontSize()+14,getActivity()));//add ID

                            }

                        }
                    }
                    mCoordinateList.clear();
                }
            }
          }else {
            // With both fields empty nothing is queried and the user is asked for an ada or
            // parcel.
            Snackbar.make(view, getString(R.string.adaorparcel_cannot_be_empty), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
        }

    /**
     * Opens the WFS path only when stored credentials pass a length check, a user longer than 2
     * characters and a password longer than 4; both lengths are evaluated because a plain & is
     * used.
     */
    void connectToMegsis() {
        // the MEGSIS service needs stored user credentials
        if (mapSettingsDatas.getUser().length()>2 & mapSettingsDatas.getPassword().length()>4) {

            offlineLayout.setVisibility(View.GONE);
            megsisLayout.setVisibility(View.VISIBLE);
            // il_kod is cleared before getList_Il appends to it, so repeated selections of this
            // source do not pile up codes.
            il_kod.clear();
            getList_Il("http://cbsservis.tkgm.gov.tr/tkgm.ows/wfs?SERVICE=WFS&VERSION=1.0.0&REQUEST=GetFeature&TYPENAME=TKGM:iller&SRSNAME=EPSG:4326&sortBy=TKGM:ad");
            ilRow.setVisibility(View.VISIBLE);
        }
        else{
            // On failing credentials the view and stored state return to source 0, the search of
            // the map's own polygons.
            Snackbar.make(view, getString(R.string.login_error), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            offlineLayout.setVisibility(View.VISIBLE);
            layerRow.setVisibility(View.GONE);
            megsisLayout.setVisibility(View.GONE);
            sourceSpinner.setSelection(0);
            commonDatas.setActiveSearch(0);

        }
    }

    /**
     * Collects every polygon on the map whose marker title, trimmed and with spaces removed,
     * equals the name field, not just the first one.
     */
    private void getTempDataToAddMap() {
        String titleToCheck = nameEdit.getText().toString();
        titleToCheck=titleToCheck.replace(" ","");
        try {


            new GoogleMapFragment();
            // polygon_markerList and polygonList are read as parallel static lists, so marker i's
            // title selects polygon i's points; any exception ends the scan silently, keeping the
            // matches found so far.
            for(int i=0;i<GoogleMapFragment.polygon_markerList.size();i++){
                if(GoogleMapFragment.polygon_markerList.get(i).getTitle().trim().replace(" ","").equals(titleToCheck)) {
                    mPolygonOptionsList.add(googleLab.getPolygonsSearch(GoogleMapFragment.polygonList.get(i).getPoints(), 5, 240, 167, 65));
               }

            }





        } catch (Exception e) {

        }
    }


}
