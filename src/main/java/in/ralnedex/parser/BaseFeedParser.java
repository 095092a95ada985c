/*
 * Base for feed parsers: turns the string into a URL once at construction and opens a fresh stream
 * on each getInputStream call, rethrowing URL and I/O errors as RuntimeException.
 */
package in.ralnedex.parser;

import in.ralnedex.places.Splashscreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseFeedParser implements FeedParser 
{
	private final URL feedUrl; 
	protected BaseFeedParser(String feedUrl) {
	    try {
	    // A URL that already has a query string is used as given; otherwise the device ID, user
	    // agent and fixed query parameters are appended.
	    if(feedUrl.contains("?"))
	    	this.feedUrl = new URL(feedUrl);
	    else
	    	this.feedUrl = new URL(feedUrl + "?d=android&uid=" + Splashscreen.DeviceID +"&t_a=dosa&t_s=appia&t_v=1pt1&ua=" + Splashscreen.useragent);
	    } catch (MalformedURLException e) {
	        throw new RuntimeException(e);
	    }
	}
	 
	protected InputStream getInputStream() {
	    try {
	        return feedUrl.openConnection().getInputStream();
	    } catch (IOException e) {
	        throw new RuntimeException(e);
	    }
	}
}
