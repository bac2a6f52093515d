/*
 * Runs a map screen where the user places points from a satellite receiver fix or from taps, draws
 * lines with a running length, closes polygons to get an area and label it as a parcel, and saves
 * or shares these shapes. The int mode decides what a map or marker tap does, and the static lists
 * record every map object so later steps can restyle, export or remove them. onCreateView asks for
 * the map, and onMapReady builds the helper objects and map listeners. onActivityCreated wires the
 * buttons, whose handlers use those helpers, so they work only once the map is ready. While the
 * camera moves, overlays are loaded near the view from a web feature service or the local
 * collection database. Base-map switching, route refreshing, export and sharing are handled here
 * as well.
 */
package com.syrorio.gispoint.googlemaps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.syrorio.gispoint.MainActivity;
import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.common.CompassPopup;
import com.syrorio.gispoint.common.MapDataUrlTileProvider;
import com.syrorio.gispoint.common.ShareLab;
import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.CorrectionsDatabase;
import com.syrorio.gispoint.databases.GisCollectionsDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatabase;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.dialogs.CoordinateDialog;
import com.syrorio.gispoint.dialogs.FileSaveDialog;
import com.syrorio.gispoint.dialogs.FindDataDialog;
import com.syrorio.gispoint.dialogs.GisDataDialog;
import com.syrorio.gispoint.dialogs.ParcelInfoDialog;
import com.syrorio.gispoint.formats.dxf.DxfFileLab;
import com.syrorio.gispoint.formats.geojson.GeoJsonLab;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureParsel_DataTip;
import com.syrorio.gispoint.formats.gmltakbis.GetFeatureParsel_Parser;
import com.syrorio.gispoint.formats.kml.CreateKmlFile;
import com.syrorio.gispoint.formats.nmea.NMEAData;
import com.syrorio.gispoint.formats.txt.TextFileLab;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.GeodeticCalculations;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.route.AbstractRouting;
import com.syrorio.gispoint.route.Route;
import com.syrorio.gispoint.route.Routing;
import com.syrorio.gispoint.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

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
import java.util.Timer;
import java.util.TimerTask;

import org.xml.sax.InputSource;

/**
 * Listens for the map callback, the GIS data, coordinate list, find and file save dialogs, and
 * route results, so every result comes back into this one fragment.
 */
public class GoogleMapFragment extends Fragment implements OnMapReadyCallback, GisDataDialog.OnGisDataDialogListener, CoordinateDialog.OnCoordinateListListener, FindDataDialog.OnFindDataDialogListener, RoutingListener, FileSaveDialog.OnFileSaveDialogListener {

