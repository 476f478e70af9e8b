/*
 * Shows one saved image whose path is kept on the application object, and lets the user share it
 * through the system chooser or delete it after a confirmation dialog. onCreate loads an
 * interstitial, then finds the views, shows the image and wires the buttons, in that order, since
 * each later step uses views found by the earlier one. An exception anywhere in that sequence is
 * printed and leaves the screen partly set up. Interstitials, with StartApp ads as the fallback,
 * appear when the delete dialog opens and after sharing a path whose file is missing. Confirming
 * through the delete button removes the file and returns to the photo list.
 */
package com.valvidex.butterflyphotoframes.myphotoglory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvidex.butterflyphotoframes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

public class gloryResultActivity extends Activity {

    // Declare Variable
    ImageView photoPreview;
    ImageView btn_share_photo;
    ImageView btn_delete;

    private TextView txtTitle;

    private LinearLayout imgBack;

    gloryAppUtility appUtility;
    /**
     * Holds the last parsed path. DislayImage sets it, and each share sets it again.
     */
    Uri selectedImage = null;
    public gloryApplicationManager applicationManager;
    InterstitialAd mInterstitialAd_Admob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the view from resultimage_glory_butterfly.xml
        setContentView(R.layout.resultimage_glory_butterfly);

        appUtility = new gloryAppUtility(getApplicationContext());
        applicationManager = (gloryApplicationManager) getApplication();
        Log.e("error", "in oncreate");


        mInterstitialAd_Admob = new InterstitialAd(this);
        mInterstitialAd_Admob.setAdUnitId(getResources().getString(R.string.admob_interstitial));

        mInterstitialAd_Admob.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loading a new ad on close keeps one ready for the next delete or share.
                requestNewInterstitial();
            }

        });
        try {
            // This call is inside the try, so if it throws, none of the UI setup after it runs.
            requestNewInterstitial();
            InitUI();
            DislayImage();
            ClickListners();

        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd_Admob.loadAd(adRequest);
    }

    private void InitUI() {

        txtTitle = findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);
        btn_share_photo = findViewById(R.id.btn_share_photo);
        btn_delete = findViewById(R.id.btn_delete_photo);
        // Locate ImageView in resultimage_glory_butterfly.xml
        photoPreview = findViewById(R.id.photoPreview);
        txtTitle.setText("Share Your Image");

    }

    /**
     * Public with a View parameter, the signature an XML onClick attribute needs. It shows the
     * same confirmation as DeleteClickListener, but its Yes only deletes the file and stays on
     * this screen.
     */
    public void deleteGalleryPhoto(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                gloryResultActivity.this);

        // With setCancelable(false), back or an outside tap cannot dismiss the dialog. Only Yes or
        // No closes it.
        builder.setTitle("Delete?")
                .setMessage("Are you want to Delete this Frame")
                .setCancelable(false).setPositiveButton("Yes", new DeleteYesListener())
                .setNegativeButton("No", new DeleteNoListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void ClickListners() {
        imgBack.setOnClickListener(new BackListener());
        btn_delete.setOnClickListener(new DeleteClickListener());
        btn_share_photo.setOnClickListener(new ShareClickListener());
    }

    private void DislayImage() {
        // A null stored path makes Uri.parse throw. The catch in onCreate then skips
        // ClickListners, leaving the buttons without listeners.
        selectedImage = Uri.parse(applicationManager.getImagesavepath());
        photoPreview.setImageURI(selectedImage);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by finishing at once, with no ad shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String path = applicationManager.getImagesavepath();
            selectedImage = Uri.parse(path);
            Log.i("selectedImage: ", "selectedImage:" + selectedImage);

            // Uri.fromFile gives a file-scheme URI for the stored path. The chooser gets it as
            // EXTRA_STREAM, with a store link for this package as EXTRA_TEXT.
            File fileWithinMyDir = new File(path);
            Uri bmpUri = Uri.fromFile(fileWithinMyDir);

            File file = new File(bmpUri.getPath());
            // Both branches send the same intent. Only the missing-file branch then shows an
            // interstitial, or a StartApp ad if none has loaded.
            if (file.exists()) {

                intent.setData(bmpUri);
                // setType clears the data set just before it, so only EXTRA_STREAM carries the
                // URI.
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(intent, "Share Via"));
            } else {
                intent.setData(bmpUri);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(Intent.createChooser(intent, "Share Via"));

                if (mInterstitialAd_Admob.isLoaded()) {
                    mInterstitialAd_Admob.show();
                } else {
                    StartAppAd.showAd(gloryResultActivity.this);
                }

            }
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(gloryResultActivity.this);

            builder.setTitle("Delete?").setMessage("Are you want to Delete this Frame")
                    .setCancelable(false).setPositiveButton("Yes", new YesListener())
                    .setNegativeButton("No", new NoListener());

            AlertDialog alert = builder.create();
            alert.show();
            // AlertDialog.show does not wait for an answer, so the ad opens while the confirmation
            // is still up.
            if (mInterstitialAd_Admob.isLoaded()) {
                mInterstitialAd_Admob.show();
            } else {
                StartAppAd.showAd(gloryResultActivity.this);
            }

        }

        /**
         * Deletes the file only if it exists, then starts gloryMyPhotoActivity with
         * FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task comes forward and the
         * screens above it, this one included, are closed. gloryMyPhotoActivity does not read the
         * EXIT extra.
         */
        class YesListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    File deleteImage = new File(applicationManager.getImagesavepath());
                    if (deleteImage.exists()) {
                        deleteImage.delete();
                    }

                    startActivity(new Intent(gloryResultActivity.this, gloryMyPhotoActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("EXIT", true));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }

        class NoListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel dismisses the dialog and the file is kept.
                dialog.cancel();

            }
        }
    }

    class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            finish();
        }
    }

    /**
     * Unlike YesListener, it only removes the file, and this screen keeps showing the image that
     * was just deleted.
     */
    class DeleteYesListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                File deleteImage = new File(applicationManager.getImagesavepath());
                if (deleteImage.exists()) {
                    deleteImage.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Does nothing here. The dialog still closes, because AlertDialog buttons dismiss it by
     * default.
     */
    class DeleteNoListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }


}
