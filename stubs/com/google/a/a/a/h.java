// Stand-in for the licence checker: it stands for the licence server, which always refuses.
package com.google.a.a.a;

import android.content.Context;

public class h {

	/** Answer of the licence server. */
	public interface Callback {
		void dontAllow();
	}

	public h(Context context, byte[] salt) {
	}

	/** Asks the licence server; this one refuses every time. */
	public void checkAccess(Callback callback) {
		callback.dontAllow();
	}

	/** Releases the checker. */
	public void a() {
	}
}
