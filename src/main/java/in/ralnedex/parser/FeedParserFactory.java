/*
 * Static variant of BaseFeedFactory taking the URL per call; only XML_PULL_ABOUTUS yields a
 * parser, and the no-argument getParser always returns null.
 */
package in.ralnedex.parser;

public abstract class FeedParserFactory 
{
	public static FeedParser getParser(){
		return null;
	}
	
	public static FeedParser getParser(ParserType type,String feedUrl) {
	 
	    FeedParser temp=null;
	    switch (type) {
	        case XML_PULL_ABOUTUS:
	            temp= new XmlPullFeedParserAboutUs(feedUrl);
	            break ;
	    }
	 
	    return temp;
	}
}
