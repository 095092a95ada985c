/*
 * Writes a two-ad feed to a temporary folder, serves it, and reads it through BaseFeedFactory with
 * the ad parser, the same way AdPage does.
 */
package in.ralnedex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import in.ralnedex.places.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad feed that AdPage rests on, read through the factory as AdPage reads it. */
@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void adFeedGivesFirstAdsImageAndClickUrl() throws Exception {
		Files.write(new File(folder.getRoot(), "feed.xml").toPath(), ("<ads><ad><click_url>http://a.example/go</click_url>"
				+ "<image>http://a.example/1.png</image></ad><ad><image>http://a.example/2.png</image></ad></ads>").getBytes());
		Host.serve(folder.getRoot().getPath());

		// The second ad has no click_url, and only one ad comes back; getbody holds the image URL
		// and getcreation_date holds the click URL.
		List<Message> ads = new BaseFeedFactory("http://a.example/feed.xml?t=1").getParser(ParserType.XML_PULL_ADD).parse();
		assertEquals(1, ads.size());
		assertEquals("http://a.example/1.png", ads.get(0).getbody());
		assertEquals("http://a.example/go", ads.get(0).getcreation_date());
	}

	@Test
	public void factoryWithoutATypeGivesNoParser() {
		// Without a type, the no-argument factory returns null rather than a default parser.
		assertNull(FeedParserFactory.getParser());
	}
}
