package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picker for the hair images bundled in MainFlowerEdt.selected_sticker_folder. Tapping one stores its path in
 * HairChangerState and closes with RESULT_OK.
 */
public class FlowerViewAct extends Activity {
	/**
	 * Raw file names returned by AssetManager.list; stays null if listing the folder throws.
	 */
	String[] assetNames;
	public JSONArray jsonArray = null;
	GridView tattooGrid;

	TextView backButton;
	String assetPrefix = "assets://";
	public ArrayList<String> imagePaths;
	/**
	 * Paths the grid shows and the tap handler indexes by position, so its order must match the
	 * adapter's.
	 */
	public ArrayList<String> hairItems;

	/**
	 * Returns the names of entries directly inside assetPath, without the folder prefix.
	 */
	private String[] listAssets(String assetPath) throws IOException {
		return this.getAssets().list(assetPath);
	}

	private void initViews() {
		FrameLayout adContainer = (FrameLayout) findViewById(R.id.frameLayout);

		this.tattooGrid = (GridView) findViewById(R.id.tattooGrid);
		backButton = (TextView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return (activeNetworkInfo != null && activeNetworkInfo
				.isConnected());
	}

	/**
	 * Response body set by onPostExecute and read by parseJsonArray.
	 */
	public String jsonText;

	/**
	 * Expects a JSON object whose "name" key holds an array; on any parse error jsonArray keeps
	 * its previous value, which is null on first use.
	 */
	public void parseJsonArray() {
		try {
			this.jsonArray = new JSONObject(jsonText).getJSONArray("name");
			return;
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
			return;
		}
	}

	/**
	 * Requires jsonArray to be set by parseJsonArray. Joins each element's "title" with commas,
	 * drops the trailing comma and splits: [{"title":"A"},{"title":"B"}] gives "A,B," then "A,B"
	 * then {"A","B"}. A missing title returns early with remoteTitles unchanged, a title holding a
	 * comma becomes two entries, and an empty array leaves the builder empty so deleteCharAt(-1)
	 * throws.
	 */
	public Void storeTitles() {
		StringBuilder stringBuilder = new StringBuilder();
		int i = 0;
		while (i < this.jsonArray.length()) {
			try {
				JSONObject jSONObject = this.jsonArray.getJSONObject(i);
				ArrayList<String> titles = new ArrayList<String>();
				titles.add(jSONObject.getString("title"));
				for (int j = 0; j < titles.size(); j++) {
					Iterator<String> it = titles.iterator();
					while (it.hasNext()) {
						stringBuilder.append(it.next() + ",");
					}
				}
				i++;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		stringBuilder.toString();
		HairChangerState.remoteTitles = stringBuilder
				.toString().split(",");
		return null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_grid_hairchanger);

		// Lifts StrictMode's thread checks so disk or network work on the UI thread is neither
		// reported nor penalised.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.permitAll().build());
		// Views must be bound before tattooGrid gets its adapter below.
		initViews();
		try {
			this.assetNames = listAssets(MainFlowerEdt.selected_sticker_folder);
		} catch (IOException iOException) {
			iOException.printStackTrace();
		}
		StringBuilder stringBuilder = new StringBuilder();
		this.imagePaths = new ArrayList<String>();
		// Joins folder and name, e.g. folder "Hair" and "a.png" give "Hair/a.png", since
		// File.separator is "/" on Android.
		for (String item : this.assetNames) {
			this.imagePaths.add(MainFlowerEdt.selected_sticker_folder + File.separator
					+ item);
		}
		// Prefix every asset path with the "assets://" scheme
		ArrayList<String> temp1 = new ArrayList<String>();
		temp1.add(assetPrefix);
		for (int i = 0; i < this.imagePaths.size(); i++) {
			for (int j = 0; j < temp1.size(); j++) {
				Iterator<String> it = temp1.iterator();
				while (it.hasNext()) {
					stringBuilder.append(it.next()
							+ this.imagePaths.get(i) + ",");
				}
			}
		}
		// Removes the final comma before splitting; this needs at least one asset, as an empty
		// builder makes deleteCharAt(-1) throw, and a file name holding a comma would split into
		// two grid items.
		stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		this.hairItems = new ArrayList<String>(Arrays.asList(stringBuilder
				.toString().split(",")));
		// The task is only created, never executed
		if (isNetworkAvailable())
			new DownloadTask();
		isNetworkAvailable();

		this.tattooGrid.setAdapter(new HairGridAdapter(
				getApplicationContext(), this.hairItems));
		this.tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// Counter shared through HairChangerState with other screens; this handler alone
				// moves it through 1, 2, 3, then 0 and round again.
				HairChangerState.clickCount++;
				if (!HairChangerState.hairChosen) {
					HairChangerState.hairChosen = true;
				}
				if (HairChangerState.clickCount > 3) {
					HairChangerState.clickCount = 0;
				}
				HairChangerState.selectedHair =
				HairChangerState.selectedItem =
				HairChangerState.selectedStickerPath = hairItems.get(pos);

				// The empty Intent carries no data; the caller reads the choice from
				// HairChangerState.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
	}

	/**
	 * Handles only dialog id 0: it creates a non-cancelable spinner, stores it in loadingDialog
	 * and shows it, so onPostExecute can dismiss it through the same field.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		if (id != 0) {
			return null;
		}
		this.loadingDialog = new ProgressDialog(this);
		this.loadingDialog.setMessage("Loading");
		this.loadingDialog.setProgress(2);
		this.loadingDialog.setMax(100);
		this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.loadingDialog.setCancelable(false);
		this.loadingDialog.setCanceledOnTouchOutside(false);
		this.loadingDialog.getVolumeControlStream();
		this.loadingDialog.show();
		return this.loadingDialog;
	}

	public void onResume() {
		super.onResume();
	}

	public ProgressDialog loadingDialog;

	private class DownloadTask extends AsyncTask<String, Void, String> {

		@Override
		public String doInBackground(String... params) {
			try {
				URL url = new URL(params[0]);
				// Wraps the connection with Firebase Performance so the request is timed while the
				// body is read.
				HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection
						.instrument(url.openConnection());
				StringBuilder stringBuilder = new StringBuilder();
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(connection.getInputStream()));
				while (true) {
					String tempStr = bufferedReader.readLine();
					if (tempStr == null)
						break;
					stringBuilder.append(tempStr + "\n");
				}
				return stringBuilder.toString().trim();
			} catch (Exception e) {
				return null;
			}
		}

		@Override
		public void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground and closes the dialog opened in
			// onPreExecute before result is parsed.
			FlowerViewAct.this.dismissDialog(0);
			FlowerViewAct.this.loadingDialog.dismiss();
			FlowerViewAct.this.jsonText = result;
			FlowerViewAct.this.parseJsonArray();
			FlowerViewAct.this.storeTitles();
			StringBuilder stringBuilder = new StringBuilder();
			String[] url = HairChangerState.remoteTitles;
			ArrayList<String> tempPath = new ArrayList<String>();
			for (int i = 0; i < url.length; i++) {
				for (int j = 0; j < tempPath.size(); j++) {
					Iterator<String> it = tempPath.iterator();
					while (it.hasNext()) {
						stringBuilder.append(it.next() + url[i] + ",");
					}
				}
			}
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
			HairChangerState.remoteItems = new ArrayList<String>(
					Arrays.asList(stringBuilder.toString().split(",")));
			// Appends to the list built in onCreate, then sets a new adapter so the grid shows the
			// combined items.
			FlowerViewAct.this.hairItems.addAll(HairChangerState.remoteItems);
			tattooGrid.setAdapter(new HairGridAdapter(getApplicationContext(),
					hairItems));
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// showDialog(0) makes onCreateDialog create loadingDialog before any result arrives.
			showDialog(0);
		}
	}
}
