/*
 * Lets the user paint freehand strokes, stamp text and place asset stickers over an image whose
 * path arrives in the "image-uri" intent extra, then saves the composite and opens the share
 * screen. The inner view FingerTouch does the drawing: each gesture becomes a DrawingClass entry
 * in dratext_array, onDraw replays those entries over the scaled background, and Undo and Redo
 * move entries between dratext_array and drapath_array. The toolbar buttons switch between sketch,
 * text and emoji modes by setting the textselected and isEmojiSelected flags, which onTouch reads
 * on every event. Colour is shared through the static selected_color field of
 * ColorPicker_Dialogglory_butterfly and is read when a stroke or text entry is created. Saving
 * draws the whole container, stickers included, into a JPEG and then tries one of three
 * interstitial ads.
 */
package com.valvidex.butterflyphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.valvidex.butterflyphotoframes.textcolorglory.gloryColorPicker;
import com.valvidex.butterflyphotoframes.textfontglory.gloryFontProvider;
import com.valvidex.butterflyphotoframes.textfontglory.gloryFontsAdapter;
import com.valvidex.butterflyphotoframes.viewglory.gloryBubbleTextView;
import com.valvidex.butterflyphotoframes.viewglory.gloryStickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several fields below are static (drawing_obj, fingertouch_obj, paint_textcolor, file_received,
 * fonttype), so every instance shares them and the most recent onCreate or FingerTouch constructor
 * to run overwrites them.
 */
public class DrawingFingerActivityglory_butterfly extends Activity {

    private Bitmap bitmap_received;
    private Canvas canvas;
    /**
     * Cleared at the start of each stroke; undo and redo themselves move DrawingClass entries
     * between dratext_array and drapath_array.
     */
    private ArrayList<Path> undonePaths = new ArrayList<Path>();
    Map<Path, Integer> colorsMap = new HashMap<Path, Integer>(); //Associates each drawing path with the colour of the 'brush'
    /**
     * Every Path made for strokes is appended here, including the empty one prepared at ACTION_UP;
     * undo and redo never remove anything from it.
     */
    ArrayList<Path> paths = new ArrayList<Path>();
    private Paint paint_snd;
    private Path path_drawing;
    private Display display_obj;
    private Point point_obj;

    /**
     * Toolbar buttons; their selected state marks the active mode, and allfalse clears it on the
     * six tool buttons, leaving Save and Cancel alone.
     */
    Button btnRedo, btnUndo, btnSave, btnCancel, btnWritetext, btnDrawSketch, btnColordialog, btnEmoji;
    RelativeLayout relative_main;
    int selectedColor;
    /**
     * Never reassigned, so the colour dialog opens on red every time rather than on the last pick.
     */
    private int initialColor = Color.RED;
    /**
     * One shared Paint for both strokes and text; because of that, onDraw resets its colour and
     * typeface before each entry.
     */
    public static Paint paint_textcolor;
    private RelativeLayout mContentRootView;
    /**
     * Sticker views in the order they were added; onTop moves an entry to the end.
     */
    private ArrayList<View> mViews;
    /**
     * The sticker currently in edit mode, or null until the first sticker is added.
     */
    private gloryStickerView mCurrentView;
    private int endValue;
    private int startValue;
    private gloryBubbleTextView mCurrentEditTextView;
    private gloryFontProvider fontProvider;
    private Context mContext;

    public static DrawingFingerActivityglory_butterfly drawing_obj;
    static int color_value;

    /**
     * Remembers whether the sticker grid is showing, so imgStickerClick can toggle it.
     */
    private boolean isSttickerVisible = false;
    private Bitmap stickerBitmap = null;
    private GridView gridView;
    private MyAdapter myAdapter;

    /**
     * While true, onTouch draws nothing and only takes the current sticker out of edit mode. The
     * Emoji button sets it; Sketch and a confirmed text entry clear it.
     */
    private boolean isEmojiSelected = false;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    int index, index2;
    float x, y;
    private OnColorSelectedListener onColorSelectedListener;

    static FingerTouch fingertouch_obj;
    /**
     * Everything that gets painted, strokes and text alike, in draw order; the last entry is the
     * one Undo removes.
     */
    private ArrayList<DrawingClass> dratext_array;
    /**
     * Entries taken off by Undo, with the newest last, which Redo puts back.
     */
    private ArrayList<DrawingClass> drapath_array;

