package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Category picker with six tabs, each backed by an asset folder. Tapping an item stores that file
 * name in the category's HairChangerState field and closes with RESULT_OK.
 */
public class FlowerViewAct11 extends Activity {

	/**
	 * One grid serves all tabs; switching tabs swaps its adapter, not the view.
	 */
	GridView styleGrid;
	TextView backButton;
	/**
	 * Names from the matching tab's asset folder, in AssetManager order; the tap handler indexes
	 * these arrays by grid position, so they must stay in step with the adapters built from them.
	 */
	String[] spikeNames;
	String[] classicNames;
	String[] colorNames;
	String[] curlyNames;
	String[] sideFaceNames;
	String[] shortNames;
	/**
	 * Current tab, 1 to 6; the tap handler reads it to pick both the names array and the
	 * HairChangerState field.
	 */
	int selectedCategory;
	TextView tabLabel1, tabLabel2, tabLabel3, tabLabel4, tabLabel5, tabLabel6;
	LinearLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4, tabLayout5,
			tabLayout6;

	/**
	 * Lists the names directly inside assetPath and throws IOException if the folder cannot be
	 * read.
	 */
	private String[] listAssets(String assetPath) throws IOException {
		return this.getAssets().list(assetPath);
	}

	private void initViews() {
		this.styleGrid = (GridView) findViewById(R.id.tattooGrid);
		backButton = (TextView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_tattoo_grid11_hairchanger);
		TextView font = (TextView) findViewById(R.id.textView142);
		// The same shared counter the other hair picker steps; here a value of 1 becomes 2 and is
		// reset to 0, while 0 simply becomes 1.
		HairChangerState.clickCount++;
		if (HairChangerState.clickCount == 2) {
			HairChangerState.clickCount = 0;
		}
		this.tabLabel1 = ((TextView) findViewById(R.id.ivs112));
		this.tabLabel2 = ((TextView) findViewById(R.id.ivs212));
		this.tabLabel3 = ((TextView) findViewById(R.id.ivs312));
		this.tabLabel4 = ((TextView) findViewById(R.id.ivs412));
		this.tabLabel5 = ((TextView) findViewById(R.id.ivs512));
		this.tabLabel6 = ((TextView) findViewById(R.id.ivs612));
		this.tabLayout1 = ((LinearLayout) findViewById(R.id.s1));
		this.tabLayout2 = ((LinearLayout) findViewById(R.id.s2));
		this.tabLayout3 = ((LinearLayout) findViewById(R.id.s3));
		this.tabLayout4 = ((LinearLayout) findViewById(R.id.s4));
		this.tabLayout5 = ((LinearLayout) findViewById(R.id.s5));
		this.tabLayout6 = ((LinearLayout) findViewById(R.id.s6));
		// Every tab listener follows one pattern: its label gets R.color.selected, the other five
		// get R.color.unselected, the grid gets that tab's names, and the tab number is saved. The
		// listeners read the names arrays only when clicked, after onCreate has loaded them.
		this.tabLayout1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				// A fresh ArrayList copy of spikeNames, so the adapter's list has the same order
				// as the array the tap handler indexes.
				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.spikeNames))));

				// Tab 1 makes a later tap write spikeStyle.
				FlowerViewAct11.this.selectedCategory = 1;
				HairChangerState.currentCategory = 1;
			}
		});
		this.tabLayout2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.classicNames))));

				// Tab 2 makes a later tap write classicStyle.
				FlowerViewAct11.this.selectedCategory = 2;
				HairChangerState.currentCategory = 2;
			}
		});
		this.tabLayout3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.colorNames))));

				// Tab 3 makes a later tap write colorStyle.
				FlowerViewAct11.this.selectedCategory = 3;
				HairChangerState.currentCategory = 3;
			}
		});
		this.tabLayout4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.curlyNames))));

				// Tab 4 makes a later tap write curlyStyle.
				FlowerViewAct11.this.selectedCategory = 4;
				HairChangerState.currentCategory = 4;
			}
		});
		this.tabLayout5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.sideFaceNames))));

				// Tab 5 makes a later tap write sideFaceStyle; its folder name contains a space.
				FlowerViewAct11.this.selectedCategory = 5;
				HairChangerState.currentCategory = 5;
			}
		});
		this.tabLayout6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FlowerViewAct11.this.tabLabel1.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel2.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel3.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel4.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel5.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.unselected));
				FlowerViewAct11.this.tabLabel6.setTextColor(FlowerViewAct11.this.getResources().getColor(R.color.selected));

				FlowerViewAct11.this.styleGrid
						.setAdapter(new HairStyleGridAdapter(
								FlowerViewAct11.this.getApplicationContext(),
								new ArrayList<String>(Arrays
                                        .asList(FlowerViewAct11.this.shortNames))));

				// Tab 6 makes a later tap write shortStyle.
				FlowerViewAct11.this.selectedCategory = 6;
				HairChangerState.currentCategory = 6;
			}
		});
		// Binds styleGrid, which the listeners above use only when clicked but the code below uses
		// at once.
		initViews();
		// One try covers all six lists, so a failure on one folder leaves it and every later array
		// unset, e.g. an error on "Color" leaves colorNames, curlyNames, sideFaceNames and
		// shortNames null.
		try {
			this.spikeNames = listAssets("Spike");
			this.classicNames = listAssets("Classic");
			this.colorNames = listAssets("Color");
			this.curlyNames = listAssets("Curly");
			this.sideFaceNames = listAssets("Side Face");
			this.shortNames = listAssets("Short");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Opens on the first tab, matching the selectedCategory of 1 set just after.
		this.styleGrid
				.setAdapter(new HairStyleGridAdapter(this
						.getApplicationContext(), new ArrayList<String>(Arrays
						.asList(this.spikeNames))));

		this.selectedCategory = 1;
		HairChangerState.currentCategory = 1;
		// Registered once; it serves every tab because it reads selectedCategory when the tap
		// happens, not when the listener is created.
		this.styleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// At most one of the six checks matches, since selectedCategory holds a single
				// value; pos indexes the same array the current adapter was built from.
				if (FlowerViewAct11.this.selectedCategory == 1) {
					HairChangerState.spikeStyle = FlowerViewAct11.this.spikeNames[pos];
				}
				if (FlowerViewAct11.this.selectedCategory == 2) {
					HairChangerState.classicStyle = FlowerViewAct11.this.classicNames[pos];
				}
				if (FlowerViewAct11.this.selectedCategory == 3) {
					HairChangerState.colorStyle = FlowerViewAct11.this.colorNames[pos];
				}
				if (FlowerViewAct11.this.selectedCategory == 4) {
					HairChangerState.curlyStyle = FlowerViewAct11.this.curlyNames[pos];
				}
				if (FlowerViewAct11.this.selectedCategory == 5) {
					HairChangerState.sideFaceStyle = FlowerViewAct11.this.sideFaceNames[pos];
				}
				if (FlowerViewAct11.this.selectedCategory == 6) {
					HairChangerState.shortStyle = FlowerViewAct11.this.shortNames[pos];
				}
				HairChangerState.selectedStickerPath = "assets://" + HairStyleGridAdapter.FOLDERS[FlowerViewAct11.this.selectedCategory - 1] + "/" + parent.getItemAtPosition(pos);
				// No Intent data goes back; the caller reads the choice from HairChangerState.
				FlowerViewAct11.this.setResult(RESULT_OK);
				FlowerViewAct11.this.finish();
			}
		});
	}
}
