// Stand-in for the ad service's banner sizes.
package com.google.ads;

public final class AdSize {

	/** The standard banner. */
	public static final AdSize a = new AdSize();

	private AdSize() {
	}
}
