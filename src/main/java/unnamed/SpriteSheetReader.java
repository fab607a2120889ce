/*
 * Parses one compiled XML resource, named by sheet, into the frames of a single texture. read()
 * walks start tags in document order. Each texture tag turns collection on or off according to its
 * name attribute, and frame tags are kept only while collection is on. Parse and I/O failures
 * become an IllegalStateException naming the sheet, and the parser is closed either way.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the frames of one texture from a sprite sheet shipped as res/xml/&lt;sheet&gt;.xml:
 * &lt;texture name="..."&gt; elements holding &lt;frame name="sprite_1.png" rect="x,y,w,h"
 * indices="..."/&gt;.
 */
public class SpriteSheetReader {
	final Context context;
	final String sheet;
	final String texture;

	public SpriteSheetReader(Context context, String sheet, String texture) {
		this.context = context;
		this.sheet = sheet;
		this.texture = texture;
	}

	public List<SpriteSheetEntry> read() {
		List<SpriteSheetEntry> entries = new ArrayList<SpriteSheetEntry>();
		XmlResourceParser parser = context.getResources().getXml(
				ResourceHelper.getResourceId(context.getPackageName(), "xml", sheet));
		try {
			boolean inTexture = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					// A later texture tag with another name stops collection, so only frames under
					// a matching texture are kept; repeated matching textures all contribute.
					inTexture = texture.equals(parser.getAttributeValue(null, "name"));
				} else if (inTexture && "frame".equals(parser.getName())) {
					entries.add(new SpriteSheetEntry(parser.getAttributeValue(null, "name"),
							toIntegers(parser.getAttributeValue(null, "rect")),
							toIntegers(parser.getAttributeValue(null, "indices"))));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalStateException("Cannot read sprite sheet " + sheet, e);
		} finally {
			parser.close();
		}
		return entries;
	}

	private static Integer[] toIntegers(String list) {
		// The list is split on commas and each part trimmed, so "10, 20,30" gives 10, 20, 30; an
		// empty part makes Integer.valueOf throw NumberFormatException.
		String[] parts = list.split(",");
		Integer[] values = new Integer[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Integer.valueOf(parts[i].trim());
		}
		return values;
	}
}
