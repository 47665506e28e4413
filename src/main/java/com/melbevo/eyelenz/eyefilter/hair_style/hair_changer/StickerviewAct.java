/*
 * Shows the files in the app's "sticker" assets folder as a grid and returns the chosen one to the
 * caller. onCreate lists the folder and wraps the names in a list for StickerGridAdapter. A tap
 * writes the asset path into HairChangerState, bumps its sticker count, sets RESULT_OK and
 * finishes. The selection travels only through those static fields, because the result carries no
 * Intent data.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nextgen.eye.color.changer.lense.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerviewAct extends Activity {
    TextView btnBack;
    public ArrayList<String> stickerNames;
    GridView tattooGrid;
    private ProgressDialog progressDialog;
    String[] stickerFiles;

    private void initViews() {
        this.tattooGrid = (GridView) findViewById(R.id.tattooGrid);
        this.btnBack = (TextView) findViewById(R.id.btnBack);
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerviewAct.this.onBackPressed();
            }
        });
    }

    /**
     * AssetManager.list returns the names inside the folder, not full paths, so callers must add
     * the folder prefix themselves.
     */
    private String[] listAssets(String str) throws IOException {
        return getAssets().list(str);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tatoo_sticker_hairchanger);
        FrameLayout frameLayout=findViewById(R.id.admobBanner);


        // Replaces the main thread's StrictMode policy with one that permits everything, so disk
        // or network work on this thread is not reported.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        initViews();
        try {
            this.stickerFiles = listAssets("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // stickerNames keeps the order of the listing, so a grid position indexes straight into
        // it.
        this.stickerNames = new ArrayList<>(Arrays.asList(this.stickerFiles));
        this.tattooGrid.setAdapter(new StickerGridAdapter(getApplicationContext(), this.stickerNames));
        this.tattooGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each field gets the same path, so "a.png" becomes "sticker/a.png".
                HairChangerState.currentStickerPath = HairChangerState.stickerAssetPath = HairChangerState.selectedAssetPath = "sticker/" + StickerviewAct.this.stickerNames.get(position);
                StickerviewAct.this.setResult(RESULT_OK);
                // The counter rises once per pick, before finish, so the caller sees the new value
                // when it returns to the front.
                HairChangerState.stickerCount++;
                StickerviewAct.this.finish();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only dialog id 0 is built here, and any other id returns null. The dialog uses the
        // spinner style and cannot be dismissed by back or by an outside touch.
        if (id != 0) {
            return null;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading");
        this.progressDialog.setProgress(2);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.getVolumeControlStream();
        this.progressDialog.show();
        return this.progressDialog;
    }
}
