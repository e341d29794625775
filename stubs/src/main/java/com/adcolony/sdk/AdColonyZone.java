/*
 * Stand-in for the AdColony ad network's SDK (not served by any registry here; no network):
 * the zone a request went to.
 */
package com.adcolony.sdk;

public class AdColonyZone {
}
