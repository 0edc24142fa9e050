// Stand-in for the ad service's banner view: no ad is fetched, the banner is a plain grey area.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest request) {
	}

	/** Releases the view. */
	public void a() {
	}
}
