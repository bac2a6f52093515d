/*
 * Shows a GNSS receiver's live status on a screen of labels and copies some of it into a map
 * fragment's text views. Once the view exists, the active receiver from the app settings picks a
 * connection route. The device GPS feeds NMEA sentences through LocationManager listeners, while a
 * Bluetooth receiver feeds them through a static SPP service whose messages arrive on a Handler.
 * Each route leads to writeStatusDatasToTextViews, which hands the sentence to the NMEA parser and
 * then copies the values held in nmeaData into the labels and map fields. The Bluetooth service
 * lives until onDestroy, and the location listeners until closeNmeaListener removes them.
 */
package com.syrorio.gispoint;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.OnNmeaMessageListener;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.gispoint.common.TextFormatLab;
import com.syrorio.gispoint.connections.bluetooth.BluetoothSPPService;
import com.syrorio.gispoint.connections.bluetooth.Constants;
import com.syrorio.gispoint.databases.AppSettingsDatas;
import com.syrorio.gispoint.databases.MapSettingsDatas;
import com.syrorio.gispoint.formats.nmea.NMEAData;
import com.syrorio.gispoint.formats.nmea.NMEALab;
import com.syrorio.gispoint.geodetic.CalculateCoordinates;
import com.syrorio.gispoint.geodetic.GeodeticCalculations;
import com.syrorio.gispoint.geodetic.coords.Coordinate;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;
import com.syrorio.gispoint.receivers.ReceiverConnector;
import com.syrorio.gispoint.receivers.ReceiverDatas;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class StatusFragment extends Fragment {

    /*
    * NMEA VERILERİ İSTENİYOR
    * */

    NMEAData nmeaData = new NMEAData();
    NMEALab nmeaLab = new NMEALab();
    AppSettingsDatas appSettingsDatas = new AppSettingsDatas();
    MapSettingsDatas mapSettingsDatas = new MapSettingsDatas();
    /**
     * Null until setBluetoothConnection fetches the default adapter, and connectToDeviceOnStart
     * relies on that order.
     */
    BluetoothAdapter mBluetoothAdapter = null;

    public LocationManager mlocManager = null;
    public LocationListener mlocListener;
    public OnNmeaMessageListener nmeaListener;

    /**
     * A separate instance created with this fragment. Its map and text views are touched only
     * inside the guarded block of writeStatusDatasToTextViews, where a missing map or view ends
     * the update quietly.
     */
    GoogleMapFragment googleMapFr = new GoogleMapFragment();

    /**
     * Built in onActivityCreated, so the coordinate conversion in writeStatusDatasToTextViews can
     * run only after that.
     */
    private CalculateCoordinates calculateXYH;
    private GeodeticCalculations geoCalculate = new GeodeticCalculations();
    ReceiverConnector receiverConnector;
    Coordinate coordinate = new Coordinate();
    private TextFormatLab textFormat;
    private ReceiverDatas receiverDatas;

    public StatusFragment() {
        // Required empty public constructor
    }

    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //NMEA Listener Services
        mlocManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);

        // The location callbacks do nothing. The listener exists so requestLocationUpdates has a
        // target and removeUpdates in closeNmeaListener can cancel that same request.
        mlocListener = new LocationListener() {
            public void onLocationChanged(Location location) {

            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        calculateXYH = new CalculateCoordinates();

        textFormat = new TextFormatLab();
        receiverDatas = new ReceiverDatas();

        // The labels are found through the activity, whose hierarchy already holds this fragment's
        // inflated view at this point. They must be bound before selectReceiverClass runs, because
        // it writes to them straight away.
        connectionText = (TextView) getActivity().findViewById(R.id.statusE2);
        statusText = (TextView) getActivity().findViewById(R.id.statusE3);
        productText = (TextView) getActivity().findViewById(R.id.statusE4);
        serialNumberText = (TextView) getActivity().findViewById(R.id.statusE5);
        firmwareText = (TextView) getActivity().findViewById(R.id.statusE6);
        timeText = (TextView) getActivity().findViewById(R.id.statusE8);
        latitudeText = (TextView) getActivity().findViewById(R.id.statusE9);
        longitudeText = (TextView) getActivity().findViewById(R.id.statusE10);
        altitudeText = (TextView) getActivity().findViewById(R.id.statusE11);
        hAccuracyText = (TextView) getActivity().findViewById(R.id.statusE13);
        vAccuracyText = (TextView) getActivity().findViewById(R.id.statusE14);
        gSpeedText = (TextView) getActivity().findViewById(R.id.statusE15);
        vSpeedText = (TextView) getActivity().findViewById(R.id.statusE16);
        headingText = (TextView) getActivity().findViewById(R.id.statusE17);
        datumText = (TextView) getActivity().findViewById(R.id.statusE18);
        correctionAgeText = (TextView) getActivity().findViewById(R.id.statusE21);
        satInPvtText = (TextView) getActivity().findViewById(R.id.statusE23);
        systemsInPvtText = (TextView) getActivity().findViewById(R.id.statusE22);

        //Aktif receiver class'ını bulur ve Snackbar'da gösterir.
        selectReceiverClass(appSettingsDatas.getActiveReceiver());
    }

    //Bluetooth bağlantı method'ları
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 0;

    /**
     * Static, so it is shared by every StatusFragment instance, and onResume and onDestroy act on
     * whichever instance set it last.
     */
    public static BluetoothSPPService mSPPService = null;
    private StringBuffer mOutStringBuffer;

    @Override
    public void onResume() {
        super.onResume();
        // A null service, either none built yet or one cleared by onDestroy, is left alone.
        if (mSPPService != null) {
            // Service state 0: not started yet
            if (mSPPService.getState() == BluetoothSPPService.STATE_NONE) {
                mSPPService.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver's link ends with this screen; a new instance connects its own.
        if (mSPPService != null) {
            mSPPService.stop();
            mSPPService = null;
        }
    }

    /*
     * RECEIVER FOR NMEA
     * */
    TextView connectionText; //BAĞLANTI TÜRÜ
    TextView statusText; //DURUM
    TextView productText; //PRODUCT
    TextView serialNumberText; //SERİ NUMARASI
    TextView firmwareText; //FIRMWARE VERSIYON
    TextView timeText; //ZAMAN
    TextView latitudeText; //LATITUDE
    TextView longitudeText; //LONGITUDE
    TextView altitudeText; //ALTITUDE
    TextView hAccuracyText; //H-ACCURACY
    TextView vAccuracyText; //V-ACCURACY
    TextView gSpeedText; //G-SPEED
    TextView vSpeedText; //V-SPEED
    TextView headingText; //HEADING
    TextView datumText; //DATUM
    TextView correctionAgeText; //C-AGE
    TextView satInPvtText; //SAT IN PVT
    TextView systemsInPvtText; //SYSTEMS IN PVT

    /**
     * Shows the string returned by getReceiverClass in a short Snackbar, records the product name
     * and then opens the connection for the receiver's type. It needs this fragment's view to
     * exist, since Snackbar.make finds its parent from it.
     */
    public void selectReceiverClass(int activeReceiver) {
        receiverConnector = new ReceiverConnector();

        View view = getView();
        String companyofReceiver = receiverConnector.getReceiverClass(getActivity(), String.valueOf(activeReceiver));
        Snackbar.make(view, companyofReceiver, Snackbar.LENGTH_SHORT)
                .setAction("Action", null).show();

        // Company, product and model are joined with single spaces into one product label.
        nmeaData.setRecProduct(receiverDatas.getCompany() + " " + receiverDatas.getProduct() + " " + receiverDatas.getModel());
        getConnectionTypeOfReceiver(Integer.valueOf(receiverDatas.getConnectionType()));
    }

    private void getConnectionTypeOfReceiver(int connectionMethod) {

        // Each case sets connection and status first, then refreshes the labels with the fixed
        // sentence "$EMPTY,0" so those values appear before any real data arrives. A code outside
        // 0 to 3 matches no case and leaves the labels as they were.
        switch (connectionMethod) {
            case 0: //DIRECT (DEVICE GPS) CONNECTION
                nmeaData.setRecConnection(getString(R.string.status_connection_direct));
                // Only the device GPS route marks itself connected at once. The other routes start
                // as not connected, and for Bluetooth the Handler changes the status when the link
                // comes up.
                nmeaData.setRecStatus(getString(R.string.status_connected));
                writeStatusDatasToTextViews("$EMPTY,0");
                connectNmeaListener();
                break;
            case 1: //BLUETOOTH CONNECTION
                nmeaData.setRecConnection(getString(R.string.status_connection_bluettooth));
                nmeaData.setRecStatus(getString(R.string.status_not_connected));
                writeStatusDatasToTextViews("$EMPTY,0");
                setBluetoothConnection();
                break;
            case 2: //WIFI CONNECTION
                nmeaData.setRecConnection(getString(R.string.status_connection_wifi));
                nmeaData.setRecStatus(getString(R.string.status_not_connected));
                writeStatusDatasToTextViews("$EMPTY,0");
                break;
            case 3: //USB CONNECTION
                nmeaData.setRecConnection(getString(R.string.status_connection_usb));
                nmeaData.setRecStatus(getString(R.string.status_not_connected));
                writeStatusDatasToTextViews("$EMPTY,0");
                setUSBConnection();
                break;
        }
    }

    private void setUSBConnection() {

    }

    /**
     * Turns Bluetooth on if it is off, then connects in both branches. BluetoothAdapter.enable()
     * only starts switching the adapter on and returns before it is ready.
     */
    public void setBluetoothConnection() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter.isEnabled() == false) {
            mBluetoothAdapter.enable();
            View view = getView();
            Snackbar.make(view, getString(R.string.enabling_your_bluetooth), Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
            connectToDeviceOnStart();
        } else {
            connectToDeviceOnStart();
        }
    }

    private void connectToDeviceOnStart() {
        try {
            // getRemoteDevice throws on a malformed address. That failure and any other in this
            // block are caught and ignored, so no attempt is made and the status stays not
            // connected.
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(receiverDatas.getBluetoothAdress());
            // mSPPService is static, kept until onDestroy stops it; onResume restarts a stopped
            // one.
            mSPPService = new BluetoothSPPService(getActivity(), mHandler, receiverDatas.getUUID(), getActivity());
            mOutStringBuffer = new StringBuffer("");
            mSPPService.connect(device, true);
        } catch (Exception ex) {

        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment, normally the main thread, where writing to views is allowed. It is the
     * handler passed to the SPP service.
     */
    public final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case BluetoothSPPService.STATE_CONNECTED:
                            // getString needs the fragment to be attached, so the status is set
                            // only while there is an activity. Nothing redraws the labels here, so
                            // the new status shows at the next refresh.
                            if (null != getActivity()) {
                                nmeaData.setRecStatus(getString(R.string.status_connected));
                            }
                            break;
                    }
                    break;
                case Constants.MESSAGE_WRITE:
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    break;
                case Constants.MESSAGE_READ:
                    byte[] readBuf = (byte[]) msg.obj;
                    // Only the first arg1 bytes of the buffer hold data, so the string is cut to
                    // that length; each message holds one sentence, parsed as NMEA on its own.
                    String readMessage = new String(readBuf, 0, msg.arg1);
                    writeStatusDatasToTextViews(readMessage);
                    break;
                case Constants.MESSAGE_DEVICE_NAME:
                    if (null != getActivity()) {
                    }
                    break;
                case Constants.MESSAGE_TOAST:
                    if (null != getActivity()) {
                    }
                    break;
            }
        }
    };


    /**
     * Parses one NMEA sentence, then copies every nmeaData field into the status labels and, when
     * the map is ready, into the map's text views. Any exception silently ends the rest of the
     * method. The status labels are written first, so a failure in the map part does not stop
     * them.
     */
    public void writeStatusDatasToTextViews(String nmeaReceivedDatas) {
        try{

            nmeaLab.getNMEASentences(nmeaReceivedDatas);

            connectionText.setText(nmeaData.getRecConnection());
            statusText.setText(nmeaData.getRecStatus());
            productText.setText(nmeaData.getRecProduct());
            serialNumberText.setText(nmeaData.getRecSerialNumber());
            firmwareText.setText(nmeaData.getRecFirmware());
            timeText.setText(nmeaData.getRecTime());
            // Latitude, longitude and altitude go through String.valueOf before display, while the
            // other getters are passed to setText directly.
            latitudeText.setText(String.valueOf(nmeaData.getRecLatitude()));
            longitudeText.setText(String.valueOf(nmeaData.getRecLongitude()));
            altitudeText.setText(String.valueOf(nmeaData.getRecAltitude()));
            hAccuracyText.setText(nmeaData.getRecHAccuracy());
            vAccuracyText.setText(nmeaData.getRecVAccuracy());
            gSpeedText.setText(nmeaData.getRecGSpeed());
            vSpeedText.setText(nmeaData.getRecVSpeed());
            headingText.setText(nmeaData.getRecDirection());
            datumText.setText(nmeaData.getRecDatum());
            correctionAgeText.setText(nmeaData.getRecCAge());
            satInPvtText.setText(nmeaData.getRecSatInPVT());
            systemsInPvtText.setText(nmeaData.getRecSystemsInPVT());

            // getMyLocation returns null when the map has no location fix, and the resulting
            // exception ends the update here.
            LatLng myLocation = new LatLng(googleMapFr.googleMap.getMyLocation().getLatitude(),
                    googleMapFr.googleMap.getMyLocation().getLongitude());

            // Equal latitude and longitude skip the map field update, as with 0.0 and 0.0 before
            // any position has been parsed.
            if (nmeaData.getRecLatitude() != nmeaData.getRecLongitude()) {
                if (googleMapFr.mode != 0 || googleMapFr.mode != 1) {
                    // Converts the map's own location, not the parsed NMEA position. The shown
                    // values are read from the coordinate field: mapTextView3 gets its Y and
                    // mapTextView4 its X.
                    calculateXYH.mapKoordinat_JeodezikKoordinat(myLocation.latitude, myLocation.longitude);
                    googleMapFr.mapTextView1.setText(nmeaData.getRecHAccuracy());
                    googleMapFr.mapTextView2.setText(nmeaData.getRecVAccuracy());
                    googleMapFr.mapTextView3.setText(coordinate.getY().toString());
                    googleMapFr.mapTextView4.setText(coordinate.getX().toString());
                    googleMapFr.mapTextView5.setText(String.valueOf(nmeaData.getRecAltitude()));
                    googleMapFr.mapTextView6.setText(nmeaData.getRecDatum());
                }
            }

            // In mode 6 the numbers typed into mapTextView11 and mapTextView12 are compared with
            // the current NMEA position. Double.valueOf throws on empty or non-numeric text, and
            // the outer catch turns that into a skipped update.
            if (googleMapFr.mode == 6) {

                double Xapp = Double.valueOf(googleMapFr.mapTextView11.getText().toString());
                double Yapp = Double.valueOf(googleMapFr.mapTextView12.getText().toString());
                calculateXYH.mapKoordinat_JeodezikKoordinat(nmeaData.getRecLatitude(), nmeaData.getRecLongitude());
                // X0 takes the coordinate's Y and Y0 its X, the same crossed order the map fields
                // above use.
                double X0 = coordinate.getY();
                double Y0 = coordinate.getX();

                ArrayList<Double> calculateAzimutDxDy = geoCalculate.calculateAzimutAndDxDy(Xapp, Yapp, X0, Y0);
                // Entry 0 of the returned list goes to mapTextView8 and entry 1 to mapTextView9.
                // Both are formatted with the decimal format chosen in the app settings.
                googleMapFr.mapTextView8.setText(textFormat.FormatCoordinatesXYZ(calculateAzimutDxDy.get(0), appSettingsDatas.getDecimalFormat()));
                googleMapFr.mapTextView9.setText(textFormat.FormatCoordinatesXYZ(calculateAzimutDxDy.get(1), appSettingsDatas.getDecimalFormat()));
            }
        }catch (Exception e){

        }
    }

    /**
     * Registers for GPS fixes and NMEA sentences only when fine and coarse location permission are
     * both already granted. Otherwise it does nothing and asks for neither. With the GPS provider
     * off, it opens the location settings screen, and onActivityResult retries when the user
     * returns.
     */
    public void connectNmeaListener() {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Zero minimum time and distance ask for every fix, which the empty listener
                // ignores.
                mlocManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0, mlocListener);

                if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // A new listener replaces nmeaListener on each call, so closeNmeaListener only
                    // removes the last one registered.
                    mlocManager.addNmeaListener(nmeaListener = new OnNmeaMessageListener(){
                        @Override
                        public void onNmeaMessage(String nmeaReceivedDatas, long timestamp) {
                            // Sentences arrive on the looper of the thread that registered the
                            // listener, here the main thread, so the labels can be written
                            // directly.
                            writeStatusDatasToTextViews(nmeaReceivedDatas);
                        }
                    });
                } else { //GPS provider is off
                    Intent locIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 is not checked on return; onActivityResult treats any result
                    // as the user coming back from settings.
                    startActivityForResult(locIntent, 0);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Repeats the registration from connectNmeaListener whatever the request or result code. If
     * GPS is still off, it shows a Snackbar instead of reopening settings, so the user is not sent
     * back to the settings screen again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Calling requestLocationUpdates again with the same listener replaces the earlier
                // request instead of adding a second one.
                mlocManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0, mlocListener);

                if (mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { //GPS provider is on
                    mlocManager.addNmeaListener(nmeaListener = new OnNmeaMessageListener(){
                        @Override
                        public void onNmeaMessage(String nmeaReceivedDatas, long timestamp) {
                            writeStatusDatasToTextViews(nmeaReceivedDatas);
                        }
                    });
                } else { //GPS provider is off
                    View v = getView();
                    Snackbar.make(v, getString(R.string.enable_your_gps), Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            }
        } catch (Exception ex) {

        }
    }
    public void closeNmeaListener() {
        // mlocManager and nmeaListener are set only after onActivityCreated and connectNmeaListener,
        // so calling this earlier can throw.
        mlocManager.removeNmeaListener(nmeaListener);
        // Passes the same listener object given to requestLocationUpdates, which is what
        // removeUpdates matches on.
        mlocManager.removeUpdates(mlocListener);
    }
}