    private File save_file;
    /**
     * Starts as the temp JPEG chosen in onCreate. onSizeChanged and Cancel replace it with the
     * incoming image path, and SaveChange writes to whatever it holds.
     */
    public static File file_received;
    private final String className = getClass().getSimpleName();

    com.google.android.gms.ads.InterstitialAd mInterstitialAd_Admob;
    /**
     * The text stamped by each tap while textselected is true; it is set only from a non-empty
     * dialog entry.
     */
    private String textvalue = null;
    /**
     * Static and applied to every text entry in onDraw, so picking a new font changes all text
     * already placed as well.
     */
    private static Typeface fonttype;
    private boolean textselected = false;
    private InterstitialAd interstitialAd;

    public DrawingFingerActivityglory_butterfly() {
        Log.i("iamin", "Onfingeractiv");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen window features have to be requested before setContentView, which
        // follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fingerpaint_glory_butterfly);

		AdView  adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
        mViews = new ArrayList<View>();
        mContentRootView = findViewById(R.id.mainContainer);

        // The Facebook interstitial is loaded up front so SaveChange can show it if it is ready by
        // then.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");
        interstitialAd.loadAd();

        gridView = findViewById(R.id.gridView);
        // The sticker grid starts hidden; imgStickerClick toggles it.
        gridView.setVisibility(View.GONE);

        // Publishes this instance through the static getDrawing_obj.
        drawing_obj = this;
		btnCancel = findViewById(R.id.btn_cancel);
		btnSave = findViewById(R.id.btn_save);
		btnWritetext = findViewById(R.id.btnText);
		btnDrawSketch = findViewById(R.id.btnSketch);
		btnColordialog = findViewById(R.id.btnColor);
		btnRedo = findViewById(R.id.btnRedo);
		btnUndo = findViewById(R.id.btnUndo);
		btnEmoji = findViewById(R.id.btnEmoji);

        // This is the same container as mContentRootView (both use mainContainer), so the drawing
        // view and the stickers share one parent and are captured together on save.
        relative_main = findViewById(R.id.mainContainer);

        try {
            /** finding working sd card **/
            String path;
            path = Environment.getExternalStorageDirectory().toString();
            new File(path + "/" + getString(R.string.app_name) + "/temp").mkdir();
            // With external storage mounted, the working JPEG lives in <app_name>/temp; otherwise
            // it goes in the app's private files directory. In both cases onSizeChanged later
            // replaces it with the incoming path.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory().toString();
                file_received = new File(path + "/" + getString(R.string.app_name) +
                        "/temp", "PaintImage_1.jpg");
            } else {
                file_received = new File(getFilesDir(), "PaintImage_1.jpg");
            }
            WindowManager windowmanager = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
            display_obj = windowmanager.getDefaultDisplay();

            point_obj = new Point();

            // The starting paint colour is whatever selected_color holds at this moment; each new
            // stroke reads it again at ACTION_DOWN.
            fingertouch_obj = new FingerTouch(this, this, ColorPicker_Dialogglory_butterfly.selected_color);
            fingertouch_obj.setDrawingCacheEnabled(true);
            // Measuring with AT_MOST 0 and laying out at 0,0 gives the view a 0 by 0 size at
            // first. The size it really draws at comes from the container after addView, and that
            // size change triggers onSizeChanged, which loads the background.
            int btm_height = 0;
            int btm_width = 0;
            /** get the height and width of the drawing view **/
            fingertouch_obj.measure(View.MeasureSpec.makeMeasureSpec(btm_width,
                            View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(btm_height,
                            View.MeasureSpec.AT_MOST)
            );

            /** relative_view == drawing view **/
            fingertouch_obj.layout(0, 0, fingertouch_obj.getMeasuredWidth(),
                    fingertouch_obj.getMeasuredHeight());

            fingertouch_obj.buildDrawingCache(true);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

            fingertouch_obj.setLayoutParams(layoutparams);
            relative_main.addView(fingertouch_obj);

            Log.i("iamin", "Oncreate");

            // Sketch is the starting mode.
            btnDrawSketch.setSelected(true);

            // Each button gets its own listener class below; all of them except Emoji first take
            // the current sticker out of edit mode.
            btnCancel.setOnClickListener(new cancel_save(this));
            btnWritetext.setOnClickListener(new write_text(this));
            btnDrawSketch.setOnClickListener(new Draw_sketch(this));
            btnColordialog.setOnClickListener(new Color_Dilaog(this));
            btnUndo.setOnClickListener(new Undo(this));
            btnRedo.setOnClickListener(new Redo(this));
            btnSave.setOnClickListener(new SaveChange(this));
            btnEmoji.setOnClickListener(new Emoji(this));

            // The AdMob interstitial reloads itself after each close, so one can be ready for
            // later Cancel or Save taps.
            mInterstitialAd_Admob = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd_Admob.setAdUnitId(getResources().getString(R.string.admob_interstitial));
            requestNewInterstitial();
            mInterstitialAd_Admob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            mContext = this;
            fontProvider = new gloryFontProvider(mContext.getResources());

        } catch (OutOfMemoryError e) {
            // If any setup step throws, the remaining steps are skipped and only a stack trace is
            // printed, so buttons wired after that point have no listener.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading the next AdMob interstitial; it is called once at startup and again from
     * onAdClosed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd_Admob.loadAd(adRequest);
    }

    /**
     * Takes the current sticker out of edit mode; it does nothing before the first sticker exists.
     */
    public void deselectEmoji() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }


