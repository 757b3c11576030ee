/*
 * Builds ChannelHandler objects from an int and, in most tests, a wrapped object, then checks what
 * each pairing does through the calls that test makes. The pairings cover closing a menu and
 * forwarding a submenu to a presenter callback, and vertical child bounds inside a padded
 * ViewGroup. They also cover delivering location results to a FusedLocationClient, creating
 * objects from a context, a two-level schema map lookup, Smooth Streaming manifest parsing and
 * handling a network response. The tests share no state, and Robolectric supplies the Android
 * context and views.
 */
package app.bridge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.location.LocationResult;
import e1.SmoothStreamingManifest;
import j.MenuBuilder;
import j.MenuCallback;
import j.SubMenuBuilder;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HandlerRolesTest {
    @Test
    public void menuCloseClosesRootAndForwards_openIsForwarded() {
        MenuBuilder root = new MenuBuilder();
        SubMenuBuilder sub = new SubMenuBuilder(root, "item");
        k.ActionMenuPresenter presenter = new k.ActionMenuPresenter();
        ChannelHandler handler = new ChannelHandler(0, presenter);
        // No callback is set on the presenter yet, so this call is expected to return false.
        assertFalse(handler.f(sub));
        List<Object> seen = new ArrayList<>();
        // The callback records what reaches it: b adds the menu only when its flag is true and
        // adds null otherwise, and f adds the submenu and returns the result of that add, which is
        // true.
        presenter.E = new MenuCallback() {
            public void b(MenuBuilder menu, boolean all) {
                seen.add(all ? menu : null);
            }

            public boolean f(SubMenuBuilder subMenu) {
                return seen.add(subMenu);
            }
        };
        // After this call the root is expected to be closed, and the callback's b is expected to
        // get the submenu itself with a true flag, which puts sub first in seen.
        handler.b(sub, true);
        assertTrue(root.closed);
        // With a callback now set, the submenu reaches its f, which adds sub a second time and
        // returns true.
        assertTrue(handler.f(sub));
        // A null submenu is expected to return false without reaching the callback, because the
        // callback would have added null and returned true; seen therefore holds exactly two
        // entries.
        assertFalse(handler.f(null));
        assertEquals(Arrays.asList(sub, sub), seen);
    }

    @Test
    public void verticalBoundsCountInsetsMarginsAndPadding() {
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup list = new ViewGroup(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
            }
        };
        // Top padding 5 and bottom padding 7 give the list's own top and bottom bounds checked
        // below.
        list.setPadding(0, 5, 0, 7);
        View child = new View(context);
        d2.t_2 params = new d2.t_2(50, 100);
        params.topMargin = 4;
        params.bottomMargin = 3;
        // The four values given to params.a supply 8 above and 6 below, and the expected bounds
        // count them together with the margins.
        params.a.set(0, 8, 0, 6);
        list.addView(child, params);
        list.layout(0, 0, 100, 300);
        child.layout(0, 100, 50, 200);
        ChannelHandler bounds = new ChannelHandler(0, new d2.s_2(list));
        assertSame(child, bounds.k(0));
        // Expected top 88 is the child's top 100 less topMargin 4 and the upper value 8 from
        // params.a.
        assertEquals(88, bounds.u(child));
        // Expected bottom 209 is the child's bottom 200 plus bottomMargin 3 and the lower value 6.
        assertEquals(209, bounds.p(child));
        // 5 equals the list's top padding.
        assertEquals(5, bounds.m());
        // 293 is the list height 300 less its bottom padding 7.
        assertEquals(293, bounds.l());
    }

    @Test
    public void lastLocationGoesToNmeaThenPositionCallback_elseUpdatesRemovedOrListenerUnregistered() {
        g3.FusedLocationProviderClient provider = new g3.FusedLocationProviderClient();
        v2.FusedLocationClient.Options options = new v2.FusedLocationClient.Options();
        options.d = true;
        v2.FusedLocationClient client = new v2.FusedLocationClient(provider, options);
        // A GGA sentence whose altitude field reads 35.2; the extras checked below expect this
        // value on the delivered location.
        client.d.onNmeaMessage("$GNGGA,123519,4807.038,N,01131.000,E,1,08,0.9,35.2,M,46.9,M,,*47", 0);
        List<Object> delivered = new ArrayList<>();
        // The position callback records the location and the two extras it is expected to carry.
        client.h = location -> {
            delivered.add(location);
            delivered.add(location.getExtras().getDouble("geolocator_mslAltitude"));
            delivered.add(location.getExtras().getBoolean("geolocator_use_mslAltitude"));
        };
        Location first = new Location("fused");
        Location last = new Location("fused");
        new ChannelHandler(6, new LocationResult(Arrays.asList(first, last))).d(client.b);
        // Of the two locations in the result, only the last is delivered, carrying the altitude
        // from the NMEA sentence with its flag set to true.
        assertEquals(Arrays.asList(last, 35.2, true), delivered);

        List<Integer> errors = new ArrayList<>();
        // With no position callback, the same kind of result is expected to remove the client's
        // listener from the provider and pass 2 to the error callback g.
        client.h = null;
        client.g = errors::add;
        provider.listeners.put(new T2.ListenerKey(), client.b);
        new ChannelHandler(6, new LocationResult(Arrays.asList(first))).d(client.b);
        assertTrue(provider.listeners.isEmpty());
        assertEquals(Arrays.asList(2), errors);

        // Here the key is held through a ListenerHolder inside a registration with B set to true;
        // passing client.b to a handler that wraps the ListenerTransport is expected to clear B
        // and unregister the listener.
        T2.ListenerKey key = new T2.ListenerKey();
        provider.listeners.put(key, client.b);
        C3.ListenerHolder holder = new C3.ListenerHolder();
        holder.c = key;
        L1_2 registration = new L1_2();
        registration.A = holder;
        registration.B = true;
        registration.C = provider;
        new ChannelHandler(0, new g3.ListenerTransport(registration)).d(client.b);
        assertFalse(registration.B);
        assertTrue(provider.listeners.isEmpty());
    }

    @Test
    public void factoryBuildsANewComponentOnTheContextEachCall() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelHandler factory = new ChannelHandler(0, new F2.InstanceFactory(context));
        // Two calls to get are expected to give two different components, each holding the same
        // application context.
        k4.AppContextComponent one = (k4.AppContextComponent) factory.get();
        k4.AppContextComponent two = (k4.AppContextComponent) factory.get();
        assertNotSame(one, two);
        assertSame(context, one.context);
        assertSame(context, two.context);
    }

    @Test
    public void schemaCacheLookup() {
        ChannelHandler cache = new ChannelHandler(21);
        g6.SerialDescriptor descriptor = new g6.SerialDescriptor() {};
        k6.SchemaCacheKey key = new k6.SchemaCacheKey();
        ((Map) cache.delegate).put(descriptor, Collections.singletonMap(key, "schema"));
        // The delegate map is keyed first by descriptor and then by cache key, and a hit needs
        // both levels to match.
        assertEquals("schema", cache.lookup(descriptor, key));
        // A different key instance under the right descriptor gives null, and so does the right
        // key under a different descriptor.
        assertNull(cache.lookup(descriptor, new k6.SchemaCacheKey()));
        assertNull(cache.lookup(new g6.SerialDescriptor() {}, key));
        // A null descriptor is expected to throw NullPointerException instead of returning null.
        assertThrows(NullPointerException.class, () -> cache.lookup(null, key));
    }

    @Test
    public void smoothStreamingManifestIsParsed_badXmlThrowsParserException() throws IOException {
        // The video stream's first c element with r=2 stands for two chunks and is followed by one
        // more; the audio stream sets its own TimeScale, and the root sets none.
        SmoothStreamingManifest manifest = parse("<?xml version=\"1.0\"?><SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"60000000\">"
                + "<StreamIndex Type=\"video\" Name=\"video\" Url=\"QualityLevels({bitrate})/Fragments(video={start time})\">"
                + "<QualityLevel Bitrate=\"800000\" FourCC=\"H264\"/><QualityLevel Bitrate=\"300000\" FourCC=\"H264\"/>"
                + "<c t=\"0\" d=\"20000000\" r=\"2\"/><c d=\"20000000\"/></StreamIndex>"
                + "<StreamIndex Type=\"audio\" Url=\"a/{start time}\" TimeScale=\"1000\"><QualityLevel Bitrate=\"64000\"/><c d=\"2000\"/></StreamIndex>"
                + "</SmoothStreamingMedia>");
        // The expected manifest timescale of 10000000 does not appear in the XML, so it is a
        // default; with no IsLive attribute, isLive is false.
        assertEquals(Arrays.asList(2, 0, 10000000L, 60000000L, false),
                Arrays.asList(manifest.majorVersion, manifest.minorVersion, manifest.timescale, manifest.duration, manifest.isLive));
        SmoothStreamingManifest.StreamElement video = manifest.streamElements.get(0);
        assertEquals("video", video.name);
        // The stream Url is resolved against the directory of the manifest URI, and its
        // placeholders are kept as written.
        assertEquals("http://media.example/show/QualityLevels({bitrate})/Fragments(video={start time})", video.url);
        assertEquals(2, video.qualityLevels.size());
        assertEquals(800000, video.qualityLevels.get(0).bitrate);
        // The chunk with t=0, d=20000000 and r=2 gives starts 0 and 20000000; the next chunk has
        // no t, so it starts where the repeated run ended, at 40000000.
        assertEquals(Arrays.asList(0L, 20000000L, 40000000L), video.chunkStartTimes);
        SmoothStreamingManifest.StreamElement audio = manifest.streamElements.get(1);
        assertEquals("audio", audio.type);
        assertEquals(1000, audio.timescale);
        // A single audio chunk is expected at 0, and the stream keeps its own TimeScale of 1000.
        assertEquals(Arrays.asList(0L), audio.chunkStartTimes);

        // Truncated XML is expected to fail with ParserException.
        assertThrows(I0.ParserException.class, () -> parse("<SmoothStreamingMedia MajorVersion=\"2\""));
        // A root element without MajorVersion is expected to fail the same way.
        assertThrows(I0.ParserException.class, () -> parse("<SmoothStreamingMedia MinorVersion=\"0\" Duration=\"1\"/>"));
    }

    private static SmoothStreamingManifest parse(String xml) throws IOException {
        // The handler built with 5 gets the manifest URI, which is the base for the relative
        // stream Urls, and the XML bytes wrapped as a data source stream.
        return (SmoothStreamingManifest) new ChannelHandler(5).w(Uri.parse("http://media.example/show/Manifest"),
                new N0.DataSourceInputStream(new ByteArrayInputStream(xml.getBytes(UTF_8))));
    }

    @Test
    public void networkResponseReachesTheConfigHandler() {
        l3.ConfigFetchResult fetch = new l3.ConfigFetchResult();
        ChannelHandler callback = new ChannelHandler(0, fetch);
        // A 200 response is expected to store the body as a UTF-8 string and keep the first ETag
        // header value.
        callback.q("app", 200, null, "{\"v\":1}".getBytes(UTF_8), Collections.singletonMap("ETag", Arrays.asList("e1")));
        assertEquals("{\"v\":1}", fetch.config);
        assertEquals("e1", fetch.etag);
        IOException down = new IOException("down");
        // A 503 with an IOException is expected to record that exception and leave the earlier
        // config in place.
        callback.q("app", 503, down, null, Collections.emptyMap());
        assertSame(down, fetch.error);
        assertEquals("{\"v\":1}", fetch.config);
    }
}
