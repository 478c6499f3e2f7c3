/*
 * Shows a route on a map between the user and one destination point, with clustered markers for a
 * list of points passed in the intent bundle. onCreate reads the bundle into the endpoint and mode
 * fields and requests the map. onMapReady stores the map and, when the network is up, hands this
 * view to the presenter. startClustering loads the markers and then either asks the presenter for
 * a route or feeds stored user coordinates into receivedLocation. Once both endpoints are set,
 * calculateDistance goes through the presenter, and the result is drawn in showDirection. The mode
 * icons, the options popup and the marker dialogs all lead back into recalculation or navigation.
 */
package com.galbelix.actvity.presentation.view.impl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.galbelix.actvity.presentation.presenter.impl.DrawRoutePresenterImpl;
import com.galbelix.actvity.presentation.presenter.inter.DrawRoutePresenter;
import com.galbelix.actvity.presentation.view.inter.DrawRouteView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.marcohc.architecture.presentation.view.activity.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is the presenter's view and also the listener for the map callback, the popup item
 * clicks, marker clicks and cluster item clicks.
 */
public class DrawRouteActivity extends BaseMvpActivity<DrawRouteView, DrawRoutePresenter> implements DrawRouteView, OnMapReadyCallback,
        View.OnClickListener, AppConstants, GoogleMap.OnMarkerClickListener, ClusterManager.OnClusterItemClickListener<MapItemModel>, ClusterManager.OnClusterItemInfoWindowClickListener<MapItemModel> {

    private GoogleApiClient mGoogleApiClient;
    private GoogleMap map;
    private ImageView backButtonImageView;
    private ImageView menuImageView;
    private LocationRequest mLocationRequest;
    private Toolbar toolbar;
    /**
     * Built once in initiatePopupWindow; the menu icon, the popup items and onTouchEvent show or
     * dismiss it.
     */
    private PopupWindow pw;
    private boolean isCurrentLocationNeeded = false;
    private View popUpLayout;

    @Bind(R.id.distanceTextView)
    CustomTextView distanceTextView;

    @Bind(R.id.timeTextView)
    CustomTextView timeTextView;

    @Bind(R.id.driveModeImage)
    ImageView driveModeImageView;

    @Bind(R.id.walkModeImage)
    ImageView walkModeImageView;

    /**
     * userLocation and receivedNearestLocation are the two route endpoints. isMarkerClicked
     * decides which one the bundle coordinates fill; receivedLocation fills the other.
     */
    private LatLng userLocation;
    private LatLng receivedNearestLocation;
    private ClusterManager<MapItemModel> clusterManager;
    public static final String BUNDLE_DRAW_ROUTE = "bundle_draw_route";
    /**
     * Taken from the bundle, turned into cluster items in readItems, and passed on unchanged in
     * gotoDrawRoute.
     */
    private List<AllLatLongModel> latLongList;
    /**
     * lat and lon stay 0.0 without a bundle, and the code treats a zero in either one as "no point
     * given".
     */
    private double lat;
    private double lon;

    /**
     * Holds "walking" or "driving". At creation, any value other than "walking" selects the
     * driving icons.
     */
    private String modeValue;
    private String uId;
    private boolean isMarkerClicked;
    private String location;
    public static String IS_FLOW_FROM_DRAW_ROUTE_ACTIVITY = "is_flow_from_draw_route_activity";
    public static String USER_LATITUDE = "userLatitude";
    public static String USER_LONGITUDE = "userLongitude";
    /**
     * userLatitude and userLongitude are read from the bundle only when this flag is set, which
     * gotoDrawRoute always does.
     */
    private boolean isFlowFromDrawRouteActivity;
    private double userLatitude;
    private double userLongitude;
    /**
     * The route currently drawn. It is removed before a new one is drawn or the mode changes.
     */
    private Polyline mPolyline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_route);


        // Must run before the bound icon and text fields are used below; the binder throws if a
        // required view is missing from the layout.
        ButterKnife.bind(this);
        // The back and menu icons are fetched by hand here because the binder keeps no field for
        // them.
        toolbar = findViewById(R.id.toolbar_top);
        if (toolbar != null) {
            backButtonImageView = toolbar.findViewById(R.id.backButtonImageView);
            menuImageView = toolbar.findViewById(R.id.menuImageView);
        }
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The popup must exist before onMenuClick or onTouchEvent reads pw.
        initiatePopupWindow();

        // The keys read here match the ones gotoDrawRoute writes. Without the bundle, modeValue
        // stays null.
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_DRAW_ROUTE);
        if (bundle != null) {
            latLongList = (List<AllLatLongModel>) bundle.getSerializable("cluster_list");
            lat = bundle.getDouble("latitude");
            lon = bundle.getDouble("longitude");
            isMarkerClicked = bundle.getBoolean("is_maker_clicked", false);
            isFlowFromDrawRouteActivity = bundle.getBoolean(IS_FLOW_FROM_DRAW_ROUTE_ACTIVITY, false);
            modeValue = bundle.getString("mode");
            uId = bundle.getString("uid");
            if (isFlowFromDrawRouteActivity) {
                userLatitude = bundle.getDouble(USER_LATITUDE);
                userLongitude = bundle.getDouble(USER_LONGITUDE);
            }
        }

        // Example: on a marker flow with lat 52.5 and lon 13.4, receivedNearestLocation becomes
        // (52.5, 13.4). userLocation stays null until receivedLocation supplies it. A point with a
        // latitude or longitude of exactly 0 is skipped.
        if (lat != 0 && lon != 0) {
            if (!isMarkerClicked) {
                userLocation = new LatLng(lat, lon);
            } else {
                receivedNearestLocation = new LatLng(lat, lon);
            }
        }
        // The selected mode's icon is disabled so it cannot be tapped again; the other icon stays
        // enabled.
        if (modeValue.equalsIgnoreCase("walking")) {
            walkModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.man_selected, null));
            walkModeImageView.setEnabled(false);
            driveModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.car, null));

        } else {
            driveModeImageView.setEnabled(false);
            driveModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.car_selected, null));
            walkModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.man, null));
        }

        // Called last so every field is set before onMapReady can run.
        setupMap();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * getMapAsync later calls onMapReady on this activity.
     */
    private void setupMap() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * The presenter starts only with a network connection. Otherwise the alert's button opens
     * HomeActivity and closes this screen.
     */
    private void setupView() {

        if (Network.isNetworkAvailable(this)) {
            presenter.onViewCreated(this);
        } else {
            Util.showAlertDialog(this, getResourceString(R.string.alert),
                    getResourceString(R.string.no_internet), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Intent intent = new Intent(DrawRouteActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, false);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @OnClick(R.id.backButtonImageView)
    public void backClick() {
        onBackPressed();
    }

    /**
     * Toggles the options popup.
     */
    @OnClick(R.id.menuImageView)
    public void onMenuClick() {
        if (pw.isShowing())
            pw.dismiss();
        else
            showPopUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @NonNull
    @Override
    public DrawRoutePresenter createPresenter() {
        return new DrawRoutePresenterImpl();
    }


    /**
     * Returns the bundle latitude as text, for example 52.5 gives "52.5", or "0.0" when no bundle
     * was given.
     */
    @Override
    public String getLatitude() {
        return String.valueOf(lat);
    }

    @Override
    public String getLongitude() {
        return String.valueOf(lon);
    }

    @Override
    public void receivedLocation(LatLng location, String id) {

        if (id != null) {
            uId = id;
        }

        // On a marker flow the bundle already gave the destination, so the incoming point is the
        // user. Otherwise it is the nearest fountain. A null id keeps the current uId.
        if (isMarkerClicked) {
            userLocation = location;

            // On the marker flow, userLocation was still null in onMapReady, so the user's marker
            // is added here; map is already set because this path starts after onMapReady.
            map.addMarker(new MarkerOptions().position(userLocation));
        } else {
            receivedNearestLocation = location;
        }

        // Both endpoints are now known, so the route can be requested.
        calculateDistance();
    }

    @Override
    public LatLng getReceivedLocation() {
        return receivedNearestLocation;
    }

    @Override
    public LatLng getUserLocation() {
        return userLocation;
    }


    /**
     * Delegates to the presenter. It can read the endpoints and the mode back through
     * getUserLocation, getReceivedLocation and getMode.
     */
    @Override
    public void calculateDistance() {

        presenter.calculateDistance();

    }

    @Override
    public String getMode() {
        return modeValue;
    }


    @Override
    public void showDirection(String distance, String time, PolylineOptions lineOptions) {
        distanceTextView.setText(distance);
        timeTextView.setText(time);
        // Only one route is kept on the map at a time.
        if (mPolyline != null) {
            mPolyline.remove();
        }

        // Integer.MIN_VALUE and MAX_VALUE act as starting extremes that any real coordinate
        // replaces on the first point.
        double maxLat = Integer.MIN_VALUE;
        double minLat = Integer.MAX_VALUE;
        double maxLon = Integer.MIN_VALUE;
        double minLon = Integer.MAX_VALUE;

        for (LatLng point : lineOptions.getPoints()) {
            maxLat = Math.max(point.latitude, maxLat);
            minLat = Math.min(point.latitude, minLat);
            maxLon = Math.max(point.longitude, maxLon);
            minLon = Math.min(point.longitude, minLon);
        }
        // Example: points (52.50, 13.40) and (52.52, 13.38) give corners (52.52, 13.40) and
        // (52.50, 13.38). The camera then fits that box with 130 pixels of padding.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(maxLat, maxLon))
                .include(new LatLng(minLat, minLon))
                .build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 130));

        // The line is drawn, and the loading dialog hidden, only when the options are geodesic.
        if (lineOptions != null && lineOptions.isGeodesic()) {
            mPolyline = map.addPolyline(lineOptions);
            hideDialog();

        } else
            Log.d("Polyline", "without Polylines drawn");
    }

    /**
     * Finishes this screen, while the imprint and data-protection screens open on top of it.
     */
    @Override
    public void gotoFindFountain() {
        Intent i = new Intent(this, FindFountainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void gotoImprint() {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.IMPRESSUM);
        startActivity(i);
    }

    @Override
    public void gotoDataProtection() {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra(WebViewActivity.FLOW_FROM, WebViewActivity.DATA_PROTECTION);
        startActivity(i);
    }

    @Override
    public void gotoFurtherInformation() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://info-site.example/"));
        startActivity(i);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void startClustering() {
        // The cluster manager now takes the map's camera, marker and info-window listeners. This
        // replaces the marker listener set in onMapReady, so map marker clicks no longer reach
        // onMarkerClick directly.
        clusterManager = new ClusterManager<MapItemModel>(this, getMap());
        clusterManager.setRenderer(new OwnIconRendered(this, map, clusterManager));
        getMap().setOnCameraChangeListener(clusterManager);
        getMap().setOnMarkerClickListener(clusterManager);
        getMap().setOnInfoWindowClickListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        // A read failure shows a toast, and the route logic below still runs without markers.
        try {
            readItems();
        } catch (JSONException e) {
            Toast.makeText(this, "Problem reading list of markers.", Toast.LENGTH_LONG).show();
        }

        // Without a marker click, the presenter works out the route. A marker flow started by
        // gotoDrawRoute instead sends the stored user coordinates into receivedLocation; the null
        // id keeps the uId from the bundle.
        if (!isMarkerClicked) {
            System.out.println("setup view marker clicked:" + isMarkerClicked);
            presenter.drawRouteUseCase();
        } else {
            System.out.println("setup view marker clicked:" + isMarkerClicked);
            if (isFlowFromDrawRouteActivity) {
                receivedLocation(new LatLng(userLatitude, userLongitude), null);
            }
        }

    }

    protected GoogleMap getMap() {
        return map;
    }

    /**
     * A null or empty list adds nothing and skips clustering.
     */
    private void readItems() throws JSONException {

        if (latLongList != null && !latLongList.isEmpty()) {
            List<MapItemModel> items = new MyItemReader().read(latLongList);
            clusterManager.addItems(items);
            clusterManager.cluster();
        }
    }

    /**
     * Clears the old route and its texts, selects driving, disables its own icon, re-enables
     * walking, then recalculates. The texts are cleared only when a route was drawn.
     */
    @OnClick(R.id.driveModeImage)
    public void onDriveModeClick() {
        driveModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.car_selected, null));
        walkModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.man, null));

        if (mPolyline != null) {
            mPolyline.remove();
            distanceTextView.setText("");
            timeTextView.setText("");
        }
        modeValue = "driving";
        walkModeImageView.setEnabled(true);
        driveModeImageView.setEnabled(false);

        calculateDistance();
    }

    /**
     * Same steps as onDriveModeClick, with walking selected.
     */
    @OnClick(R.id.walkModeImage)
    public void onWalkModeClick() {
        walkModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.man_selected, null));
        driveModeImageView.setImageDrawable(getResources().getDrawable(R.drawable.car, null));

        if (mPolyline != null) {
            mPolyline.remove();
            distanceTextView.setText("");
            timeTextView.setText("");
        }

        modeValue = "walking";
        walkModeImageView.setEnabled(false);
        driveModeImageView.setEnabled(true);
        calculateDistance();
    }

    /**
     * Manipulates the map once available: marks the user's location if known
     * and then sets up the view.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The null check stops a repeated callback from adding markers or starting the presenter a
        // second time.
        if (map == null) {
            map = googleMap;
            isCurrentLocationNeeded = false;

            if (lat != 0 && lon != 0) {
                // userLocation is only set at this point on the non-marker flow, so the user's
                // marker is drawn here only in that case.
                if (userLocation != null) {
                    map.addMarker(new MarkerOptions().position(userLocation));
                }
                map.setOnMarkerClickListener(this);
            }
            // Runs after map is stored, because the presenter's later callbacks draw on it.
            setupView();
        }
    }

    /**
     * The layout is inflated with popupElement only as a reference parent and is not attached to
     * it. If anything throws, the trace is printed and pw stays null.
     */
    private void initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            popUpLayout = inflater.inflate(R.layout.dialog_custom_options_menu,
                    findViewById(R.id.popupElement), false);

            pw = new PopupWindow(popUpLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showPopUp() {

        float reqPopupWindowYMargin = Util.convertDpToPixel(25, this);
        pw.setAnimationStyle(R.style.PopUpAnimation);
        // Anchored at the top end of the window, below the toolbar plus a 25 dp margin. Example: a
        // 168 px toolbar and a 75 px margin give a y offset of 243.
        pw.showAtLocation(popUpLayout, Gravity.TOP | Gravity.END, 0, toolbar.getHeight() + (int) reqPopupWindowYMargin);

        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(android.R.color.transparent)));
        pw.setFocusable(true);


        // The item listeners are set again on every show; each call replaces the previous
        // listener, so clicks are not doubled.
        TextView findFountainOptionsItemTv = popUpLayout.findViewById(R.id.findFountainTextView);
        TextView furtherInformationItemTv = popUpLayout.findViewById(R.id.furtherInformationTextView);
        TextView dataProtectionItemTv = popUpLayout.findViewById(R.id.dataProtectionTextView);
        TextView imprintItemTv = popUpLayout.findViewById(R.id.imprintTextView);


        findFountainOptionsItemTv.setOnClickListener(this);
        furtherInformationItemTv.setOnClickListener(this);
        dataProtectionItemTv.setOnClickListener(this);
        imprintItemTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Every item closes the popup before the presenter handles the choice.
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

    @Override
    public boolean onMarkerClick(Marker marker) {


        // Compares the clicked marker with the user's position. userLocation must be set by then.
        Location locationOne = new Location("");
        locationOne.setLatitude(marker.getPosition().latitude);
        locationOne.setLongitude(marker.getPosition().longitude);

        Location locationTwo = new Location("");
        locationTwo.setLatitude(userLocation.latitude);
        locationTwo.setLongitude(userLocation.longitude);

        float distanceInMetersOne = locationOne.distanceTo(locationTwo);


        // A marker at the user's own position shows a hint instead of fountain details
        if (distanceInMetersOne < 0.1) {
            showInfo(getResourceString(R.string.current_location));
        } else {
            Intent i = new Intent(DrawRouteActivity.this, FountainDetailsActivity.class);
            i.putExtra("uid", uId);
            startActivity(i);
        }

        // Returning false lets the map's default marker behaviour run as well.
        return false;
    }


    @Override
    public void onClusterItemInfoWindowClick(MapItemModel mapItemModel) {

    }

    @Override
    public boolean onClusterItemClick(final MapItemModel item) {

        // The dialog is posted 500 ms later on the main thread's handler; meanwhile, returning
        // false lets the cluster manager's default handling go ahead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Dialog alert = new Dialog(DrawRouteActivity.this);
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setContentView(R.layout.dialog_custom_info);

                ImageView moreInfo = alert.findViewById(R.id.moreInfoImageView);
                ImageView route = alert.findViewById(R.id.routeImageView);

                CustomTextView title = alert.findViewById(R.id.mapTitle);

                // The route button is hidden when the item is already the current destination.
                if (item.getPosition().equals(receivedNearestLocation)) {
                    route.setVisibility(View.GONE);
                }

                if (item != null) {
                    title.setText(item.getName());
                }

                moreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoMoreInfo(item.getuId());
                    }
                });
                route.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isCurrentLocationNeeded = false;
                        // Restarts this screen with the item as destination and the current user
                        // position as the start.
                        gotoDrawRoute(item.getPosition().latitude, item.getPosition().longitude, item.getuId(), true, userLocation.latitude, userLocation.longitude);
                    }
                });
                WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
                wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                float reqSpaceToShowMarkerPopup = Util.convertDpToPixel(90, DrawRouteActivity.this);
                // Places the dialog 90 dp below the top edge, centered horizontally.
                wmlp.y = (int) reqSpaceToShowMarkerPopup;
                alert.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg, null));
                alert.show();
            }
        }, 500);
        return false;
    }

    @Override
    public void gotoDrawRoute(double wellLatitude, double wellLongitude, String uId, boolean isMarkerClicked, double userLatitude, double userLongitude) {
        Intent intent = new Intent(DrawRouteActivity.this, DrawRouteActivity.class);
        final Bundle args = new Bundle();
        args.putDouble("latitude", wellLatitude);
        args.putDouble("longitude", wellLongitude);
        args.putSerializable("cluster_list", (Serializable) latLongList);
        args.putString("uid", uId);
        args.putString("mode", "walking");
        args.putBoolean("is_maker_clicked", isMarkerClicked);
        args.putDouble(USER_LATITUDE, userLatitude);
        args.putDouble(USER_LONGITUDE, userLongitude);
        args.putBoolean(IS_FLOW_FROM_DRAW_ROUTE_ACTIVITY, true);
        intent.putExtra(DrawRouteActivity.BUNDLE_DRAW_ROUTE, args);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoMoreInfo(String uId) {
        Intent i = new Intent(DrawRouteActivity.this, FountainDetailsActivity.class);
        i.putExtra("uid", uId);
        startActivity(i);
    }


    /**
     * Draws every single item with the glass_pin icon and its name as snippet. getColor returns
     * the same color for any cluster size.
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
            if (clusterSize > 10) {
                return Color.parseColor("#4682B4");
            } else
                return Color.parseColor("#4682B4");
        }


    }

    /**
     * Handles touches that no view consumed. A down press outside the popup's width and height, or
     * an outside event, closes the popup and consumes the touch. Example: with a popup 300 px
     * wide, a down press at x = 400 closes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        int x = (int) event.getX();
        int y = (int) event.getY();
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && ((x < 0) || (x >= pw.getWidth()) || (y < 0) || (y >= pw
                .getHeight()))) {
            if (pw.isShowing()) {
                pw.dismiss();
            }
            handled = true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (pw.isShowing()) {
                pw.dismiss();
            }
            handled = true;
        } else {
            handled = super.onTouchEvent(event);
        }

        return handled;

    }

}
