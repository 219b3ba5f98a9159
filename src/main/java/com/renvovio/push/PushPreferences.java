/*
 * Wraps a SharedPrefs store named "sp_push", built from the application context.
 */
package com.renvovio.push;

import android.content.Context;

import com.base.common.BaseApplication;
import com.base.common.util.SharedPrefs;

class PushPreferences {


	private SharedPrefs store = null;

	PushPreferences() {
		Context ctx = BaseApplication.getContext();
		store = new SharedPrefs(ctx, "sp_push");
	}

}
