/* Stand-in servers (test side, not part of the app): one host that the stand-in proxy serves. */
package com.calvabex.standin;

public interface StandInHost {
    StandInResponse handle(StandInRequest request) throws Exception;
}
