/*
 * Imports a KML or GeoJSON file into the local GIS collections store while a wait dialog that
 * cannot be cancelled stays on screen. onCreateDialog opens both databases, reads the file path
 * and extension from the arguments, and starts one of two background tasks. Each task first
 * registers a new layer through getLayerNo, then turns the file's features or parsed items into
 * rows tagged with that layer number, each with a path of "lat lng " pairs and a centre point.
 * When a task ends it passes the file's bare name to the listener and dismisses the dialog. Both
 * tasks share the dialog's database objects, its layer snapshot and the fileN field that
 * getLayerNo fills.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsListDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.formats.kml.KmlDataTip;
import com.syrorio.gispoint.formats.kml.KmlParser;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.GeodeticCalculations;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.googlemaps.GoogleMapLab;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Build it through newInstance so the arguments are set. Call setFileProgressListener before a
 * task ends, because both tasks call the listener in onPostExecute without a null check.
 */
public class FileProgressDialog extends DialogFragment {

    /**
     * Row store for imported features; each addData call writes one row under a layer number.
     */
    GisCollectionsDatabase collectionsDb;
    /**
     * Layer table; getLayerNo appends one row to it for each imported file.
     */
    GisCollectionsListDatabase collectionsListDb;

    ArrayList<HashMap<String, String>> collections;
    /**
     * Snapshot of the layer rows taken in onCreateDialog. getLayerNo reads its last entry to
     * choose the next layer number, and the snapshot is not reloaded after that method adds a row.
     */
    ArrayList<HashMap<String, String>> collectionsList;

    /**
     * Full path of the file to import, from the "filename" argument; both tasks open it on their
     * worker thread.
     */
    String fileName;
    /**
     * Bare file name without folder or extension. getLayerNo sets it, and it is handed to the
     * listener when a task ends.
     */
    String fileN;
    /**
     * Extension argument that picks the task: "kml" or "json".
     */
    String ext;

    ProgressBar progressBar;
    TextView txtView;

    /**
     * Supplies the coordinate format that the KML task uses when it builds snippets.
     */
    private AppSettingsDatas appSettingsDatas;

    /**
     * Receives the finish call from either task.
     */
    private OnFileProgressDialogListener listener;

    /**
     * Packs the path, extension and screen value into the arguments bundle, so they are still
     * there when the system makes the fragment again.
     */
    public static FileProgressDialog newInstance(String fName, String ext, int screen) {
        FileProgressDialog frag = new FileProgressDialog();

        Bundle args = new Bundle();
        args.putString("filename", fName);
        args.putString("ext", ext);
        args.putInt("screen", screen);

        frag.setArguments(args);
        return frag;
    }

    /**
     * Empty public constructor, which the framework needs to re-create the fragment; values go in
     * through newInstance instead.
     */
    public FileProgressDialog() {

    }

    /**
     * Called on the main thread once a task ends, with fileN, the imported file's name without
     * folder or extension.
     */
    public interface OnFileProgressDialogListener{
        void onFileProgressFinished(String inputValue);
    }

    public void setFileProgressListener(OnFileProgressDialogListener listener){
        this.listener = listener;
    }

    /**
     * Loads both tables, builds the wait view in code and starts the import task. It returns a
     * dialog that back press and outside taps cannot close, so the dialog stays until the task
     * dismisses it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        collectionsDb = new GisCollectionsDatabase(getActivity());
        collections = collectionsDb.gisDbList();

        collectionsListDb = new GisCollectionsListDatabase(getActivity());
        collectionsList = collectionsListDb.gisDbList();

        appSettingsDatas = new AppSettingsDatas();

        //Progressbar design
        LinearLayout.LayoutParams rootLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0);

        // One horizontal row holding a spinner and the wait text.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(rootLayout);

        progressBar = new ProgressBar(getActivity());
        root.addView(progressBar);

        txtView = new TextView(getActivity());
        txtView.setText(getString(R.string.please_wait));
        // Fixed height in pixels; the gravity below centres the text vertically inside it, next to
        // the spinner.
        txtView.setHeight(168);
        txtView.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(txtView);

        // Read before a task starts, since the tasks use fileName and ext fields rather than the
        // bundle.
        fileName = getArguments().getString("filename");
        ext = getArguments().getString("ext");

        // Only "kml" and "json" start a background task, and only that task's finish dismisses the
        // dialog. The dialog is kept across a screen turn; made again then, it starts no second
        // task, as the first one still runs and reports to it.
        setRetainInstance(true);
        switch (savedInstanceState == null ? ext : "") {
            case "kml":
                KmlTask kmlTask = new KmlTask();
                kmlTask.execute();

                break;
            case "json":
                GetGeoJson getGeoJson = new GetGeoJson();
                getGeoJson.execute();

                break;
        }

        return new AlertDialog.Builder(getActivity())
                .setView(root)
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDestroyView() {
        // The kept dialog's old window must not dismiss it when the screen turns.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    /**
     * Reads a GeoJSON FeatureCollection and stores each feature according to its geometry type.
     * GeoJSON positions are [longitude, latitude], so index 1 is read as latitude and index 0 as
     * longitude throughout, and paths are written as "lat lng " pairs.
     */
    private class GetGeoJson extends AsyncTask<Void, Void, Void> {

