/*
 * Contract for fetching a feed and returning its entries as Message objects.
 */
package in.ralnedex.parser;

import java.util.List;

public interface FeedParser 
{
	List<Message> parse();
}
