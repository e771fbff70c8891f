// Plain stand-in for ExoPlayer 2.11.5's HLS data source factory (DefaultHlsDataSourceFactory)
// (which is not served), with only the members that PlayerAct uses.
package f4;

import t4.m_2;

public class d_2 {

    /** The wrapped data source factory. */
    public final m_2 a;

    public d_2(m_2 dataSourceFactory) {
        this.a = dataSourceFactory;
    }
}
