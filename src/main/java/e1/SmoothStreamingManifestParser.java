/*
 * Reads a SmoothStreamingMedia XML document in one forward pass into a SmoothStreamingManifest.
 * Root attributes come first, then each StreamIndex starts a new stream element that later
 * QualityLevel and c tags attach to. A running nextStart fills in chunk start times left implicit.
 * The text and number helpers turn a missing required attribute or a malformed number into
 * ParserException.
 */
package e1;

import I0.ParserException;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parses a SmoothStreamingMedia document (Media3 SmoothStreamingMediaParser role). */
public class SmoothStreamingManifestParser {
    private final String baseUri;

    public SmoothStreamingManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public SmoothStreamingManifest e(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.nextTag();
        // Moves to the first tag and throws unless it is a SmoothStreamingMedia start tag.
        parser.require(XmlPullParser.START_TAG, null, "SmoothStreamingMedia");
        SmoothStreamingManifest manifest = new SmoothStreamingManifest();
        manifest.majorVersion = (int) number(parser, "MajorVersion", null);
        manifest.minorVersion = (int) number(parser, "MinorVersion", null);
        manifest.timescale = number(parser, "TimeScale", 10000000L);
        // No fallback is given here, so a missing Duration throws.
        manifest.duration = number(parser, "Duration", null);
        // parseBoolean gives false when IsLive is absent.
        manifest.isLive = Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive"));
        SmoothStreamingManifest.StreamElement stream = null;
        long nextStart = 0;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // End tags, text and other events map to an empty name, so the switch skips them.
            String tag = event == XmlPullParser.START_TAG ? parser.getName() : "";
            switch (tag) {
                case "StreamIndex":
                    stream = new SmoothStreamingManifest.StreamElement();
                    stream.type = text(parser, "Type");
                    stream.name = parser.getAttributeValue(null, "Name");
                    // Keeps the base URI up to and including its last slash, so "a/b/Manifest"
                    // with Url "chunks" gives "a/b/chunks". A base with no slash contributes
                    // nothing.
                    stream.url = baseUri.substring(0, baseUri.lastIndexOf('/') + 1) + text(parser, "Url");
                    stream.timescale = number(parser, "TimeScale", manifest.timescale);
                    manifest.streamElements.add(stream);
                    // Chunk times restart at 0 for each stream.
                    nextStart = 0;
                    break;
                case "QualityLevel":
                    SmoothStreamingManifest.QualityLevel level = new SmoothStreamingManifest.QualityLevel();
                    level.bitrate = (int) number(parser, "Bitrate", null);
                    level.fourCC = parser.getAttributeValue(null, "FourCC");
                    // Quality levels and chunks attach to the most recent StreamIndex.
                    stream.qualityLevels.add(level);
                    break;
                case "c":
                    // t: start (default: the previous chunk's end), d: duration, r: repeat count.
                    long start = number(parser, "t", nextStart);
                    long duration = number(parser, "d", 0L);
                    long repeat = number(parser, "r", 1L);
                    // With t=0, d=20 and r=3, the starts are 0, 20 and 40, and nextStart becomes
                    // 60, which a following c without t starts from.
                    for (long i = 0; i < repeat; i++) {
                        stream.chunkStartTimes.add(start + i * duration);
                    }
                    nextStart = start + repeat * duration;
                    break;
            }
        }
        return manifest;
    }

    private static String text(XmlPullParser parser, String name) throws ParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            // Missing attributes surface as a malformed-manifest ParserException naming the field.
            throw ParserException.b("Missing required field: " + name, null);
        }
        return value;
    }

    // A missing attribute gives fallback; a null fallback makes it required.
    private static long number(XmlPullParser parser, String name, Long fallback) throws ParserException {
        String value = fallback == null ? text(parser, name) : parser.getAttributeValue(null, name);
        try {
            // value is null only when a fallback exists, because a required missing field has
            // already thrown in text().
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            // A non-numeric value such as "1.5" is rethrown as ParserException with the
            // NumberFormatException as its cause.
            throw ParserException.b(null, e);
        }
    }
}
