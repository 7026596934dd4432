// Stand-in for the ad SDK's log-entry options class (com.pangrowth.adclog.t.a, not served); AsyncLogger only
// carries it through.
package com.pangrowth.adclog.t;

public class a {
}
