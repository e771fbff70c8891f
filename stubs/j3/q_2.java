// Plain stand-in for ExoPlayer 2.11.5's ExoPlayerImplInternal (which is not served),
// with only the members that PlayerAct uses.
package j3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import t4.m_2;
import u4.w_2;

public class q_2 implements Handler.Callback {

    /** The playback thread. */
    public final HandlerThread r;

    /** The handler wrapper on the playback thread. */
    public final w_2 q;

    /** Whether the player has been released. */
    public volatile boolean G;

    /** The player that receives the outcomes. */
    private final o_2 player;

    public q_2(o_2 player) {
        this.player = player;
        this.r = new HandlerThread("ExoPlayerImplInternal:Handler");
        this.r.start();
        this.q = new w_2(new Handler(r.getLooper(), this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only prepare (0) and release (7) are handled; ExoPlayer's internal player also
            // handles play, seek, stop and other messages here, which this stub leaves unhandled.
            case 0:
                if (msg.obj instanceof HlsMediaSource) {
                    prepare((HlsMediaSource) msg.obj);
                }
                return true;
            case 7:
                release();
                return true;
            default:
                return false;
        }
    }

    /** Loads the playlist and reports READY, ENDED or a source error to the listeners. */
    private void prepare(HlsMediaSource source) {
        int state = 0;
        ExoPlaybackException error = null;
        try {
            // Unlike ExoPlayer, which prepares the source and moves through buffering as segments
            // load, this stub only fetches the playlist on the playback thread and posts READY or
            // ENDED directly, or nothing when the state is 0.
            state = playbackStateOf(load(source.b.toString(), source.d.a));
        } catch (IOException e) {
            error = new ExoPlaybackException(0, e);
        } catch (RuntimeException e) {
            error = new ExoPlaybackException(2, e);
        }
        if (G) {
            return;
        }
        // On error the stub leaves the state as it was, whereas ExoPlayer also stops the player
        // and returns it to idle.
        if (error != null) {
            final ExoPlaybackException exception = error;
            player.e.post(new Runnable() {
                @Override
                public void run() {
                    for (b0_2.a_2 listener : player.listeners) {
                        listener.onPlayerError(exception);
                    }
                }
            });
        } else if (state != 0) {
            final int playbackState = state;
            player.e.post(new Runnable() {
                @Override
                public void run() {
                    player.N(player.b(false, false, false, playbackState), false, 0, 0, false);
                }
            });
        }
    }

    /** Marks the player released, wakes the waiting thread and stops the playback thread. */
    private void release() {
        synchronized (this) {
            G = true;
            notifyAll();
        }
        r.quit();
    }

    /**
     * Returns 3 (ready) for a playlist with media, 4 (ended) for a playlist that ends with
     * #EXT-X-ENDLIST and has no media, 0 (no change) otherwise.
     */
    private static int playbackStateOf(String body) throws IOException {
        String[] lines = body.split("\r\n|\r|\n");
        int index = 0;
        while (index < lines.length && lines[index].replace("\uFEFF", "").trim().isEmpty()) {
            index++;
        }
        if (index == lines.length || !lines[index].replace("\uFEFF", "").trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header.");
        }
        boolean hasMedia = false;
        String lastLine = "";
        for (index++; index < lines.length; index++) {
            String line = lines[index].trim();
            if (line.isEmpty()) {
                continue;
            }
            lastLine = line;
            if (line.startsWith("#EXTINF") || line.startsWith("#EXT-X-STREAM-INF") || !line.startsWith("#")) {
                hasMedia = true;
            }
        }
        if (hasMedia) {
            return 3;
        }
        return lastLine.equals("#EXT-X-ENDLIST") ? 4 : 0;
    }

    /** Fetches the body at the url with the settings of the given factory. */
    private static String load(String url, m_2 factory) throws IOException {
        URL current = checkProtocol(new URL(url));
        for (int redirects = 0; redirects <= 20; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) current.openConnection();
            try {
                connection.setConnectTimeout(factory.c);
                connection.setReadTimeout(factory.d);
                connection.setInstanceFollowRedirects(false);
                if (factory.a != null) {
                    connection.setRequestProperty("User-Agent", factory.a);
                }
                int code = connection.getResponseCode();
                if (code == 300 || code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        throw new IOException("Null location redirect");
                    }
                    URL next = checkProtocol(new URL(current, location));
                    if (!factory.e && !next.getProtocol().equals(current.getProtocol())) {
                        throw new IOException("Disallowed cross-protocol redirect ("
                                + current.getProtocol() + " to " + next.getProtocol() + ")");
                    }
                    current = next;
                    continue;
                }
                if (code < 200 || code > 299) {
                    throw new IOException("Response code: " + code);
                }
                InputStream in = connection.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("Too many redirects");
    }

    private static URL checkProtocol(URL url) throws IOException {
        String protocol = url.getProtocol();
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            throw new IOException("Unsupported protocol: " + protocol);
        }
        return url;
    }
}
