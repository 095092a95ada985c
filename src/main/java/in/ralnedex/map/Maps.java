/*
 * Shows Banglore-area places as markers on a map and opens a place's details from its balloon.
 * onResume resets the shared GlobleVariable *Map lists and refills them from the entries index3
 * points at, but only when the "filter" extra is 1. firsttime then checks for a network, prepares
 * the map and its two start points, and runs loadData. loadData builds one balloon snippet per
 * place off the main thread, and UpdateMapData, posted through mHandler, turns those snippets into
 * markers. With any other filter value the lists stay empty, so the "No places found" dialog
 * appears.
 */
package in.ralnedex.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import in.ralnedex.places.GlobleVariable;
import in.ralnedex.places.R;
import in.ralnedex.places.Splashscreen;

import java.util.List;

public class Maps extends MapActivity {
	/**
	 * Static, so it holds the last context passed to setMapContext across instances.
	 */
	private static Context thisContext;
	MapView mapView;
	List<Overlay> mapOverlays;
	Drawable current_place;
	Drawable drawableBanglore;
	Drawable drawable;
	MyItemizedOverlay itemizedOverlay,startPointsOverlay;
	MapController mapController;
	Button btn_back;
	final String TAG = "Ralnedex Map";
	GeoPoint startPoint ;
	GeoPoint startPointBanglore ;
	/**
	 * Place count, read from NumberMap by loadData; markers are drawn only when it is above zero.
	 */
	int size=0;
	double longitu[]=null;
	double latitu[]=null;
	/**
	 * Balloon snippets, one per place index; an entry is null where a coordinate failed to parse.
	 */
	String allValue[]=null;
	/**
	 * True while the map is centred on Banglore; each tap of the button flips it.
	 */
	boolean current=true;
	/**
	 * Stays -1 when the launching intent has no extras, because the lookup's exception is caught
	 * and logged.
	 */
	int filterType=-1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    try
	    {
	    	filterType = getIntent().getExtras().getInt("filter");
	    }
	    catch (Exception e)
	    {
	    	Log.e(TAG,""+e);
	    }
	    setContentView(R.layout.map);
	    ((TextView)findViewById(R.id.txt_header)).setText("Places around Banglore");
	    btn_back = (Button) findViewById(R.id.btn_back);

	    btn_back.setText("Current");
	    btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Toggling needs a current location with both coordinates above zero; otherwise
				// only a toast shows. With current true, a tap centres on the current location and
				// relabels the button "Banglore".
				if (Splashscreen.lati>0 && Splashscreen.longi>0)
				{
					if (current)
					{
					
						mapController.setCenter(startPoint);				
						current=false;
						btn_back.setText("Banglore");
					}
					else
					{
						mapController.setCenter(startPointBanglore);
						current=true;
						btn_back.setText("Current");
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Could not find the current location.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void firsttime() {
		try
	    {
			ConnectivityManager connManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			// Mobile network info is checked for null before isConnected is called. The dialog
			// appears only when neither mobile nor Wi-Fi is connected.
			if ((connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null || !connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) &&
					!connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) 
			{
				// Retry runs the whole check again; Exit closes this activity.
				AlertDialog.Builder alert=new AlertDialog.Builder(this);
				alert.setTitle("Please connect to Internet....");
			
				alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						firsttime();
					}
				});
				
				alert.setNegativeButton("Exit",new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						finish();
					}
				});
	
