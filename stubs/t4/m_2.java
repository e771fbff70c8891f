// Plain stand-in for ExoPlayer 2.11.5's DefaultHttpDataSourceFactory (which is not served),
// with only the members that PlayerAct uses.
package t4;

public class m_2 {

    /** The user agent. */
    public final String a;

    /** The transfer listener. */
    public final Object b;

    /** The connect timeout in milliseconds. */
    public final int c;

    /** The read timeout in milliseconds. */
    public final int d;

    /** Whether redirects between http and https are followed. */
    public final boolean e;

    public m_2(String userAgent, Object listener, int connectTimeoutMs, int readTimeoutMs,
            boolean allowCrossProtocolRedirects) {
        this.a = userAgent;
        this.b = listener;
        this.c = connectTimeoutMs;
        this.d = readTimeoutMs;
        this.e = allowCrossProtocolRedirects;
    }
}
