/*
 * Holds static lists shared across the app for as long as the process lives. Number through lon
 * form one set of parallel lists in which a single 0-based index selects the same place in each.
 * Adapter and DetailsPage read them by that index, so the lists must be filled together and kept
 * the same length and order. The Map-suffixed lists repeat the same fields as a second parallel
 * set, and mapActivity keeps a static reference to an Activity.
 */
package in.ralnedex.places;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GlobleVariable {
    /**
     * Static, so the referenced Activity stays reachable until this field is reassigned.
     */
    public static Activity mapActivity;


    //stores number, place, type, distance ,etc respective to Banglore
    public static List<String> list = new ArrayList<String>();


    public static List<Integer> index = new ArrayList<Integer>();
    public static List<String> Number = new ArrayList<String>();
    public static List<String> place_name = new ArrayList<String>();
    public static List<String> type = new ArrayList<String>();
    public static List<String> distance = new ArrayList<String>();
    public static List<String> direction = new ArrayList<String>();
    public static List<String> road = new ArrayList<String>();
    public static List<String> food = new ArrayList<String>();
    public static List<String> lodge = new ArrayList<String>();
    public static List<String> petrol = new ArrayList<String>();
    /**
     * Each entry is a string of dot-separated, 1-based numbers of related places, which
     * DetailsPage turns into indexes of these same lists.
     */
    public static List<String> otherpl = new ArrayList<String>();
    public static List<String> remarks = new ArrayList<String>();
    public static List<String> days = new ArrayList<String>();
    public static List<String> from_month = new ArrayList<String>();
    public static List<String> to_month = new ArrayList<String>();
    /**
     * Latitude and longitude are kept as strings and passed on as the lat and long extras.
     */
    public static List<String> lat = new ArrayList<String>();
    public static List<String> lon = new ArrayList<String>();


    public static List<Integer> index1 = new ArrayList<Integer>();
    public static List<Integer> index2 = new ArrayList<Integer>();
    public static List<Integer> index3 = new ArrayList<Integer>();
    public static List<String> index3Category = new ArrayList<String>();


    /**
     * Parallel to the other Map-suffixed lists in the same way Number is parallel to place_name
     * and the rest.
     */
    public static List<String> NumberMap = new ArrayList<String>();
    public static List<String> place_nameMap = new ArrayList<String>();
    public static List<String> typeMap = new ArrayList<String>();
    public static List<String> distanceMap = new ArrayList<String>();
    public static List<String> directionMap = new ArrayList<String>();
    public static List<String> roadMap = new ArrayList<String>();
    public static List<String> foodMap = new ArrayList<String>();
    public static List<String> lodgeMap = new ArrayList<String>();
    public static List<String> petrolMap = new ArrayList<String>();
    public static List<String> otherplMap = new ArrayList<String>();
    public static List<String> remarksMap = new ArrayList<String>();
    public static List<String> daysMap = new ArrayList<String>();
    public static List<String> from_monthMap = new ArrayList<String>();
    public static List<String> to_monthMap = new ArrayList<String>();
    public static List<String> latMap = new ArrayList<String>();
    public static List<String> lonMap = new ArrayList<String>();

}