				alert.show();
			}
			else
			{
		    // The map view and both start points are set before loadData runs, because
		    // UpdateMapData reads all three.
		    setMapContext(this);
		    mapView=(MapView)findViewById(R.id.mapView);
		    mapView.setClickable(true);
		    mapView.setEnabled(true);
		    mapView.setStreetView(true);
	        mapOverlays = mapView.getOverlays();
		    setStartPoint();
		   
		    new loadData().execute();
		    
	        
			}
	    	}
	        catch (Exception e) 
	    	{
				 Log.e(TAG, "firstLoad-" + e);
	    	}
	}
	
	/**
	 * Runs UpdateMapData when loadData's onPostExecute posts it to mHandler.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			UpdateMapData();
			
		}
	};
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	class loadData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				// size and allValue are shared fields that are written here and read by
				// UpdateMapData after onPostExecute.
				size=GlobleVariable.NumberMap.size();
				allValue=new String[size];
				for( int k= 0; k<size; k++){
					// Builds the balloon snippet, with index k as field 0, e.g.
					// "3<>Temple<>77.5<>12.9<>20<>Park". A coordinate that does not parse leaves
					// only this place's snippet null; UpdateMapData then skips the place.
					try {
					allValue[k]=k+"<>"+GlobleVariable.place_nameMap.get(k)+"<>"+Double.parseDouble(GlobleVariable.lonMap.get(k))+"<>"+Double.parseDouble(GlobleVariable.latMap.get(k))+"<>"+GlobleVariable.distanceMap.get(k)+"<>"+GlobleVariable.typeMap.get(k);
					} catch (NumberFormatException e) {
						Log.e(TAG, "place " + k + ": " + e);
					}
				}
				return null;
			}
				catch (Exception e) 
			{
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Posting through mHandler queues UpdateMapData on the handler's thread instead of
			// calling it inline.
			mHandler.post(mUpdateResults);
		}
				
	}
	
	
	
	private void UpdateMapData()
	{
		try
		{
			
			// An empty place list produces the "No places found" dialog and adds no overlays.
			if (size>0)
			{
					mapOverlays = mapView.getOverlays();
					current_place = this.getResources().getDrawable(R.drawable.current_circle);
					drawable = this.getResources().getDrawable(R.drawable.other_circle);
					itemizedOverlay = new MyItemizedOverlay(drawable, mapView);
					startPointsOverlay = new MyItemizedOverlay(current_place, mapView);
					if (Splashscreen.lati>0 && Splashscreen.longi>0)
					{
																			
						// The start markers use distance 0, so their balloons hide the close image
						// and the distance line. The trailing space is the sixth field, type,
						// which the balloon's split still finds.
						OverlayItem overlayItemCurrent = new OverlayItem(startPoint, "Current Location","0<>Current Location"+"<>"+0.0+"<>"+0.0+"<>0<> ");
						startPointsOverlay.addOverlay(overlayItemCurrent);
					}
					OverlayItem overlayItemBanglore = new OverlayItem(startPointBanglore, "Banglore", "0<>Banglore"+"<>"+0.0+"<>"+0.0+"<>0<> ");
					startPointsOverlay.addOverlay(overlayItemBanglore);
					// Only places whose snippet was built and whose coordinates are above zero get a
					// marker. allValue[a] stays aligned with the list index a.
					for( int a= 0; a<size; a++){
						
						// Coordinates are parsed again here, so a place with latitude or longitude
						// of 0 or below gets no marker even though its snippet exists.
						if( allValue[a] != null && (Double.parseDouble(GlobleVariable.latMap.get(a)) > 0) && (Double.parseDouble(GlobleVariable.lonMap.get(a)) >0) )
						{
							// GeoPoint takes integer microdegrees, so a latitude of 12.97 becomes
							// 12970000 and the cast drops any remaining fraction.
							GeoPoint point = new GeoPoint((int)(Double.parseDouble(GlobleVariable.latMap.get(a))*1000000), (int)(Double.parseDouble(GlobleVariable.lonMap.get(a))*1000000));
							OverlayItem overlayItem = new OverlayItem(point,  GlobleVariable.place_nameMap.get(a) , allValue[a]);
							
						
							itemizedOverlay.addOverlay(overlayItem);
						}
					}
					
					// startPointsOverlay is added last, so the Banglore and current-location markers
					// draw above the places.
					mapOverlays.add(itemizedOverlay);
					mapOverlays.add(startPointsOverlay);
					mapView.invalidate();
					
					// Zoom controls are enabled only after the markers are added, and only when
					// places exist.
					mapView.setBuiltInZoomControls(true);
			}
			else			        	
			{ 
			        	
			    	  	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			    	 
				    	alertbox.setTitle("Sorry");
			    	 
				    	alertbox.setIcon(android.R.drawable.ic_dialog_alert);
				    	alertbox.setMessage("No places found");
				    	alertbox.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			    	 		public void onClick(DialogInterface arg0, int arg1) 
			    	  		{
			    	 			arg0.dismiss();
			    	  	 }
			    	  });
			    	  alertbox.show();
			}
		}
		catch (Exception e) {
			
			Log.e("","----error on map---"+e,e);
		}
	}
	/**
	 * Created when the activity instance is built, so posts run on that thread.
	 */
	Handler mHandler = new Handler();
	
	public void setMapContext(Context context)
	{
		this.thisContext = context;
	}
	
	public Context getMapContext()
	{
		return this.thisContext;
	}
	public void setStartPoint() 
    {
	    	mapController = mapView.getController();
	    System.out.println("lat---"+Splashscreen.lati+"long------"+Splashscreen.longi);
	    	// With no location fix both values are 0, which gives GeoPoint(0, 0); the point is
	    	// still built but is used only when both coordinates are above zero.
	    	double latitude = Splashscreen.lati*1000000;
	    	double longitude = Splashscreen.longi* 1000000 ;
	        startPoint = new GeoPoint((int) latitude, (int) longitude);
	    	// Banglore is fixed at 12.9833, 77.5833, which is GeoPoint(12983300, 77583300); the
	    	// map opens centred there at zoom level 10.
	    	double latitudeBanglore = 12.983300*1000000;
	    	double longitudeBanglore = 77.583300*1000000 ;
	        startPointBanglore = new GeoPoint((int) latitudeBanglore, (int) longitudeBanglore);
	    	
	        mapController.setCenter(startPointBanglore);
	       mapController.setZoom(10);
    }
	@Override
	protected void onResume() {
		
		TextView cuLo = (TextView) findViewById(R.id.CurrentLoc);
		cuLo.setFocusable(true);
		cuLo.setFocusableInTouchMode(true);
 
		cuLo.setText(Splashscreen.currentlocation);
		// Registered so that BalloonOverlayView can start DetailsPage from this activity.
		GlobleVariable.mapActivity = this;
		// All sixteen *Map lists are cleared together so that one index names the same place in
		// every list, which the balloon and loadData rely on.
		GlobleVariable.place_nameMap.clear();
		GlobleVariable.typeMap.clear();
		GlobleVariable.distanceMap.clear();
		GlobleVariable.directionMap.clear();
		GlobleVariable.roadMap.clear();
		GlobleVariable.foodMap.clear();
		GlobleVariable.lodgeMap.clear();
		GlobleVariable.petrolMap.clear();
		GlobleVariable.otherplMap.clear();
		GlobleVariable.remarksMap.clear();
		GlobleVariable.daysMap.clear();
		GlobleVariable.from_monthMap.clear();
		GlobleVariable.to_monthMap.clear();
		GlobleVariable.latMap.clear();
		GlobleVariable.lonMap.clear();
		GlobleVariable.NumberMap.clear();
		Log.e(TAG,"filterType  -> "+filterType);
		if (filterType==1)
		{
			// index3 holds indices into the full GlobleVariable lists, and each accepted entry
			// copies that place's fields across. For example, index3 [-1, 4] copies only place 4,
			// which becomes map index 0.
			int size=GlobleVariable.index3.size();
			for(int i=0;i<size;i++)
			{
				Log.e(TAG,"entered2");
				// Heading entries (-1) are skipped.
				if(GlobleVariable.index3.get(i).intValue()>=0)
				{
					GlobleVariable.NumberMap.add(GlobleVariable.Number.get(GlobleVariable.index3.get(i).intValue()));
				    System.out.println("num"+GlobleVariable.NumberMap);
					Log.e(TAG,"num  -> "+GlobleVariable.NumberMap);
					GlobleVariable.place_nameMap.add(GlobleVariable.place_name.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.typeMap.add(GlobleVariable.type.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.distanceMap.add(GlobleVariable.distance.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.directionMap.add(GlobleVariable.direction.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.roadMap.add(GlobleVariable.road.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.foodMap.add(GlobleVariable.food.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.lodgeMap.add(GlobleVariable.lodge.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.petrolMap.add(GlobleVariable.petrol.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.otherplMap.add(GlobleVariable.otherpl.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.remarksMap.add(GlobleVariable.remarks.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.daysMap.add(GlobleVariable.days.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.from_monthMap.add(GlobleVariable.from_month.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.to_monthMap.add(GlobleVariable.to_month.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.latMap.add(GlobleVariable.lat.get(GlobleVariable.index3.get(i).intValue()));
					GlobleVariable.lonMap.add(GlobleVariable.lon.get(GlobleVariable.index3.get(i).intValue()));
				}
			}
		}
		// firsttime runs on every resume, after the lists are rebuilt, so loadData sees the
		// current selection.
		firsttime();
		super.onResume();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result 111 from DetailsPage is passed on to this activity's caller and this activity
		// closes, so the code returns back through both screens.
		if (resultCode == 111) {
			 
			setResult(111);
			 finish();
		 }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
