/*
 * Shows fountains as clustered markers on a map and turns the user's position into a walking
 * route. onCreate builds the popup menu and, when online, requests the map and tells the presenter
 * the view exists. The presenter later returns the fountain coordinates through onLatLongReceived,
 * which builds the cluster manager and adds the markers. A location lookup starts from the
 * my-location button, a marker's route icon or the presenter; it connects the API client and
 * reaches onGetCurrentLocation through onConnected or onLocationChanged. That method opens the
 * route screen only when one of the click flags is set, and then disconnects. calledFirstTime,
 * re-armed in onResume, lets only one route screen open per return to this activity.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galbelix.actvity.R;
import com.galbelix.actvity.commonutil.AppConstants;
import com.galbelix.actvity.commonutil.MyItemReader;
import com.galbelix.actvity.commonutil.Network;
import com.galbelix.actvity.commonutil.Util;
import com.galbelix.actvity.domain.model.AllLatLongModel;
import com.galbelix.actvity.domain.model.MapItemModel;
import com.galbelix.actvity.presentation.customview.CustomTextView;
import com.galbelix.actvity.presentation.presenter.impl.FindFountainPresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.FindFountainPresenter;
import com.galbelix.actvity.presentation.view.inter.FindFountainView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

public class FindFountainActivity extends BaseMvpActivity<FindFountainView, FindFountainPresenter>
        implements FindFountainView, OnMapReadyCallback,
        ClusterManager.OnClusterItemClickListener<MapItemModel>, ClusterManager.OnClusterItemInfoWindowClickListener<MapItemModel>,
        View.OnClickListener, AppConstants, LocationListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * Request code for the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    @Bind(R.id.myLocationButton)
    Button searchFromMyLocationButton;

    @Bind(R.id.arbitraryLocationButton)
    Button searchFromArbitraryLocationButton;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private GoogleMap map;
    private View popUpLayout;
    private PopupWindow pw;
    private Toolbar toolbar;
    /**
     * With isRouteClicked, decides in onGetCurrentLocation whether a location fix opens the route
     * screen. onMapReady clears this flag on the first map; neither flag is cleared anywhere else
     * in this class.
     */
    private boolean isMyLocationButtonClicked = false;
    private boolean isRouteClicked = false;
    private MapItemModel item;
    /**
     * Request code for the resolution activity started from onConnectionFailed.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Request code for the location-settings dialog started by askForGPS.
     */
    private static final int GPS_SETTINGS = 7;
    /**
     * Created in startClustering. It becomes the map's camera, marker and info-window listener so
     * it can regroup markers and dispatch item clicks.
     */
    private ClusterManager<MapItemModel> clusterManager;
    /**
     * Fountain coordinates from the presenter. The list is also passed in serialized form to the
     * route and search screens, so gotoArbitraryLocationScreen does nothing until it is non-empty.
     */
    private List<AllLatLongModel> latLongList;
    /**
     * One-shot gate in gotoDrawRoute. After the first route screen opens, further fixes are
     * ignored until onResume sets the gate back to true.
     */
    private boolean calledFirstTime = true;
    private String location;

    /**
     * Stores the "Location" string extra in the location field and shows the same value in a short
     * toast.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            location = intent.getStringExtra("Location");
            Toast.makeText(context, location, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_fountain);
        // Must follow setContentView so that the bound button ids can be found in the layout.
        ButterKnife.bind(this);
        // Both paths need toolbar and pw, which onMenuClick, showPopUp and onTouchEvent use.
        toolbar = findViewById(R.id.toolbar_top);
        initiatePopupWindow();
        // When offline, neither the map, the API client nor the presenter is started. The alert's
        // button only launches HomeActivity.
        if (Network.isNetworkAvailable(this)){
            setSupportActionBar(toolbar);
            // getSupportActionBar returns the toolbar just installed by setSupportActionBar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The map is asked for before the fountain list, so onMapReady comes first.
            setupMap();
            setupView();
        } else {
            Util.showAlertDialog(this, getResourceString(R.string.alert), getResourceString(R.string.no_internet), new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(FindFountainActivity.this,HomeActivity.class);
                            startActivity(intent);
                        }
                    }, false);
        }
    }

    @NonNull
    @Override
    public FindFountainPresenter createPresenter() {
        // BaseMvpActivity uses this instance as presenter, so calls such as onViewCreated land in
        // FindFountainPresenterImpl.
        return new FindFountainPresenterImpl();
    }

    @OnClick(R.id.myLocationButton)
    public void searchFromMyLocation() {
        // Disconnects first so that the connect below starts a fresh connection and onConnected
        // runs again with a new fix. Calling connect on a client that is already connected does
        // nothing.
        disconnectGoogleApiClient();
        Permissions.check(this, Manifest.permission.ACCESS_FINE_LOCATION, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Makes onGetCurrentLocation open the route screen. That method also hides the
                // wait dialog.
                isMyLocationButtonClicked = true;
                showDialog(null, getResourceString(R.string.please_wait), false);
                connectGoogleApiClient();

                // askForGPS acts only once mLocationRequest exists, which is after onMapReady has
                // built the client.
                if (!isGPSEnabled()) {
                    askForGPS();
                }
            }
        });
    }

    @Override
    protected void onResume() {
            super.onResume();
            // Re-arms gotoDrawRoute, so that after returning from the route screen the next button
            // press can open it again.
            calledFirstTime = true;
        }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates and disconnects so that no fix arrives while paused. The next lookup
        // reconnects.
        disconnectGoogleApiClient();
    }

    @OnClick(R.id.arbitraryLocationButton)
    public void arbitraryPosition() {
        // goto search activity
        presenter.onSearchFromArbitraryLocationClick();
    }

    /**
     * calls when we click on back button
     */
    @OnClick(R.id.backButtonImageView)
    public void backClick() {
        gotoHome();
    }

    /**
     * go to home screen when we click on back button or android back button
     */
    private void gotoHome(){
        Intent i = new Intent(FindFountainActivity.this,HomeActivity.class);
        // Suppresses the transition animation. This activity does not call finish here.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
    }

    @OnClick(R.id.menuImageView)
    public void onMenuClick() {
        // The menu image toggles the popup: a second tap dismisses it.
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            showPopUp();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The null check limits setup to the first callback. The flag is cleared, so the automatic
        // lookup started here only hides the dialog and disconnects; it never opens a route.
        if (map == null) {
            isMyLocationButtonClicked = false;
            map = googleMap;
            // Builds and connects the client only if Play services are available. Otherwise
            // mGoogleApiClient stays null, and connectGoogleApiClient and
            // disconnectGoogleApiClient skip their work.
            setupGoogleApiClient();
            Permissions.check(this, Manifest.permission.ACCESS_FINE_LOCATION, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    connectGoogleApiClient();
                    if (!isGPSEnabled()) {
                        askForGPS();
                    }
                }
            });
        }
    }

    private void setupView() {
        // Signals the presenter that the view is ready. The fountain list comes back through
        // onLatLongReceived.
        presenter.onViewCreated();
    }

    /**
     * setup map view
     */
    private void setupMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map1);
        // onMapReady is called back asynchronously with the map.
        mapFragment.getMapAsync(this);
    }

    /**
     * Start clustering for custom marker items and ownicon render for marker
     */
    private void startClustering() {
        // Needs map already set by onMapReady, since getMap feeds the cluster manager. Each call
        // builds a new manager and rebinds the map's listeners to it.
        showDialog(null, getResourceString(R.string.please_wait), false);
        clusterManager = new ClusterManager<>(this, getMap());
        clusterManager.setRenderer(new OwnIconRendered(this, map, clusterManager));
        // The map forwards camera changes so the manager re-clusters at each zoom level. It also
        // forwards marker and info-window clicks so the manager can route them to the item
        // listeners set below.
        getMap().setOnCameraChangeListener(clusterManager);
        getMap().setOnMarkerClickListener(clusterManager );
        getMap().setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);

        try {
            readItems();
        } catch (JSONException e) {
            Toast.makeText(this, "Problem reading list of markers.", Toast.LENGTH_LONG).show();
        }
    }

    protected GoogleMap getMap() {
        return map;
    }

    /**
     * read list of items(Markers) from the received lat long list
     *
     * @throws JSONException
     */
    private void readItems() throws JSONException {
        // With a null or empty list, no markers are added and the camera stays put; only the wait
        // dialog is hidden.
        if (latLongList != null && !latLongList.isEmpty()) {
            List<MapItemModel> items = new MyItemReader().read(latLongList);
            clusterManager.addItems(items);
            clusterManager.cluster();
            // Moves the camera to a fixed point at zoom 5, whatever the positions of the items.
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.603226, 10.341592), 5));
        }
        hideDialog();
    }

    @Override
    public void onLatLongReceived(List<AllLatLongModel> latLongModelList) {
        latLongList = latLongModelList;
        startClustering();
    }

    @Override
    public void gotoDrawRoute(String lat, String lon, String uId, boolean isMarkerClicked, double userLatitude,
                              double userLongitude) {
        // The first call since onResume opens the screen; any later calls are dropped until the
        // next resume.
        if (calledFirstTime) {
            calledFirstTime = false;
            //go to draw route screen
            Intent intent = new Intent(this, DrawRouteActivity.class);
            Bundle args = new Bundle();
            // From onGetCurrentLocation the strings come from String.valueOf(double), so parsing
            // returns the same value (52.5 becomes "52.5" and then 52.5 again). Text that is not a
            // number throws NumberFormatException.
            args.putDouble("latitude", Double.parseDouble(lat));
            args.putDouble("longitude", Double.parseDouble(lon));
            //list of all lat long for the glass markers
            args.putSerializable("cluster_list", (Serializable) latLongList);
            args.putString("uid", uId);
            args.putString("mode", "walking");
            // The keys are plain strings, so renaming any of them must be matched wherever the
            // bundle is read. The location path passes a null uId, false and user coordinates of
            // 0, 0.
            args.putBoolean("is_maker_clicked", isMarkerClicked);
            //used to pass user reference latitude
            args.putDouble(DrawRouteActivity.USER_LATITUDE, userLatitude);
            //used to pass user reference longitude
            args.putDouble(DrawRouteActivity.USER_LONGITUDE, userLongitude);
            //used to identify the activity from where i am opening draw route activity, it's a flag
            args.putBoolean(DrawRouteActivity.IS_FLOW_FROM_DRAW_ROUTE_ACTIVITY, true);
            intent.putExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE, args);
            startActivity(intent);
        }
    }

    @Override
    public void gotoMoreInfo(String uId) {
        //go to fountain details screen
        Intent i = new Intent(this, FountainDetailsActivity.class);
        i.putExtra("uid", uId);
        startActivity(i);
    }

    @Override
    public void gotoArbitraryLocationScreen() {
        // Does nothing until the presenter has delivered a non-empty list.
        if (latLongList != null && !latLongList.isEmpty()) {
            Intent i = new Intent(this, SearchActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("cluster_list", (Serializable) latLongList);
            // Wraps the list under the same bundle key the route screen uses.
            i.putExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE, args);
            startActivity(i);
        }
    }

    @Override
    public void onFurtherInfoOptionClick() {
        //go to link on pop up window click on further info option
        Intent i = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with an http URI lets the system choose an app to open the page.
        i.setData(Uri.parse("http://www.info-portal.example/"));
        startActivity(i);
    }

    @Override
    public void onDataProtectionOptionClick() {
        //go to data protection in web view
        Intent i = new Intent(this, WebViewActivity.class);
        // FLOW_FROM tells WebViewActivity which page to load.
        i.putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.DATA_PROTECTION);
        startActivity(i);
    }

    @Override
    public void onImprintOptionClick() {
        //go to impressum in web view
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.IMPRESSUM);
        startActivity(i);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void getCurrentLocation() {
        // Sets no flag and checks no permission. Unless a click flag is already set, the resulting
        // fix only hides the dialog and disconnects.
        connectGoogleApiClient();
        if (!isGPSEnabled()) {
            askForGPS();
        }
    }

    /**
     * Creating options menu On map cluster item click. given click on option will redirect to new screen for more info or
     * draw route.
     * @param item custom marker with lat long info
     * @return boolean true/false
     */
    @Override
    public boolean onClusterItemClick(final MapItemModel item) {
        // The dialog appears 500 ms after the click. Meanwhile the false return lets the map run
        // its default marker handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Dialog alert = new Dialog(FindFountainActivity.this);
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setContentView(R.layout.dialog_custom_info);
                ImageView moreInfo = alert.findViewById(R.id.moreInfoImageView);
                ImageView route = alert.findViewById(R.id.routeImageView);
                CustomTextView title = alert.findViewById(R.id.mapTitle);
                // When item is null the title keeps its layout text.
                if (item != null) {
                    title.setText(item.getName());
                }
                moreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoMoreInfo(item.getuId());
                    }
                });
                route.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //ask permission
                        Permissions.check(FindFountainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                // Flags the fix for a route, as the my-location button does; the
                                // fix then reaches gotoDrawRoute through onGetCurrentLocation.
                                isRouteClicked = true;
                                showDialog(null, getResourceString(R.string.please_wait), false);
                                connectGoogleApiClient();
                                if (!isGPSEnabled()) {
                                    askForGPS();
                                }
                            }
                        });
                    }
                });
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // The dialog sits at the top centre, pushed down by 90 dp converted to pixels
                // through Util.
                float reqSpaceToShowMarkerPopup = Util.convertDpToPixel(90, FindFountainActivity.this);
                wmlp.y = (int) reqSpaceToShowMarkerPopup;   //y position
                alert.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
                alert.show();
            }
        }, 500);
        // false tells the cluster manager the click was not consumed, so the default marker
        // behaviour still runs.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(MapItemModel item) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update is forwarded, but onGetCurrentLocation disconnects and removes updates. As a
        // result each connection acts on at most one update.
        onGetCurrentLocation(location);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // When Play services offer a fix for the failure, it is shown with request code 9000.
        // Otherwise the failure is only logged.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Timber.e("Location services connection failed with code %d", connectionResult.getErrorCode());
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Replaces the request built in buildGoogleApiClient with a high-accuracy one: 5 s
        // interval, 1 s fastest. askForGPS uses whichever request is current.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Without the permission, nothing is requested on connect.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A cached last fix is used at once. Live updates, delivered to onLocationChanged, are
            // requested only when no cached fix exists.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (location == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            } else {
                onGetCurrentLocation(location);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnecting runs onConnected again, so the lookup resumes.
        mGoogleApiClient.connect();
    }

    /**
     * Draws each single fountain as a glass pin with its name as snippet, and fixes the colour of
     * cluster bubbles.
     */
    class OwnIconRendered extends DefaultClusterRenderer<MapItemModel> {

        public OwnIconRendered(Context context, GoogleMap map,
                               ClusterManager<MapItemModel> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(MapItemModel item, MarkerOptions markerOptions) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.glass_pin));
            markerOptions.snippet(item.getName());
            super.onBeforeClusterItemRendered(item, markerOptions);
        }

        @Override
        protected int getColor(int clusterSize) {
            // Both branches give the same colour, so every cluster gets it whatever its size.
            return clusterSize > 10 ? Color.parseColor("#4682B4") : Color.parseColor("#4682B4");
        }
    }

    /**
     * Custom pop up option menu code for options menu
     */
    private void initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            /**get the pop up window layout instance */
            popUpLayout = inflater.inflate(R.layout.dialog_custom_options_menu,
                    findViewById(R.id.popupElement), false);
            // Created not focusable with wrap-content size. showPopUp sets the background and
            // focus.
            pw = new PopupWindow(popUpLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom pop up code options menu show
     */
    public void showPopUp() {
        float reqPopupWindowYMargin = Util.convertDpToPixel(25, this);
        //show the popup window
        pw.setAnimationStyle(R.style.PopUpAnimation);
        // Anchored top-end, with y equal to the toolbar height plus 25 dp, so the menu opens just
        // below the toolbar.
        pw.showAtLocation(popUpLayout, Gravity.TOP | Gravity.END, 0, toolbar.getHeight() + (int) reqPopupWindowYMargin);
        pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        pw.setFocusable(true);
        //add click listener to the options menu
        TextView findFountainOptionsItemTv = popUpLayout.findViewById(R.id.findFountainTextView);
        TextView furtherInformationItemTv = popUpLayout.findViewById(R.id.furtherInformationTextView);
        TextView dataProtectionItemTv = popUpLayout.findViewById(R.id.dataProtectionTextView);
        TextView imprintItemTv = popUpLayout.findViewById(R.id.imprintTextView);

        // The listeners are set again on each show. All four options are handled by onClick below.
        findFountainOptionsItemTv.setOnClickListener(this);
        furtherInformationItemTv.setOnClickListener(this);
        dataProtectionItemTv.setOnClickListener(this);
        imprintItemTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every option closes the popup before handing the action to the presenter. Views with
        // other ids are ignored.
        switch (view.getId()) {
            case R.id.findFountainTextView:
                pw.dismiss();
                presenter.onFindFountainClick();
                break;
            case R.id.furtherInformationTextView:
                pw.dismiss();
                presenter.onFurtherInformationClick();
                break;
            case R.id.dataProtectionTextView:
                pw.dismiss();
                presenter.onDataProtectionClick();
                break;
            case R.id.imprintTextView:
                pw.dismiss();
                presenter.onImprintClick();
                break;
            default:
                break;
        }
    }

    /**
     * program executes on android back button press
     */
    @Override
    public void onBackPressed() {
        // Back launches the home screen instead of the default back behaviour.
        gotoHome();
    }

    /**
     * check GPS is enabled?
     *
     * @return boolean true/false
     */
    public boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so a device with only network location enabled counts as
        // disabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * if gps enabled and disabled then use this method to ask user to enable again.
     */
    public void askForGPS() {
        // Does nothing until buildGoogleApiClient or onConnected has created a request. When Play
        // services are unavailable, no prompt appears.
        if (mLocationRequest != null) {
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            // The settings dialog is always shown, without a "never" choice.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // SUCCESS reconnects if GPS is on. RESOLUTION_REQUIRED starts the system
                    // dialog and then reads the GPS state at once, so it reconnects only if GPS
                    // was already on. Other codes are ignored.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            onGetGpsStatus(isGPSEnabled());
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied.
                            // But could be fixed by showing the user a dialog.
                            try {
                                // Ask to turn on GPS automatically
                                status.startResolutionForResult(FindFountainActivity.this,
                                        GPS_SETTINGS);
                                onGetGpsStatus(isGPSEnabled());

                            } catch (Exception e) {
                                Timber.d(e.getMessage());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    public void setupGoogleApiClient() {
        if (checkPlayServices()) {
            buildGoogleApiClient();
        }
    }

    /**
     * Check the availability of Google Play services
     *
     * @return boolean true/false
     */
    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. Recoverable errors show the Play services dialog; any
        // other error shows a toast.
        boolean status = true;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this, "This device is not supported.",
                        Toast.LENGTH_LONG).show();
            }
            status = false;
        }
        return status;
    }

    /**
     * Build the google api client and start it.
     */
    protected synchronized void buildGoogleApiClient() {
        try {
            // This activity handles both the connection callbacks and the failures. connect may
            // trigger onConnected before permission is granted, which is why onConnected checks
            // the permission itself.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            // A balanced 1 s request used until onConnected replaces it.
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            mGoogleApiClient.connect();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconnects only when GPS is on; false does nothing.
     */
    public void onGetGpsStatus(boolean isEnabled) {
        if (isEnabled) {
            connectGoogleApiClient();
        }
    }

    public void onGetCurrentLocation(Location location) {
        // Hides the wait dialog shown by the button and route paths.
        hideDialog();
        if (isMyLocationButtonClicked || isRouteClicked) {
            //start route
            if (location != null) {
                //goto draw route screen
                gotoDrawRoute(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), null, false, 0,
                        0);
            } else {
                showError(getResourceString(R.string.current_location_error_message));
            }
        }
        // Disconnects after every fix, so each lookup is one-shot and the next trigger must
        // connect again.
        disconnectGoogleApiClient();
    }

    public void connectGoogleApiClient() {
        // mGoogleApiClient is null when Play services were unavailable.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    public void disconnectGoogleApiClient() {
        // removeLocationUpdates needs a connected client, hence the isConnected check.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity gets only touches that no view consumed. The box checked is the popup's
        // size measured from the activity's origin. For a 300 by 400 popup, a press at (500, 100)
        // fails x < 300, so the popup is dismissed and the event consumed.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN && (x < 0 || x >= pw.getWidth() || y < 0 || y >= pw.getHeight())) {
            if (pw.isShowing()) {
                pw.dismiss();
                return true;
            }
        } else if (action == MotionEvent.ACTION_OUTSIDE) {
            if (pw.isShowing()) {
                pw.dismiss();
                return true;
            }
        } else {
            return super.onTouchEvent(event);
        }
        // Reached when a press or an outside touch happens while the popup is hidden; the event is
        // still reported as handled.
        return true;
    }
}
