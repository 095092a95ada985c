/*
 * Builds the feed parser for a ParserType from the stored URL; any type without a case gives null.
 */
package in.ralnedex.parser;

public class BaseFeedFactory 
{	
	/**
	 * Static, so each new factory overwrites the URL for every instance.
	 */
	static String feedUrl="";
	public BaseFeedFactory(String url)
	{
		feedUrl=url;
	}
	
	public FeedParser getParser(ParserType type) {
	    BaseFeedParser temp = null;
	    switch (type) {
	        case XML_PULL_ADD:
	            temp= new XmlPullFeedParserAdd(feedUrl);
	            break ;
	        case XML_PULL_ABOUTUS:
	        	temp= new XmlPullFeedParserAboutUs(feedUrl);
	        	break;	        
	    }
	 
	    return temp;
	}
}
