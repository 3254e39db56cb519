/*
 * Stand-in for Play in-app review's ReviewManager: the review service, and the review flow.
 */
package k4;

import android.app.Activity;

import f4.b_2;
import n4.m_2;

public class e_2 {
    public final h_2 a;

    public e_2(h_2 service) {
        a = service;
    }

    /** Launches the review flow; here it completes at once, successfully, with a null result. */
    public n4.e_2 b(Activity activity, b_2 reviewInfo) {
        m_2 source = new m_2();
        source.b(null);
        return source.a;
    }
}
