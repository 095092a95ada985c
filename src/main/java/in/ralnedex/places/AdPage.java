/*
 * Activity that shows a full-screen ad: onCreate builds a request URL from device and app values,
 * and loadAd fetches and parses it in the background, then loads the image URL into a WebView and
 * reveals the skip button. The click button opens the ad's click URL with an ACTION_VIEW intent;
 * skip closes the page and, when the Type extra is "1", also starts Places. With no network, an
 * error dialog is posted and its Ok button closes the activity.
 */
package in.ralnedex.places;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import in.ralnedex.parser.BaseFeedFactory;
import in.ralnedex.parser.FeedParser;
import in.ralnedex.parser.Message;
import in.ralnedex.parser.ParserType;
import in.ralnedex.utils.RalnedexActivity;
import in.ralnedex.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class AdPage extends RalnedexActivity 
{
	WebView img_web;
	Button btn_click, btn_skip;
	String pageName = "Entry", Store = "Market",  appName = "PlacesAroundBangalore", appVersion = "1.1", appId = "172", Type = "";
	/**
	 * Replaced by the parser's result; item 0 is the single ad, with the image URL as body and the
	 * click URL as creation_date.
	 */
	List<Message> msgList = new ArrayList<Message>();
	final Handler mHandler = new Handler();
	
	final Runnable mUpdateError = new Runnable() {
        public void run() {
        	AlertDialog.Builder alertbox = new AlertDialog.Builder(AdPage.this);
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
    				AdPage.this.finish();
    			}
    		});
    		// show it
    		alertbox.show();
        }
   };
   
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ad_page);
		
		// Requires the launching intent to carry extras; a missing Type key leaves Type null.
		Type = getIntent().getExtras().getString("Type");
		
		img_web =(WebView) findViewById(R.id.img_web);
		btn_click =(Button) findViewById(R.id.btn_click);
		btn_skip =(Button) findViewById(R.id.btn_skip);
		// Hidden until loadAd's onPostExecute shows it.
		btn_skip.setVisibility(View.GONE);
		img_web.getSettings().setJavaScriptEnabled(true);
		
		btn_skip.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				if(Type.equalsIgnoreCase("1"))
				{
					AdPage.this.finish();
					Intent intent = new Intent();
					intent.setClass(AdPage.this, Places.class);
					startActivity(intent);
				}
				else
				AdPage.this.finish();
			}
		});
		
		btn_click.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				try
				{
					Intent myIntent = new Intent(Intent.ACTION_VIEW); 
					// Throws and is logged when no ad was loaded, since msgList is then empty or
					// null.
					myIntent.setData(Uri.parse(msgList.get(0).getcreation_date())); 
					AdPage.this.startActivity(myIntent); 
				}
				catch(Exception e)
				{
					Log.e("AdPage", "btn_click"+e);
				}
			}
		});
		
		
		// Splashscreen.count is post-incremented, so the current value is sent and then raised;
		// successive requests send 4, then 5.
		String url = "http://203.0.113.10/cgi-bin/scripts/analytics/scripts/getFullAd.php?d=android&uid="+ Splashscreen.DeviceID + "&t_a=" + appName + "&t_s=" + Store + "&t_p=" + pageName + "&t_r=" + (Splashscreen.count++) + "&t_v="
			+ appVersion + "&ua=" + Splashscreen.useragent + "&t_appid=" + appId
			+ "&t_w="+ Splashscreen.actualWidth 
			+ "&t_h=" + Splashscreen.actualHeight;
		
		new loadAd().execute(url);
	}
	
	class loadAd extends AsyncTask<String, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			ProgressShow("Loading");		
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... url) 
		{
			try
			{			
				ConnectivityManager conn_act = (ConnectivityManager) AdPage.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				// The mobile network info is null-checked because a device without that type
				// returns null.
				if((conn_act.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && conn_act.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) || conn_act.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() ){
			
					
					BaseFeedFactory m = new BaseFeedFactory(url[0]);
					FeedParser parser = m.getParser(ParserType.XML_PULL_ADD);
					// If parse fails, msgList is null or still empty, and onPostExecute's lookup
					// of item 0 throws and is ignored.
					msgList = parser.parse();								
				}	
				else {
					mHandler.post(mUpdateError);
				}
			}
			catch (Exception e) 
			{
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) 
		{
			try
			{
				ProgressCancel();
				// Shown before the image loads, so it stays visible even when item 0 is missing.
				btn_skip.setVisibility(View.VISIBLE);
				img_web.loadUrl(msgList.get(0).getbody());
				
				for(int i=0; i<20000; i++) { }
				
			}
			catch(Exception e){
			}
			super.onPostExecute(result);
		}
		
	}
	
}
