/*
 * Shows one place's details from the Intent extras and lists its related places beneath them.
 * onCreate reads every field from the extras, parses the dot-separated otherpl string into 0-based
 * indexes, and hands them to Adapter with empty category strings, so every row is a place row.
 * Tapping a row copies that place's fields out of GlobleVariable's parallel lists into a new
 * Bundle and opens another DetailsPage for a result, so pages stack. Tapping the top bar sets
 * result 111 and finishes, and onActivityResult repeats this in each page that gets 111 back,
 * closing the whole stack in one step.
 */
package in.ralnedex.places;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DetailsPage extends Activity {


    final String TAG = "Details";
    /**
     * Copied from the extras in onCreate; type, direction, road, food, lodge, petrol and otherpl
     * are dereferenced there, so those extras must be present.
     */
    String place_name,no,type,distance,direction,road,food, lodge, petrol;
    /**
     * Replaced in onCreate by the otherpl extra before it is parsed.
     */
    String otherpl = "";
    String remarks,days,from_month,to_month;
    String lnr;


    /**
     * Holds one empty string per related place, so Adapter treats every row as a place row and
     * never as a header.
     */
    List<String> EmptyList = new ArrayList<String>();
    /**
     * Set from the sign characters in direction to choose the Before/After label.
     */
    boolean plus;
    boolean minus;

    /**
     * 0-based indexes of related places into GlobleVariable's lists; the Adapter shares this list
     * by reference, and the click listener reads it back.
     */
    List<Integer> index = new ArrayList<Integer>();


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detailspage);

        // The extras use the same keys that the click listener below writes, so one page can open
        // another copy of this activity.
        Bundle b = getIntent().getExtras();
        no = b.getString("Number");
        place_name = b.getString("place_name");
        type = b.getString("type");
        distance = b.getString("distance");
        direction = b.getString("direction");
        road = b.getString("road");
        food = b.getString("food");
        lodge = b.getString("lodge");
        petrol = b.getString("petrol");
        otherpl = b.getString("otherpl");
        remarks = b.getString("remarks");
        days = b.getString("days");
        from_month = b.getString("from_month");
        to_month = b.getString("to_month");

        TextView txt_header = (TextView) this.findViewById(R.id.txt_header);
        // The header text is fixed and not taken from the extras.
        txt_header.setText("Places around Banglore");


        final ListView listview = (ListView) findViewById(R.id.list);

        // Other places are 1-based place numbers separated by dots
        String otherplaceRemovespace = otherpl.replace(" ", "");
        if(otherplaceRemovespace.length()>0){


            // Three characters or fewer without a dot is parsed as a single place number, e.g. "12"
            // gives index 11. Non-digit input throws NumberFormatException.
            if(otherplaceRemovespace.length()<=3 && !otherplaceRemovespace.contains("."))
            {
                int onenumber = (Integer.parseInt(otherplaceRemovespace.replace(" ", "")) - 1);
                // Adds the matching empty category entry so both lists passed to Adapter keep the
                // same length.
                EmptyList.add("");
                index.add(onenumber);
            }
            else
            {


                // Splits on literal dots. Java drops trailing empty pieces, so "3.17." gives
                // indexes 2 and 16, but an empty piece in the middle, as in "3..17", makes
                // parseInt throw NumberFormatException.
                String[] otherPlaces = otherplaceRemovespace.split("\\.");


                int placeSize = otherPlaces.length;
                for (int i = 0; i < placeSize ; i++) {

                    // Converts the 1-based place number to a 0-based list index, so "42" becomes
                    // 41 and "0" becomes -1.
                    int Num = Integer.parseInt(otherPlaces[i]) - 1;


                    EmptyList.add("");
                    index.add(Num);


                }

            }


            // The adapter is set only when there are related places; with an empty otherpl the
            // list is given no adapter.
            Adapter adapter = new Adapter(DetailsPage.this, index, EmptyList);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {



                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {

                    // A negative index, which comes from a place number of 0, opens nothing.
                    if(index.get(position) >=0)
                    {

                        // Copies every field of the tapped place, including lat and long, which
                        // this activity does not read itself.
                        Bundle b=new Bundle();
                        b.putString("Number", GlobleVariable.Number.get(index.get(position)));
                        b.putString("place_name", GlobleVariable.place_name.get(index.get(position)));
                        b.putString("type", GlobleVariable.type.get(index.get(position)));
                        b.putString("distance", GlobleVariable.distance.get(index.get(position)));
                        b.putString("direction",GlobleVariable.direction.get(index.get(position)));
                        b.putString("road", GlobleVariable.road.get(index.get(position)));
                        b.putString("food", GlobleVariable.food.get(index.get(position)));
                        b.putString("lodge",GlobleVariable.lodge.get(index.get(position)));
                        b.putString("petrol", GlobleVariable.petrol.get(index.get(position)));
                        b.putString("otherpl",GlobleVariable.otherpl.get(index.get(position)));
                        b.putString("remarks", GlobleVariable.remarks.get(index.get(position)));
                        b.putString("days",GlobleVariable.days.get(index.get(position)));
                        b.putString("from_month",GlobleVariable.from_month.get(index.get(position)));
                        b.putString("to_month", GlobleVariable.to_month.get(index.get(position)));
                        b.putString("lat", GlobleVariable.lat.get(index.get(position)));
                        b.putString("long", GlobleVariable.lon.get(index.get(position)));



                        // Opens a new copy of this activity. onActivityResult checks only the
                        // result code, not request code 100.
                        Intent i = new Intent(DetailsPage.this, DetailsPage.class);
                        i.putExtras(b);
                        startActivityForResult(i, 100);


                    }
                }
            });
        }

        RelativeLayout rel_topbar = (RelativeLayout)findViewById(R.id.rel_topbar);

        TextView name = (TextView) findViewById(R.id.name);
        TextView dist = (TextView) findViewById(R.id.dist1);
        TextView dir = (TextView) findViewById(R.id.direction1);
        TextView remark = (TextView) findViewById(R.id.remarks1);
        TextView day = (TextView) findViewById(R.id.days1);
        TextView from = (TextView) findViewById(R.id.from_month1);
        TextView to = (TextView) findViewById(R.id.to_month1);
        TextView pet = (TextView) findViewById(R.id.petrol1);
        TextView before = (TextView) findViewById(R.id.before);

        ImageView typei = (ImageView) findViewById(R.id.typei);
        ImageView roadi = (ImageView) findViewById(R.id.roadi);
        ImageView foodi = (ImageView) findViewById(R.id.foodi);
        ImageView lodgei = (ImageView) findViewById(R.id.lodgei);

        ImageView bar_type = (ImageView) findViewById(R.id.bar_type);


        ImageView petroli = (ImageView) findViewById(R.id.petroli);



        name.setText(place_name);
        // Distance is shown with "kms" appended and no space.
        dist.setText(distance+"kms");
        // Direction is shown without its + and - signs; those signs instead choose the label set
        // below.
        dir.setText(direction.replace("+", "").replace("-", "").trim());
        remark.setText(remarks);
        day.setText(days);
        from.setText(from_month+" to ");
        to.setText(to_month);
        pet.setText(petrol.trim());

        // A "+" selects After and a "-" selects Before. If both appear, Before wins because it is
        // applied last; with neither, the label keeps its layout text.
        plus = direction.contains("+");
        if(plus)
        {
            before.setText("After");
        }
        minus = direction.contains("-");
        if(minus)
        {
            before.setText("Before");
        }

        // Type is matched with spaces removed and case ignored, and each match sets the icon, the
        // bar and the name background together. Nature reuses the landscape images, and Piligrim
        // uses the archeology icon with its own bar. An unmatched type sets only the landscape
        // icon and leaves the bar and name backgrounds from the layout.
        if(type.replace(" ","").equalsIgnoreCase("Archeology"))
        { typei.setBackgroundResource(R.drawable.archeology);
            bar_type.setBackgroundResource(R.drawable.bar_archeology);
            name.setBackgroundResource(R.drawable.bar_archeology);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Beach"))
        { typei.setBackgroundResource(R.drawable.beach);
            bar_type.setBackgroundResource(R.drawable.bar_beach);
            name.setBackgroundResource(R.drawable.bar_beach);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Birdssanctuary"))
        { typei.setBackgroundResource(R.drawable.birdsanctuary);
            bar_type.setBackgroundResource(R.drawable.bar_birdsanctuary);
            name.setBackgroundResource(R.drawable.bar_birdsanctuary);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Caves"))
        { typei.setBackgroundResource(R.drawable.caves);
            bar_type.setBackgroundResource(R.drawable.bar_cave);
            name.setBackgroundResource(R.drawable.bar_cave);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Dam"))
        { typei.setBackgroundResource(R.drawable.dam);
            bar_type.setBackgroundResource(R.drawable.bar_dam);
            name.setBackgroundResource(R.drawable.bar_dam);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Historical"))
        { typei.setBackgroundResource(R.drawable.historical);
            bar_type.setBackgroundResource(R.drawable.bar_historical);
            name.setBackgroundResource(R.drawable.bar_historical);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Landscape"))
        { typei.setBackgroundResource(R.drawable.landscape);
            bar_type.setBackgroundResource(R.drawable.bar_landscape);
            name.setBackgroundResource(R.drawable.bar_landscape);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Nature"))
        { typei.setBackgroundResource(R.drawable.landscape);
            bar_type.setBackgroundResource(R.drawable.bar_landscape);
            name.setBackgroundResource(R.drawable.bar_landscape);
        }
        else if(type.replace(" ","").equalsIgnoreCase("River"))
        { typei.setBackgroundResource(R.drawable.river);
            bar_type.setBackgroundResource(R.drawable.bar_river);
            name.setBackgroundResource(R.drawable.bar_river);
        }

        else if(type.replace(" ","").equalsIgnoreCase("Piligrim"))
        { typei.setBackgroundResource(R.drawable.archeology);
            bar_type.setBackgroundResource(R.drawable.bar_piligrim);
            name.setBackgroundResource(R.drawable.bar_piligrim);
        }

        else if(type.replace(" ","").equalsIgnoreCase("Hill"))
        { typei.setBackgroundResource(R.drawable.hill);
            bar_type.setBackgroundResource(R.drawable.bar_hills);
            name.setBackgroundResource(R.drawable.bar_hills);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Waterfall"))
        { typei.setBackgroundResource(R.drawable.waterfalls);
            bar_type.setBackgroundResource(R.drawable.bar_waterfalls);
            name.setBackgroundResource(R.drawable.bar_waterfalls);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Wildlife"))
        { typei.setBackgroundResource(R.drawable.wildlife);
            bar_type.setBackgroundResource(R.drawable.bar_wildlife);
            name.setBackgroundResource(R.drawable.bar_wildlife);
        } else if(type.replace(" ","").equalsIgnoreCase("Barrage"))
        { typei.setBackgroundResource(R.drawable.barrage);
            bar_type.setBackgroundResource(R.drawable.bar_barrage);
            name.setBackgroundResource(R.drawable.bar_barrage);
        }
        else if(type.replace(" ","").equalsIgnoreCase("Templepaintings"))
        { typei.setBackgroundResource(R.drawable.temple);
            bar_type.setBackgroundResource(R.drawable.bar_temple);
            name.setBackgroundResource(R.drawable.bar_temple);
        }

        else if(type.replace(" ","").equalsIgnoreCase("Ravine"))
        { typei.setBackgroundResource(R.drawable.ravine);
            bar_type.setBackgroundResource(R.drawable.bar_ravine);
            name.setBackgroundResource(R.drawable.bar_ravine);
        }

        else if(type.replace(" ","").equalsIgnoreCase("Hillstation"))
        { typei.setBackgroundResource(R.drawable.hillstation);
            bar_type.setBackgroundResource(R.drawable.bar_hillstation);
            name.setBackgroundResource(R.drawable.bar_hillstation);
        }


        else
            typei.setBackgroundResource(R.drawable.landscape);


         /*Configure for Road*/



        Log.e(TAG,"---"+road+"---");

        // Road shows the _bg icon only for "Good"; food and lodge below need "Yes" instead.
        if(road.replace(" ","").equalsIgnoreCase("Good")){

            roadi.setBackgroundResource(R.drawable.icon_road_bg);

        }
        else {
            roadi.setBackgroundResource(R.drawable.icon_road_br);
        }



        //configure for food
        if(food.replace(" ","").equalsIgnoreCase("Yes")){
            foodi.setBackgroundResource(R.drawable.icon_food_bg);
        }
        else {
            foodi.setBackgroundResource(R.drawable.icon_food_br);
        }

        //configure for lodge

        if(lodge.replace(" ","").equalsIgnoreCase("Yes")){
            lodgei.setBackgroundResource(R.drawable.icon_lodge_bg);
        }
        else {
            lodgei.setBackgroundResource(R.drawable.icon_lodge_br);
        }

        //configure for petrol
        if(petrol.replace(" ","").equalsIgnoreCase("No")){
            // Petrol uses the reverse test: only "No" picks the _br icon, so an empty or unknown
            // value shows _bg, unlike food and lodge.
            petroli.setBackgroundResource(R.drawable.icon_petrol_br);
        }
        else {
            petroli.setBackgroundResource(R.drawable.icon_petrol_bg);
        }


        // Tapping the top bar returns result 111 to the caller, and any parent DetailsPage passes
        // that result on in onActivityResult.
        rel_topbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                setResult(111);
                finish();
            }
        });



    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result of 111 from a child page is passed upward by finishing this page with the same
        // code, so one tap closes every stacked page. Any other result, including the canceled
        // result from a plain back press, leaves this page open.
        if(resultCode==111){


            setResult(111);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }








}
