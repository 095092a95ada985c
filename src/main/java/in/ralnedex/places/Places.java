/*
 * Lists sightseeing places around one city from a comma-separated data file, downloaded when a
 * network is up and otherwise read from a copy cached on external storage. The loadData task
 * parses the file into parallel lists in GlobleVariable that share one row index. Three filters
 * then run in a fixed chain, each reading the previous index list: filter1 by days into index1,
 * filter2 by distance into index2, and filter3 by type into index3 with category headings.
 * updateData binds index3 to the list view. The Days, Distance and Type dialogs update the filter
 * state and restart the chain from the matching stage.
 */
package in.ralnedex.places;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.ralnedex.map.Maps;
import in.ralnedex.utils.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Places  extends Activity {
	
	ImageView title;
	Button btn_days, btn_distance, btn_type;
	ListView listview;
	ProgressDialog progressDialog;
	/**
	 * Each dialog's adapter is rebuilt every time its dialog opens, so these fields only hold the
	 * most recent instance.
	 */
	ListAdapter Adapter_checkBox, adapter_text_days, adapter_text_distance;
	Adapter_distance Adapter_distance;
	
	/**
	 * Distance limits in kilometres, indexed by dist_position and aligned with distance_textbox,
	 * e.g. position 2 ("<150 Kms") gives 150; slot 0 pairs with "All", which filter2 does not test
	 * against a limit.
	 */
	int start[] = {  0, 
    		        100, 
    		        150,
    		        200,
    		        300, 
    		        400,
    		        500, 
    		        600};
    
	int end[] = {  0, 
		           100,
		           150,
		           200, 
		           300,
		           400, 
		           500};
	/**
	 * Type labels shown in the Type dialog; the text is matched against each place's type field
	 * with spaces removed and case ignored, and slot 0 "All" acts as a select-all switch.
	 */
	String[] type_checkbox = {
			"All", "Hill Station", "Hill", "Dam",
			"Caves", "Ravine", "Temple Paintings",
			"Birds Sanctuary", "River","Landscape",
			"Historical", "Barrage","Archeology",
			"Waterfall", "Wild Life", "Beach", "Piligrim"
			};
	/**
	 * Day labels; for positions above 0 the label itself is compared with the place's days field,
	 * so "3" matches "3" or " 3 ".
	 */
	String[] days_textbox = {
			"All", "1", "2", "3",
			"4", "5"
			};
	String[] distance_textbox = {
			"All", "<100 Kms", "<150 Kms", "<200 Kms",
			"<300 Kms", "<400 Kms", "<500 Kms", "<600 Kms"
			};
	/**
	 * Highlighted row for whichever days or distance adapter last called setSelectedPosition; both
	 * adapters read and write this one field.
	 */
	int selectedPos = 0;
	/**
	 * Chosen rows in the Days and Distance dialogs; 0 means no restriction, and they persist
	 * between dialog openings.
	 */
	int days_position = 0;
	int dist_position = 0;
	int size = 0;
	/**
	 * Checked flags parallel to type_checkbox, one per label (17 entries), read when the Type
	 * dialog draws its rows.
	 */
	boolean[] type_checkedState = { true, true, true, true,
			   true, true, true, true,
			   true, true, true, true,
			   true, true, true, true, true};
	/**
	 * Type labels filter3 keeps; it is filled with every label by loadData.onPostExecute and then
	 * edited by the Type dialog's check boxes.
	 */
	List<String> selected_type = new ArrayList<String>();
	/**
	 * Set on each ShowAlert call from a UUID built from device identifiers, and from the WebView
	 * user agent in URL-encoded form.
	 */
	public static String DeviceID="";
	public static String useragent="";
	public static int actualWidth=0,actualHeight =0;
	final String TAG = "Places";
	private List<String> txtFiles = new ArrayList<String>();
	/**
	 * Becomes true once the cached data file is found while offline; nothing resets it, so a later
	 * Retry also loads from the cache.
	 */
	boolean alreadyAdded = false;
	
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.places);
      
        TextView cuLo = (TextView) findViewById(R.id.CurrentLoc);
		cuLo.setFocusable(true);
		cuLo.setFocusableInTouchMode(true);
		cuLo.setText(Splashscreen.currentlocation);
        ((TextView) findViewById(R.id.txt_header)).setText("Places around Banglore");
        btn_days = (Button) findViewById(R.id.btn_days);
		btn_distance = (Button) findViewById(R.id.btn_distance);
		btn_type = (Button) findViewById(R.id.btn_type);
		listview = (ListView) findViewById(R.id.list);
		title = (ImageView) findViewById(R.id.Title);
		
		
		// Empties the parsed per-field lists before loadData appends to them, so reopening this
		// screen does not stack a second copy of every place onto the shared static lists.
		GlobleVariable.list.clear();
		GlobleVariable.lon.clear();
		GlobleVariable.lat.clear();
		GlobleVariable.to_month.clear();
		GlobleVariable.from_month.clear();
		GlobleVariable.days.clear();
		GlobleVariable.remarks.clear();
		GlobleVariable.otherpl.clear();
		GlobleVariable.Number.clear();
		GlobleVariable.place_name.clear();
		GlobleVariable.type.clear();
		GlobleVariable.distance.clear();
		GlobleVariable.direction.clear();
		GlobleVariable.road.clear();
		GlobleVariable.food.clear();
		GlobleVariable.lodge.clear();
		GlobleVariable.petrol.clear();
		
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle b = new Bundle();
				Intent i = new Intent(Places.this, About.class);
				i.putExtras(b);
				startActivityForResult(i, 100);

			}
		});

		// Opens a check-box dialog of types; edits go into selected_type immediately, and Done
		// reruns only filter3, since days and distance results in index2 are unchanged.
		btn_type.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final CustomDialog alert_type = new 
						CustomDialog(Places.this, R.style.myCoolDialog); 
				alert_type.setContentView(R.layout.type_dialog);
				
				TextView txt_dilogTitle = (TextView) alert_type.findViewById(R.id.txt_dialogTitle);
				Button btn_done = (Button) alert_type.findViewById(R.id.btn_done_type);
				txt_dilogTitle.setText("Type");
				
				Adapter_checkBox = new typeAdapter();
				ListView list_dialog = (ListView) alert_type.findViewById(R.id.list_dialog);
				list_dialog.setAdapter(Adapter_checkBox);
				
				btn_done.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						alert_type.dismiss();
						Log.e("selected_type -> "+selected_type);
						filter3();
					}
				});
				
				
				alert_type.show();			
			}
		});	
		
		// Opens the single-choice Days dialog; tapping its title closes it without changes, while
		// picking a row stores days_position and reruns the whole chain from filter1.
		btn_days.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				final CustomDialog alert_days = new 
						CustomDialog(Places.this, R.style.myCoolDialog); 
				alert_days.setContentView(R.layout.days_dialog);
				
				TextView txt_dilogTitle = (TextView) alert_days.findViewById(R.id.txt_dialogTitle);
				txt_dilogTitle.setText("Days");
				
				adapter_text_days = new Adapter_days();
				ListView list_dialog = (ListView) alert_days.findViewById(R.id.list_dialog);
				list_dialog.setAdapter(adapter_text_days);
				txt_dilogTitle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alert_days.dismiss();
						
					}
				});
				((Adapter_days) adapter_text_days).setSelectedPosition(days_position);
				
				list_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
						days_position = pos;
						Log.e("pos days====--"+selectedPos);
						alert_days.dismiss();
						
						filter1();
					}
				});
				
				alert_days.show();
				
			}
		});		

		// Opens the Distance dialog; a pick stores dist_position and restarts from filter2,
		// reusing index1 from the last days filter.
		btn_distance.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final CustomDialog alert_distance = new 
						CustomDialog(Places.this, R.style.myCoolDialog); 
				alert_distance.setContentView(R.layout.distance_dialog);
				
				TextView txt_dilogTitle = (TextView) alert_distance.findViewById(R.id.txt_dialogTitle);
				txt_dilogTitle.setText("Distance");
				
				adapter_text_distance = new Adapter_distance();
				ListView list_dialog = (ListView) alert_distance.findViewById(R.id.list_dialog);
				list_dialog.setAdapter(adapter_text_distance);
				
				txt_dilogTitle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alert_distance.dismiss();
						
					}
				});
				
			((Adapter_distance) adapter_text_distance).setSelectedPosition(dist_position);
				
				list_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
						dist_position = pos;
						
				((Adapter_distance) adapter_text_distance).setSelectedPosition(pos);
						Log.e("pos dist====--"+selectedPos);
						alert_distance.dismiss();
						
						filter2();
					}
				});
				
				alert_distance.show();
				
			}
		});	
	
		// Maps needs a live connection, so the button opens it with filter=1 only when Wi-Fi or
		// mobile data is connected and otherwise shows an alert; any exception here is swallowed.
		Button mapView = (Button) findViewById(R.id.btn_map);
		mapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
					if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()
							|| (connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())) {
						
							Bundle b = new Bundle();
							b.putInt("filter", 1);
							Intent i = new Intent(Places.this, Maps.class);
							i.putExtras(b);
							startActivityForResult(i, 100);
					}else {
						ShowAlert("No internet connection,Cannot load map.");
					}
				} catch (Exception e) {}
				
			}
		});	
		
		firsttime();
    }
	
	/**
	 * With a connection, data is downloaded ("YES"); offline, the external-storage folder is
	 * scanned for the cached file and loaded without download ("NO"); with neither, a dialog
	 * offers Retry, which calls this method again, or Exit, which finishes the activity.
	 */
	private void firsttime(){
		ConnectivityManager connManager = (ConnectivityManager) 
				getSystemService(CONNECTIVITY_SERVICE);
		if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()
				|| (connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())) {
			new loadData().execute("YES");
		}else {
			try {
				File home = new File(
						Environment.getExternalStorageDirectory() + "/Places Around Banglore");
				String checkingString = "PlacesAroundBanglore.txt";
				// listFiles returns null when the folder does not exist, so the resulting
				// exception is caught and logged and alreadyAdded stays false, leading to the
				// connect prompt.
				if (home.listFiles(new TxtFilter()).length > 0) {
					for (File file : home.listFiles(new TxtFilter())) {
						txtFiles.add(file.getName());
						if(checkingString.equals(file.getName())){
							alreadyAdded = true;
						}	
					}
				}
			} catch (Exception e) {
				Log.e(TAG, ""+e);
			}
			
			if(alreadyAdded){
				new loadData().execute("NO");
			}else{
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Please connect to INTERNET....");
				alert.setPositiveButton("Retry",new DialogInterface.OnClickListener() 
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
		}
	}
	/**
	 * Binds index3 to the list and handles taps; it runs at the end of filter3 and closes the
	 * loading dialog after binding, or returns early without closing it if binding throws.
	 */
	private void updateData() {
		Log.e("updateData"+GlobleVariable.index3);
		try {
		// An empty index3 means no place passed all three filters, which produces the "Select
		// valid filter" alert instead of a list.
		if (GlobleVariable.index3 != null
				&& GlobleVariable.index3.size() >0) {
			Adapter adapter = new Adapter(Places.this,
					GlobleVariable.index3, GlobleVariable.index3Category);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long id) {

					// entries of -1 are category headings
					if (GlobleVariable.index3.get(position) >= 0 ) {
						// index3 holds row numbers into the parallel GlobleVariable lists, so one
						// index value gathers all sixteen fields of the tapped place for
						// DetailsPage.
						Bundle b = new Bundle();
						b.putString("Number", GlobleVariable.Number.get(GlobleVariable.index3.get(position)));
						b.putString("place_name", GlobleVariable.place_name.get(GlobleVariable.index3.get(position)));
						b.putString("type", GlobleVariable.type.get(GlobleVariable.index3.get(position)));
						b.putString("distance", GlobleVariable.distance.get(GlobleVariable.index3.get(position)));
						b.putString("direction", GlobleVariable.direction.get(GlobleVariable.index3.get(position)));
						b.putString("road", GlobleVariable.road.get(GlobleVariable.index3.get(position)));
						b.putString("food", GlobleVariable.food.get(GlobleVariable.index3.get(position)));
						b.putString("lodge", GlobleVariable.lodge.get(GlobleVariable.index3.get(position)));
						b.putString("petrol", GlobleVariable.petrol.get(GlobleVariable.index3.get(position)));
						b.putString("otherpl", GlobleVariable.otherpl.get(GlobleVariable.index3.get(position)));
						b.putString("remarks", GlobleVariable.remarks.get(GlobleVariable.index3.get(position)));
						b.putString("days", GlobleVariable.days.get(GlobleVariable.index3.get(position)));
						b.putString("from_month", GlobleVariable.from_month.get(GlobleVariable.index3.get(position)));
						b.putString("to_month", GlobleVariable.to_month.get(GlobleVariable.index3.get(position)));
						b.putString("lat", GlobleVariable.lat.get(GlobleVariable.index3.get(position)));
						b.putString("long", GlobleVariable.lon.get(GlobleVariable.index3.get(position)));
					
						Intent i = new Intent(Places.this, DetailsPage.class);
						i.putExtras(b);
						startActivityForResult(i, 100);
					}

				}
			});


		} else {
			Log.e("","No Data from server");
			ShowAlert("Select valid filter");
		}
		} catch (Exception e) {
			Log.e("", e+"");
			return;
		}
		try {
			ProgressCancel();
		} catch (Exception e) {

		}

	}

	
	/**
	 * Single-choice list for the Days dialog; each row is inflated fresh, ignoring convertView,
	 * and the row equal to selectedPos gets a gray background while every other row is white.
	 */
	public class Adapter_days extends BaseAdapter {

		LayoutInflater days_inflatter;

		public Adapter_days() {
			days_inflatter  = LayoutInflater.from(Places.this);
			
		}

		public int getCount() {
			return days_textbox.length;
		}

		public Object getItem(int position) {
			return position;
		}

		/**
		 * Updates the shared highlight and redraws the dialog rows with notifyDataSetChanged.
		 */
		public void setSelectedPosition(int pos){
	       selectedPos = pos;
	    notifyDataSetChanged();

	     System.gc();
	   }
		
		public int getSelectedPosition(){
			return selectedPos;
		}
		
		public long getItemId(int position) {
			return position;
		}

		void refreshList() {
			notifyDataSetInvalidated();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View days_view;
			days_view = days_inflatter.inflate(
					R.layout.list_single_choice, null);

			days_ViewHolder holder = new days_ViewHolder();
			holder.days = (TextView) days_view.findViewById(R.id.simple_list_item);

			if(selectedPos == position){
				days_view.setBackgroundColor(Color.GRAY);
			}
			else{
				days_view.setBackgroundColor(Color.WHITE);
			}
			 
			
			holder.days.setText(days_textbox[position]);
			
			return days_view;

		}
	}
	
	/**
	 * Same single-choice list as Adapter_days, over the distance labels.
	 */
	public class Adapter_distance extends BaseAdapter {

		LayoutInflater distance_inflatter;

		public Adapter_distance() {
			distance_inflatter  = LayoutInflater.from(Places.this);
			
		}

		public int getCount() {
			return distance_textbox.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public void setSelectedPosition(int pos){
	       selectedPos = pos;
	    notifyDataSetChanged();

	     System.gc();
	   }
		
		public int getSelectedPosition(){
			return selectedPos;
		}
		
		public long getItemId(int position) {
			return position;
		}

		void refreshList() {
			notifyDataSetInvalidated();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View distance_view;
			distance_view = distance_inflatter.inflate(
					R.layout.list_single_choice, null);

			distance_ViewHolder holder = new distance_ViewHolder();
			holder.distance = (TextView) distance_view.findViewById(R.id.simple_list_item);

			if(selectedPos == position){
				distance_view.setBackgroundColor(Color.GRAY);
			}
			else{
				distance_view.setBackgroundColor(Color.WHITE);
			}
			 
			
			holder.distance.setText(distance_textbox[position]);
			
			return distance_view;

		}
	}

	/**
	 * Check-box list for the Type dialog that also acts as the listener for its boxes, turning
	 * each change into edits of selected_type and type_checkedState.
	 */
	public class typeAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

		LayoutInflater inflater = null;

		public typeAdapter() {

			inflater = LayoutInflater.from(Places.this);

		}

		/**
		 * Redraws every row so the boxes pick up flag changes made in bulk, e.g. when "All" is
		 * toggled.
		 */
		public void updateAdapter() {
			notifyDataSetChanged();
			System.gc();
		}

		public int getCount() {
			return type_checkbox.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public boolean isEnabled(int position) {
			return true;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * The label position goes in the box's tag for onCheckedChanged. setChecked runs before
		 * the listener is attached, so drawing a row does not fire a change event.
		 */
		public View getView(int pos, View convertView, ViewGroup parent) {

			View view = inflater.inflate(R.layout.simple_list_item_multi_choice, null);

			ViewHolder holder = new ViewHolder();
			holder.name = (CheckBox) view.findViewById(R.id.checkbox_eatout);
			holder.name.setText(type_checkbox[pos]);
			holder.name.setChecked(type_checkedState[pos]);
			holder.name.setTag(pos);
			holder.name.setOnCheckedChangeListener(this);

			return view;
		}

		class ViewHolder {
			CheckBox name;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
			final String temp = buttonView.getTag().toString();
			final int pos = Integer.parseInt(temp);
			if (checked) {
				if (pos == 0) {
					selected_type.clear();
					int size = type_checkbox.length;
					type_checkedState[0] = true;
					for (int i = 1; i < size; i++) {
						selected_type.add(type_checkbox[i]);
						type_checkedState[i] = true;
					}
					updateAdapter();
				} else {
					selected_type.add(type_checkbox[pos]);
					type_checkedState[pos] = true;
				}
			} else {
				if (pos == 0) {
					selected_type.clear();
					int size = type_checkbox.length;
					for (int i = 0; i < size; i++) {
						type_checkedState[i] = false;
					}
					updateAdapter();
				} else {
					selected_type.remove(type_checkbox[pos]);
					type_checkedState[pos] = false;
					if (type_checkedState[0]) {
						type_checkedState[0] = false;
						updateAdapter();
					}
				}
			}
			
		}

	}

	class days_ViewHolder {
		TextView days;
		
	}
	class distance_ViewHolder {
		TextView distance;
		
	}
	
	/**
	 * Shows a cancelable spinner titled msg plus "..."; the dialog is kept in progressDialog so
	 * ProgressCancel can dismiss it later.
	 */
	public void ProgressShow(String msg) {
		try {
			progressDialog = ProgressDialog
					.show(this, msg +"...", "Please wait...");
			progressDialog.setCancelable(true);
		} catch (Exception e) {
			Log.e("place", "Error in ProgressShow -" + e);
		}
	}

	/**
	 * Exceptions from dismiss, including a null progressDialog, are logged rather than thrown, so
	 * callers can call this without checking dialog state.
	 */
	public void ProgressCancel() {
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("place", "Error in DialogDismiss -" + e);
		}
	}
	
	/**
	 * First stage of the chain: copies the row numbers whose days field matches the chosen label
	 * into index1, then passes control to filter2. Position 0 copies every row from index. With no
	 * parsed rows it shows "No Data", and any exception gives "Error in Selecting Place".
	 */
	private void filter1() {
		Log.e("filter1");
		try {
			GlobleVariable.index1.clear();
			int size = GlobleVariable.Number.size();
			if (size > 0) {
				//day
				if(days_position == 0){
					for (int i = 0; i < size; i++ ) {
						GlobleVariable.index1.add(GlobleVariable.index.get(i));
						Log.e("days_position1");
					}
					
					filter2();
				}	
				else{
					String condition =days_textbox[days_position];
					for (int i = 0; i < size; i++) {
			
						if (GlobleVariable.days.get(i).replace(" ", "").equalsIgnoreCase(condition)) {
							GlobleVariable.index1.add(GlobleVariable.index.get(i));
						}
					}
					Log.e("days_position2");
					filter2();
				}
			
			} else {
				Log.e(TAG, "NO DATA");
				ShowAlert("No Data");
			}

		} catch (Exception e) {
			Log.e( "==error==fg==" + e);
			ShowAlert("Error in Selecting Place");
		}
	}

	/**
	 * Second stage: keeps index1 rows whose distance, with spaces removed and parsed as an
	 * integer, is at most start[dist_position], then calls filter3. E.g. position 3 keeps a place
	 * at " 180 " (180 <= 200) and drops one at 250. A non-numeric distance throws and ends in the
	 * error alert.
	 */
	private void filter2(){
		Log.e("filter2");
		try {
			
			GlobleVariable.index2.clear();
			int size = GlobleVariable.index1.size();
				if (size > 0) {
					
					if(dist_position == 0){
						for (int i = 0; i < size; i++) {
							
				
								GlobleVariable.index2.add(GlobleVariable.index1.get(i));
								Log.e("dist_position1-----");
							
						}
					}
					else{
						for (int i = 0; i < size; i++) {
			
							if (Integer.parseInt(GlobleVariable.distance.get(GlobleVariable.index1.get(i)).replace(" ", ""))  <= start[dist_position] )
				            {
								Log.e("dist_position2------");
								GlobleVariable.index2.add(GlobleVariable.index1.get(i));
				            }
						}
						Log.e("dist_position2");
					}
					filter3();
				}
				else {
					Log.e(TAG, "NO DATA");
					ShowAlert("No Data");
				}
		} catch (Exception e) {
			Log.e( "==error==fg==" + e);
			ShowAlert("Error in Selecting Place");
		}
	}

	/**
	 * Third stage: groups index2 rows by type in the order of selected_type. Before each group's
	 * first match it adds a -1 heading entry to index3. index3Category stays parallel to index3,
	 * holding the label plus two spaces at each heading and "" at each place. E.g. selecting "Dam"
	 * with rows 4 and 9 matching gives index3 [-1,4,9] and index3Category ["Dam  ","",""].
	 */
	private void filter3(){
		Log.e("filter3----"+GlobleVariable.index2.size());
		try{
			GlobleVariable.index3.clear();
			GlobleVariable.index3Category.clear();
			
			int size = GlobleVariable.index2.size();
			if (size > 0) {
				int loopSize = selected_type.size();
				Log.e("selected_type -> "+selected_type);
				for (int j = 0; j < loopSize; j++) {
						// Spaces are removed from both sides before the case-insensitive compare,
						// so "Wild Life" matches "wildlife".
						String condition = selected_type.get(j).replace(" ", "");
						boolean firstFlag = true;
						for (int i = 0; i < size; i ++) {

								if (GlobleVariable.type.get(GlobleVariable.index2.get(i)).replace(" ", "").equalsIgnoreCase(condition)) {
									if(firstFlag){
										Log.e("----------------heading --------"+selected_type.get(j));
										
										GlobleVariable.index3.add(-1);
										GlobleVariable.index3Category.add(selected_type.get(j)+"  ");
										GlobleVariable.index3Category.add("");
										
									firstFlag = false;
									}else{
										GlobleVariable.index3Category.add("");
									}
									GlobleVariable.index3.add(GlobleVariable.index2.get(i));
									Log.e("-------"+GlobleVariable.index2.get(i)+"");
								}
							
						}
				   }
				updateData();
				
			 }
			else {
				Log.e(TAG, "NO DATA 1");
				ShowAlert("No Data!");
			}
		}catch (Exception e) {
			Log.e( "==error==fg==" + e);
			ShowAlert("Error in Selecting Place");
		}
	
	}
	/**
	 * Shows a non-cancelable alert with msg and an ok button. It then refreshes the static
	 * useragent from a new WebView and rebuilds DeviceID from the device ID, SIM serial and
	 * ANDROID_ID, with each value first turned into a string so a null becomes "null".
	 */
	private void ShowAlert(String msg){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(msg);
		alert.setCancelable(false);
		alert.setPositiveButton("ok", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}					
		});
		alert.show();

		WebView web1 = new WebView(getApplicationContext());
		useragent  = URLencode(web1.getSettings().getUserAgentString());

		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), 
				android.provider.Settings.Secure.ANDROID_ID);        
		// The UUID's high 64 bits come from the ANDROID_ID hash; the low bits combine the device
		// ID hash shifted into the upper 32 bits with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		DeviceID = deviceUuid.toString();

	}
	/**
	 * Percent-encodes every character except ASCII letters and digits, using lowercase hex. A null
	 * input returns null and an empty input returns "".
	 */
	public static String URLencode(String s)
	{
		if(s != null)
		{
			int n1;
			int i;
			StringBuffer tmp = new StringBuffer();
			i=0;

			// runs until charAt goes past the end of the string
			try
			{
				while(true)
				{
					n1 = s.charAt(i++);   
					// E.g. "a b" gives "a%20b"; a tab (9) gives "%09" because values up to 15 get
					// a leading zero to keep two hex digits.
					if((n1>='0') && (n1<='9') || (n1>='A')&&n1<='Z' || (n1>='a')&&(n1<='z'))
					{   
						tmp.append((char)n1);
					}else{
						tmp.append("%");
						if(n1<=15){
							tmp.append("0");
						}   
						tmp.append(Integer.toHexString(n1));
					}
				}
			}catch(Exception e){return tmp.toString();}   
		}else{
			return null;   
		}
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and opens AdPage with Type "2", and the key event is still
		// passed on to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("Type", "2");
			intent.putExtras(b);
			intent.setClass(Places.this, AdPage.class);
			startActivity(intent);
				
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/* downloading from web */
	class loadData extends AsyncTask<String,Void,Void>	{
		 
		/**
		 * The loading spinner opens on the UI thread before the background download or read
		 * begins; onPostExecute closes it.
		 */
		@Override
		protected void onPreExecute() {
			ProgressShow("loading");
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String...params) {
			
				try {
					// "YES" downloads the file first; any other value goes straight to reading the
					// cached copy.
					if (params[0].equals("YES")){ 
						URL url = new URL("http://data.example/Places/Bangalore/places_around_bangalore.txt");
						try {

							HttpURLConnection c = (HttpURLConnection) url.openConnection();
							c.setRequestMethod("GET");

							c.connect();

							String PATH =  Environment.getExternalStorageDirectory() + "/Places Around Banglore/";
							Log.v("", "PATH: " + PATH);
							File file = new File(PATH);
							file.mkdirs();
							File outputFile = new File(file, "PlacesAroundBanglore.txt");
							// The download is written to a .part file and renamed only after the
							// full copy, so a broken transfer leaves the earlier .txt in place for
							// the read below.
							File partFile = new File(file, "PlacesAroundBanglore.part");
							InputStream is = c.getInputStream();
							FileOutputStream fos = new FileOutputStream(partFile);

							byte[] buffer = new byte[1024];
							int len1 = 0;
							try {
							while ((len1 = is.read(buffer)) != -1) {
								fos.write(buffer, 0, len1);
							}
							} finally {
							fos.close();
							is.close();
							}
							partFile.renameTo(outputFile);
						

						}   catch (IOException e) {
							// A failed download is only logged, so the read below still uses
							// whatever cached file exists.
							Log.e(TAG,"downloadingfile"+e);
							e.printStackTrace();           
						}
					}
					
					// Each line is split on commas and every field is appended to one flat list,
					// so line breaks do not mark record boundaries and only the field count groups
					// records.
					String PATH =  Environment.getExternalStorageDirectory() + "/Places Around Banglore/PlacesAroundBanglore.txt";
					File file = new File(PATH);
					InputStream instream = new FileInputStream(file);
					InputStreamReader inputreader = new InputStreamReader(instream);
					BufferedReader bufferedReader = new BufferedReader(inputreader);
					String line;

					while (( line = bufferedReader.readLine()) != null)  {
						String[] RowData = line.split(",");
						for(String temp : RowData)	{
							GlobleVariable.list.add(temp);
						}
					}
					bufferedReader.close();

					// every place is 16 consecutive comma-separated fields
					int j=0;
					// Fields 0 to 15 form row 0, 16 to 31 form row 1, and so on; the running j
					// gives index the row numbers that the filters later copy.
					for(int i = 0; i < GlobleVariable.list.size(); i = i+16)	{
						Log.e(i+"");

						GlobleVariable.index.add(j++);
						GlobleVariable.Number.add(GlobleVariable.list.get(i));
						GlobleVariable.place_name.add(GlobleVariable.list.get(i+1));
						GlobleVariable.type.add(GlobleVariable.list.get(i+2));
						GlobleVariable.distance.add(GlobleVariable.list.get(i+3));
						GlobleVariable.direction.add(GlobleVariable.list.get(i+4));
						GlobleVariable.road.add(GlobleVariable.list.get(i+5));
						GlobleVariable.food.add(GlobleVariable.list.get(i+6));
						GlobleVariable.lodge.add(GlobleVariable.list.get(i+7));
						GlobleVariable.petrol.add(GlobleVariable.list.get(i+8));
						GlobleVariable.otherpl.add(GlobleVariable.list.get(i+9));
						GlobleVariable.remarks.add(GlobleVariable.list.get(i+10));
						GlobleVariable.days.add(GlobleVariable.list.get(i+11));
						GlobleVariable.from_month.add(GlobleVariable.list.get(i+12));
						GlobleVariable.to_month.add(GlobleVariable.list.get(i+13));
						GlobleVariable.lat.add(GlobleVariable.list.get(i+14));
						GlobleVariable.lon.add(GlobleVariable.list.get(i+15));

					} 



				} catch (MalformedURLException e) {
					// Download and parse failures are only printed, so onPostExecute still runs
					// and the filters see whatever rows were parsed.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}	catch (Exception e) {
					e.printStackTrace();
				}				
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread: it selects every type label, including "All", closes the
			// spinner and starts the chain with filter1.
			super.onPostExecute(result);
				int size = type_checkbox.length;
				for (int i = 0; i < size; i++) {
					selected_type.add(type_checkbox[i]);
					type_checkedState[i] = true;
				}
				
				ProgressCancel();
				filter1();
				
			}
		}
	
	/* accepts the downloaded txt files */
	class TxtFilter implements FilenameFilter {

		/**
		 * The suffix test is case-sensitive, so a name ending in ".TXT" is not accepted.
		 */
		public boolean accept(File dir, String name) {

			return (name.endsWith(".txt"));

		}

	}

}
