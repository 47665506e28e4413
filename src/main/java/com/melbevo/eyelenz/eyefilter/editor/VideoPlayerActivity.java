/*
 * Plays a video handed in through the launching intent. Unless the video came from the work list,
 * it first copies the file under a new name into an EyeColorChanger folder of the public Pictures
 * directory. onCreate reads the path and the flag and shows a native ad. It then either plays at
 * once or, after a loading dialog and a 2-second delay on the main thread, copies the file through
 * getOutputFile, asks the media scanner to index the copy and plays the incoming path. onPause
 * pauses playback and records its position. onDestroy stops playback, cancels any pending copy
 * and, when the screen is finishing, deletes the incoming file.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ActivityVideoPlayerBinding;
import app.core.AppDialogs;
import app.ralsavio.LoadingDialog;

import com.melbevo.eyelenz.eyefilter.kotlinUtils.MyAdsManager;
import com.nextgen.eye.color.changer.lense.photoeditor.R;
import com.yalantis.ucrop.util.FileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate. Every later use checks it for null except the ad container passed to
     * the ad manager.
     */
    private ActivityVideoPlayerBinding binding;
    /**
     * Read from the isFromWork extra. When true, the file is played as is, with no copy, dialog or
     * deletion.
     */
    private boolean isFromWork;
    /**
     * Destination of the copy, chosen by getOutputFile. It is null until that runs, so the
     * broadcast and scan read it only after the copy.
     */
    private File videoFile;

    /**
     * Path from the iin_vidfile extra. It is what gets played in both branches and what onDestroy
     * deletes.
     */
    private String videoPath = "";
    /**
     * Playback position in milliseconds, captured in onPause.
     */
    private int savedPosition;
    /**
     * Tied to the main looper, so the delayed copy runs on the UI thread and onDestroy can cancel
     * it through this same handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created only on the copy path. It stays null when isFromWork is true, hence the null check
     * in onDestroy.
     */
    private LoadingDialog loadingDialog;

    public final ActivityVideoPlayerBinding getBinding() {
        return binding;
    }

    /**
     * Creates the folder if needed and stores the chosen name in videoFile as a side effect.
     * Example: with work_video_.mp4 and work_video_1.mp4 present, i reaches 2 and work_video_2.mp4
     * is returned.
     */
    public final File getOutputFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EyeColorChanger");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The first candidate has no number; numbering starts at 1 only once this name is taken.
        videoFile = new File(file, "work_video_" + ".mp4");
        // Pick the first file name that does not exist yet
        int i = 0;
        while (true) {
            Intrinsics.checkNotNull(this.videoFile);
            if (!this.videoFile.exists()) {
                break;
            }
            i++;
            this.videoFile = new File(file, "work_video_" + i + ".mp4");
        }
        Intrinsics.checkNotNull(this.videoFile);
        return this.videoFile;
    }

    /**
     * Anchors a MediaController to the video view, then sets the path and starts playback. Each
     * step is skipped when the binding or the view is missing, and any exception thrown here is
     * caught and ignored.
     */
    public final void playVideo(String str) {
        VideoView videoView;
        Intrinsics.checkNotNullParameter(str, "videoPath");
        try {
            MediaController mediaController = new MediaController(this);
            ActivityVideoPlayerBinding activityVideoPlayerBinding = binding;
            if (activityVideoPlayerBinding != null) {
                videoView = activityVideoPlayerBinding.videoView;
            } else {
                videoView = null;
            }

            mediaController.setAnchorView(videoView);
            if (binding != null && binding.videoView != null) {
                binding.videoView.setMediaController(mediaController);
            }

            if (binding != null && binding.videoView != null) {
                binding.videoView.requestFocus();
            }

            if (binding != null && binding.videoView != null) {
                binding.videoView.setVideoPath(str);
            }

            if (binding != null && binding.videoView != null) {
                binding.videoView.start();
            }

        } catch (Exception unused) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animation for the finish started by super.onBackPressed. The layout's
        // back button routes here too.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated before setContentView so that the root view and the ad container exist for the
        // calls below.
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());

        AppDialogs.applyAppLocale(this);

        ActivityVideoPlayerBinding activityVideoPlayerBinding = binding;
        setContentView(activityVideoPlayerBinding != null ? activityVideoPlayerBinding.getRoot() : null);

        //nativeVideoPlayer
        MyAdsManager.Companion.getInstance().showNativeAd(this,
                getString(R.string.VideoPlayerNative),
                getString(R.string.Facebook_NativeBanner_ID),
                binding.adPlaceHolder,
                R.layout.admob_native_banner,
                R.layout.facebook_native_layout,
                true, 2,
                new Function2<Object, Boolean, Unit>() {
                    // The placeholder is made visible only when the ad manager reports success (z
                    // true). Otherwise it keeps the visibility the layout gave it.
                    public final void onAdLoaded(Object obj, boolean z) {
                        if (z) {
                            View view = null;
                            ActivityVideoPlayerBinding binding = getBinding();
                            if (binding != null) {
                                view = binding.adPlaceHolder;
                            }

                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public Unit invoke(Object p1, Boolean p2) {
                        onAdLoaded(p1, p2.booleanValue());
                        return Unit.INSTANCE;
                    }
                });

        VideoPlayerActivity videoPlayerActivity = this;

        ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
            videoPlayerActivity.onBackPressed();
        });

        try {
            String stringExtra = getIntent().getStringExtra("iin_vidfile");
            // A missing iin_vidfile extra throws here. The outer catch swallows it, so the screen
            // opens with nothing played.
            Intrinsics.checkNotNull(stringExtra);
            videoPath = stringExtra;
            isFromWork = getIntent().getBooleanExtra("isFromWork", false);
            Log.d("TAG", "onCreatePathCheck: " + new File(videoPath).getPath());
            if (!isFromWork) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                // The dialog is shown before the delay so progress is visible through the 2000 ms
                // wait and the copy.
                loadingDialog.setMessage(getString(R.string.txt_loading_video));
                // Copy the video into the public pictures folder, register it with the media scanner, then play it
                handler.postDelayed(
                        () -> {
                            Intrinsics.checkNotNullParameter(videoPlayerActivity, "this$0");
                            Intrinsics.checkNotNullParameter(loadingDialog, "$progressDialog");
                            try {
                                Log.d("TAG", "onCreateChekkkkkkkPathhh0: " + videoPlayerActivity.videoPath);
                                // getOutputFile must run before the broadcast and scan, because it
                                // picks and stores the videoFile they read.
                                FileUtils.copyFile(new File(videoPlayerActivity.videoPath).getPath(), videoPlayerActivity.getOutputFile().getPath());
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(videoPlayerActivity.videoFile));
                                videoPlayerActivity.sendBroadcast(intent);
                                String[] strArr = new String[1];
                                File file = videoPlayerActivity.videoFile;
                                strArr[0] = file != null ? file.getPath() : null;
                                // The callback only logs the indexed path and its content URI.
                                MediaScannerConnection.scanFile(videoPlayerActivity, strArr, null, (path, uri) -> {
                                    Log.d("TAG", "qCallBackk: " + path);
                                    Log.d("TAG", "qCallBackk: " + uri);
                                });
                                // Plays the incoming path rather than the copy.
                                videoPlayerActivity.playVideo(videoPlayerActivity.videoPath);
                                loadingDialog.dismiss();
                            } catch (Exception unused) {
                                // Any failure in the copy or scan closes the dialog and shows an
                                // error toast instead of playing.
                                loadingDialog.dismiss();
                                Toast.makeText(videoPlayerActivity, getString(R.string.txt_error_occured), Toast.LENGTH_LONG).show();
                            }
                        },
                        2000);
            } else {
                playVideo(videoPath);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onDestroy() {
        VideoView videoView;
        try {
            ActivityVideoPlayerBinding activityVideoPlayerBinding = binding;
            if (!(activityVideoPlayerBinding == null || (videoView = activityVideoPlayerBinding.videoView) == null)) {
                videoView.stopPlayback();
            }
            // A copy still waiting out its delay is dropped, and its dialog closed, with the screen.
            handler.removeCallbacksAndMessages(null);
            if (loadingDialog != null) loadingDialog.dismiss();
            if (!isFromWork && isFinishing()) {
                // Only the incoming file is deleted, only when it did not come from the work list
                // and only when the screen closes (a recreated screen still needs it). The copy in
                // Pictures stays.
                new File(videoPath).delete();
            }
        } catch (Exception unused) {
        }
        // Runs after the cleanup even if the cleanup threw, since the catch above is empty.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        VideoView videoView;
        Integer num;
        super.onPause();
        ActivityVideoPlayerBinding activityVideoPlayerBinding = binding;
        if (activityVideoPlayerBinding == null || (videoView = activityVideoPlayerBinding.videoView) == null) {
            num = null;
        } else {
            num = Integer.valueOf(videoView.getCurrentPosition());
        }
        // num stays null when the binding or the video view is missing, and this check then
        // throws.
        Intrinsics.checkNotNull(num);
        savedPosition = num.intValue();
        if (binding != null && binding.videoView != null) {
            // Pausing after the read means the recorded position is where playback stopped.
            binding.videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
