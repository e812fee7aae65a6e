package com.privevel.lwp.alvara;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the running instance so that code without a context of its own (font
 * caches, reward settings, display texts) can reach the application context.
 */
public class AlvaRaApplication extends Application {

	private static AlvaRaApplication instance;

	public static AlvaRaApplication getInstance() {

		return instance;
	}

	public static Context getContext() {

		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {

		super.onCreate();
		instance = this;
	}
}
