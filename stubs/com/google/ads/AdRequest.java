// Stand-in for the ad service's request.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	private final Set<String> testDevices = new HashSet<String>();

	/** Notes a test device. */
	public AdRequest b(String deviceId) {
		testDevices.add(deviceId);
		return this;
	}
}
