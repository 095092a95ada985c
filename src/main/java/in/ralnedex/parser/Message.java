/*
 * Mutable holder for one parsed feed entry; every text field starts as an empty string, so its
 * getter returns null only if a setter stored null. Parsers reuse generic fields for their own
 * data, so names do not match content: the ad parser keeps the image URL in body and the click URL
 * in creation_date. A message can also carry a fixed string array and a list of child messages.
 */
package in.ralnedex.parser;

import java.util.ArrayList;
import java.util.List;

public class Message 
{

	private String id="";
	private String headline="";
	private String source="";
	private String body="";
	private String storyurl="";
	private String status="";
	private String lapsScheduled="";
	private String lapsCurrent="";
	private String creation_date="";
	private String pitStop="";
	private String sessionNo="";
	/**
	 * Fixed at 18 slots, so setdataList accepts indices 0 to 17; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] dataList = new String[18];
	/**
	 * Package-visible and created per Message; addmsgList appends, so duplicates are kept.
	 */
	List<Message> msgList = new ArrayList<Message>();
	private boolean flag=false;
	private String no_laps = "";
	private String lap_distance = "";
	private String lap_record = "";
	private String races_held = "";
	private String first_race = "";
	private String lapdescription = "";
	
	public Message()
	{
		//--Empty Constructor
	}	
		
	public String getid(){
		return id;
	}
	
	public String getheadline(){
		return headline;
	}
	
	public String getbody(){
		return body;
	}
	
	public String getcreation_date(){
		return creation_date;
	}
	
	public String getsource(){
		return source;
	}	
	
	public String getStatus(){
		return status;
	}
	
	public String getstoryurl(){
		return storyurl;
	}
		
	public String getLapsScheduled(){
		return lapsScheduled;
	}
	
	/**
	 * Returns lapsCurrent, the field setLapsCompleted writes.
	 */
	public String getLapsCompleted(){
		return lapsCurrent;
	}
	
	/**
	 * Returns the array itself, so a caller's writes change this message's data.
	 */
	public String[] getdataList(){
		return dataList;
	}
	
	public boolean getFlag(){
		return flag;
	}
	
	/**
	 * Returns the live list; adding to it has the same effect as addmsgList.
	 */
	public List<Message> getmsgList(){
		return msgList;
	}
	//Set Function
	
	public void setid(String id){
		this.id=id;
	}

	public void setbody(String body){
		this.body=body;
	}
	
	public void setStatus(String status){
		this.status=status;		
	}
	
	public void setheadline(String headline){
		this.headline=headline;
	}
	
	public void setsource(String source){
		this.source=source;
	}
	
	public void setPitStop(String pitStop){
		this.pitStop=pitStop;
	}
	
	public void setcreation_date(String creation_date){
		this.creation_date=creation_date;
	}
	
	public void setstoryurl(String storyurl){
		this.storyurl = storyurl;
	}
	
	public void setSessionNo(String sessionNo){
		this.sessionNo= sessionNo;
	}
	
	public void setdataList(String data, int i){
		dataList[i] = data;
	}	
	
	public void setLapsScheduled(String lapsScheduled){
		this.lapsScheduled = lapsScheduled;
	}
	
	public void setLapsCompleted(String lapsCurrent){
		this.lapsCurrent = lapsCurrent;
	}
	
	public void setFlag(boolean flag){
		this.flag = flag;
	}
	
	public void addmsgList(Message msg){
		msgList.add(msg);
	}
	
	public String getPitStop(){
		return pitStop;
	}
	
	
	public String getNolaps() {
		return no_laps;
	}
	public String getLapdistance(){
		return lap_distance;
	}
	public String getLaprecord(){
		return lap_record;
	}
	public String getRacesheld(){
		return races_held;
	}
	public String getFirstrace(){
		return first_race;
	}
	public String getLapdescription(){
		return lapdescription;
	}
	public void setNolaps(String no_laps) {
		this.no_laps = no_laps;
	}
	public void setLapdistance(String lap_distance) {
		this.lap_distance = lap_distance;
	}
	public void setLaprecord(String lap_record) {
		this.lap_record = lap_record;
	}
	public void setRacesheld(String races_held) {
		this.races_held = races_held;
	}
	public void setFirstrace(String first_race) {
		this.first_race = first_race;
	}
	public void setLapdescription(String lapdescription) {
		this.lapdescription = lapdescription;
	}
	public String getSessionNo(){
	return this.sessionNo;	
	}


}
