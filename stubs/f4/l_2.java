/*
 * Stand-in for Play in-app review's request task: completes the request with a new review info.
 */
package f4;

import k4.h_2;
import n4.m_2;

public class l_2 implements Runnable {
    private final m_2 source;

    /** The service and the listener source are not needed here: source is what gets completed. */
    public l_2(h_2 service, m_2 source, m_2 listenerSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.b(new b_2());
    }
}
