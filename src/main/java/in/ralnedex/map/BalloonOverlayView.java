/*
 * Shows a map marker's balloon with a title, a distance line and a type label, all parsed from the
 * item's snippet, plus a close image that opens the place's detail screen. setData must run before
 * the close image is tapped, because it sets position, the index the click handler uses to read
 * each GlobleVariable list that Maps fills. The inflated views sit inside layout, which both the
 * click handler and setData show or hide.
 */
package in.ralnedex.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;

import in.ralnedex.places.DetailsPage;
import in.ralnedex.places.GlobleVariable;
import in.ralnedex.places.R;

public class BalloonOverlayView<Item extends OverlayItem> extends FrameLayout {

	private LinearLayout layout;
	private TextView title;
	private TextView snippet,typeText;
	ImageView close;
	String[] snippetFields;
	String name="";
	String longitu="";
	String latitu="";
	String distance="";
	String type="";
	/**
	 * Index into the GlobleVariable *Map lists, taken from snippet field 0; it stays 0 until
	 * setData parses a snippet.
	 */
	int position=0;

	public BalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context.getApplicationContext());
		// balloonBottomOffset becomes bottom padding, which lifts the balloon by that many pixels.
		setPadding(10, 0, 10, balloonBottomOffset);
		layout = new LinearLayout(context);
		layout.setVisibility(VISIBLE);
			LayoutInflater inflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
	   // Inflating with layout as root attaches the balloon views to layout, so hiding layout
	   // hides the whole balloon.
	   View v = inflater.inflate(R.layout.balloon_overlay, layout);
		title = (TextView) v.findViewById(R.id.balloon_item_title);
		snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);
		      
		typeText = (TextView) v.findViewById(R.id.type);
		close = (ImageView) v.findViewById(R.id.close_img_button);
close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The balloon hides first, then the fields at position are copied into a Bundle
				// for DetailsPage. A missing list entry or an unset mapActivity is caught and
				// logged, and the balloon stays hidden.
				layout.setVisibility(GONE);
				try
				{
	   				Bundle b=new Bundle();
	   	 			
	   	 			b.putString("Number",GlobleVariable.NumberMap.get(position));
	   	 			b.putString("place_name",GlobleVariable.place_nameMap.get(position));
	   	 			b.putString("type",GlobleVariable.typeMap.get(position));
	   	 			b.putString("distance",GlobleVariable.distanceMap.get(position));
	   	 			b.putString("direction",GlobleVariable.directionMap.get(position));
	   	 			b.putString("road",GlobleVariable.roadMap.get(position));
	   	 			b.putString("food",GlobleVariable.foodMap.get(position));
	   	 			b.putString("lodge",GlobleVariable.lodgeMap.get(position));
	   	 			b.putString("petrol",GlobleVariable.petrolMap.get(position));
	   	 			b.putString("otherpl",GlobleVariable.otherplMap.get(position));
	   	 			b.putString("remarks",GlobleVariable.remarksMap.get(position));
	   	 			b.putString("days",GlobleVariable.daysMap.get(position));
	   	 			b.putString("from_month",GlobleVariable.from_monthMap.get(position));
	   	 			b.putString("to_month",GlobleVariable.to_monthMap.get(position));
	   	 			b.putString("lat",GlobleVariable.latMap.get(position));
	   	 			b.putString("long",GlobleVariable.lonMap.get(position));
	   	 		    
		            Intent i = new Intent(context, DetailsPage.class);
	   	 			i.putExtras(b);
	   				// Maps.onActivityResult looks only at the result code and finishes itself when
	   				// it is 111.
	   				GlobleVariable.mapActivity.startActivityForResult(i, 100);
	   				
				
	   			}
		        	
	   			catch(Exception e)
	   			{
	   				Log.e("Map", "Error -> "+e);
	   			}
				 
			}
		});		
		FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
						   
	  
	    params.gravity = Gravity.NO_GRAVITY;

		addView(layout, params);
	}   


	public void setData(Item item) {
		layout.setVisibility(VISIBLE);
		
		if (item.getTitle() != null) {
			title.setVisibility(VISIBLE);
			title.setText(item.getTitle());
		} else {
			title.setVisibility(GONE);
		}
		
		if (item.getSnippet() != null) {
			// snippet format: position<>name<>longitude<>latitude<>distance<>type
			// The snippet must hold at least six fields or the reads below throw.
			snippetFields=item.getSnippet().split("<>");
			position=Integer.parseInt(snippetFields[0]);
			name=snippetFields[1];
	        longitu=snippetFields[2];
			latitu=snippetFields[3];
	        distance=snippetFields[4];
	        type=snippetFields[5];
			
			// Field 1 replaces the item title set above.
			title.setText(name);
			snippet.setText(distance+" Kms from Banglore");
			snippet.setVisibility(VISIBLE);
			typeText.setText(type);
			
			        			// Both start markers that Maps builds have distance 0, so they
			        			// hide the close image and the distance line and cannot open a
			        			// detail page. A value such as "20" shows "20 Kms from Banglore".
			        			// A distance that does not parse as a float throws here.
			        			if(Float.parseFloat(distance)>0)
			    			{
			          			 snippet.setText(distance+" Kms from Banglore");
			    			}
			         		else
			         		{
			        			close.setVisibility(GONE);
			        			 snippet.setVisibility(GONE);
			        		}
			    
			
			
		} 		
		
	}
}
