/*
 * Builds the main screen and switches between its views from the options menu. On create, the
 * stored settings are loaded before the layout is inflated. The four layout containers are then
 * looked up into static fields, and on first creation the map, status and corrections fragments
 * are added to their frames. Menu items either show one of the three fixed screens or put a fresh
 * list or settings fragment into the general frame. Share and license dialogs report back through
 * the listener methods here, and the share callback may repoint the static database reference.
 * Back opens an exit dialog, and the activity finishes only once exit is confirmed.
 */
package com.syrorio.gispoint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.syrorio.gispoint.common.CommonDatas;
import com.syrorio.gispoint.databases.DatabaseLab;
import com.syrorio.gispoint.dialogs.ExitDialog;
import com.syrorio.gispoint.dialogs.LicenseDialog;
import com.syrorio.gispoint.dialogs.ShareDialog;
import com.syrorio.gispoint.googlemaps.GoogleMapFragment;

/**
 * Main screen. The map, status and corrections screens each keep their own layout, shown one at a
 * time (CommonDatas fragment id 0, 1, 2); lists and settings open in generalFrame. The options menu
 * switches between them.
 */
public class MainActivity extends AppCompatActivity implements ExitDialog.Callbacks,
        LicenseDialog.OnLicenseDialogListener, ShareDialog.OnShareDialogListener {

    /**
     * Public and static, so code outside this activity can toggle them; each onCreate reassigns
     * them, so they point at the views of the most recently created activity.
     */
    public static LinearLayout googleMapsLayout, statusLayout, correctionsLayout, generalLayout;
    /**
     * The realtime database place that the map's shared data goes to: the connected user's.
     */
    public static DatabaseReference xsFirebaseData = FirebaseDatabase.getInstance().getReference("users");
    /**
     * Holds the fragment id, share type and connected user names that this activity reads and
     * writes.
     */
    private final CommonDatas commonDatas = new CommonDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments read the stored settings from the static data holders.
        new DatabaseLab().getDatabaseDatasForUse(this);
        setContentView(R.layout.activity_main);

        // These lookups must follow setContentView; before it, findViewById finds nothing and the
        // later visibility calls would fail.
        googleMapsLayout = (LinearLayout) findViewById(R.id.googleMapsLayout);
        statusLayout = (LinearLayout) findViewById(R.id.statusLayout);
        correctionsLayout = (LinearLayout) findViewById(R.id.correctionsLayout);
        generalLayout = (LinearLayout) findViewById(R.id.generalLayout);

        // On recreation, such as after a rotation, the fragment manager restores the three
        // fragments itself. Adding them again would stack a duplicate in each frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mapFrame, new GoogleMapFragment())
                    .add(R.id.statusFrame, StatusFragment.newInstance())
                    .add(R.id.correctionsFrame, CorrectionsFragment.newInstance())
                    .commit();
        }

        // Every creation opens on the map, including recreation: the previously shown screen is
        // not restored, and the fragment id is reset to 0.
        showMainLayout(0, R.string.screen_googlemap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuMap:
                showMainLayout(0, R.string.screen_googlemap);
                return true;
            case R.id.menuStatus:
                showMainLayout(1, R.string.screen_status);
                return true;
            case R.id.menuCorrections:
                showMainLayout(2, R.string.screen_corrections);
                return true;
            case R.id.menuReceivers:
                showGeneral(ReceiversListFragment.newInstance());
                return true;
            case R.id.menuCorrectionsList:
                showGeneral(CorrectionsListFragment.newInstance());
                return true;
            case R.id.menuCollections:
                showGeneral(CollectionsListFragment.newInstance());
                return true;
            case R.id.menuMapSettings:
                showGeneral(MapSettingsFragment.newInstance());
                return true;
            case R.id.menuAppSettings:
                showGeneral(AppSettingsFragment.newInstance());
                return true;
            case R.id.menuShare:
                ShareDialog shareDialog = ShareDialog.newInstance(getString(R.string.share));
                shareDialog.setShareListener(this);
                shareDialog.show(getSupportFragmentManager(), "share");
                return true;
            case R.id.menuLicense:
                LicenseDialog licenseDialog = LicenseDialog.newInstance(getString(R.string.license));
                licenseDialog.setLicenseListener(this);
                licenseDialog.show(getSupportFragmentManager(), "license");
                return true;
            default:
                // Ids not handled above go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the layout of screen id (0 map, 1 status, 2 corrections) and records it, so that the
     * screens opened in generalFrame return there.
     */
    private void showMainLayout(int id, int title) {
        commonDatas.setFragmentId(id);
        // Hiding the general layout leaves its fragment in generalFrame; it stays there until the
        // next showGeneral replaces it.
        generalLayout.setVisibility(View.GONE);
        // Example: id 1 leaves only statusLayout visible. An id outside 0 to 2 would hide all four
        // layouts.
        googleMapsLayout.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        statusLayout.setVisibility(id == 1 ? View.VISIBLE : View.GONE);
        correctionsLayout.setVisibility(id == 2 ? View.VISIBLE : View.GONE);
        setTitle(title);
    }

    private void showGeneral(Fragment fragment) {
        googleMapsLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        correctionsLayout.setVisibility(View.GONE);
        generalLayout.setVisibility(View.VISIBLE);
        // The recorded fragment id is not changed here, so it still names the last fixed screen.
        // replace drops any earlier fragment in generalFrame, and nothing is added to the back
        // stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.generalFrame, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back never pops a screen or closes the activity directly; only onExitConfirmed calls
        // finish.
        ExitDialog.newInstance(R.string.exit_question).show(getSupportFragmentManager(), "exit");
    }

    @Override
    public void onExitConfirmed() {
        finish();
    }

    /**
     * checkDb is false when a user name was entered: the shared data then goes to that user.
     * With no name, sharing stops.
     */
    @Override
    public void onShareData(boolean checkDb) {
        if (!checkDb) {
            // The static reference is replaced with users/<connected user names>. Anything that
            // reads xsFirebaseData afterwards writes under that child.
            xsFirebaseData = FirebaseDatabase.getInstance().getReference("users")
                    .child(commonDatas.getConnectedUserNames());
        } else {
            // The database reference is left as it was; only the share type is reset to 0.
            commonDatas.setShareType(0);
        }
    }

    @Override
    public void onCheckLicense(boolean access) {
        Toast.makeText(this, access ? R.string.license_valid : R.string.license_invalid,
                Toast.LENGTH_LONG).show();
    }
}
