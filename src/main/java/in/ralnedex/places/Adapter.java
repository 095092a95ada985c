/*
 * Backs a ListView whose rows are either category headers or place rows, built from two lists
 * passed in by the caller plus the shared static place lists in GlobleVariable. The integer list
 * gives, per row, a 0-based index into GlobleVariable's parallel lists, and the string list gives,
 * per row, a category name or a short filler. getView picks the row kind from that string's
 * length, inflates a fresh layout, and fills it with either a category bar and label or the
 * place's number, name, distance, direction and road, food and lodge icons. GlobleVariable must be
 * filled before any row is drawn.
 */
package in.ralnedex.places;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.ralnedex.utils.Log;

import java.util.List;

public class Adapter extends BaseAdapter {

    /**
     * Static, so it is shared by every Adapter; each constructor call replaces it with the
     * inflater of the most recent activity passed in.
     */
    private static LayoutInflater inflater = null;
    /**
     * Holds the view references for one row; getView creates a new holder on each call and fills
     * only the fields for the row kind it builds.
     */
    public static class ViewHolder
    {

        TextView text1,text2,text3,text4,text5;
        TextView header;
        RelativeLayout header1;
        ImageView image1,image2,image3,image4,image5;
    }

    /**
     * Row-to-place mapping as 0-based indexes into GlobleVariable's lists; its size is the row
     * count.
     */
    private List<Integer> index;

    /**
     * Per-row category labels; it must have at least as many entries as index, because getView
     * reads it at every position.
     */
    private List<String> index3Category;
    /**
     * Stores the two lists themselves, not copies, so DetailsPage's click listener and this
     * adapter read the same index list.
     */
    public Adapter(Activity activity, List<Integer> index,
                   List<String> index3Category ) {
        this.index = index;
        this.index3Category = index3Category;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return index.size();
    }

    /**
     * Returns the position itself rather than row data; callers look up data through their own
     * index list.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Every row, header rows included, reports as clickable.
     */
    public boolean isEnabled (int position) {
        return (true);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row view on each call and does not use convertView, so the returned view
     * never carries settings from an earlier row.
     */
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View vi = null;

        {

            // A string longer than one character marks a header row. An empty or one-character
            // string gives a place row, which is why DetailsPage, passing only empty strings, gets
            // nothing but place rows.
            if(index3Category.get(pos).length() > 1){//Block for category name in list.

                vi = inflater.inflate(R.layout.listitem_header, null);

                Log.e("Heading---"+index3Category.get(pos));

                holder.header = (TextView)vi.findViewById(R.id.txt_listitem_header);
                holder.header1 = (RelativeLayout) vi.findViewById(R.id.listitem_header);

                // Spaces are removed and case is ignored before comparing, so "Birds Sanctuary"
                // matches Birdssanctuary below. After that the match is exact, so "Hill" and
                // "Hillstation" never collide. A category that matches no branch keeps the
                // layout's own background and text.
                if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Piligrim"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_piligrim);
                    holder.header.setText("Piligrim");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Waterfall"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_waterfalls);
                    holder.header.setText("Water falls");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Wildlife"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_wildlife);
                    holder.header.setText("Wildlife");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Birdssanctuary"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_birdsanctuary);
                    holder.header.setText("Bird sanctuary");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Hillstation"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_hillstation);
                    holder.header.setText("Hillstation");
                }


                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Hill"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_hills);
                    holder.header.setText("Hills");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("River"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_river);
                    holder.header.setText("Rivers");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Caves"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_cave);
                    holder.header.setText("Caves");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Beach"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_beach);
                    holder.header.setText("Beaches");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Archeology"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_archeology);
                    holder.header.setText("Archeology");
                }


                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Landscape"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_landscape);
                    holder.header.setText("Landscapes");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Templepaintings"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_temple);
                    holder.header.setText("Temple painting");
                } else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Dam"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_dam);
                    holder.header.setText("Dams");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Historical"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_historical);
                    holder.header.setText("Historical");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Barrage"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_barrage);
                    holder.header.setText("Barrage");
                }

                else if(index3Category.get(pos).replace(" ","").equalsIgnoreCase("Ravine"))
                {
                    holder.header1.setBackgroundResource(R.drawable.bar_ravine);
                    holder.header.setText("Ravine");
                }

            }else{
                // For a place row, index.get(pos) maps the row to a place, so every GlobleVariable
                // list read here must have an entry at that index.
                Log.e("xx------"+GlobleVariable.place_name.get(index.get(pos)));
                vi = inflater.inflate(R.layout.listitem, null);

                holder.text1 = (TextView) vi.findViewById(R.id.num);
                holder.text2 = (TextView) vi.findViewById(R.id.Title);
                holder.text4 = (TextView) vi.findViewById(R.id.dist);
                holder.text5 = (TextView) vi.findViewById(R.id.direction);
                holder.image1 = (ImageView) vi.findViewById(R.id.image1);
                holder.image2 = (ImageView) vi.findViewById(R.id.road);
                holder.image3 = (ImageView) vi.findViewById(R.id.food);
                holder.image4 = (ImageView) vi.findViewById(R.id.lodge);



                // Values go through Html.fromHtml, so markup in the data is rendered and entities
                // are decoded.
                holder.text1.setText(Html.fromHtml(GlobleVariable.Number.get(index.get(pos))));
                holder.text2.setText(Html.fromHtml(GlobleVariable.place_name.get(index.get(pos))));
                // Distance gets a fixed " kms" suffix, so "35" shows as "35 kms".
                holder.text4.setText(Html.fromHtml(GlobleVariable.distance.get(index.get(pos))+" kms"));
                holder.text5.setText(Html.fromHtml(GlobleVariable.direction.get(index.get(pos)).trim()));


                //configure for road

                if(GlobleVariable.road.get(index.get(pos)).replace(" ","").equalsIgnoreCase("Good")){

                    // Only a road value of "Good", with spaces and case ignored, picks the _g
                    // icon; any other value, empty included, gives the plain icon.
                    holder.image2.setBackgroundResource(R.drawable.icon_road_g);

                }
                else {
                    holder.image2.setBackgroundResource(R.drawable.icon_road);
                }

                //configure for food
                if(GlobleVariable.food.get(index.get(pos)).replace(" ","").equalsIgnoreCase("Yes")){
                    // Food uses the same rule as road, with "Yes" as the only value that picks the
                    // _g icon.
                    holder.image3.setBackgroundResource(R.drawable.icon_food_g);
                }
                else {
                    holder.image3.setBackgroundResource(R.drawable.icon_food);
                }

                //configure for lodge

                if(GlobleVariable.lodge.get(index.get(pos)).replace(" ","").equalsIgnoreCase("Yes")){
                    // Lodge follows the food rule: only "Yes" picks the _g icon.
                    holder.image4.setBackgroundResource(R.drawable.icon_lodge_g);
                }
                else {
                    holder.image4.setBackgroundResource(R.drawable.icon_lodge);
                }


            }

        }

        return vi;
    }



}
