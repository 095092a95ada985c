/*
 * Reads the about-us feed with an Android pull parser and returns the text of each about element
 * inside the first content element as a Message body.
 */
package in.ralnedex.parser;

import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlPullFeedParserAboutUs extends BaseFeedParser
{
	final String TAG = "AboutUs Parser";
	public XmlPullFeedParserAboutUs(String feedUrl) {
	    super(feedUrl);
	}
	
	@Override
	public List<Message> parse() {
		List<Message> messages = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			// auto-detect the encoding from the stream
			parser.setInput(this.getInputStream(), null);
			int eventType = parser.getEventType();
			Message currentMessage = null;
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT&&!done){
				String name = null;
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						// The list exists only after START_DOCUMENT, so an exception before it
						// makes parse return null.
						messages = new ArrayList<Message>();
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						if (name.equalsIgnoreCase("content"))
						{
							currentMessage = new Message();
						} 
						else if (currentMessage != null)
						{
							if (name.equalsIgnoreCase("about"))
							{
								currentMessage.setbody(parser.nextText());
								// Added once its text is read; a second about in one content adds
								// the same Message again, and both entries show the last body.
								messages.add(currentMessage);
							} 							
						}
						break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						if (name.equalsIgnoreCase("content") )
						{
							// Stops at the first closing content and ignores the rest.
							done = true;
						}
						break;
				}

				eventType = parser.next();
			}
		} catch (Exception e)
		{
		}

		// Exceptions are swallowed, so this returns whatever was gathered.
		return messages;
	}	
}