        /**
         * Centre of the shape being stored, recomputed for each line, polygon ring or member line.
         */
        double lat_mean, lng_mean;

        /**
         * Vertex buffers for the centre calculation; they are cleared after each use, so vertices
         * from one shape never reach the next.
         */
        ArrayList<Double> lat = new ArrayList<>();
        ArrayList<Double> lng = new ArrayList<>();

        /**
         * Builds the HTML snippet for Point and MultiPoint rows.
         */
        private GoogleMapLab googleLab = new GoogleMapLab();
        private MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();

        LatLng latlng = null;

        GeodeticCalculations geodeticCalculations = new GeodeticCalculations();

        CalculateCoordinates calculateCoordinates = new CalculateCoordinates();
        Coordinate coordinateX = new Coordinate();

        TextFormatLab textFormat = new TextFormatLab();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            //get layerNo for each file
            int layerNo = getLayerNo(fileName);
            // Stays null if the file cannot be opened or read.
            String jsonStr = null;

            try {
                // get file
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(fileName));
                // The file is read with the platform's default charset, and each line gets its
                // '\n' back; line breaks do not affect JSON parsing.
                BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line).append('\n');
                }

                jsonStr = total.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any JSONException ends the whole loop, for example a missing "features" array or a
            // coordinate that is not a number. Rows already added stay stored.
            try {
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array "features"
                    JSONArray features = jsonObj.getJSONArray("features");

                    // looping through data and retreiving values
                    for (int i = 0; i < features.length(); i++) {
                        // Path and snippet start empty for each feature. LineString and
                        // MultiLineString rows keep this empty snippet.
                        String mCoordinateListString = "";
                        String mParcelName;
                        String mDescription = "";

                        //initialize each data
                        JSONObject feature = features.getJSONObject(i);
                        // A feature without a geometry has no place to store; null properties
                        // are read as none.
                        if (feature.isNull("geometry")) {
                            continue;
                        }
                        JSONObject geometry = feature.getJSONObject("geometry");
                        JSONArray coordinates = geometry.getJSONArray("coordinates");
                        JSONObject properties = feature.isNull("properties") ? new JSONObject() : feature.getJSONObject("properties");

                        //get type value
                        String geometryType = geometry.get("type").toString();

                        //get each geometry type values
                        switch (geometryType) {
                            // One row with point_type 2. The row number is i + 1, e.g. the third
                            // feature (i = 2) is stored as "3". Latitude and longitude go to the
                            // snippet both as the file's text and as doubles.
                            case "Point":
                                //snippet
                                mDescription = googleLab.setSnippet("", 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(),
                                        coordinates.getString(1), coordinates.getString(0), coordinates.getDouble(1), coordinates.getDouble(0),
                                        0.0, 0.0, 4, "0", "7");

                                //coordinates
                                mCoordinateListString = coordinates.getString(1) + " " + coordinates.getString(0);

                                collectionsDb.addData(
                                        String.valueOf(layerNo),
                                        coordinates.getString(1),//lat
                                        coordinates.getString(0),//lng
                                        mCoordinateListString,//path
                                        String.valueOf(i + 1),//imei and parselNo
                                        mDescription,//snippet
                                        String.valueOf(2)//point_type
                                );

                                break;
                            // One row for each position, with point_type 2, numbered i + 1 + j +
                            // 1; e.g. feature i = 2 with its second point j = 1 gives "5".
                            case "MultiPoint":
                                for (int j = 0; j < coordinates.length(); j++) {
                                    //get each coordinates
                                    JSONArray coordinatesDimM0 = coordinates.getJSONArray(j);

                                    //snippet
                                    mDescription = googleLab.setSnippet("", 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(),
                                            coordinatesDimM0.getString(1), coordinatesDimM0.getString(0), coordinatesDimM0.getDouble(1), coordinatesDimM0.getDouble(0),
                                            0.0, 0.0, 4, "0", "7");

                                    //coordinates
                                    collectionsDb.addData(
                                            String.valueOf(layerNo),//layer_no
                                            coordinatesDimM0.getString(1),//lat
                                            coordinatesDimM0.getString(0),//lng
                                            mCoordinateListString,//path
                                            String.valueOf(i + 1 + j + 1),//imei and parselNo
                                            mDescription,//snippet
                                            String.valueOf(2)//point_type
                                    );
                                }

                                break;
                            // All vertices go into one path and one row with point_type 0,
                            // numbered by i.
                            case "LineString":
                                for (int j = 0; j < coordinates.length(); j++) {
                                    //get each coordinates
                                    JSONArray coordinatesDimL0 = coordinates.getJSONArray(j);

                                    mCoordinateListString += coordinatesDimL0.getString(1) + " " + coordinatesDimL0.getString(0) + " ";
                                    lat.add(coordinatesDimL0.getDouble(1));
                                    lng.add(coordinatesDimL0.getDouble(0));
                                }

                                // With two or more vertices the centre comes from
                                // getCenteredGisIdLocation; a single vertex is its own centre. An
                                // empty coordinates array makes lat.get(0) throw
                                // IndexOutOfBoundsException, which the JSONException catch does
                                // not handle.
                                if (lat.size() > 1) {
                                    latlng = geodeticCalculations.getCenteredGisIdLocation(lat, lng);
                                    lat_mean = latlng.latitude;
                                    lng_mean = latlng.longitude;
                                } else {
                                    lat_mean = lat.get(0);
                                    lng_mean = lng.get(0);
                                }

                                lat.clear();
                                lng.clear();

                                collectionsDb.addData(
                                        String.valueOf(layerNo),
                                        String.valueOf(lat_mean),//lat
                                        String.valueOf(lng_mean),//lng
                                        mCoordinateListString,//path
                                        String.valueOf(i),//imei and parselNo
                                        mDescription,//snippet
                                        String.valueOf(0)//point_type
                                );

                                break;
                            case "MultiLineString":
                                // One row per member line. mCoordinateListString is reset for
                                // each member, so each row's path holds only that member's
                                // vertices.
                                for (int j = 0; j < coordinates.length(); j++) {
                                    //get each coordinates
                                    JSONArray coordinatesDimML0 = coordinates.getJSONArray(j);
                                    mCoordinateListString = "";

                                    for (int k = 0; k < coordinatesDimML0.length(); k++) {
                                        //get each coordinates
                                        JSONArray coordinatesML1 = coordinatesDimML0.getJSONArray(k);

                                        mCoordinateListString += coordinatesML1.getString(1) + " " + coordinatesML1.getString(0) + " ";
                                        lat.add(coordinatesML1.getDouble(1));
                                        lng.add(coordinatesML1.getDouble(0));
                                    }

                                    // Each member line gets its own centre, while every member row
                                    // shares the feature number i and point_type 0.
                                    if (lat.size() > 1) {
                                        latlng = geodeticCalculations.getCenteredGisIdLocation(lat, lng);
                                        lat_mean = latlng.latitude;
                                        lng_mean = latlng.longitude;
                                    } else {
                                        lat_mean = lat.get(0);
                                        lng_mean = lng.get(0);
                                    }

                                    lat.clear();
                                    lng.clear();

                                    collectionsDb.addData(
                                            String.valueOf(layerNo),
                                            String.valueOf(lat_mean),//lat
                                            String.valueOf(lng_mean),//lng
                                            mCoordinateListString,//path
                                            String.valueOf(i),//imei and parselNo
                                            mDescription,//snippet
                                            String.valueOf(0)//point_type
                                    );
                                }

                                break;
                            // Only the first ring, the outer boundary, is read; inner rings are in
                            // neither the path nor the centre. The row gets point_type 1.
                            case "Polygon":
                                //get each coordinates
                                JSONArray coordinatesDimPo0 = coordinates.getJSONArray(0);

                                for (int j = 0; j < coordinatesDimPo0.length(); j++) {
                                    JSONArray coordinatesPair = coordinatesDimPo0.getJSONArray(j);

                                    mCoordinateListString += coordinatesPair.getString(1) + " " + coordinatesPair.getString(0) + " ";
                                    lat.add(coordinatesPair.getDouble(1));
                                    lng.add(coordinatesPair.getDouble(0));
                                }

                                if (lat.size() > 1) {
                                    latlng = geodeticCalculations.getCenteredGisIdLocation(lat, lng);
                                    lat_mean = latlng.latitude;
                                    lng_mean = latlng.longitude;
                                } else {
                                    lat_mean = lat.get(0);
                                    lng_mean = lng.get(0);
                                }

                                lat.clear();
                                lng.clear();

                                //snippet
                                mDescription = "<html><body><table border = \"1\" bordercolor=\"#D7DADB\" cellspacing=\"0\" cellpadding=\"5\">";

                                // Default name is the feature index, kept when no "ParselNo"
                                // property exists.
                                mParcelName = String.valueOf(i);

                                for (int j = 0; j < properties.length(); j++) {
                                    // getString also returns numbers and booleans as text, so any
                                    // property can be shown in the table.
                                    String propValue = properties.getString(properties.names().get(j).toString());

                                    mDescription += "<tr><td width=\"150\">" + properties.names().get(j).toString() + "</td><td width=\"250\">" + propValue + "</td></tr>";

                                    // Matching is exact and case-sensitive; a key such as
                                    // "parselno" only shows up in the table.
                                    if (properties.names().get(j).equals("ParselNo")) {
                                        mParcelName = properties.getString(properties.names().get(j).toString());
                                    }
                                }
                                // "Ada" is put in front of the name once all properties are read,
                                // e.g. "ParselNo" 5 and "Ada" 12, in either order, give "12./5".
                                if (properties.has("Ada")) {
                                    mParcelName = properties.getString("Ada") + "./" + mParcelName;
                                }

                                mDescription += "</table></body></html>";

                                collectionsDb.addData(
                                        String.valueOf(layerNo),
                                        String.valueOf(lat_mean),//lat
                                        String.valueOf(lng_mean),//lng
                                        mCoordinateListString,//path
                                        mParcelName,//imei and parselNo
                                        mDescription,//snippet
                                        String.valueOf(1)//point_type
                                );

                                break;
                            // Every ring of every polygon, holes included, is appended in order to
                            // one path. lat_mean and lng_mean are overwritten for each ring, so
                            // the row gets the centre of the last ring read.
                            case "MultiPolygon":
                                for (int j = 0; j < coordinates.length(); j++) {
                                    //get each coordinates
                                    JSONArray coordinatesDimMP0 = coordinates.getJSONArray(j);

                                    for (int k = 0; k < coordinatesDimMP0.length(); k++) {
                                        //get each coordinates
                                        JSONArray coordinatesDimMP1 = coordinatesDimMP0.getJSONArray(k);

                                        for (int n = 0; n < coordinatesDimMP1.length(); n++) {
                                            //get each coordinates
                                            JSONArray coordinatesMP2 = coordinatesDimMP1.getJSONArray(n);

                                            mCoordinateListString += coordinatesMP2.getString(1) + " " + coordinatesMP2.getString(0) + " ";
                                            lat.add(coordinatesMP2.getDouble(1));
                                            lng.add(coordinatesMP2.getDouble(0));
                                        }

                                        if (lat.size() > 1) {
                                            latlng = geodeticCalculations.getCenteredGisIdLocation(lat, lng);
                                            lat_mean = latlng.latitude;
                                            lng_mean = latlng.longitude;
                                        } else {
                                            lat_mean = lat.get(0);
                                            lng_mean = lng.get(0);
                                        }

                                        lat.clear();
                                        lng.clear();
                                    }
                                }

                                //snippet
                                mDescription = "<html><body><table border = \"1\" bordercolor=\"#D7DADB\" cellspacing=\"0\" cellpadding=\"5\">";
                                mParcelName = "MP." + String.valueOf(i + 1);

                                for (int n = 0; n < properties.length(); n++) {
                                    String propValue = properties.getString(properties.names().get(n).toString());

                                    mDescription += "<tr><td width=\"150\">" + properties.names().get(n).toString() + "</td><td width=\"250\">" + propValue + "</td></tr>";
                                }

                                mDescription += "</table></body></html>";

                                if (mDescription.isEmpty() || mDescription == "" || mDescription == null) {
                                    mDescription = getString(R.string.geojson_no_data);
                                }

                                // One row for each MultiPolygon feature, with point_type 1,
                                // numbered by i.
                                collectionsDb.addData(
                                        String.valueOf(layerNo),
                                        String.valueOf(lat_mean),//lat
                                        String.valueOf(lng_mean),//lng
                                        mCoordinateListString,//path
                                        String.valueOf(i),//imei and parselNo
                                        mDescription,//snippet
                                        String.valueOf(1)//point_type
                                );

                                break;
                        }
                    }
                }
            } catch (JSONException e) {

            }

            return null;
        }

        /**
         * Runs on the main thread. fileN was set by getLayerNo at the start of doInBackground, and
         * the listener must already be set.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            listener.onFileProgressFinished(fileN);
            dismiss();
        }
    }

    //KML data task
    public class KmlTask extends AsyncTask<Void, Void, Void> {

        /**
         * sizeData is the number of parsed items, 0 when parsing gives null; layerNo is the layer
         * created for this file.
         */
        int sizeData, layerNo;

        /**
         * Centre of the current item, from its vertices, used for the row and the snippet.
         */
        double lat_mean, lng_mean;

        /**
         * Vertex buffers for one item; they are cleared once its centre is known.
         */
        ArrayList<Double> lat = new ArrayList<>();
        ArrayList<Double> lng = new ArrayList<>();

        LatLng latlng = null;

        GeodeticCalculations geodeticCalculations = new GeodeticCalculations();

        CalculateCoordinates calculateCoordinates = new CalculateCoordinates();
        Coordinate coordinateX = new Coordinate();

        TextFormatLab textFormat = new TextFormatLab();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<KmlDataTip> parsedData = null;

            try {
                // KmlParser returns a list of KmlDataTip items, each with a name, description,
                // coordinate text and type.
                parsedData = KmlParser.parse(new FileInputStream(fileName));
            } catch (FileNotFoundException e) {

            }

            // The layer row is added after parsing, so it is created even when parsing found
            // nothing.
            layerNo = getLayerNo(fileName);

            // parsedData stays null when the file cannot be opened or read as KML; nothing is
            // stored then.
            sizeData = parsedData == null ? 0 : parsedData.size();

            // Path for the current item; it is reset at the bottom of each loop pass.
            String mCoordinateList = "";

            if (sizeData > 0) {//there is data

                for (int i = 0; i < sizeData; i++) {

                    // Triggers onProgressUpdate once for each item; that method only calls super,
                    // so the view does not change.
                    publishProgress();

                    String mParcelName = parsedData.get(i).getName();
                    String mDescription = parsedData.get(i).getDescription();
                    // Coordinate text holds KML tuples of the form "lng,lat[,alt]".
                    String mCoordinates = parsedData.get(i).getCoordinates().toString();
                    int mDataType = parsedData.get(i).getType();

                    if (!mCoordinates.isEmpty()) {
                        String[] mCoordinateTuples;

                        // Text that begins with a line break is trimmed and split on single
                        // spaces; other text is split on line breaks, one tuple per line. E.g.
                        // "\n30.5,40.1,0 30.6,40.2,0\n" gives two tuples. Tuples must be separated
                        // by exactly one space or one line break, because an empty piece has no
                        // index 1 and throws.
                        if (mCoordinates.startsWith("\n")) {
                            mCoordinateTuples = mCoordinates.trim().split(" ");
                        } else {
                            mCoordinateTuples = mCoordinates.split("\n");
                        }

                        for (int j = 0; j < mCoordinateTuples.length; j++) {
                            // Index 0 is longitude and index 1 is latitude, so "30.5,40.1,0" adds
                            // "40.1 30.5 " to the path; altitude is ignored.
                            String[] mSingleCoordinateSet = mCoordinateTuples[j].split(",");

                            mCoordinateList += mSingleCoordinateSet[1] +
                                    " " +
                                    mSingleCoordinateSet[0] +
                                    " ";

                            lat.add(Double.valueOf(mSingleCoordinateSet[1]));
                            lng.add(Double.valueOf(mSingleCoordinateSet[0]));
                        }

                        // Two or more vertices give a computed centre; one vertex is used as it
                        // is.
                        if (lat.size() > 1) {
                            latlng = geodeticCalculations.getCenteredGisIdLocation(lat, lng);
                            lat_mean = latlng.latitude;
                            lng_mean = latlng.longitude;
                        } else {
                            lat_mean = lat.get(0);
                            lng_mean = lng.get(0);
                        }

                        lat.clear();
                        lng.clear();

                        GoogleMapLab googleLab = new GoogleMapLab();

                        // With no description, a snippet is built from the centre, formatted by
                        // the user's coordinate setting. A CDATA description has its markers
                        // removed and keeps its inner text. Any other description is passed to
                        // setSnippet as its first argument.
                        if (mDescription == null) {
                            mDescription = googleLab.setSnippet("", 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(),
                                    textFormat.FormatCoordinatesXYZ(lat_mean, appSettingsDatas.getLatLngFormat()),
                                    textFormat.FormatCoordinatesXYZ(lng_mean, appSettingsDatas.getLatLngFormat()),
                                    lat_mean, lng_mean, 0.0, 0.0, 4, "0", "7");
                        } else {
                            if (mDescription.contains("<![CDATA[")) {
                                mDescription = mDescription.replace("<![CDATA[", "");
                                mDescription = mDescription.replace("]]>", "");
                            } else {
                                mDescription = googleLab.setSnippet(mDescription, 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(),
                                        textFormat.FormatCoordinatesXYZ(lat_mean, appSettingsDatas.getLatLngFormat()),
                                        textFormat.FormatCoordinatesXYZ(lng_mean, appSettingsDatas.getLatLngFormat()),
                                        lat_mean, lng_mean, 0.0, 0.0, 4, "0", "7");
                            }
                        }

                        // This holds whenever a tuple was read, since each tuple adds text to the
                        // path.
                        if (mCoordinateList.length() > 0) {
                            // point_type comes from the parser's type value rather than from a
                            // fixed number as in the GeoJSON task.
                            collectionsDb.addData(
                                    String.valueOf(layerNo),//layer_no
                                    String.valueOf(lat_mean),//lat
                                    String.valueOf(lng_mean),//lng
                                    mCoordinateList,//path
                                    mParcelName,//imei and parselNo
                                    mDescription,//snippet
                                    String.valueOf(mDataType)//point_type
                            );
                        }
                    }

                    // Reset for the next item, including items skipped because their coordinate
                    // text was empty.
                    mCoordinateList = "";
                }
            }

            return null;
        }

        /**
         * Same finish as the GeoJSON task: it reports fileN on the main thread and closes the
         * dialog.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            listener.onFileProgressFinished(fileN);
            dismiss();
        }

        /**
         * Fires on the main thread after each publishProgress and adds nothing to the default.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Derives the file's bare name, adds a layer row for it and returns that layer's number. E.g.
     * "/data/maps/parcels.kml" sets fileN to "parcels" and names the layer "PARCELS". Both tasks
     * call it on their worker thread.
     */
    private int getLayerNo(String fileName){
        int lNo = 0;
        // With no '/' in the path, lastIndexOf gives -1, so the whole string is kept.
        String file = fileName.substring(fileName.lastIndexOf("/") + 1);
        // A name without a '.' makes lastIndexOf return -1, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException.
        fileN = file.substring(0, file.lastIndexOf("."));

        // The first layer gets number 0, which is also lNo's starting value.
        if (collectionsList.isEmpty()) {//that's the first get layer
            // Every new layer gets the same colour and an art_gis value of "1".
            collectionsListDb.addData(
                    "0",//layer_no
                    fileN.toUpperCase(),//layer_name
                    "244",//R
                    "235",//G
                    "200",//B
                    "1");//art_gis
        } else {//next number after the last stored layer
            // Index getRowCount() - 1 is looked up in the snapshot from onCreateDialog, so the
            // table's current row count must match that snapshot's size. E.g. if the last stored
            // layer_no is 4, the new layer is 5. A layer_no that is not a number throws
            // NumberFormatException.
            int lastLayerNo = Integer.valueOf(collectionsList.get(
                    collectionsListDb.getRowCount() - 1)
                    .get("layer_no"));

            lNo = lastLayerNo + 1;

            collectionsListDb.addData(
                    String.valueOf(lNo),//layer_no
                    fileN.toUpperCase(),//layer_name
                    "244",//R
                    "235",//G
                    "200",//B
                    "1");//art_gis
        }

        return lNo;
    }
}