    /**
     * Copies the working JPEG into the app folder under a numbered name, then asks the media
     * scanner to index the copy.
     */
    protected final void saveImage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The counter is incremented and committed before the name is built, so the first save is
        // numbered 1, the next 2, and the numbers keep rising across launches.
        int count = prefs.getInt("count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count", ++count);
        editor.commit();

        String path = Environment.getExternalStorageDirectory().toString();
        File dir = new File(path + "/" + getString(R.string.app_name));
        dir.mkdir();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory().toString();
            save_file = new File(path + "/" + getString(R.string.app_name) + "/FaceChanger_" + count + ".png");
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(save_file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            save_file = new File(getFilesDir(), "");
        }
        try {
            // Copy failures are printed and ignored; the toast and the scan below still run.
            copyFile(file_received, save_file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The toast shows the storage root path, not the full file name.
        Toast.makeText(this, "Save to : " + path, Toast.LENGTH_SHORT).show();
        try {
            // Scanning makes the new file visible to gallery apps; ScanfileClass takes no action
            // when the scan finishes.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]
                            {
                                    save_file.getAbsolutePath()
                            },
                    null, new ScanfileClass(this)
            );

        } catch (Exception e) {
            Log.i("inCathc Block", "Hello welcome in catch blocke");
            System.out.println("error is==" + e);
        }
    }