    /**
     * Panels are static so that other classes can reach them; buttonPanel1 holds the per-mode
     * buttons and buttonPanel3 holds the ID entry row.
     */
    public static LinearLayout buttonPanel1, buttonPanel3;
    public static GridLayout buttonMenu;
    /**
     * Set once in onMapReady; every drawing and camera call in the fragment goes through this
     * reference.
     */
    public static GoogleMap googleMap;
    public static ImageButton mapButton2, mapButton3;
    public static TextView mapTextView1, mapTextView2, mapTextView3, mapTextView4, mapTextView5, mapTextView6, mapTextView7, mapTextView8, mapTextView9, mapTextView10, mapTextView11, mapTextView12, mapTextView13;
    /**
     * xMarker is the marker just placed and waiting for the dialog result. onGisDataChange adds it
     * to markerList, and onGisDataChangeCancel removes it from the map. parcelMarker is the red
     * area label of the polygon now being closed.
     */
    public static Marker xMarker, parcelMarker;
    /**
     * xPolyline is the temporary line through latlngList, removed and redrawn on each vertex.
     * naviPolyline is the current route line, redrawn on each routing result.
     */
    public static Polyline xPolyline, naviPolyline;
    /**
     * Temporary closed polygon shown once an area is completed; cleared by the ID save or refresh
     * buttons.
     */
    public static Polygon xPolygon;
    /**
     * Label marker and outline of the sheet drawn by findDistrictMap; both are replaced on each
     * new lookup.
     */
    public static Marker pMarker;
    public static Polygon pPolygon;
    /**
     * Committed point markers. The coordinate list dialog, delete selection, autosave and info
     * updates all index into this list.
     */
    public static ArrayList<Marker> markerList = new ArrayList<Marker>();
    public static ArrayList<Polyline> polylineList = new ArrayList<Polyline>();
    /**
     * polygonList holds saved parcel polygons, and polygon_markerList holds their labels in the
     * same order. shareData sends the last label in that list.
     */
    public static ArrayList<Polygon> polygonList = new ArrayList<Polygon>();
    public static ArrayList<Marker> polygon_markerList = new ArrayList<Marker>();
    /**
     * Vertices of the line or polygon being drawn, in tap order; cleared when the shape is saved
     * or refreshed.
     */
    public static ArrayList<LatLng> latlngList = new ArrayList<LatLng>();
    /**
     * Temporary vertex markers of the current shape. They become permanent or are removed when the
     * shape ends.
     */
    public static ArrayList<Marker> xMarkerList = new ArrayList<Marker>();
    /**
     * Projected coordinates of the current shape; rightX takes coordinate.getY() and upY takes
     * coordinate.getX(). In line mode they hold at most the last point between taps, and in area
     * mode they hold every vertex.
     */
    public static ArrayList<Double> rightX = new ArrayList<Double>();
    public static ArrayList<Double> upY = new ArrayList<Double>();
    /**
     * Overlays loaded by MEGSISMapTask or OfflineMapTask. deletelist clears them before each
     * reload.
     */
    public static ArrayList<Marker> omarkerList = new ArrayList<Marker>();
    public static ArrayList<Polyline> opolylineList = new ArrayList<Polyline>();
    public static ArrayList<Polygon> opolygonList = new ArrayList<Polygon>();
    /**
     * Objects removed by deleteTemporaryFileData.
     */
    public static ArrayList<Marker> gmarkerList = new ArrayList<Marker>();
    public static ArrayList<Marker> ggmarkerList = new ArrayList<Marker>();
    public static ArrayList<Polyline> gpolylineList = new ArrayList<Polyline>();
    public static ArrayList<Polygon> gpolygonList = new ArrayList<Polygon>();
    /**
     * Shapes from the find dialog plus vertex markers moved here from finished drawings; onCanSave
     * exports these lists.
     */
    public static ArrayList<Marker> fMarker = new ArrayList<Marker>();
    public static ArrayList<Polyline> fPolyline = new ArrayList<Polyline>();
    public static ArrayList<Polygon> fPolygon = new ArrayList<Polygon>();
    /**
     * Tap modes used here: 0 info, 1 point, 2 line, 3 area, 4 receiver point, 5 added point, 6
     * go-to-point, 7 find, 8 navigation, 9 sheet, 100 idle. modeBefore keeps 3 after an area
     * closes, so later buttons can still act on it.
     */
    public static int mode = 100, modeBefore = 100;
    /**
     * True while a point is being added by tapping an existing marker in mode 1, so
     * onGisDataChange only updates that marker and does not append xMarker.
     */
    public static boolean marker_mode = false;
    /**
     * Current tile layer for the tile-based base maps, removed before another base map is chosen.
     */
    public static TileOverlay tileOverlay;
    /**
     * Route target, stored so the timer in NavigateToParcel can request new routes from the
     * current location.
     */
    public static double destLat, destLng;
    /**
     * Web feature service request built from the visible bounds in onCameraChange and read by
     * MEGSISMapTask.
     */
    public static String wfs;
    public static MapDataUrlTileProvider mTileProvider = null;
    public static Routing routing;
    /**
     * Repeats route requests in navigation mode; replaced on each new navigation and cancelled on
     * arrival, on leaving mode 8 and in onDestroy.
     */
    public static Timer mTimer;
    /**
     * Last message built by shareData.
     */
    public static String sharedData = "";
    AppSettingsDatas appSettingsDatas;
    CalculateCoordinates calculateXYH;
    CommonDatas commonDatas;
    /**
     * Formatted area of the last closed polygon with its unit; written into the parcel description
     * on save.
     */
    String area;
    TextFormatLab textFormat;
    GeodeticCalculations geoCalculate;
    MapSettingsDatas mapSettingsDatas;
    ShareLab shareLab;
    /**
     * Result of the last go-to-point calculation; indexes 0 and 1 fill mapTextView8 and
     * mapTextView9.
     */
    ArrayList<Double> dxDyAzimuth;
    //Ui
    ImageButton gisIdButton, gisIdSaveButton;
    EditText mapEditID;
    ImageView myCompass;
    LinearLayout mapAppPanel, mapUpL1, detailPanel;
    public Button helpHalil1, helpHalil2;
    /**
     * End angle of the last compass animation, used as the start of the next one so the needle
     * turns on from where it stopped.
     */
    private float currentDegree = 0f;
    //Google Map
    public LatLng mLatLng = new LatLng(41, 32);
    private Coordinate coordinate;
    //Sensor
    private static SensorManager mySensorManager;
    /**
     * Records whether the orientation listener was registered, so onDestroy only unregisters what
     * was registered.
     */
    private boolean sersorrunning;
    Float zoom;
    /**
     * length_check flips on each line vertex; length_sum is the total line length, reset when the
     * line is saved or refreshed.
     */
    private Boolean length_check = false;
    private double length_sum;
    /**
     * First vertex of the area being drawn. Tapping a marker at exactly this position closes the
     * polygon.
     */
    private LatLng startUpPoint = new LatLng(41, 33);
    /**
     * True when the next area vertex starts a new polygon; set back after closing, saving or
     * refreshing.
     */
    private boolean start = true;
    public GisCollectionsDatabase collectionsDb;
    public ArrayList<HashMap<String, String>> collections;
    MainActivity mActivity;
    GoogleMapLab googleLab = new GoogleMapLab();
    NMEAData nmeaData = new NMEAData();
    /**
     * bounds is the current visible region used for loading overlays; ebounds is the region seen
     * on the previous camera change.
     */
    LatLngBounds bounds = null, ebounds = null;
    ImageButton mapButtonHome;
    ImageButton cancelButton;
    ImageButton pointModeButton;
    ImageButton lineModeButton;
    ImageButton areaModeButton;
    ImageButton menuButton;
    ImageButton panelButton;
    ImageButton addMapPointButton;
    ImageButton stakeOutButton;
    ImageButton coordinateListButton;
    ImageButton pointInfoButton;
    ImageButton findButton;
    ImageButton navigateButton;
    ImageButton mapSheetButton;
    ImageButton baseMapButton;
    ImageButton fullExtentButton;
    ImageButton zoomInButton;
    ImageButton zoomOutButton;
    ImageButton compassButton;
    /**
     * Running value fed to googleLab.getValueForDrawMap and reset to 0 each time overlays are
     * reloaded.
     */
    double tLenght = 0;
    /**
     * Turns the compass image as the device orientation sensor reports new values.
     */
    private SensorEventListener mySensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            Double rX = Double.valueOf(event.values[0]);
            Double rY = Double.valueOf(event.values[1]);
            Double rZ = Double.valueOf(event.values[2]);
            Double R = Math.sqrt(Math.pow(rX, 2) + Math.pow(rY, 2) + Math.pow(rZ, 2));
            Double directionX = Math.acos(rX / R), directionY = Math.acos(rY / R), directionZ = Math.acos(rZ / R);
            Double a13 = -Math.cos(directionZ) * Math.sin(directionX);
            Double a21 = -Math.cos(directionZ) * Math.sin(directionY);
            Double a22 = Math.cos(directionZ) * Math.sin(directionY);
            Double a23 = Math.sin(directionZ);
            Double a33 = Math.cos(directionZ) * Math.cos(directionX);
            Double yaw = Math.atan2(-a13, a33) * (180 / Math.PI);
            Double pitch = Math.asin(a23) * (180 / Math.PI);
            Double roll = Math.atan2(-a21, a22) * (180 / Math.PI);
            // Only values[0] drives the image; the stored azimuth from commonDatas is subtracted
            // first.
            Float direction = (event.values[0]);
            Float azimuth = (float) commonDatas.getAzimuth();
            direction = (direction - azimuth);
            // A difference above 360 is folded back: for example 400 becomes 719 - 400 = 319.
            if (direction > 360) {
                direction = 719 - direction;
            }
            // Turns about the image centre from the previous angle to the negated direction over
            // 210 ms, and setFillAfter keeps the image at the end angle.
            RotateAnimation ra = new RotateAnimation(currentDegree, -direction, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(210);
            ra.setFillAfter(true);
            myCompass.startAnimation(ra);
            currentDegree = -direction;
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map loads asynchronously; onMapReady runs once the SupportMapFragment in this layout
        // has its map.
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(final GoogleMap gMap) {
        // Stores the map and creates the helpers every button and map listener depends on. It then
        // starts the compass, loads the saved map settings and registers the tap, marker and
        // camera listeners.
        googleMap = gMap;
        calculateXYH = new CalculateCoordinates();
        textFormat = new TextFormatLab();
        geoCalculate = new GeodeticCalculations();
        appSettingsDatas = new AppSettingsDatas();
        mapSettingsDatas = new MapSettingsDatas();
        commonDatas = new CommonDatas();
        coordinate = new Coordinate();
        shareLab = new ShareLab();
        //Sensor
        mySensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Uses the first orientation sensor if the device lists any; with none, the compass image
        // stays still and sersorrunning stays false.
        List<Sensor> mySensors = mySensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        myCompass = (ImageView) getActivity().findViewById(R.id.mapCompass);
        if (mySensors.size() > 0) {
            mySensorManager.registerListener(mySensorEventListener, mySensors.get(0), SensorManager.SENSOR_DELAY_NORMAL);
            sersorrunning = true;
        }
        // The built-in compass is hidden and rotation gestures are off, so the map stays north-up
        // and the custom compass image shows the heading.
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        CorrectionsDatabase db = new CorrectionsDatabase(getActivity());
        // If there are no correction records, a short hint is shown; drawing still works.
        ArrayList<HashMap<String, String>> correctionsData = db.correctionslist();
        if (correctionsData.size() == 0) {
            Snackbar.make(getView(), getString(R.string.add_correction_data), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
        // Must run after mapSettingsDatas and the other helpers are created above, since it reads
        // the saved position, zoom, datum and map type.
        setMapSettings();
        mapTextView1 = (TextView) getActivity().findViewById(R.id.mapTextView1);
        mapTextView2 = (TextView) getActivity().findViewById(R.id.mapTextView2);
        mapTextView3 = (TextView) getActivity().findViewById(R.id.mapTextView3);
        mapTextView4 = (TextView) getActivity().findViewById(R.id.mapTextView4);
        mapTextView5 = (TextView) getActivity().findViewById(R.id.mapTextView5);
        mapTextView6 = (TextView) getActivity().findViewById(R.id.mapTextView6);
        mapTextView8 = (TextView) getActivity().findViewById(R.id.mapTextView8);
        mapTextView9 = (TextView) getActivity().findViewById(R.id.mapTextView9);
        mapTextView10 = (TextView) getActivity().findViewById(R.id.mapTextView10);
        mapTextView11 = (TextView) getActivity().findViewById(R.id.mapTextView11);
        mapTextView12 = (TextView) getActivity().findViewById(R.id.mapTextView12);
        mapTextView13 = (TextView) getActivity().findViewById(R.id.mapTextView13);
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A latitude or longitude of exactly 0.0 means no fix yet, so no point is placed.
                if (nmeaData.getRecLatitude() == 0.0 || nmeaData.getRecLongitude() == 0.0) {
                    Snackbar.make(getView(), getString(R.string.waiting_for_lat_lon), Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else {
                    mode = 4;
                    mLatLng = new LatLng(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
                    // The conversion result is read back through coordinate, so the conversion
                    // must run right before those reads.
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    mapTextView3.setText(coordinate.getY().toString());
                    mapTextView4.setText(coordinate.getX().toString());
                    mapTextView1.setText(String.valueOf(nmeaData.getRecHAccuracy()));
                    mapTextView2.setText(String.valueOf(nmeaData.getRecVAccuracy()));
                    mapTextView5.setText(String.valueOf(nmeaData.getRecAltitude()));
                    mapTextView6.setText(nmeaData.getRecDatum());
                    // Each new point takes the next GIS id. If the user cancels the dialog,
                    // onGisDataChangeCancel takes the id back.
                    commonDatas.setGisId(commonDatas.getGisId() + 1);
                    String gisIdX = String.valueOf(commonDatas.getGisId());
                    // The last argument, "4", is the same code this path passes to onGisDataChange
                    // as modeG. Map taps use "1", added points "5" and line or area vertices "2".
                    String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mLatLng.latitude, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mLatLng.longitude, appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(nmeaData.getRecHAccuracy()), Double.valueOf(nmeaData.getRecVAccuracy()), mapSettingsDatas.getDatum(), String.valueOf(nmeaData.getRecAltitude()), "4");
                    xMarker = googleMap.addMarker(googleLab.getMarkerAsPoint(gisIdX, mLatLng, mSnippet, mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(),mapSettingsDatas.getCircleRadius()));

                    commonDatas.getHelpPopup(view, getString(R.string.help_added_point_to_map), getActivity(), appSettingsDatas.getHelpPopup());
                    // With info display on, the dialog asks for attributes before saving;
                    // otherwise the marker is committed at once.
                    if (appSettingsDatas.getShowInfo()) {
                        showGisDataDialog(xMarker, 1, getString(R.string.dialog_add));
                    } else {
                        onGisDataChange(xMarker.getId(), xMarker.getTitle(), xMarker.getSnippet(), xMarker.getPosition(), 4);
                    }
                }
                // Autosaves every tenth point: after the id goes from 8 to 9, 9 % 10 == 9 and the
                // KML file is written.
                if ((commonDatas.getGisId() % 10) == 9) {
                    saveGoogleMapMeasurements();
                }
            }
        });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap becomes the working position and is written to settings by saveMap, so
                // the map reopens where the user last tapped.
                mLatLng = latLng;
                saveMap();
                {
                    // Checked before this tap raises the id, so the autosave runs when the
                    // previous id already ends in 9.
                    if ((commonDatas.getGisId() % 10) == 9) {
                        saveGoogleMapMeasurements();
                    }
                    // Modes missing from this switch, such as 0, 6, 7 and 100, ignore taps on
                    // empty map.
                    switch (mode) {
                        case 1:
                            // A tap in point mode converts the position, shows "--" for the
                            // unknown accuracy and height, and places a marker of type "1".
                            calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                            mapTextView3.setText(coordinate.getY().toString());
                            mapTextView4.setText(coordinate.getX().toString());
                            mapTextView1.setText("--");
                            mapTextView2.setText("--");
                            mapTextView5.setText("--");
                            mapTextView6.setText(nmeaData.getRecDatum());
                            commonDatas.setGisId(commonDatas.getGisId() + 1);
                            String gisIdX = String.valueOf(commonDatas.getGisId());
                            String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mLatLng.latitude, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mLatLng.longitude, appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(0), Double.valueOf(0), mapSettingsDatas.getDatum(), "0", "1");
                            xMarker = googleMap.addMarker(googleLab.getMarkerAsPoint(gisIdX, mLatLng, mSnippet, mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(), mapSettingsDatas.getCircleRadius()));
                            if (appSettingsDatas.getShowInfo()) {
                                showGisDataDialog(xMarker, 1, getString(R.string.dialog_add));
                            } else {
                                onGisDataChange(xMarker.getId(), xMarker.getTitle(), xMarker.getSnippet(), xMarker.getPosition(), 1);
                            }
                            break;
                        case 2:
                            // true adds a temporary vertex marker, because a tap on empty map has
                            // no marker to show the vertex.
                            bindLines(true);
                            break;
                        case 3:
                            // The first tap after a reset becomes startUpPoint, and tapping its
                            // marker later closes the polygon.
                            if (start) {
                                startUpPoint = mLatLng;
                                start = false;
                                bindLinesToCalculateArea(true, 0);
                            } else {
                                bindLinesToCalculateArea(true, 0);
                            }
                            break;
                        case 8:
                            // getMyLocation gives no fix until the map has one; the catch turns
                            // that failure into a "navigation data not found" message.
                            try {
                                NavigateToParcel(gMap.getMyLocation().getLatitude(), gMap.getMyLocation().getLongitude(), mLatLng.latitude, mLatLng.longitude);
                            } catch (Exception e0) {
                                Snackbar.make(getView(), getString(R.string.navigation_data_not_found), Snackbar.LENGTH_SHORT)
                                        .setAction("Action", null).show();
                            }
                            break;
                        case 9:
                            findDistrictMap();
                            break;
                    }
                }
            }
        });
        googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng arg0) {
            }
        });
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker taps snap the working position to the marker, so lines and areas can
                // reuse existing points exactly.
                mLatLng = marker.getPosition();
                switch (mode) {
                    case 0:
                        // Saved parcel labels use " / " in their title, as written by the ID save
                        // button, so they open the parcel table; other markers open the data
                        // dialog.
                        if (marker.getTitle().contains(" / ")) {
                            showParcelInfo(marker);
                        } else {
                            showGisDataDialog(marker, 1, getString(R.string.dialog_info));
                        }
                        break;
                    case 1:
                        // Tapping a marker in point mode reuses that marker: marker_mode tells
                        // onGisDataChange not to add xMarker again.
                        marker_mode = true;
                        commonDatas.setGisId(commonDatas.getGisId() + 1);
                        calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                        mapTextView3.setText(coordinate.getY().toString());
                        mapTextView4.setText(coordinate.getX().toString());
                        showGisDataDialog(marker, 1, getString(R.string.dialog_add));
                        break;
                    case 2:
                        // false means no new vertex marker, since the tapped marker already shows
                        // the point.
                        bindLines(false);
                        break;
                    case 3:
                        // Exact equality with startUpPoint closes the ring (k = 1). A new vertex
                        // needs both latitude and longitude to differ from the start, so a marker
                        // matching it in only one of them adds nothing.
                        if ((startUpPoint.latitude == mLatLng.latitude) && (startUpPoint.longitude == mLatLng.longitude)) {
                            bindLinesToCalculateArea(false, 1);
                        } else if ((startUpPoint.latitude != mLatLng.latitude) && (startUpPoint.longitude != mLatLng.longitude) && (start == false)) {
                            bindLinesToCalculateArea(false, 0);
                        } else if (start) {
                            startUpPoint = mLatLng;
                            start = false;
                            bindLinesToCalculateArea(false, 0);
                        }
                        break;
                    case 6:
                        // Shows the tapped point's projected coordinates, then works out the
                        // offsets and azimuth from the receiver position to it.
                        mapTextView7.setText(getString(R.string.application_go_to_point));
                        calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                        mapTextView11.setText(coordinate.getY().toString());
                        mapTextView12.setText(coordinate.getX().toString());
                        // Xapp and Yapp are taken before the second conversion, because that
                        // conversion overwrites the values read through coordinate.
                        double Xapp = coordinate.getY(), Yapp = coordinate.getX();
                        calculateXYH.mapKoordinat_JeodezikKoordinat(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
                        double X0 = coordinate.getY(), Y0 = coordinate.getX();
                        dxDyAzimuth = geoCalculate.calculateAzimutAndDxDy(Xapp, Yapp, X0, Y0);
                        mapTextView8.setText(textFormat.FormatCoordinatesXYZ(dxDyAzimuth.get(0), appSettingsDatas.getDecimalFormat()));
                        mapTextView9.setText(textFormat.FormatCoordinatesXYZ(dxDyAzimuth.get(1), appSettingsDatas.getDecimalFormat()));
                        break;
                    case 8:
                        try {
                            NavigateToParcel(gMap.getMyLocation().getLatitude(), gMap.getMyLocation().getLongitude(), mLatLng.latitude, mLatLng.longitude);
                        } catch (Exception e0) {
                            Snackbar.make(getView(), getString(R.string.navigation_data_not_found), Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null).show();
                        }
                        break;
                    case 9:
                        findDistrictMap();
                        break;
                }
                // Returning true consumes the tap, so the map neither centres on the marker nor
                // opens its default info window.
                return true;
            }
        });
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Zoom is stored for the home and navigation camera moves as well as for the
                // overlay checks below.
                zoom = cameraPosition.zoom;
                // Server 0 loads no overlays; 1 reads the local collection database and 2 queries
                // the web feature service.
                if (mapSettingsDatas.getGisServer() != 0) {
                    // Below zoom 17 the loaded overlays are cleared. At exactly 17 nothing is
                    // cleared or loaded.
                    if (zoom < 17) {
                        try {
                            deletelist();
                        } catch (Exception e) {
                        }
                    }
                    bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                    // googleLab compares the current and previous regions, the zoom and tLenght.
                    // Result 0 starting with "1" asks for a reload, and result 1 is added to
                    // tLenght.
                    ArrayList<String> result = googleLab.getValueForDrawMap(bounds, ebounds, zoom, tLenght);
                    tLenght += Double.valueOf(result.get(1));
                    // This local start is separate from the field used by area mode.
                    Boolean start = (result.get(0).startsWith("1")) ? true : false;
                    ebounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                    // Loading needs both the reload flag and a zoom above 17. The old overlays are
                    // removed first so each region shows only the new features.
                    if (start & (zoom > 17)) {
                        tLenght = 0;
                        switch (mapSettingsDatas.getGisServer()) {
                            case 1:
                                try {
                                    deletelist();
                                } catch (Exception e) {
                                }
                                OfflineMapTask offlineMapTask = new OfflineMapTask();
                                offlineMapTask.execute();
                                break;
                            case 2:
                                try {
                                    deletelist();
                                } catch (Exception e) {
                                }
                                // The query polygon lists longitude then latitude for the NE, NW,
                                // SW and SE corners and returns to NE to close the ring. At most
                                // 20 features are requested.
                                wfs = "http://cbsservis.tkgm.gov.tr/tkgm.ows/wfs?SERVICE=WFS&VERSION=1.0.0&REQUEST=GetFeature&TYPENAME=TKGM:parseller&SRSNAME=EPSG:4326&WITHIN(geom,MULTIPOLYGON(((" + bounds.northeast.longitude + "%20" + bounds.northeast.latitude + "," + bounds.southwest.longitude + "%20" + bounds.northeast.latitude + "," + bounds.southwest.longitude + "%20" + bounds.southwest.latitude + "," + bounds.northeast.longitude + "%20" + bounds.southwest.latitude + "," + bounds.northeast.longitude + "%20" + bounds.northeast.latitude + "))))&MAXFEATURES=20";
                                MEGSISMapTask MEGSISTask = new MEGSISMapTask();
                                MEGSISTask.execute();
                                break;
                        }
                    }
                }
            }
        });
        // Sets the first previous region, so the first camera change has something to compare
        // against.
        ebounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
    }

    public void setMapSettings() {
        // Restores the saved centre, then the base map. The datum code picks the label shown with
        // points; codes outside 0 to 4 keep the current label.
        mLatLng = new LatLng(mapSettingsDatas.getMapLatitude(), mapSettingsDatas.getMapLongitude());
        getMapLayer();
        switch (mapSettingsDatas.getDatum()) {
            case 0:
                nmeaData.setRecDatum("ITRF96 6°");
                break;
            case 1:
                nmeaData.setRecDatum("ITRF96 3°");
                break;
            case 2:
                nmeaData.setRecDatum("UTM");
                break;
            case 3:
                nmeaData.setRecDatum("ED50(Mean)3°");
                break;
            case 4:
                nmeaData.setRecDatum("Lat-Lon");
                break;
        }
        detailPanel = (LinearLayout) getActivity().findViewById(R.id.mapFragmentStatusLayout);
        // The my-location layer is turned on only with fine or coarse location permission; its
        // button stays hidden because the home button does that job.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The saved zoom is reused by the home and navigation camera moves.
        zoom = mapSettingsDatas.getZoom();
        CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(mLatLng, zoom);
        googleMap.animateCamera(cameraupdate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and buttons live in the activity layout, so they are looked up here once the
        // activity exists.
        collectionsDb = new GisCollectionsDatabase(getActivity());
        helpHalil2 = (Button) getActivity().findViewById(R.id.helpHalil2);
        helpHalil1 = (Button) getActivity().findViewById(R.id.helpHalil1);
        buttonPanel1 = (LinearLayout) getActivity().findViewById(R.id.mapButtonLayout1);
        buttonMenu = (GridLayout) getActivity().findViewById(R.id.mapMenuButtons);
        buttonPanel3 = (LinearLayout) getActivity().findViewById(R.id.mapButtonLayout3);
        mapAppPanel = (LinearLayout) getActivity().findViewById(R.id.mapAppLayout);
        mapUpL1 = (LinearLayout) getActivity().findViewById(R.id.mapUpL1);
        mapTextView7 = (TextView) getActivity().findViewById(R.id.mapTextView7);
        mapButtonHome = (ImageButton) getActivity().findViewById(R.id.mapImageButton13);
        mapButtonHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home centres on the receiver fix only when both coordinates are nonzero, and in
                // every case it ends the current mode.
                if (nmeaData.getRecLatitude() != 0.0 && nmeaData.getRecLongitude() != 0.0) {
                    LatLng latLng = new LatLng(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
                    CameraUpdate cameraupdate1 = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
                    googleMap.animateCamera(cameraupdate1);
                }
                commonDatas.getHelpPopup(mapButtonHome, getString(R.string.help_show_my_location), getActivity(), appSettingsDatas.getHelpPopup());
                mode = 100;
            }
        });
        cancelButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the current shape or task, hides the mode panel, and then sets mode to
                // idle; the cleanup needs the old mode.
                refreshSelectedmode();
                showCadButtonsExceptSelected();
                mode = 100;
                commonDatas.getHelpPopup(helpHalil2, getString(R.string.help_canceled), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        mapButton2 = (ImageButton) getActivity().findViewById(R.id.mapImageButton2);
        mapButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the shape being drawn: a saved line in mode 2, or the parcel ID step in
                // mode 3.
                calculateSelectedMode();
            }
        });
        mapButton3 = (ImageButton) getActivity().findViewById(R.id.mapImageButton3);
        mapButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets area state so the next tap starts a new polygon, and discards the current
                // shape.
                start = true;
                refreshSelectedmode();
                commonDatas.getHelpPopup(helpHalil2, getString(R.string.help_map_refreshed), getActivity(), appSettingsDatas.getShowInfo());
            }
        });
        pointModeButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton4);
        pointModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode button sets mode first, because hideCadButtonExceptSelected picks the
                // buttons to show from it.
                mode = 1;
                hideCadButtonExceptSelected();
                mapTextView7.setText(R.string.map_mode_coordinate);
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_map_mode_coordinate), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        lineModeButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton5);
        lineModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 2;
                hideCadButtonExceptSelected();
                mapTextView7.setText(R.string.map_mode_bind_line);
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_map_mode_bind_line), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        areaModeButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton6);
        areaModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 3;
                hideCadButtonExceptSelected();
                mapTextView7.setText(R.string.map_mode_calculate_area);
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_map_mode_calculate_area), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        menuButton = (ImageButton) getActivity().findViewById(R.id.mapImageButtonUpperOpen);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowUpperWindow();
                hideShowMenuWindow();
            }
        });
        panelButton = (ImageButton) getActivity().findViewById(R.id.mapImageButtonUpperClose);
        panelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowUpperWindow();
            }
        });
        addMapPointButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton7);
        addMapPointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowMenuWindow();
                mode = 5;
                // The marker is placed at the receiver fix, while the snippet coordinates come
                // from the saved map position.
                mLatLng = new LatLng(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
                calculateXYH.mapKoordinat_JeodezikKoordinat(mapSettingsDatas.getMapLatitude(), mapSettingsDatas.getMapLongitude());
                commonDatas.setGisId(commonDatas.getGisId() + 1);
                String gisIdX = String.valueOf(commonDatas.getGisId());
                String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mapSettingsDatas.getMapLatitude(), appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mapSettingsDatas.getMapLongitude(), appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(0), Double.valueOf(0), mapSettingsDatas.getDatum(), "0", "5");
                xMarker = googleMap.addMarker(googleLab.getMarkerAsPoint(gisIdX, mLatLng, mSnippet, mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(), mapSettingsDatas.getCircleRadius()));
                showGisDataDialog(xMarker, 1, getString(R.string.dialog_add));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_dialog_add), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        stakeOutButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton8);
        stakeOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 6;
                hideCadButtonExceptSelected();
                mapTextView7.setText(getString(R.string.application_select_a_point));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_application_select_a_point), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        coordinateListButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton11);
        coordinateListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowMenuWindow();
                // The dialog gets the committed markers; selections come back through
                // onCoordinateSelectForAplicate and onCoordinateSelectForDelete.
                CoordinateDialog coordinateDialog = CoordinateDialog.newInstance(markerList);
                coordinateDialog.setCoordinateListListener(GoogleMapFragment.this);
                coordinateDialog.show(getFragmentManager(), "GoogleMapFragment");
            }
        });
        pointInfoButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton12);
        pointInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 0;
                hideCadButtonExceptSelected();
                mapTextView7.setText(getString(R.string.select_a_point_for_info));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_select_a_point_for_info), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        findButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton9);
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowMenuWindow();
                // Results arrive in onDataFound.
                mode = 7;
                FindDataDialog findDialog = FindDataDialog.newInstance();
                findDialog.setFindDataListener(GoogleMapFragment.this);
                findDialog.show(getFragmentManager(), "GoogleMapFragment");
            }
        });
        navigateButton = (ImageButton) getActivity().findViewById(R.id.mapImageButtonNavi);
        navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 8;
                hideCadButtonExceptSelected();
                mapTextView7.setText(getString(R.string.select_a_point_or_parcel_to_navigate));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_select_a_point_or_parcel_to_navigate), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        mapSheetButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton25000);
        mapSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 9;
                hideCadButtonExceptSelected();
                mapTextView7.setText(getString(R.string.show_district_map));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_show_district_map), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        baseMapButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton15);
        baseMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen item is handled by subMenuOptions, which also stores the choice in
                // mapSettingsDatas.
                PopupMenu popup = new PopupMenu(getActivity(), baseMapButton);
                popup.getMenuInflater().inflate(R.menu.submenu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        hideShowMenuWindow();
                        subMenuOptions(item);
                        return true;
                    }
                });
                popup.show();
            }
        });
        fullExtentButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton16);
        fullExtentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom 3 around the working position shows a wide area.
                CameraUpdate cameraupdate2 = CameraUpdateFactory.newLatLngZoom(mLatLng, 3);
                googleMap.animateCamera(cameraupdate2);
                commonDatas.getHelpPopup(fullExtentButton, getString(R.string.help_zoom_full_extend), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        zoomInButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton17);
        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zooming in or out also recentres on mLatLng, the last tap or marker.
                CameraUpdate cameraupdate2 = CameraUpdateFactory.newLatLngZoom(mLatLng, googleMap.getCameraPosition().zoom + 1);
                googleMap.animateCamera(cameraupdate2);
                commonDatas.getHelpPopup(zoomInButton, getString(R.string.help_zoom_in), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        zoomOutButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton18);
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraUpdate cameraupdate2 = CameraUpdateFactory.newLatLngZoom(mLatLng, googleMap.getCameraPosition().zoom - 1);
                googleMap.animateCamera(cameraupdate2);
                commonDatas.getHelpPopup(zoomOutButton, getString(R.string.help_zoom_out), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        compassButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton21);
        compassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowMenuWindow();
                commonDatas.getHelpPopup(compassButton, getString(R.string.help_compass), getActivity(), appSettingsDatas.getHelpPopup());
                CompassPopup compassPopup = new CompassPopup(getActivity());
                compassPopup.show(v);
            }
        });
        gisIdButton = (ImageButton) getActivity().findViewById(R.id.mapImageButton14);
        gisIdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mode = 100;
                hideShowMenuWindow();
                buttonPanel3.setVisibility(View.VISIBLE);
                buttonMenu.setVisibility(View.GONE);
                buttonPanel1.setVisibility(View.GONE);
                // Opens the ID row with the current GIS id so the user can set the next number.
                mapEditID.setText(String.valueOf(commonDatas.getGisId()));
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_gis_id), getActivity(), appSettingsDatas.getHelpPopup());
            }
        });
        mapEditID = (EditText) getActivity().findViewById(R.id.editTextID);
        gisIdSaveButton = (ImageButton) getActivity().findViewById(R.id.imageButtonID);
        gisIdSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an area is closed mode is 100 and modeBefore is 3; this restores area mode
                // so the text is taken as a parcel label.
                if (modeBefore == 3) {
                    mode = 3;
                    modeBefore = 100;
                }
                if (mode == 3) {
                    // The label must split on "/" into at least two parts: "101/5" gives district
                    // "101" and parcel "5", while "101/" or "101" is rejected.
                    if (mapEditID.getText().toString().split("/").length < 2) {
                        Snackbar.make(getView(), getString(R.string.adaorparcel_cannot_be_empty), Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        return;
                    }
                    ArrayList<Double> lat = new ArrayList<Double>();
                    ArrayList<Double> lng = new ArrayList<>();
                    for (int j = 0; j < latlngList.size(); j++) {
                        lat.add(latlngList.get(j).latitude);
                        lng.add(latlngList.get(j).longitude);
                    }
                    // The label marker goes at the centre from getCenteredGisIdLocation of the
                    // polygon vertices.
                    LatLng latlng = geoCalculate.getCenteredGisIdLocation(lat, lng);
                    double lat0 = latlng.latitude;
                    double lng0 = latlng.longitude;
                    // Removes the red area label, which the permanent parcel label replaces.
                    parcelMarker.remove();
                    String[] adapar = mapEditID.getText().toString().split("/");
                    // The description is "label;value" lines joined by newlines, the format
                    // showParcelInfo splits back into a table.
                    String mDescription = getString(R.string.district) + ";" + adapar[0] + "\n";
                    mDescription += getString(R.string.subgroup_border_05) + ";" + adapar[1] + "\n";
                    mDescription += getString(R.string.area) + ";" + area + "\n";
                    mDescription += getString(R.string.production_date) + ";" + textFormat.getFormattedDate() + "\n";
                    mDescription += getString(R.string.production_time) + ";" + textFormat.getFormattedTime();
                    // " / " in the title is what onMarkerClick looks for in info mode to open the
                    // parcel table.
                    mapEditID.setText(mapEditID.getText().toString().replace("/", " / "));
                    polygon_markerList.add(googleMap.addMarker(googleLab.getMarkerAsGisId(mapEditID.getText().toString(), new LatLng(lat0, lng0), mDescription, mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(), (mapSettingsDatas.getFontSize() + 14), getActivity())));
                    polygonList.add(googleMap.addPolygon(googleLab.getPolygons(latlngList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor())));
                    if (mapSettingsDatas.getDatum() == 100) {
                        mapTextView7.setText(R.string.exception_cannot_calculated);
                    }
                    // Sent before the temporary lists are cleared, because shareData reads
                    // latlngList and xMarkerList.
                    shareData(1, null);
                    xPolyline.remove();
                    rightX.clear();
                    upY.clear();
                    xPolygon.remove();
                    start = true;
                    latlngList.clear();
                    // Moves the vertex markers into the permanent lists and empties xMarkerList.
                    addTemporaryMarkersToList();
                    commonDatas.getHelpPopup(v, getString(R.string.help_map_mode_calculate_area), getActivity(), appSettingsDatas.getHelpPopup());
                    // Resets the start to (0, 0) so a tap on an old first vertex does not close a
                    // ring.
                    startUpPoint = new LatLng(0, 0);
                    buttonPanel3.setVisibility(View.VISIBLE);
                    buttonMenu.setVisibility(View.GONE);
                    buttonPanel1.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // Outside area mode the text must be an integer GIS id; otherwise a hint
                        // appears and the row stays open.
                        commonDatas.setGisId(Integer.valueOf(mapEditID.getText().toString()));
                    } catch (NumberFormatException e) {
                        Snackbar.make(getView(), getString(R.string.help_gis_id), Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        return;
                    }
                }
                // Hidden only after a successful save; the early returns above keep the row
                // visible for another try.
                buttonPanel3.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Saves the working position and current zoom as the startup view; errors are ignored so a tap
     * still works.
     */
    private void saveMap() {
        try {
            MapSettingsDatabase mapDb = new MapSettingsDatabase(getActivity());
            mapDb.mapSettingsList();
            mapDb.editMapData(1, String.valueOf(mLatLng.latitude), String.valueOf(mLatLng.longitude), String.valueOf(googleMap.getCameraPosition().zoom), "1");
            mapSettingsDatas.setMapLatitude(mLatLng.latitude);
            mapSettingsDatas.setMapLongitude(mLatLng.longitude);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the mode panel and disables commit and refresh; after go-to-point it also swaps back
     * the upper panel.
     */
    public void showCadButtonsExceptSelected() {
        buttonPanel1.setVisibility(View.GONE);
        mapButton2.setEnabled(false);
        mapButton3.setEnabled(false);
        if (mode == 6) {
            mapAppPanel.setVisibility(View.GONE);
            mapUpL1.setVisibility(View.VISIBLE);
        }
    }

    private void showGisDataDialog(Marker marker, int info, String dialog_title) {
        // Markers whose title starts with "point_now" get no dialog, and any info value other than
        // 1 shows nothing.
        if (!marker.getTitle().startsWith("point_now")) {
            if (info == 1) {
                GisDataDialog confirmationDialog = GisDataDialog.newInstance(marker.getId(), marker.getTitle(), marker.getSnippet(), dialog_title);
                confirmationDialog.setGisDataListener(this);
                confirmationDialog.show(getFragmentManager(), "GoogleMapFragment");
            }
        }
    }

    private void showParcelInfo(Marker marker) {
        // Each snippet line "label;value" becomes one table row, with both cells HTML-encoded for
        // display.
        String[] snippetCount = marker.getSnippet().split("\n");
        String mDescription = "<html><body><table border = \"1\" bordercolor=\"#D7DADB\" cellspacing=\"0\" cellpadding=\"5\">";
        for (int i = 0; i < snippetCount.length; i++) {
            String[] values = snippetCount[i].split(";");
            mDescription += "<tr><td width=\"150\">" + TextUtils.htmlEncode(values[0]) + "</td><td width=\"250\">" + TextUtils.htmlEncode(values[1]) + "</td></tr>";
        }
        mDescription += "</table></body></html>";
        // The dialog title joins the parcel info caption and the marker title.
        ParcelInfoDialog parcelDialog = ParcelInfoDialog.newInstance(mDescription, getString(R.string.parcelInfo) + ":" + marker.getTitle());
        parcelDialog.show(getFragmentManager(), "GoogleMapFragment");
    }

    @Override
    public boolean onGisDataChange(String markerid, String title, String snippet, LatLng latlngX, int modeG) {
        int num;
        switch (mode) {
            case 0:
                // In info mode, modeG 7 (server or file features) makes no change. Codes 2, 3 and
                // 4 update title and snippet; 1 and 5 also move the marker; any other code returns
                // true at once.
                if (modeG != 7) {
                    if ((modeG == 4) || (modeG == 2) || (modeG == 3)) {
                        num = googleLab.updateMarker(markerList, markerid);
                        markerList.get(num).setTitle(title);
                        markerList.get(num).setSnippet(snippet);
                    } else if ((modeG != 1) && (modeG != 5)) {
                        return true;
                    } else {
                        num = googleLab.updateMarker(markerList, markerid);
                        markerList.get(num).setTitle(title);
                        markerList.get(num).setSnippet(snippet);
                        markerList.get(num).setPosition(latlngX);
                    }
                }
                break;
            case 8:
                break;
            case 1:
                // A new tap point is added to markerList and shared. Tapping an existing marker
                // only updates that marker.
                if (marker_mode == false) {
                    markerList.add(xMarker);
                    num = googleLab.updateMarker(markerList, markerid);
                    markerList.get(num).setTitle(title);
                    markerList.get(num).setSnippet(snippet);
                    shareData(2, markerList.get(num));
                } else {
                    num = googleLab.updateMarker(markerList, markerid);
                    markerList.get(num).setTitle(title);
                    markerList.get(num).setSnippet(snippet);
                }
                marker_mode = false;
                return true;
            // Receiver points are appended and zoomed to at level 19, and then the mode returns to
            // idle.
            case 4:
                markerList.add(xMarker);
                markerList.get(markerList.size() - 1).setTitle(title);
                markerList.get(markerList.size() - 1).setSnippet(snippet);
                markerList.get(markerList.size() - 1).setPosition(latlngX);
                shareData(2, markerList.get(markerList.size() - 1));
                CameraUpdate cameraupdate2 = CameraUpdateFactory.newLatLngZoom(mLatLng, 19);
                googleMap.animateCamera(cameraupdate2);
                mode = 100;
                return true;
            case 5:
                markerList.add(xMarker);
                num = googleLab.updateMarker(markerList, markerid);
                markerList.get(num).setTitle(title);
                markerList.get(num).setSnippet(snippet);
                markerList.get(num).setPosition(latlngX);
                shareData(2, markerList.get(num));
                CameraUpdate cameraupdate1 = CameraUpdateFactory.newLatLngZoom(latlngX, 19);
                googleMap.animateCamera(cameraupdate1);
                mode = 100;
                return true;
        }
        // Modes 0 and 8, and modes not listed, return false.
        return false;
    }

    @Override
    public boolean onGisDataChangeCancel() {
        switch (mode) {
            case 0:
                break;
            case 8:
                break;
            case 1:
                // When an existing marker was tapped nothing new was drawn, so only the id is
                // rolled back.
                if (marker_mode == false) {
                    xMarker.remove();
                }
                marker_mode = false;
                commonDatas.setGisId(commonDatas.getGisId() - 1);
                break;
            case 4:
                xMarker.remove();
                commonDatas.setGisId(commonDatas.getGisId() - 1);
                mode = 100;
                break;
            case 5:
                xMarker.remove();
                commonDatas.setGisId(commonDatas.getGisId() - 1);
                mode = 100;
                break;
        }
        return true;
    }

    /**
     * Writes committed points, lines, polygons and parcel labels as KML to a fixed autosave file,
     * overwriting the last one.
     */
    private void saveGoogleMapMeasurements() {
        TextFileLab textFileLab = new TextFileLab();
        CreateKmlFile createFile = new CreateKmlFile();
        String kmlFile = createFile.createKmlFile(markerList, polylineList, polygonList, polygon_markerList);
        textFileLab.WriteTextToFile(kmlFile, "gispoint_autosave.kml", "/storage/emulated/0/GisPoint/");
    }

    /**
     * Toggles the status panel with a slide animation in the matching direction.
     */
    private void hideShowUpperWindow() {
        LinearLayout statusLayout = (LinearLayout) getActivity().findViewById(R.id.mapFragmentStatusLayout);
        if (statusLayout.getVisibility() == View.VISIBLE) {
            statusLayout.setVisibility(View.GONE);
            Animation animMoveUp = AnimationUtils.loadAnimation(statusLayout.getContext(), R.anim.move_up);
            statusLayout.startAnimation(animMoveUp);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            Animation animMoveDown = AnimationUtils.loadAnimation(statusLayout.getContext(), R.anim.move_down);
            statusLayout.startAnimation(animMoveDown);
        }
    }

    public void hideShowMenuWindow() {
        // Stops any running animation first, so a fast second tap starts from a steady state.
        buttonMenu.clearAnimation();
        if (buttonMenu.getVisibility() == View.VISIBLE) {
            buttonMenu.setVisibility(View.GONE);
            Animation animMoveUp = AnimationUtils.loadAnimation(buttonMenu.getContext(), R.anim.move_up);
            buttonMenu.startAnimation(animMoveUp);
        } else {
            Animation animMoveDown = AnimationUtils.loadAnimation(buttonMenu.getContext(), R.anim.move_down);
            buttonMenu.startAnimation(animMoveDown);
            buttonMenu.setVisibility(View.VISIBLE);
        }
        // Clears the animation after 500 ms so the menu's final state is its visibility, not a
        // leftover animation transform.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                buttonMenu.clearAnimation();
            }
        }, 500);
    }

    /**
     * Adds the working position as a line vertex, redraws the temporary line and updates the
     * segment and total length. mrk is true for taps on empty map, which need a new vertex marker.
     */
    public void bindLines(boolean mrk) {
        mapButton2.setEnabled(true);
        mapButton3.setEnabled(true);
        // Both branches add the vertex the same way; length_check only flips between them.
        if (length_check == false) {
            calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
            rightX.add(coordinate.getY());
            upY.add(coordinate.getX());
            latlngList.add(mLatLng);
            try {
                xPolyline.remove();
            } catch (Exception e) {
            }
            // The whole line is redrawn from latlngList on each vertex. Z-index 100 keeps it above
            // overlays and saved shapes.
            xPolyline = googleMap.addPolyline(googleLab.getPolylinesTemp(latlngList, mapSettingsDatas.getThickness()));
            xPolyline.setZIndex(100);
            if (mrk) {
                commonDatas.setGisId(commonDatas.getGisId() + 1);
                String gisIdX = String.valueOf(commonDatas.getGisId());
                String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mLatLng.latitude, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mLatLng.longitude, appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(0), Double.valueOf(0), mapSettingsDatas.getDatum(), "0", "2");
                xMarker = googleMap.addMarker(googleLab.getMarkerAsPointTemp(gisIdX, mLatLng, mSnippet,mapSettingsDatas.getCircleRadius()));
                xMarkerList.add(xMarker);
            }
            length_check = true;
        } else {
            calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
            rightX.add(coordinate.getY());
            upY.add(coordinate.getX());
            latlngList.add(mLatLng);
            try {
                xPolyline.remove();
            } catch (Exception e) {
            }
            xPolyline = googleMap.addPolyline(googleLab.getPolylinesTemp(latlngList, mapSettingsDatas.getThickness()));
            xPolyline.setZIndex(100);
            if (mrk) {
                commonDatas.setGisId(commonDatas.getGisId() + 1);
                String gisIdX = String.valueOf(commonDatas.getGisId());
                String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mLatLng.latitude, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mLatLng.longitude, appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(0), Double.valueOf(0), mapSettingsDatas.getDatum(), "0", "2");
                xMarker = googleMap.addMarker(googleLab.getMarkerAsPointTemp(gisIdX, mLatLng, mSnippet, mapSettingsDatas.getCircleRadius()));
                xMarkerList.add(xMarker);
            }
            length_check = false;
        }
        // With two points buffered, the segment length is added to the total and only the newer
        // point is kept. For A then B, AB is added and B stays for the next segment.
        if ((rightX.size() > 1)) {
            Double length = geoCalculate.calculateLenght(rightX.get(0), upY.get(0), rightX.get(1), upY.get(1));
            length_sum += length;
            Double right = rightX.get(1);
            Double up = upY.get(1);
            rightX.clear();
            upY.clear();
            rightX.add(right);
            upY.add(up);
            // Datum code 100 means projected lengths cannot be worked out, so a message is shown.
            if (mapSettingsDatas.getDatum() != 100) {
                mapTextView7.setText(getString(R.string.map_length) + " " + textFormat.FormatCoordinatesXYZ(length, appSettingsDatas.getDecimalFormat()) + "m   " + getString(R.string.map_total_length) + " " + textFormat.FormatCoordinatesXYZ(length_sum, appSettingsDatas.getDecimalFormat()) + "m");
            } else {
                mapTextView7.setText(R.string.exception_cannot_calculated);
            }
        }
    }

    /**
     * Adds area vertices and closes the polygon. k is 1 only when a marker is tapped and that
     * marker is the start point.
     */
    public void bindLinesToCalculateArea(boolean mrk, int k) {
        mapButton3.setEnabled(true);
        // Taps that start a polygon set start to false before calling here, so the first vertex is
        // still recorded.
        if (start == false) {
            calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
            rightX.add(coordinate.getY());
            upY.add(coordinate.getX());
            latlngList.add(mLatLng);
            try {
                xPolyline.remove();
            } catch (Exception e) {
            }
            xPolyline = googleMap.addPolyline(googleLab.getPolylinesTemp(latlngList, mapSettingsDatas.getThickness()));
            xPolyline.setZIndex(100);
            if (mrk) {
                commonDatas.setGisId(commonDatas.getGisId() + 1);
                String gisIdX = String.valueOf(commonDatas.getGisId());
                String mSnippet = googleLab.setSnippet(gisIdX, 0, 2, 0, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(mLatLng.latitude, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(mLatLng.longitude, appSettingsDatas.getLatLngFormat()), coordinate.getY(), coordinate.getX(), Double.valueOf(0), Double.valueOf(0), mapSettingsDatas.getDatum(), "0", "2");
                xMarker = googleMap.addMarker(googleLab.getMarkerAsPointTemp(gisIdX, mLatLng, mSnippet, mapSettingsDatas.getCircleRadius()));
                xMarkerList.add(xMarker);
            }
        }
        // The closing tap has already appended the start again, so latlngList, rightX and upY end
        // with the first vertex and form a closed ring.
        if ((k == 1) && (startUpPoint.latitude == mLatLng.latitude) && (startUpPoint.longitude == mLatLng.longitude)) {
            try {
                xPolyline.remove();
            } catch (Exception e) {
            }
            xPolygon = googleMap.addPolygon(googleLab.getPolygonsTemp(latlngList, mapSettingsDatas.getThickness()));
            xPolygon.setZIndex(100);
            if (mapSettingsDatas.getDatum() != 100) {
                ArrayList<Double> lat = new ArrayList<Double>();
                ArrayList<Double> lng = new ArrayList<>();
                for (int j = 0; j < latlngList.size(); j++) {
                    lat.add(latlngList.get(j).latitude);
                    lng.add(latlngList.get(j).longitude);
                }
                LatLng latlng = geoCalculate.getCenteredGisIdLocation(lat, lng);
                double lat0 = latlng.latitude;
                double lng0 = latlng.longitude;
                // Area is computed from the projected rightX and upY, not from latitude and
                // longitude.
                area = textFormat.FormatCoordinatesXYZ(geoCalculate.calculateArea(rightX, upY), appSettingsDatas.getDecimalFormat()) + "m²";
                parcelMarker = googleMap.addMarker(googleLab.getMarkerAsGisId(area, new LatLng(lat0, lng0), "", 255, 0, 0, (mapSettingsDatas.getFontSize() + 16), getActivity()));
                mapTextView7.setText(getString(R.string.area) + area);
                mapButton2.setEnabled(true);
                // Mode goes idle so more taps do not extend the ring, and modeBefore 3 lets save,
                // commit and refresh still act on it.
                mode = 100;
                modeBefore = 3;
            } else {
                mapTextView7.setText(R.string.exception_cannot_calculated);
            }
            // start is set back even when the area cannot be computed, so the next tap begins a
            // new polygon.
            start = true;
        }
    }

    /**
     * Commits the current shape. Any exception cancels the rest of the step, but the buttons are
     * still disabled at the end.
     */
    public void calculateSelectedMode() {
        try {
            // modeBefore is not cleared here; the ID save button clears it later.
            if (modeBefore == 3) {
                mode = 3;
            }
            switch (mode) {
                case 2:
                    // Saves the line in the configured colour, shares it, resets the length state
                    // and keeps its vertex markers as permanent points.
                    polylineList.add(googleMap.addPolyline(googleLab.getPolylines(latlngList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor())));
                    shareData(0, null);
                    length_check = false;
                    length_sum = 0;
                    xPolyline.remove();
                    rightX.clear();
                    upY.clear();
                    addTemporaryMarkersToList();
                    latlngList.clear();
                    mapTextView7.setText(R.string.map_updated);
                    break;
                case 3:
                    // Adds the working position to the projected list and removes the temporary
                    // outline before asking for a parcel label.
                    calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
                    rightX.add(coordinate.getY());
                    upY.add(coordinate.getX());
                    try {
                        xPolyline.remove();
                    } catch (Exception e) {
                    }
                    // Raises the trailing number of the last parcel id by one, using at most two
                    // digits. "12/8" becomes "12/9", and "12/19" becomes "12/20".
                    String parcel = commonDatas.getParcelId();
                    String parcel0 = parcel.substring(parcel.length() - 1);
                    String sum = "";
                    // The last character counts if it is any digit, and the one before it only if
                    // it is 1 to 9. So "12/05" keeps the 0 and becomes "12/06".
                    if (parcel0.matches("0") || parcel0.matches("1") || parcel0.matches("2") || parcel0.matches("3") || parcel0.matches("4") || parcel0.matches("5") || parcel0.matches("6") || parcel0.matches("7") || parcel0.matches("8") || parcel0.matches("9")) {
                        sum += parcel0;
                        parcel = parcel.substring(0, parcel.length() - 1);
                    }
                    String parcel1 = parcel.substring(parcel.length() - 1);
                    if (parcel1.matches("1") || parcel1.matches("2") || parcel1.matches("3") || parcel1.matches("4") || parcel1.matches("5") || parcel1.matches("6") || parcel1.matches("7") || parcel1.matches("8") || parcel1.matches("9")) {
                        sum = parcel1 + sum;
                        parcel = parcel.substring(0, parcel.length() - 1);
                    }
                    // With no trailing digit, sum is empty and Integer.valueOf throws; the outer
                    // catch skips the ID prompt.
                    sum = String.valueOf(Integer.valueOf(sum) + 1);
                    parcel += sum;
                    commonDatas.setParcelId(parcel);
                    buttonPanel3.setVisibility(View.VISIBLE);
                    buttonMenu.setVisibility(View.GONE);
                    buttonPanel1.setVisibility(View.GONE);
                    mapEditID.setText(String.valueOf(parcel));
                    mode = 100;
                    break;
            }
        } catch (Exception e) {
        }
        mapButton2.setEnabled(false);
        mapButton3.setEnabled(false);
    }

    /**
     * Discards the work of the current mode. Each case runs its steps in order inside one try, so
     * the first missing object stops the rest of that case.
     */
    public void refreshSelectedmode() {
        try {
            // Restores area mode after a closed polygon, so refresh removes that polygon and its
            // label.
            if (modeBefore == 3) {
                mode = 3;
                modeBefore = 100;
            }
            switch (mode) {
                case 2:
                    length_check = false;
                    length_sum = 0;
                    xPolyline.remove();
                    rightX.clear();
                    upY.clear();
                    removeTemporaryMarkers();
                    latlngList.clear();
                    break;
                case 3:
                    parcelMarker.remove();
                    xPolyline.remove();
                    rightX.clear();
                    upY.clear();
                    removeTemporaryMarkers();
                    latlngList.clear();
                    xPolygon.remove();
                    start = true;
                    startUpPoint = new LatLng(0, 0);
                    break;
                case 8:
                    // Leaving navigation removes the route line and stops the refresh timer.
                    if (naviPolyline != null) {
                        naviPolyline.remove();
                    }
                    mTimer.cancel();
                    mode = 100;
                    break;
                case 9:
                    try {
                        pMarker.remove();
                        pPolygon.remove();
                    } catch (Exception e) {
                    }
                    mode = 100;
                    break;
            }
        } catch (Exception e) {
        }
        mapButton2.setEnabled(false);
        mapButton3.setEnabled(false);
        mapTextView7.setText(R.string.map_refreshed);
    }

    /**
     * Takes the temporary vertex markers off the map and forgets them.
     */
    private void removeTemporaryMarkers() {
        for (int i = 0; i < xMarkerList.size(); i++) {
            xMarkerList.get(i).remove();
        }
        xMarkerList.clear();
    }

    /**
     * Each temporary marker goes into fMarker for export, and a styled copy is added to markerList
     * as a committed point.
     */
    private void addTemporaryMarkersToList() {
        for (int i = 0; i < xMarkerList.size(); i++) {
            fMarker.add(xMarkerList.get(i));
            markerList.add(googleMap.addMarker(googleLab.getMarkerAsPointToMap(fMarker.get(fMarker.size() - 1), mapSettingsDatas.getRedColor(), mapSettingsDatas.getGreenColor(), mapSettingsDatas.getBlueColor(), mapSettingsDatas.getCircleRadius())));
        }
        xMarkerList.clear();
    }

    /**
     * Closes the menu and shows the controls for the chosen mode. Commit and refresh are shown
     * only for lines and areas, and start disabled until a vertex exists.
     */
    public void hideCadButtonExceptSelected() {
        hideShowMenuWindow();
        switch (mode) {
            case 0:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.GONE);
                mapButton3.setVisibility(View.GONE);
                mapButton2.setEnabled(false);
                mapButton3.setEnabled(false);
                break;
            case 1:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.GONE);
                mapButton3.setVisibility(View.GONE);
                mapButton2.setEnabled(false);
                mapButton3.setEnabled(false);
                break;
            case 2:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.VISIBLE);
                mapButton3.setVisibility(View.VISIBLE);
                mapButton2.setEnabled(false);
                mapButton3.setEnabled(false);
                break;
            case 3:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.VISIBLE);
                mapButton3.setVisibility(View.VISIBLE);
                mapButton2.setEnabled(false);
                mapButton3.setEnabled(false);
                break;
            case 6:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapAppPanel.setVisibility(View.VISIBLE);
                mapUpL1.setVisibility(View.GONE);
                mapButton2.setVisibility(View.GONE);
                mapButton3.setVisibility(View.GONE);
                mapButton2.setEnabled(false);
                mapButton3.setEnabled(false);
                break;
            case 8:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.GONE);
                mapButton3.setVisibility(View.GONE);
                break;
            case 9:
                buttonPanel1.setVisibility(View.VISIBLE);
                mapButton2.setVisibility(View.GONE);
                mapButton3.setVisibility(View.GONE);
                break;
            case 100:
                mapButton3.setEnabled(false);
                break;
        }
    }

    @Override
    public void onCoordinateSelectForAplicate(LatLng latLng) {
        mode = 6;
        hideCadButtonExceptSelected();
        mLatLng = latLng;
        mapTextView7.setText(getString(R.string.application_go_to_point));
        calculateXYH.mapKoordinat_JeodezikKoordinat(mLatLng.latitude, mLatLng.longitude);
        mapTextView11.setText(coordinate.getY().toString());
        mapTextView12.setText(coordinate.getX().toString());
        double Xapp = coordinate.getY(), Yapp = coordinate.getX();
        calculateXYH.mapKoordinat_JeodezikKoordinat(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
        double X0 = coordinate.getY(), Y0 = coordinate.getX();
        dxDyAzimuth = geoCalculate.calculateAzimutAndDxDy(Xapp, Yapp, X0, Y0);
        mapTextView8.setText(textFormat.FormatCoordinatesXYZ(dxDyAzimuth.get(0), appSettingsDatas.getDecimalFormat()));
        mapTextView9.setText(textFormat.FormatCoordinatesXYZ(dxDyAzimuth.get(1), appSettingsDatas.getDecimalFormat()));
    }

    @Override
    public void onCoordinateSelectForDelete(ArrayList<Boolean> checkedForDelete) {
        try {
            for (int i = 0; i < markerList.size(); i++) {
                if (checkedForDelete.get(i)) {
                    checkedForDelete.remove(i);
                    markerList.get(i).remove();
                    markerList.remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered only if it was registered, and the route timer is stopped
        // so it posts no more map calls.
        if (sersorrunning) {
            mySensorManager.unregisterListener(mySensorEventListener);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Removes loaded server or database overlays from the map and empties their lists before the
     * next load.
     */
    public void deletelist() {
        try {
            if (omarkerList.size() > 0) {
                for (int i = 0; i < omarkerList.size(); i++) {
                    omarkerList.get(i).remove();
                }
            }
            if (opolylineList.size() > 0) {
                for (int i = 0; i < opolylineList.size(); i++) {
                    for (int j = 0; j < (opolylineList.get(i).getPoints().size()); j++) {
                        opolylineList.get(i).remove();
                    }
                }
            }
            if (opolygonList.size() > 0) {
                for (int i = 0; i < opolygonList.size(); i++) {
                    opolygonList.get(i).remove();
                }
            }
            opolygonList.clear();
            opolylineList.clear();
            omarkerList.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRoutingFailure() {

    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(PolylineOptions mPolyOptions, Route route) {
        try {
            naviPolyline.remove();
        } catch (Exception e) {
        }
        mLatLng = new LatLng(mPolyOptions.getPoints().get(mPolyOptions.getPoints().size() - 1).latitude, mPolyOptions.getPoints().get(mPolyOptions.getPoints().size() - 1).longitude);
        PolylineOptions naviPolylineOptions = new PolylineOptions();
        naviPolylineOptions.color(Color.rgb(243, 186, 0));
        naviPolylineOptions.width(10);
        naviPolylineOptions.add(new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude()));
        naviPolylineOptions.addAll(mPolyOptions.getPoints());
        naviPolylineOptions.add(mLatLng);
        naviPolyline = googleMap.addPolyline(naviPolylineOptions);
        // Z-index 102 keeps the route above the sheet (101) and the drawing layers (100).
        naviPolyline.setZIndex(102);
        // Every "s" is removed first, so "1 hours 5 mins" becomes "1 hour 5 min" before the units
        // are localised.
        String time = route.getDurationText().replace("s", "");
        time = time.replace("hour", getString(R.string.hour));
        time = time.replace("min", getString(R.string.minute));
        mapTextView7.setText(getString(R.string.navigation_distance) + route.getDistanceText() + " " + getString(R.string.navigation_duration) + time);
        CameraUpdate cameraupdate1 = CameraUpdateFactory.newLatLngZoom(new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude()), zoom);
        googleMap.animateCamera(cameraupdate1);
        // A route length below 20 counts as arrival: the line is removed and the timer stops.
        if (route.getLength() < 20) {
            mapTextView7.setText(getString(R.string.navigation_arrived));
            naviPolyline.remove();
            mTimer.cancel();
        }
    }

    @Override
    public boolean onCanSave(String absolutePath, String fileName, String ext) {
        TextFileLab textFileLab = new TextFileLab();
        if (ext == ".dxf") {
            DxfFileLab createFile = new DxfFileLab();
            ArrayList<Marker> noMarkers = new ArrayList<Marker>();
            String dxfFile = createFile.createDxfFile(noMarkers, fPolyline, fPolygon);
            textFileLab.WriteTextToFile(dxfFile, fileName + ".dxf", absolutePath + "/");
        }
        if (ext == ".kml") {
            ArrayList<Marker> noMarkers = new ArrayList<Marker>();
            CreateKmlFile createFile = new CreateKmlFile();
            String kmlFile = createFile.createKmlFile(noMarkers, fPolyline, fPolygon, fMarker);
            textFileLab.WriteTextToFile(kmlFile, fileName + ".kml", absolutePath + "/");
        }
        if (ext == ".json") {
            GeoJsonLab geoJsonLab = new GeoJsonLab();
            ArrayList<Marker> noMarkers = new ArrayList<Marker>();
            String geojsonData = geoJsonLab.prepareGeoJsonFileData(noMarkers, fPolyline, fPolygon, fMarker);
            textFileLab.WriteTextToFile(geojsonData, fileName + ".json", absolutePath + "/");
        }
        Snackbar.make(getView(), getString(R.string.data_saved), Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        return true;
    }

    @Override
    public void onDataFound(ArrayList<PolylineOptions> mPolylineOptionsList, ArrayList<PolygonOptions> mPolygonOptionsList, ArrayList<MarkerOptions> mMarkerOptionsList, boolean saveData) {
        // The previous results are cleared first, so fPolyline, fPolygon and fMarker start empty.
        // fPolyline.get(i) then refers to the shape just added.
        deleteFoundedData();
        try {
            if ((mPolylineOptionsList.size() <= 0) && (mPolygonOptionsList.size() <= 0) && (mMarkerOptionsList.size() <= 0)) {
                Snackbar.make(getView(), getString(R.string.data_not_found), Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else {
                LatLngBounds.Builder mOverlayBoundsBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < mPolylineOptionsList.size(); i++) {
                    fPolyline.add(googleMap.addPolyline(mPolylineOptionsList.get(i)));
                    // Every vertex and marker position is added to the bounds builder so the
                    // camera shows all results.
                    for (int j = 0; j < (fPolyline.get(i).getPoints().size()); j++) {
                        mOverlayBoundsBuilder.include(fPolyline.get(i).getPoints().get(j));
                    }
                }
                for (int i = 0; i < mPolygonOptionsList.size(); i++) {
                    fPolygon.add(googleMap.addPolygon(mPolygonOptionsList.get(i)));
                    for (int j = 0; j < (fPolygon.get(i).getPoints().size()); j++) {
                        mOverlayBoundsBuilder.include(fPolygon.get(i).getPoints().get(j));
                    }
                }
                for (int i = 0; i < mMarkerOptionsList.size(); i++) {
                    fMarker.add(googleMap.addMarker(mMarkerOptionsList.get(i)));
                    mOverlayBoundsBuilder.include(fMarker.get(i).getPosition());
                }
                // Fits the bounds with 50 px padding.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(mOverlayBoundsBuilder.build(), 50);
                googleMap.animateCamera(cameraUpdate);
                // The save dialog calls onCanSave, which exports these same lists.
                if (saveData) {
                    FileSaveDialog confirmationDialog = FileSaveDialog.newInstance();
                    confirmationDialog.setFileSaveListener(this);
                    confirmationDialog.show(getActivity().getFragmentManager(), "MainActivity");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the base map from the stored type: 0 to 3 are built-in map types, and 4 to 9 add a tile
     * layer at z-index 1. subMenuOptions stores the same codes.
     */
    public void getMapLayer() {
        try {
            tileOverlay.remove();
        } catch (Exception ignored) {
        }
        if (mapSettingsDatas.getMapType() == 0) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (mapSettingsDatas.getMapType() == 1) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (mapSettingsDatas.getMapType() == 2) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (mapSettingsDatas.getMapType() == 3) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else if (mapSettingsDatas.getMapType() == 4) {
            // Each tile source uses 256 × 256 tiles and its own URL template; the x, y and z
            // placeholders are filled per tile.
            String mUrl = "http://mt0.google.com/vt/lyrs=s@169000000&hl=en&x={x}&y={y}&z={z}";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 3, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        } else if (mapSettingsDatas.getMapType() == 5) {
            String mUrl = "http://a.tile.openstreetmap.org/{z}/{x}/{y}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        } else if (mapSettingsDatas.getMapType() == 6) {
            String mUrl = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 1, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        } else if (mapSettingsDatas.getMapType() == 7) {
            String mUrl = "https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v9/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        } else if (mapSettingsDatas.getMapType() == 8) {
            String mUrl = "https://api.mapbox.com/styles/v1/mapbox/streets-v9/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        } else if (mapSettingsDatas.getMapType() == 9) {
            String mUrl = "file:///storage/emulated/0/GisPoint/Google/Hybrid/{z}/{y}/{x}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 4, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
    }

    /**
     * Each inner loop removes the item at i, the next item slides into i and is skipped. So one
     * pass halves a list: 5 items leave 2, then 1, then 0. Thirty passes empty any list shorter
     * than 2^30.
     */
    public void deleteTemporaryFileData() {
        for (int j = 0; j < 30; j++) {
            for (int i = 0; i < gpolygonList.size(); i++) {
                gpolygonList.get(i).remove();
                gpolygonList.remove(i);
            }
            for (int i = 0; i < gpolylineList.size(); i++) {
                gpolylineList.get(i).remove();
                gpolylineList.remove(i);
            }
            for (int i = 0; i < gmarkerList.size(); i++) {
                gmarkerList.get(i).remove();
                gmarkerList.remove(i);
            }
            for (int i = 0; i < ggmarkerList.size(); i++) {
                ggmarkerList.get(i).remove();
                ggmarkerList.remove(i);
            }
        }
    }

    /**
     * Empties the find result lists the same way, with thirty halving passes, and stops quietly on
     * the first exception.
     */
    public void deleteFoundedData() {
        int i, j;
        try {
            for (j = 0; j < 30; j++) {
                for (i = 0; i < fPolygon.size(); i++) {
                    fPolygon.get(i).remove();
                    fPolygon.remove(i);
                }
                for (i = 0; i < fPolyline.size(); i++) {
                    fPolyline.get(i).remove();
                    fPolyline.remove(i);
                }
                for (i = 0; i < fMarker.size(); i++) {
                    fMarker.get(i).remove();
                    fMarker.remove(i);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only share type 2 sends anything. The message is "5&", the connected user names, then items
     * separated by "]", written to the shared value held by MainActivity.
     */
    public void shareData(int type, Marker marker) {
        if (commonDatas.getShareType() == 2) {
            int i;
            sharedData = "5&" + commonDatas.getConnectedUserNames();
            switch (type) {
                case 0://polyline
                    // Line and polygon messages carry the vertices of latlngList and the temporary
                    // vertex markers, so they must be built before those lists are cleared.
                    sharedData += "]" + shareLab.decodePolylineOrPolygon("0", latlngList);
                    for (i = 0; i < xMarkerList.size(); i++) {
                        sharedData += "]" + shareLab.decodeMarkerAsPoint(xMarkerList.get(i));
                    }
                    MainActivity.xsFirebaseData.setValue(sharedData);
                    break;
                case 1://polygon
                    sharedData += "]" + shareLab.decodePolylineOrPolygon("1", latlngList);
                    for (i = 0; i < xMarkerList.size(); i++) {
                        sharedData += "]" + shareLab.decodeMarkerAsPoint(xMarkerList.get(i));
                    }
                    // The polygon message also sends the label just added, the last entry of
                    // polygon_markerList.
                    sharedData += "]" + shareLab.decodeMarkerAsGisID(polygon_markerList.get((polygon_markerList.size() - 1)));
                    MainActivity.xsFirebaseData.setValue(sharedData);
                    break;
                case 2://marker
                    sharedData += "]" + shareLab.decodeMarkerAsPoint(marker);
                    MainActivity.xsFirebaseData.setValue(sharedData);
                    break;
            }
        }
    }

    /**
     * Requests a driving route from the given start to the target and then repeats it from the
     * current location. It stores the target for the timer.
     */
    public void NavigateToParcel(double srclat, double srclon, double destlat, double destlon) {
        try {
            routing = new Routing(AbstractRouting.TravelMode.DRIVING);
            routing.registerListener(this);
            routing.execute(new LatLng(srclat, srclon), new LatLng(destlat, destlon));
            destLat = destlat;
            destLng = destlon;
            CameraUpdate cameraupdate1 = CameraUpdateFactory.newLatLngZoom(new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude()), zoom);
            googleMap.animateCamera(cameraupdate1);
        } catch (Exception e1) {

        }
        // The Handler belongs to the calling UI thread. The Timer's thread posts each refresh to
        // it, so map and routing calls run on the UI thread.
        final Handler handlerTimerTask = new Handler();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask getMyLocationTask = new TimerTask() {
            @Override
            public void run() {
                handlerTimerTask.post(new Runnable() {
                    @Override
                    public void run() {
                        // While in navigation mode the route is requested again. Once the mode
                        // changes, the timer cancels itself and removes the route line.
                        if (mode == 8) {
                            routing = new Routing(AbstractRouting.TravelMode.DRIVING);
                            routing.registerListener(GoogleMapFragment.this);
                            routing.execute(new LatLng(googleMap.getMyLocation().getLatitude(), googleMap.getMyLocation().getLongitude()), new LatLng(destLat, destLng));
                        } else {
                            mTimer.cancel();
                            if (naviPolyline != null) {
                                naviPolyline.remove();
                            }
                        }
                    }
                });
            }
        };
        // The first refresh comes after 300 ms, then one every 5000 ms.
        mTimer.schedule(getMyLocationTask, 300, 5000);
    }

    /**
     * Draws the sheet outline containing the working position, labels it and zooms to it; only
     * mode 9 draws.
     */
    public void findDistrictMap() {
        try {
            pMarker.remove();
            pPolygon.remove();
        } catch (Exception e) {
        }
        if (mode == 9) {
            PolygonOptions pPolygonO = geoCalculate.PaftaBul_25000(mLatLng.latitude, mLatLng.longitude);
            pPolygonO.strokeWidth(5);
            // The fill is the outline colour at low alpha (0x30), so the map stays visible under
            // it.
            pPolygonO.fillColor(0x30F3BA00);
            pPolygonO.strokeColor(Color.parseColor("#f3ba00"));
            pPolygonO.zIndex(101);
            MarkerOptions pMarkerOptions = new MarkerOptions();
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            // The label is a 220 × 80 bitmap filled with the outline colour. Its white text size
            // and baseline both use the font size plus 60.
            Bitmap bmp = Bitmap.createBitmap(220, 80, conf);
            Canvas canvas1 = new Canvas(bmp);
            Paint color = new Paint();
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#f3ba00"));
            color.setColor(Color.parseColor("#FFFFFF"));
            color.setTextSize(mapSettingsDatas.getFontSize() + 60);
            canvas1.drawRect(0, 0, 220, 80, paint);
            canvas1.drawText(geoCalculate.PaftaAd, 1, mapSettingsDatas.getFontSize() + 60, color);
            // geoCalculate.Xi is passed as latitude and Yi as longitude.
            pMarkerOptions.position(new LatLng(geoCalculate.Xi, geoCalculate.Yi));
            pMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
            pMarkerOptions.visible(true);
            pMarker = googleMap.addMarker(pMarkerOptions);
            pPolygon = googleMap.addPolygon(pPolygonO);
            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(new LatLng(geoCalculate.Xi, geoCalculate.Yi), 11);
            googleMap.animateCamera(cameraupdate);
        }
    }

    /**
     * Applies the chosen base map and stores its code so getMapLayer restores it next time. Any
     * old tile layer is removed first.
     */
    private void subMenuOptions(MenuItem item) {
        int id = item.getItemId();
        try {
            tileOverlay.remove();
        } catch (Exception ignored) {
        }
        if (id == R.id.menu_googlemap_street) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapSettingsDatas.setMapType(2);
        }
        if (id == R.id.menu_googlemap_terrain) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            mapSettingsDatas.setMapType(3);
        }
        if (id == R.id.menu_googlemap_satellite) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            mapSettingsDatas.setMapType(1);
        }
        if (id == R.id.menu_googlemap_hybrid) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mapSettingsDatas.setMapType(0);
        }
        // Tile-based choices set the map type to none, so only the tile layer shows under the
        // overlays.
        if (id == R.id.menu_osmmap_mapbox_satellite) {
            mapSettingsDatas.setMapType(7);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v9/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
        if (id == R.id.menu_osmmap_mapbox_street) {
            mapSettingsDatas.setMapType(8);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "https://api.mapbox.com/styles/v1/mapbox/streets-v9/tiles/256/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
        if (id == R.id.menu_osmmap_default) {
            mapSettingsDatas.setMapType(5);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "http://a.tile.openstreetmap.org/{z}/{x}/{y}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 0, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
        if (id == R.id.menu_arcgis_topo) {
            mapSettingsDatas.setMapType(6);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/{z}/{y}/{x}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 1, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
        if (id == R.id.menu_googlemap_satellite_web) {
            try {
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_download_hybrid_data), getActivity(), appSettingsDatas.getHelpPopup());
            } catch (Exception e) {
            }
            mapSettingsDatas.setMapType(4);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "http://mt0.google.com/vt/lyrs=s@169000000&hl=en&x={x}&y={y}&z={z}";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 3, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
        if (id == R.id.menu_googlemap_offline) {
            try {
                commonDatas.getHelpPopup(helpHalil1, getString(R.string.help_offline_hybrid_data), getActivity(), appSettingsDatas.getHelpPopup());
            } catch (Exception e) {
            }
            mapSettingsDatas.setMapType(9);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            String mUrl = "file:///storage/emulated/0/GisPoint/Google/Hybrid/{z}/{y}/{x}.png";
            mTileProvider = new MapDataUrlTileProvider(256, 256, mUrl, 4, getActivity());
            tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mTileProvider));
            tileOverlay.setZIndex(1f);
        }
    }

    /**
     * Fetches parcel features for the visible region from the web feature service in the
     * background, then draws them on the UI thread into the o lists.
     */
    public class MEGSISMapTask extends AsyncTask<Void, Integer, Void> {
        ArrayList<PolylineOptions> mPolylineOptionsList = new ArrayList<PolylineOptions>();
        ArrayList<PolygonOptions> mPolygonOptionsList = new ArrayList<PolygonOptions>();
        ArrayList<MarkerOptions> mMarkerOptionsList = new ArrayList<MarkerOptions>();

        @Override
        protected synchronized void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected synchronized Void doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            StringBuilder total = null;
            try {
                URL url = new URL(wfs);
                urlConnection = (HttpURLConnection) url.openConnection();
                // With a user and password set, a process-wide default Authenticator supplies them
                // when the server asks.
                if (!mapSettingsDatas.getUser().isEmpty() && !mapSettingsDatas.getPassword().isEmpty()) {
                    Authenticator.setDefault(new Authenticator() {
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(mapSettingsDatas.getUser(), mapSettingsDatas.getPassword().toCharArray());
                        }
                    });
                }
                urlConnection.connect();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                total = new StringBuilder();
                // Reads the whole response line by line into one string for the parser.
                for (String line; (line = r.readLine()) != null; ) {
                    total.append(line).append('\n');
                }
            } catch (Exception e) {
            } finally {
                urlConnection.disconnect();
            }
            // nothing was read when the connection failed
            if (total == null) {
                return null;
            }
            // Each parsed feature carries a coordinate text, a geometry type and parcel
            // attributes.
            List<GetFeatureParsel_DataTip> parsedData = GetFeatureParsel_Parser.parse(new InputSource(new StringReader(total.toString())));
            ArrayList<LatLng> mCoordinateList = new ArrayList<LatLng>();
            int sizeData = parsedData.size();
            mCoordinateList.clear();
            if (sizeData > 0) {
                for (int i = 0; i < sizeData; i++) {
                    double lat0 = 0;
                    double lng0 = 0;
                    String mCoordinates = parsedData.get(i).getCoordinates().toString();
                    int mDataType = parsedData.get(i).getType();
                    // Spaces and newlines become "-", so "32.1,41.2 32.3,41.4" splits into two
                    // "lng,lat" pairs.
                    mCoordinates = mCoordinates.trim();
                    mCoordinates = mCoordinates.replaceAll(" ", "-");
                    mCoordinates = mCoordinates.replaceAll("\n", "-");
                    if (!mCoordinates.isEmpty()) {
                        String[] mCoordinateLineCount = mCoordinates.split("-");
                        for (int j = 0; j < mCoordinateLineCount.length; j++) {
                            String[] mSingleCoordinateSet = mCoordinateLineCount[j].split(",");
                            // Pairs are longitude first, so "32.1,41.2" becomes LatLng(41.2,
                            // 32.1).
                            mCoordinateList.add(new LatLng(Double.valueOf(mSingleCoordinateSet[1]), Double.valueOf(mSingleCoordinateSet[0])));
                            lat0 += Double.valueOf(mSingleCoordinateSet[1]);
                            lng0 += Double.valueOf(mSingleCoordinateSet[0]);
                        }
                        if (mCoordinateList.size() > 0) {
                            // The label goes at the mean of all listed vertices.
                            lat0 = lat0 / mCoordinateLineCount.length;
                            lng0 = lng0 / mCoordinateLineCount.length;
                            String mParcelName = parsedData.get(i).getAdaNo().toString() + "/" + parsedData.get(i).getParselNo().toString();
                            String mTapuAlan = parsedData.get(i).getTapuAlan().toString();
                            String mCins = parsedData.get(i).getTapuCins().toString();
                            // The marker title is "district/parcel", and the snippet gets the deed
                            // area and type with the code "7".
                            String mDescription = googleLab.setSnippet(mParcelName + " TapuAlan:" + mTapuAlan + " Cinsi:" + mCins, 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(lat0, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(lng0, appSettingsDatas.getLatLngFormat()), lat0, lng0, Double.valueOf(0), Double.valueOf(0), 4, "0", "7");
                            // Type 0 gives a line plus label, type 1 a polygon plus label, and
                            // type 2 a point marker; other types add nothing.
                            if (mDataType == 0) {
                                mPolylineOptionsList.add(googleLab.getPolylines(mCoordinateList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1()));
                                mMarkerOptionsList.add(googleLab.getMarkerAsGisId(mParcelName, new LatLng(lat0, lng0), mDescription, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), (mapSettingsDatas.getFontSize() + 14), getActivity()));
                            }
                            if (mDataType == 1) {
                                mPolygonOptionsList.add(googleLab.getPolygons(mCoordinateList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1()));
                                mMarkerOptionsList.add(googleLab.getMarkerAsGisId(mParcelName, new LatLng(lat0, lng0), mDescription, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), (mapSettingsDatas.getFontSize() + 14), getActivity()));
                            }
                            if (mDataType == 2) {
                                mMarkerOptionsList.add(googleLab.getMarkerAsPoint(mParcelName, new LatLng(lat0, lng0), mDescription, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), (mapSettingsDatas.getFontSize() + 14)));
                            }
                        }
                    }
                    // Emptied for each feature so vertices do not carry over to the next one.
                    mCoordinateList.clear();
                }
            }
            return null;
        }

        @Override
        protected synchronized void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                for (int i = 0; i < mPolylineOptionsList.size(); i++) {
                    opolylineList.add(googleMap.addPolyline(mPolylineOptionsList.get(i)));
                }
                for (int i = 0; i < mPolygonOptionsList.size(); i++) {
                    opolygonList.add(googleMap.addPolygon(mPolygonOptionsList.get(i)));
                }
                for (int i = 0; i < mMarkerOptionsList.size(); i++) {
                    omarkerList.add(googleMap.addMarker(mMarkerOptionsList.get(i)));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads saved collection rows inside the visible region from the local database and draws them
     * like the server features.
     */
    public class OfflineMapTask extends AsyncTask<Void, Integer, Void> {
        ArrayList<PolylineOptions> mPolylineOptionsList = new ArrayList<PolylineOptions>();
        ArrayList<PolygonOptions> mPolygonOptionsList = new ArrayList<PolygonOptions>();
        ArrayList<MarkerOptions> mMarkerOptionsList = new ArrayList<MarkerOptions>();

        @Override
        protected synchronized void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected synchronized Void doInBackground(Void... params) {
            // Reads every row and filters in memory.
            collections = collectionsDb.gisDbList();
            ArrayList<LatLng> coordinateList = new ArrayList<LatLng>();
            for (int i = 0; i < collections.size(); i++) {
                double lat = Double.valueOf(collections.get(i).get("latitude"));
                double lng = Double.valueOf(collections.get(i).get("longitude"));
                // Only rows strictly inside the bounds are kept; a point exactly on an edge is
                // skipped.
                if ((lat < bounds.northeast.latitude && lat > bounds.southwest.latitude && lng > bounds.southwest.longitude && lng < bounds.northeast.longitude)) {
                    String title = collections.get(i).get("title");
                    String snippet = collections.get(i).get("snippet");
                    // An empty snippet gets a generated one, a CDATA snippet is unwrapped, and
                    // other text is wrapped by setSnippet.
                    if (snippet == null || snippet.isEmpty()) {
                        snippet = googleLab.setSnippet("", 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(lat, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(lng, appSettingsDatas.getLatLngFormat()), lat, lng, Double.valueOf(0), Double.valueOf(0), 4, "0", "7");
                    } else {
                        if (snippet.contains("<![CDATA[")) {
                            snippet = snippet.replace("<![CDATA[", "");
                            snippet = snippet.replace("]]>", "");
                        } else if (!snippet.isEmpty()) {
                            String snippet_to_change = snippet;
                            snippet = googleLab.setSnippet(snippet_to_change, 3, 4, 2, textFormat.getFormattedDate(), textFormat.getFormattedTime(), textFormat.FormatCoordinatesXYZ(lat, appSettingsDatas.getLatLngFormat()), textFormat.FormatCoordinatesXYZ(lng, appSettingsDatas.getLatLngFormat()), lat, lng, Double.valueOf(0), Double.valueOf(0), 4, "0", "7");
                        }
                    }
                    String coordinates = collections.get(i).get("coordinates");
                    String ltype = collections.get(i).get("ltype");
                    // Coordinates are whitespace-separated and read in pairs, latitude first:
                    // "41.2 32.1 41.3 32.2" gives two vertices.
                    String[] mCoordinates = coordinates.split("\\s+");
                    if (mCoordinates.length > 1) {
                        for (int j = 0; j < mCoordinates.length; j += 2) {
                            coordinateList.add(new LatLng(Double.valueOf(mCoordinates[j]), Double.valueOf(mCoordinates[j + 1])));
                            // In go-to-point mode each vertex also gets its own point marker, so
                            // every vertex can be tapped.
                            if (mode == 6) {
                                mMarkerOptionsList.add(googleLab.getMarkerAsPoint(title, new LatLng(Double.valueOf(mCoordinates[j]), Double.valueOf(mCoordinates[j + 1])), snippet, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), mapSettingsDatas.getCircleRadius()));
                            }
                        }
                    } else {
                        coordinateList.add(new LatLng(Double.valueOf(mCoordinates[0]), Double.valueOf(mCoordinates[1])));
                    }
                    try {
                        // The first character of ltype picks the shape: 0 line, 1 polygon, 2
                        // point. A failure here skips only that row.
                        if (ltype.startsWith("0")) {
                            mPolylineOptionsList.add(googleLab.getPolylines(coordinateList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1()));
                            mMarkerOptionsList.add(googleLab.getMarkerAsGisId(title, new LatLng(lat, lng), snippet, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), (mapSettingsDatas.getFontSize() + 12), getActivity()));
                        }
                        if (ltype.startsWith("1")) {
                            mPolygonOptionsList.add(googleLab.getPolygons(coordinateList, mapSettingsDatas.getThickness(), mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1()));
                            mMarkerOptionsList.add(googleLab.getMarkerAsGisId(title, new LatLng(lat, lng), snippet, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), (mapSettingsDatas.getFontSize() + 12), getActivity()));
                        }
                        if (ltype.startsWith("2")) {
                            mMarkerOptionsList.add(googleLab.getMarkerAsPoint(title, coordinateList.get(0), snippet, mapSettingsDatas.getRedColor1(), mapSettingsDatas.getGreenColor1(), mapSettingsDatas.getBlueColor1(), mapSettingsDatas.getCircleRadius()));
                        }
                    } catch (Exception e) {
                    }
                    // Cleared per row so vertices do not leak into the next shape.
                    coordinateList.clear();
                }
            }
            return null;
        }

        @Override
        protected synchronized void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                for (int i = 0; i < mPolylineOptionsList.size(); i++) {
                    opolylineList.add(googleMap.addPolyline(mPolylineOptionsList.get(i)));
                }
                for (int i = 0; i < mPolygonOptionsList.size(); i++) {
                    opolygonList.add(googleMap.addPolygon(mPolygonOptionsList.get(i)));
                }
                for (int i = 0; i < mMarkerOptionsList.size(); i++) {
                    omarkerList.add(googleMap.addMarker(mMarkerOptionsList.get(i)));
                }
            } catch (Exception e) {
            }
        }
    }
}
