/*
 * Activity that shows the about-us text: onCreate sets the layout and starts DataProvider, which
 * shows a progress dialog, downloads and parses the feed in the background, then puts the first
 * body into the TextView. With no mobile or Wi-Fi connection, or if loading throws, an error
 * dialog is posted through mHandler and its Ok button closes the activity.
 */
package in.ralnedex.places;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import in.ralnedex.parser.BaseFeedFactory;
import in.ralnedex.parser.FeedParser;
import in.ralnedex.parser.Message;
import in.ralnedex.parser.ParserType;
import in.ralnedex.utils.RalnedexActivity;

import java.util.ArrayList;
import java.util.List;

public class About extends RalnedexActivity 
{
	final String TAG = "About";
	TextView about;
	ProgressDialog progressDialog;
	/**
	 * Filled on the background thread and read in onPostExecute; stays null if loading fails.
	 */
	String[] about_us;
	List<Message> msg = new ArrayList<Message>();
	
	String url="http://feeds.example/ipl/downloadedXML/others/aboutus.xml";
	/**
	 * Created on the UI thread, so runnables posted from doInBackground run there, where dialogs
	 * can be shown.
	 */
	final Handler mHandler = new Handler();
	
	final Runnable mUpdateError = new Runnable() {
        public void run() {
        	AlertDialog.Builder alertbox = new AlertDialog.Builder(About.this);
    		// set the message to display
    		alertbox.setTitle("Error");
    		alertbox.setIcon(android.R.drawable.ic_dialog_alert);
    		alertbox.setMessage("Please connect to the Internet to continue");
    		// add a positive button to the alert box and assign a click listener
    		alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
    		{
    		// click listener on the alert box
    			public void onClick(DialogInterface arg0, int arg1) 
    			{
    				About.this.finish();
    			}
    		});
    		// show it
    		alertbox.show();
        }
   };
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Black);
        setContentView(R.layout.about_us);
        about =(TextView)findViewById(R.id.about_web);
        
        new DataProvider().execute();
    }	
	
	//Show the progress dialog up page
	public void ProgressShow()
	{
		progressDialog = ProgressDialog.show(this, "Loading...",
		"Please wait...");
		progressDialog.setCancelable(true);
	}
	
	//Cancel the progress dialog.
	@Override
	public void ProgressCancel()
	{
		progressDialog.dismiss();
	}
	
	class DataProvider extends AsyncTask <Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			ProgressShow();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) 
		{
			try
			{
				ConnectivityManager conn_act = (ConnectivityManager) About.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				// getNetworkInfo returns null for a network type the device lacks, so the mobile
				// result is checked before use.
				if((conn_act.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conn_act.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) || conn_act.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() ){
				
					List<String> about_us=new ArrayList<String>();
					BaseFeedFactory m = new BaseFeedFactory(url);
					FeedParser parser = m.getParser(ParserType.XML_PULL_ABOUTUS);
					// If parse returns null, the loop below throws and the catch posts the error
					// dialog.
					msg = parser.parse();
									
					for (Message msgs : msg) 
					{				
						about_us.add(msgs.getbody());
					}
									
					
					// The local list shadows the field of the same name, so the field is reached
					// through About.this.
					About.this.about_us = new String[about_us.size()];				
					
					for(int i=0;i<about_us.size();i++){				
						About.this.about_us[i]=about_us.get(i);					
					}
				}
				else{
					mHandler.post(mUpdateError);
				}
			}
			catch(Exception e)
			{
				mHandler.post(mUpdateError);
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{			
			try{
				// With no body loaded, about_us is null or empty; the throw lands in the catch,
				// which still dismisses the dialog.
				about.setText(about_us[0]);
				ProgressCancel();
		}
		  catch(Exception e)
		{
			ProgressCancel();
		}
			super.onPostExecute(result);
			
		}
		
	}
	
	
}