    /**
     * Streams the source into the destination in 1024-byte chunks until read returns no more
     * bytes; the destination file is created or overwritten.
     */
    private static void copyFile(File src_filepath, File dst_filepath)
            throws IOException {
        InputStream in = new FileInputStream(src_filepath);
        OutputStream out = new FileOutputStream(dst_filepath);
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    class ScanfileClass implements MediaScannerConnection.OnScanCompletedListener {
        final DrawingFingerActivityglory_butterfly activity;

        ScanfileClass(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Clears the highlight on every tool button so the caller can then mark a single one as
     * active.
     */
    public final void allfalse() {
        btnWritetext.setSelected(false);
        btnDrawSketch.setSelected(false);
        btnColordialog.setSelected(false);
        btnUndo.setSelected(false);
        btnRedo.setSelected(false);
        btnEmoji.setSelected(false);
    }

    /**
     * Static entry point that stores the colour and pushes it into the drawing view;
     * fingertouch_obj must already have been built by onCreate.
     */
    public static final void setColorValue(int color_value) {
        DrawingFingerActivityglory_butterfly.color_value = color_value;
        fingertouch_obj.setPaintColor(color_value);
    }

    /**
     * Leaves without saving: file_received is pointed back at the incoming image, the activity
     * finishes, and then an AdMob interstitial is shown if loaded, or else a StartApp ad.
     */
    class cancel_save implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        cancel_save(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            try {
                deselectEmoji();
                // Reads the same "image-uri" extra that onSizeChanged uses; if the extra is
                // missing, the File constructor throws and the catch below logs it.
                file_received = new File(activity.getIntent().getStringExtra("image-uri"));
                // finish only schedules the close, so the ad calls after it still run.
                activity.finish();

                //Showing admob interstitial ad
                if (mInterstitialAd_Admob.isLoaded()) {
                    mInterstitialAd_Admob.show();
                } else {
                    StartAppAd.showAd(DrawingFingerActivityglory_butterfly.this);
                }

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the text dialog. Confirming non-empty text switches the canvas into text mode, where
     * each lifted touch stamps that text.
     */
    class write_text implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly fingerpaint_obj;

        write_text(DrawingFingerActivityglory_butterfly fingerpaint_obj) {
            this.fingerpaint_obj = fingerpaint_obj;
        }

        public final void onClick(View v) {
            try {
                deselectEmoji();

                this.fingerpaint_obj.allfalse();
                this.fingerpaint_obj.btnWritetext.setSelected(true);
                final Dialog dialog = new Dialog(this.fingerpaint_obj);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(R.layout.text_dialog_glory);
                final EditText edtText = dialog.findViewById(R.id.edtText);
                Button btn_ok = dialog.findViewById(R.id.btn_ok);
                final Button btnCancel = dialog.findViewById(R.id.btn_cancel);
                Button btnFont = dialog.findViewById(R.id.btn_font);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog and leaves the previous mode and text
                        // in place.
                        if (edtText.getText().toString().length() > 0) {
                            write_text.this.fingerpaint_obj.textvalue = edtText.getText().toString();
                            write_text.this.fingerpaint_obj.textselected = true;
                            // Text mode and emoji mode exclude each other; onTouch checks the
                            // emoji flag first, so it has to be off for text to be placed.
                            isEmojiSelected = false;
                        }
                        Log.i("iamin", "writetextok");
                        dialog.dismiss();
                    }
                });
                btnFont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Font names come from fontProvider; the chosen font is loaded from
                            // assets at fonts/<name>.ttf.
                            final List<String> font = DrawingFingerActivityglory_butterfly.this.fontProvider.getFontNames();
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DrawingFingerActivityglory_butterfly.this.mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                                    .setTitle("Select Font")
                                    .setAdapter(new gloryFontsAdapter(DrawingFingerActivityglory_butterfly.this.mContext, font, DrawingFingerActivityglory_butterfly.this.fontProvider), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            Log.e("typeface", "BubbleInputDialog which: " + i);
                                            Log.e("typeface", "BubbleInputDialog font.get(which): " + font.get(i));
                                            // Stored in the static fonttype, so besides previewing
                                            // in the edit box it restyles every text already on
                                            // the canvas at the next redraw.
                                            fonttype = Typeface.createFromAsset(DrawingFingerActivityglory_butterfly.this.mContext.getAssets(), "fonts/" + font.get(i) + ".ttf");
                                            edtText.setTypeface(fonttype);
                                        }
                                    });
                            alertDialogBuilder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        Log.i("iamin", "writetextok");
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel returns the canvas and the toolbar highlight to sketch mode.
                        write_text.this.fingerpaint_obj.textselected = false;
                        btnWritetext.setSelected(false);
                        btnDrawSketch.setSelected(true);
                        dialog.dismiss();
                        Log.i("iamin", "writetextcancel");
                    }
                });
                dialog.show();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Follows the same rule as the OK button above, where only non-empty text sets textvalue
         * and turns on text mode; unlike that button, it leaves isEmojiSelected unchanged.
         */
        class TextOkClickListener implements DialogInterface.OnClickListener {
            private final EditText edtTextval;
            final write_text writeText;

            TextOkClickListener(write_text writeText, EditText edtTextval) {
                this.writeText = writeText;
                this.edtTextval = edtTextval;
            }

            public final void onClick(DialogInterface dialog, int whichButton) {
                if (this.edtTextval.getText().toString().length() > 0) {
                    writeText.fingerpaint_obj.textvalue =
                            this.edtTextval.getText().toString();
                    writeText.fingerpaint_obj.textselected = true;
                }
            }
        }
    }

    /**
     * Switches to freehand mode by clearing both flags that onTouch checks, the emoji flag and the
     * text flag.
     */
    class Draw_sketch implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        Draw_sketch(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            try {
                deselectEmoji();
                isEmojiSelected = false;
                this.activity.allfalse();
                activity.btnDrawSketch.setSelected(true);
                activity.textselected = false;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the colour wheel and writes the pick to the static selected_color. That affects
     * strokes started and text placed afterwards, not entries already drawn, since each entry
     * keeps its own colour.
     */
    class Color_Dilaog implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        Color_Dilaog(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            try {
                deselectEmoji();
                showColorPickerDialogDemo(initialColor,
                        new OnColorSelectedListener() {
                            public void onColorSelected(int color_pick) {
                                ColorPicker_Dialogglory_butterfly.selected_color = color_pick;
                            }
                        });

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the newest entry from the canvas, whether it is a stroke or a text stamp.
     */
    class Undo implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        Undo(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            deselectEmoji();
            fingertouch_obj.undo_meth();
        }
    }

    /**
     * Puts back the entry most recently removed by Undo.
     */
    class Redo implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        Redo(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            deselectEmoji();
            fingertouch_obj.redo_meth();
        }
    }


    class SaveChange implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        SaveChange(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {

            try {
                deselectEmoji();
                // Renders the whole container, drawing view plus stickers, at its current
                // on-screen size; for example, a 1080 by 1600 container gives a 1080 by 1600
                // ARGB_8888 bitmap.
                Bitmap bmp1 = Bitmap.createBitmap(mContentRootView.getWidth(),
                        mContentRootView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp1);
                mContentRootView.draw(canvas);
                // Once onSizeChanged has run, file_received holds the incoming image path, so the
                // composite is written over that file as a quality-90 JPEG, and the same path is
                // passed on.
                FileOutputStream out = new FileOutputStream(file_received);
                bmp1.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();

                // The share screen receives the saved file's absolute path in the "image-uri"
                // extra.
                Intent intentPoint = new Intent(this.activity.getBaseContext(), ShareImage_glory_butterfly.class);
                intentPoint.putExtra("image-uri", file_received.getAbsolutePath());
                this.activity.startActivity(intentPoint);

                Log.i("iamin", "Savebtn");

                // Ad order: Facebook if loaded, else AdMob if loaded, else StartApp.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (mInterstitialAd_Admob.isLoaded()) {
                    mInterstitialAd_Admob.show();
                } else {
                    StartAppAd.showAd(DrawingFingerActivityglory_butterfly.this);
                }

                // The listener is attached after show; when the Facebook ad is dismissed, the
                // activity finishes.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.e("fb", "Displayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("fb", "Dismissed");
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("fb", "OnError");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("fb", "OnAdLoaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.e("fb", "onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.e("fb", "onLoggingImpression");
                    }
                });


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }  catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Enters emoji mode and toggles the sticker grid; tapping again while the grid shows hides it,
     * but emoji mode stays on until Sketch or text is chosen.
     */
    class Emoji implements View.OnClickListener {
        final DrawingFingerActivityglory_butterfly activity;

        Emoji(DrawingFingerActivityglory_butterfly activity) {
            this.activity = activity;
        }

        public final void onClick(View v) {
            isEmojiSelected = true;
            this.activity.allfalse();
            activity.btnEmoji.setSelected(true);
            imgStickerClick();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook interstitial before the activity is torn down.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * One painted item, either a stroke (path and path_color) or a text stamp (text, position and
     * textColor); isText tells onDraw which set of fields to read.
     */
    public static class DrawingClass {
        private Path path;
        final DrawingFingerActivityglory_butterfly activity;
        private boolean isText;

        int textColor;
        private String text;
        private int textX;
        private int textY;

        /**
         * Constructing a path entry resets the given Path, so it must be handed a Path whose
         * earlier geometry is no longer needed. At ACTION_DOWN it gets the fresh path of the new
         * stroke.
         */
        public DrawingClass(DrawingFingerActivityglory_butterfly activity, Path path, int path_color) {
            this.activity = activity;
            this.path = path;
            this.path.reset();
            this.path_color = path_color;
            Log.i("iamin", "Ondrawclass_3");
            this.isText = false;
        }

        /**
         * Text entry; x and y are the touch point in view pixels and are passed to drawText as the
         * start of the baseline.
         */
        public DrawingClass(DrawingFingerActivityglory_butterfly activity, int strokeColor, String text, int x, int y, int textColor) {
            this.activity = activity;
            this.strokeColor = strokeColor;
            this.text = text;
            this.isText = true;
            this.textX = x;
            this.textY = y;
            this.textColor = textColor;
            Log.i("iamin", "Ondrawclass_5");
        }

        public final Path getPath() {
            Log.i("iamin", "Ondrawclass_32a");
            return this.path;
        }

        static int col;
        int path_color;
        private int strokeColor;

        public static void set_color(int col_this) {
            col = col_this;

            Log.i("yesclicked", "color = " + col);
        }

        public final boolean isText() {
            Log.i("iamin", "Ondrawclass_34c");
            return this.isText;

        }

    }


    /**
     * The drawing surface: it paints the scaled background and every entry, and turns touches into
     * strokes or text stamps depending on the activity's mode flags.
     */
    public class FingerTouch extends View implements View.OnTouchListener {
        private float x_axis, y_axis;
        final DrawingFingerActivityglory_butterfly activity;
        private Canvas canvas;
        private int paintColor;

        public FingerTouch(DrawingFingerActivityglory_butterfly activity, Context context, int paintColor) {
            super(context);

            Log.i("iamin", "Onfingertouch284");
            this.activity = activity;

            // Building this view replaces the activity's entry list and redo list with empty ones.
            dratext_array = new ArrayList<DrawingClass>();
            drapath_array = new ArrayList<DrawingClass>();

            this.paintColor = paintColor;

            this.setFocusable(true);
            this.setFocusableInTouchMode(true);

            this.setOnTouchListener(this);

            // paint_snd is a default Paint used only to draw the background bitmap.
            paint_snd = new Paint();

            paint_textcolor = new Paint(Paint.DITHER_FLAG);
            paint_textcolor.setAntiAlias(true);
            paint_textcolor.setDither(true);
            paint_textcolor.setColor(paintColor);
            // The stroke style also applies to text, so text is drawn as outlined glyphs at text
            // size 50 with a 5 pixel line.
            paint_textcolor.setStyle(Paint.Style.STROKE);
            paint_textcolor.setStrokeJoin(Paint.Join.ROUND);
            paint_textcolor.setStrokeCap(Paint.Cap.ROUND);
            paint_textcolor.setStrokeWidth(5);
            paint_textcolor.setTextSize(50);

            /** A Path represents a geometric path consisting of straight line
             * segments, quadratic curves, and cubic curves. It can be used to
             * draw any kind of shape. Unlike other drawing objects such as
             * Rect, which are technically more efficient, a Path can be used
             * to draw complex shapes**/

            path_drawing = new Path();
            // Every stroke draws into path_drawing, which ACTION_DOWN wraps in a new entry, so
            // onDraw shows the stroke while the finger moves.

            paths.add(path_drawing);

            /**
             * Canvas is controlled by the view system and are
             * forwarded to the appropriate View.draw(Canvas).
             **/
            canvas = new Canvas();
        }

        /**
         * Updates the colour that new text entries store as strokeColor, and the shared paint;
         * onDraw still sets each entry's own colour before drawing it.
         */
        public final void setPaintColor(int paintColor) {
            this.paintColor = paintColor;
            DrawingFingerActivityglory_butterfly.paint_textcolor.setColor(paintColor);
            Log.i("iamin", "Onm27a");
        }

        @Override
        protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
            try {
                super.onSizeChanged(w, h, oldw, oldh);
                /** Finding out receive file **/
                file_received = new File(activity.getIntent().getStringExtra("image-uri"));
                // decodeFile returns null for an unreadable file; the next line then throws, the
                // catch skips the scaling, and bitmap_received stays null.
                bitmap_received = BitmapFactory.decodeFile(file_received.getAbsolutePath());
                bitmap_received.getWidth();
                bitmap_received.getHeight();

                // Scales to exactly the view size without keeping the aspect ratio; a 1000 by 500
                // image in a 1080 by 1600 view is stretched to 1080 by 1600.
                bitmap_received = Bitmap.createScaledBitmap(bitmap_received, getWidth(), getHeight(), true);

                Log.i("iamin", "Onsizedchange");
                colorsMap.put(path_drawing, ColorPicker_Dialogglory_butterfly.selected_color);

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            try {
                // With a null background this call throws, and the catch skips every entry for
                // that frame.
                canvas.drawBitmap(bitmap_received, 0, 0, paint_snd);
                // Entries are replayed in list order, so later strokes and text paint over earlier
                // ones.
                for (DrawingClass drawingClass : dratext_array) {
                    Log.i("iamin", "Ondraw324");
                    if (drawingClass.isText()) {
                        Log.i("iamin", "Ondrawtwxt");
                        paint_textcolor.setColor(drawingClass.textColor);
                        paint_textcolor.setTypeface(fonttype);
                        canvas.drawText(drawingClass.text, drawingClass.textX, drawingClass.textY, paint_textcolor);

                    } else {
                        Log.i("iamin", "Ondrawline");
                        paint_textcolor.setTypeface(fonttype);
                        paint_textcolor.setColor(drawingClass.path_color);
                        canvas.drawPath(drawingClass.getPath(), paint_textcolor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", "in On Draw error...............");
            }
        }

        //===>onTouch


        public final boolean onTouch(View view, MotionEvent motionEvent) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            // Emoji mode: a touch only ends sticker editing, and returning false leaves the event
            // unconsumed.
            if (isEmojiSelected) {
                deselectEmoji();
                return false;
            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!activity.textselected) {
                        // Only undonePaths is cleared here; drapath_array keeps its entries.
                        undonePaths.clear();
                        // Each stroke gets a fresh path in a new entry with the selected colour,
                        // so the newest stroke is the newest entry, which Undo takes away.
                        path_drawing = new Path();
                        // drawnewpath wraps the new path in an entry and resets it, which loses
                        // nothing while it is still empty; moveTo then adds the first point.
                        drawnewpath();
                        path_drawing.moveTo(x, y);
                        x_axis = x;
                        y_axis = y;

                        paths.add(path_drawing);
                        colorsMap.put(path_drawing, ColorPicker_Dialogglory_butterfly.selected_color);
                        Log.i("iamin", "Onact_down");
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!activity.textselected) {

                        // when no text is selected
                        float xDiff = Math.abs(x - x_axis);
                        float yDiff = Math.abs(y - y_axis);

                        Log.i("iamin", "Onact_move");

                        if (xDiff >= 0 || yDiff >= 0) {
                            //quadTo - Add a quadratic bezier from the last point,
                            //approaching control point (x1,y1),
                            //and ending at (x2,y2).
                            path_drawing.quadTo(x_axis, y_axis, (x + x_axis) / 2, (y + y_axis) / 2);

                            // Worked example: last point (100,100) and finger at (120,110) give
                            // control point (100,100) and end point (110,105), then the stored
                            // point becomes (120,110). Each curve therefore ends halfway to the
                            // finger.
                            x_axis = x;
                            y_axis = y;
                        }

                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!activity.textselected) {
                        // Closes the stroke from the last midpoint to the last touch point, which
                        // the midpoint curves stop short of.
                        path_drawing.lineTo(x_axis, y_axis);
                        canvas.drawPath(path_drawing, paint_textcolor);
                        // The finished stroke stays in its entry. A fresh Path is made here, so
                        // nothing drawn later lands in the finished one.
                        path_drawing = new Path();
                        path_drawing.reset();

                        Log.i("iamin", "Onact_upc");
                        // This empty path is recorded only in paths and colorsMap; the next
                        // ACTION_DOWN makes its own path and entry.
                        paths.add(path_drawing);
                        colorsMap.put(path_drawing, ColorPicker_Dialogglory_butterfly.selected_color);

                        invalidate();
                    } else {
                        // Text mode: the stamp goes where the finger lifts, in the colour selected
                        // at that moment, so every tap in text mode adds another copy of
                        // textvalue.
                        Log.i("iamin", "Onact_upo");
                        paths.add(path_drawing);
                        colorsMap.put(path_drawing, ColorPicker_Dialogglory_butterfly.selected_color);
                        dratext_array.add(new DrawingClass(activity, paintColor, activity.textvalue, (int) x, (int) y, ColorPicker_Dialogglory_butterfly.selected_color));
                        invalidate();

                    }
                    break;
            }
            // Every event outside emoji mode is consumed, which keeps MOVE and UP events coming to
            // this view after DOWN.
            return true;
        }

        //===>onTouch end

        //==>Undo start
        public final void undo_meth() {
            // Worked example: with entries [A, B, T], one undo leaves [A, B] with redo list [T], a
            // second leaves [A] with [T, B], and redo then restores B. On an empty list nothing
            // happens.
            if (dratext_array.size() > 0) {
                drapath_array.add(dratext_array.remove(dratext_array.size() - 1));
                invalidate();
            }
        }
        //==>Undo end

        //==>Redo start
        public final void redo_meth() {
            // On an empty redo list nothing happens.
            if (drapath_array.size() > 0) {
                dratext_array.add(drapath_array.remove(drapath_array.size() - 1));
                invalidate();
            }
        }
        //==>Redo end
    }

    /**
     * Appends a stroke entry for the current path_drawing with the colour selected now; the
     * DrawingClass constructor resets that path, so call this before any point is added.
     */
    public void drawnewpath() {
        dratext_array.add(new DrawingClass(this, path_drawing, ColorPicker_Dialogglory_butterfly.selected_color));
    }

    /**
     * Returns the most recently created instance, or null before any onCreate has run.
     */
    public static DrawingFingerActivityglory_butterfly getDrawing_obj() {
        return drawing_obj;
    }

    ////Color dialog function start

    private void showColorPickerDialogDemo(int initialColor, OnColorSelectedListener onColorSelectedListener) {

        // Keeps the listener, then shows a flower-style wheel dialog with density 12 that starts
        // on initialColor. OK passes the pick to the listener, and Cancel does nothing.
        this.onColorSelectedListener = onColorSelectedListener;

        colorpickerView = new gloryColorPicker(this);
        colorpickerView.setColor(initialColor);

        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        DrawingFingerActivityglory_butterfly.this.selectedColor = selectedColor;
                        onColorSelectedListener.onColorSelected(DrawingFingerActivityglory_butterfly.this.selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();
    }

    gloryColorPicker colorpickerView;

    /////Color dialog function end

/// Emoji function start

    private void addStickerView() {
        // Adds a sticker view filling the container, using the last decoded asset bitmap, and
        // makes it the item being edited.
        Log.e("err", "AddSticker");
        final gloryStickerView stickerView = new gloryStickerView(this);
        stickerView.setBitmap(stickerBitmap);

        Log.e("err", "SetBitmap");
        stickerView.setOperationListener(new gloryStickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both the list and the container.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);
            }

            @Override
            public void onEdit(gloryStickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // mCurrentView is set whenever a sticker is added, so it is non-null by the time
                // any sticker reports an edit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(gloryStickerView stickerView) {
                // Moves the sticker to the end of mViews; if it is already last, nothing changes.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                gloryStickerView stickerTemp = (gloryStickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one item in edit mode: the previous sticker and text bubble are both switched
     * off before the new sticker is switched on.
     */
    private void setCurrentEdit(gloryStickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same rule for a text bubble, which becomes mCurrentEditTextView.
     */
    private void setCurrentEdit(gloryBubbleTextView textView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = textView;
        mCurrentEditTextView.setInEdit(true);
    }

    /**
     * Decodes an asset file into a bitmap; returns null when the asset cannot be opened or
     * decoded.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            Log.e("err", "getBitmapFromAssetTry");
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            Log.e("err", "getBitmapFromAssetTry");
        }
        return bitmap;
    }

    /**
     * Toggles the sticker grid; a fresh adapter is built each time the grid is shown.
     */
    public void imgStickerClick() {

        try {
            if (isSttickerVisible) {
                isSttickerVisible = false;
                gridView.setVisibility(View.GONE);
            } else {
                isSttickerVisible = true;
                gridView.setVisibility(View.VISIBLE);

                // 131 cells, positions 0 to 130, each showing the asset 1/<position>.png.
                myAdapter = new MyAdapter(this, 131, 1);
                gridView.setAdapter(myAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid adapter for one asset folder named by stickerId, with count cells and a ViewHolder kept
     * on each recycled row.
     */
    private class MyAdapter extends BaseAdapter {
        Context context;
        int count, correctPosition;
        int stickerId;
        LayoutInflater inflater;

        MyAdapter(Context context, int count, int stickerId) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.count = count;
            this.stickerId = stickerId;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            return count;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ImageView in the tag, so findViewById runs only once per
            // new row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sticker_category_item_view_glory, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.imgSticker);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Picasso loads the thumbnail for this position from its asset URL, off the main
            // thread.
            Picasso.with(DrawingFingerActivityglory_butterfly.this).load("file:///android_asset/" + stickerId + "/" + position + ".png").into(holder.imageView);
            Log.e("path", "file:///android_asset/" + stickerId + "/" + (++correctPosition) + ".png");

            // A tap hides the grid, decodes the same asset at full size on the main thread, and
            // adds it as a sticker.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        gridView.setVisibility(View.GONE);
                        correctPosition = position;
                        stickerBitmap = getBitmapFromAsset(DrawingFingerActivityglory_butterfly.this, stickerId + "/" + (position) + ".png");
                        addStickerView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

/// Emoji function end

}
