package e1;

import java.util.ArrayList;
import java.util.List;

/** A SmoothStreaming manifest (Media3 SsManifest role). Times are in timescale units. */
public class SmoothStreamingManifest {
    public int majorVersion;
    public int minorVersion;
    public long timescale;
    public long duration;
    public boolean isLive;
    public final List<StreamElement> streamElements = new ArrayList<>();

    /** A StreamIndex: its url is the chunk URL template resolved against the manifest URI; one start time per chunk. */
    public static class StreamElement {
        public String type;
        public String name;
        public String url;
        public long timescale;
        public final List<QualityLevel> qualityLevels = new ArrayList<>();
        public final List<Long> chunkStartTimes = new ArrayList<>();
    }

    public static class QualityLevel {
        public int bitrate;
        public String fourCC;
    }
}
