/*
 * Loads the shared ResourceManager on a background thread through AsyncTask.
 */
package com.synoza.System;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.synoza.FairyLand;
import com.synoza.Items.ResourceManager;

public class AndroidLoader extends AsyncTask<Integer, Integer, Integer> implements ILoader {
	private Context context;
	private ProgressDialog progressDialog;
	private ResourceManager resources;
	private FairyLand game;

	public AndroidLoader(Context context) {
		this.context = context;
	}

	@Override
	public void Load() {
		// Resources are read from FairyLand.resources at call time, so it must be set first. An
		// AsyncTask can execute only once, so a second Load on the same loader throws.
		resources = FairyLand.resources;
		execute(0, 0, 0);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		resources.Load();
		return null;
	}
}
