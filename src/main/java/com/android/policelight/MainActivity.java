/*
 * Builds a police-light screen whose style and speed come from two spinners, and whose animated
 * preview appears either in an on-page frame or in a full-screen black dialog. Each spinner
 * callback stores its choice in selectedStyle or selectedFrequency and calls startAnimation. While
 * the preview switch is on, startAnimation asks setPreview for a newly built view and swaps it
 * into the preview frame. setPreview turns the frequency into an interval in milliseconds and
 * passes it to one of four view builders; the blink and strobe builders attach their own repeating
 * animation, which stops when the view leaves the window. The start button reuses setPreview for
 * the dialog and raises the activity window's brightness until the dialog is dismissed, and the
 * menu icon opens a popup with two links and an exit action.
 */
package com.android.policelight;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.policelight.databinding.ActivityMainBinding;
import com.bumptech.glide.Glide;

public class MainActivity extends AppCompatActivity {
    /**
     * View binding for activity_main; every widget access in this class goes through it, so it
     * must be set in onCreate before any listener can fire.
     */
    ActivityMainBinding binding;
    /**
     * Current frequency name; setPreview compares it with Standard, High, Cool and Crazy, so the
     * default must be one of these for the first preview to be built.
     */
    String selectedFrequency="Standard";
    /**
     * Current style name, starting at Blink; the style listener only ever writes one of the four
     * names that setPreview checks.
     */
    String selectedStyle="Blink";
    /**
     * Full-screen light dialog, non-null from the moment the start button builds it until it is
     * dismissed; createColorLayout reads it to size strobe circles from the screen rather than
     * from the preview frame.
     */
    AlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding=ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgMenu.setOnClickListener(v -> showPopup(v));
        // The listeners below match item text against literal names, so the entries in these
        // string arrays must be spelled exactly as checked, or a choice leaves the previous value
        // in place.
        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(this,
                R.array.light_styles, android.R.layout.simple_spinner_item);
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerStyle.setAdapter(styleAdapter);

        ArrayAdapter<CharSequence> frequencyAdapter = ArrayAdapter.createFromResource(this,
                R.array.light_frequencies, android.R.layout.simple_spinner_item);
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerFrequency.setAdapter(frequencyAdapter);
        binding.spinnerStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Retrieve the selected item from the spinner
                String selectedItem = parentView.getItemAtPosition(position).toString();
// Shown first on every style change so that leaving Classical or Single brings the frequency
// spinner back; those two branches hide it again.
binding.spinnerFrequency.setVisibility(View.VISIBLE);
                // Perform actions based on the selected item
                if (selectedItem.equals("Blink")) {
               selectedStyle="Blink";
                } else if (selectedItem.equals("Classical")) {
                   selectedStyle="Classical";
                    binding.spinnerFrequency.setVisibility(View.GONE);
                } else if (selectedItem.equals("Single")) {
                    binding.spinnerFrequency.setVisibility(View.GONE);
                    selectedStyle="Single";
                } else if (selectedItem.equals("Strobe")) {
                    selectedStyle="Strobe";
                }
                // Rebuilds the preview while the showPreview switch is on. A spinner also
                // reports its first item once after the adapter is set.
                startAnimation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Handle case where nothing is selected (optional)
            }
        });
        binding.spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Retrieve the selected item from the spinner
                String selectedItem = parentView.getItemAtPosition(position).toString();

                // Perform actions based on the selected item
                if (selectedItem.equals("Standard")) {
                  selectedFrequency="Standard";
                } else if (selectedItem.equals("High")) {
                    selectedFrequency="High";
                } else if (selectedItem.equals("Cool")) {
                   selectedFrequency="Cool";
                } else if (selectedItem.equals("Crazy")) {
                   selectedFrequency="Crazy";
                }
                // Like the style callback, this rebuilds the preview so a speed change takes
                // effect at once; with the switch off, startAnimation returns immediately.
                startAnimation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Handle case where nothing is selected (optional)
            }
        });
        binding.showPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                startAnimation();
            }else{
               // Removing the preview detaches it from the window, which fires its detach listener
               // and stops the blink animator or the strobe swaps.
               binding.frameLayoutPreview.removeAllViews();
            }
        });
        binding.btnStartLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                // Assigned to the field before setPreview runs, so a strobe view built below sizes
                // its circles from the screen height rather than from the preview frame.
                dialog = new AlertDialog.Builder(MainActivity.this,R.style.FullScreenDialog)
                        .setView(dialogView)
                        .create();
                FrameLayout frameLayout = dialogView.findViewById(R.id.dialog_container);
                View previewView = setPreview();
                // setStrobeEffect always adds its layout to frameLayoutPreview, so the view can
                // already have a parent here; addView throws IllegalStateException for a view that
                // has one, and detaching it also removes its queued swaps until it is attached
                // again.
                if (previewView.getParent() != null) {
                    ((ViewGroup) previewView.getParent()).removeView(previewView);
                }
                // Strobe gets a container of the display's exact pixel size and no rotation, which
                // matches the screen-height sizing of its circles.
                if (selectedStyle.equals("Strobe")) {
                    // Get screen width and height
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    frameLayout.setLayoutParams(params);
                } else {
                    // Rotate the view by 90 degrees
                    previewView.setRotation(90f);
                }
                frameLayout.addView(previewView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // With dimming cleared and the window painted black, only the light shows
                    // around the preview.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                }
                // Read before the override below is applied, so the dismiss listener restores the
                // brightness the window had before the dialog opened.
                final float originalBrightness = getCurrentBrightness(MainActivity.this);
                // Full brightness for this window only.
                setScreenBrightness(MainActivity.this, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
                dialog.setOnDismissListener(dialogInterface -> {
                    setScreenBrightness(MainActivity.this, originalBrightness);
                    // Cleared so that previews built later on the page size strobe circles from
                    // the preview frame again.
                    dialog = null;
                });
                dialog.show();
            }
        });

    }
    /**
     * Writes the window's screenBrightness attribute, which takes 0 to 1 or
     * BRIGHTNESS_OVERRIDE_NONE; it changes only how bright the screen is while this window shows,
     * not the system setting, and applies only once setAttributes is called.
     */
    private void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Returns the activity window's current brightness override; if reading it throws, the trace
     * is printed and BRIGHTNESS_OVERRIDE_NONE is returned instead.
     */
    private float getCurrentBrightness(Activity activity) {
        // No override, so restoring it returns control to the system brightness setting.
        float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        try {
            // Get the current window attributes
            brightness = activity.getWindow().getAttributes().screenBrightness;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return brightness;
    }
    /**
     * Replaces the on-page preview with one built for the current style and frequency, and does
     * nothing while the preview switch is off.
     */
    private void startAnimation(){
        if (!binding.showPreview.isChecked()) return;
        View view=setPreview();
        // A strobe view arrives already inside frameLayoutPreview, so it is detached first;
        // removeAllViews then detaches the previous preview, whose listener stops its animation,
        // before the new one is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        binding.frameLayoutPreview.removeAllViews();
        binding.frameLayoutPreview.addView(view);
    }
/**
 * Maps the frequency to an interval (Standard 250 ms, High 100, Cool 70, Crazy 50) and passes it
 * to the builder for the current style; Strobe at Crazy, for example, swaps colours every 50 ms.
 */
private View setPreview(){
        if (selectedStyle.equals("Blink")) {
            if (selectedFrequency.equals("Standard")) {
                return  setBlinkPreview(250);
            }else if (selectedFrequency.equals("High")) {
                return    setBlinkPreview(100);
            } else if (selectedFrequency.equals("Cool")) {
                return setBlinkPreview(70);
            } else if (selectedFrequency.equals("Crazy")) {
                return   setBlinkPreview(50);
            }
        } else if (selectedStyle.equals("Classical")) {
            if (selectedFrequency.equals("Standard")) {
                return setClassicalPreview(250);
            }else if (selectedFrequency.equals("High")) {
                return setClassicalPreview(100);
            } else if (selectedFrequency.equals("Cool")) {
                return setClassicalPreview(70);
            } else if (selectedFrequency.equals("Crazy")) {
                return setClassicalPreview(50);
            }
        } else if (selectedStyle.equals("Single")) {
            if (selectedFrequency.equals("Standard")) {
                return setSinglePreview(250);
            }else if (selectedFrequency.equals("High")) {
                return  setSinglePreview(100);
            } else if (selectedFrequency.equals("Cool")) {
                return  setSinglePreview(70);
            } else if (selectedFrequency.equals("Crazy")) {
                return setSinglePreview(50);
            }
        } else if (selectedStyle.equals("Strobe")) {
            if (selectedFrequency.equals("Standard")) {
                return setStrobeEffect(250);
            }else if (selectedFrequency.equals("High")) {
                return  setStrobeEffect(100);
            } else if (selectedFrequency.equals("Cool")) {
                return  setStrobeEffect(70);
            } else if (selectedFrequency.equals("Crazy")) {
                return setStrobeEffect(50);
            }
        }
        return  null;
}
    /**
     * Fills its parent with an ImageView into which Glide loads the singlelamp drawable; Glide
     * loads asynchronously, so the view can be blank until the load finishes.
     */
    private View setSinglePreview(int interval){
        ImageView imageView=new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(this).load(R.drawable.singlelamp).into(imageView);
        return  imageView;
    }
    /**
     * Built the same way as setSinglePreview, but loads the blobe drawable.
     */
    private View setClassicalPreview(int interval){
        ImageView imageView=new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(this).load(R.drawable.blobe).into(imageView);
        return imageView;
    }
    /**
     * Two panels of width 0 and weight 1 split the row into equal halves, red on the left and blue
     * on the right, and animateBackgroundColors then cross-fades them at the given interval.
     */
    private View setBlinkPreview(int interval){
        LinearLayout backgroundLayout=new LinearLayout(this);
        backgroundLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        backgroundLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView redBackground = new ImageView(this);
        LinearLayout.LayoutParams redParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        redBackground.setLayoutParams(redParams);
        redBackground.setBackgroundColor(Color.RED);

        ImageView blueBackground = new ImageView(this);
        LinearLayout.LayoutParams blueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        blueBackground.setLayoutParams(blueParams);
        blueBackground.setBackgroundColor(Color.BLUE);

        backgroundLayout.addView(redBackground);
        backgroundLayout.addView(blueBackground);
        animateBackgroundColors(redBackground,blueBackground,interval);
        return backgroundLayout;
    }
    /**
     * Cross-fades two views in opposite directions, so each panel always moves toward the colour
     * the other is leaving.
     */
    private void animateBackgroundColors(ImageView redView,ImageView blueView,int interval) {
        // Runs 0 to 1 over interval ms, then reverses, in a loop. At Standard each sweep takes 250
        // ms, so the colours swap and return every 500 ms.
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0, 1);
        colorAnimator.setDuration(interval);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);

        colorAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // ArgbEvaluator blends each colour channel by the fraction; at 0.5 both panels show
            // the same red-blue mix, and at 1 they have fully traded colours.
            int redColor = (int) new ArgbEvaluator().evaluate(fraction, Color.RED, Color.BLUE);
            int blueColor = (int) new ArgbEvaluator().evaluate(fraction, Color.BLUE, Color.RED);

            redView.setBackgroundColor(redColor);
            blueView.setBackgroundColor(blueColor);
        });
        colorAnimator.start();
        // Runs only while the panels are on screen, so a replaced or dismissed preview stops.
        redView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                colorAnimator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                colorAnimator.cancel();
            }
        });
    }
    /**
     * Builds a centred row holding a red and a blue column of circles and flashes one column at a
     * time; the row is added to frameLayoutPreview before being returned, so every caller must
     * detach it before placing it elsewhere.
     */
    private View setStrobeEffect(int interval) {
        LinearLayout mainLayout=new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setGravity(Gravity.CENTER);
        LinearLayout redLayout = createColorLayout(Color.RED);
        LinearLayout blueLayout = createColorLayout(Color.BLUE);
        mainLayout.addView(redLayout);
        mainLayout.addView(blueLayout);
        binding.frameLayoutPreview.addView(mainLayout);
        Runnable runnable = new Runnable() {
            // The phase lives in this Runnable, so each strobe view keeps its own alternation;
            // true means the next run shows red.
            boolean isRedVisible = true;

            @Override
            public void run() {
                if (isRedVisible) {
                    redLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden column's space, so the visible
                    // column stays in place instead of re-centring.
                    blueLayout.setVisibility(View.INVISIBLE);
                } else {
                    redLayout.setVisibility(View.INVISIBLE);
                    blueLayout.setVisibility(View.VISIBLE);
                }
                isRedVisible = !isRedVisible;
                // Reposts itself, so each colour stays up for one interval: at Standard, red shows
                // for 250 ms and blue for the next 250 ms, a full cycle every 500 ms.
                binding.frameLayoutPreview.postDelayed(this, interval);
            }
        };
        // Swaps only while the layout is on screen, so a replaced or dismissed preview stops.
        mainLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted and removed through the same view that the runnable reposts itself on, so
                // removeCallbacks reaches every queued run.
                binding.frameLayoutPreview.post(runnable);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                binding.frameLayoutPreview.removeCallbacks(runnable);
            }
        });
        // Also posted right away; if the row is detached before this runs, removeCallbacks drops
        // it, and the attach listener posts it again.
        binding.frameLayoutPreview.post(runnable);
        return mainLayout;
    }
    /**
     * Makes a vertical column of six circles tinted with the given colour, each a square of
     * targetWidth pixels with 10-pixel margins on every side.
     */
    private LinearLayout createColorLayout(int color) {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int targetWidth;
        // In the dialog the side is a seventh of the screen height: on a 2400-pixel screen, 2400 /
        // 7 gives 342, and six circles plus 20 pixels of margin each take 2172 pixels, which fits.
        // Outside the dialog the preview frame's height is used, and that is 0 until the frame has
        // been laid out.
        if (dialog != null) {
            targetWidth = displayMetrics.heightPixels / 7;
        } else {

            targetWidth = binding.frameLayoutPreview.getHeight() / 7;
        }

        for (int i = 0; i < 6; i++) {
            View circle = new View(this);
            LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(
                    targetWidth,
                    targetWidth);
            circleParams.setMargins(10,10,10,10);
            circle.setLayoutParams(circleParams);
            circle.setBackgroundResource(R.drawable.circle_shape);
            // The tint recolours circle_shape, so one drawable serves both colours.
            circle.setBackgroundTintList(ColorStateList.valueOf(color));
            layout.addView(circle);
        }
        return layout;
    }


    /**
     * Shows the menu anchored to the tapped icon and handles its three entries; returning true
     * marks an item as handled, and false passes any other item on.
     */
    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view,0,0,R.style.CustomPopupMenu);
        popupMenu.getMenuInflater().inflate(R.menu.menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.privacy_policy) {
                // ACTION_VIEW with a web link hands it to whichever installed app is registered to
                // open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.PRIVACY_POLICY_URL));
                startActivity(intent);
                    return true;
                }

                if (item.getItemId() == R.id.rate_app) {
                    // Handle "rate app" selection
                    Toast.makeText(MainActivity.this, "Thanks for your review!", Toast.LENGTH_LONG).show();
                    // Shows the thanks toast before leaving, so it appears over the app that opens
                    // the store listing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Configs.RATE_APP));
                    startActivity(intent);
                    return true;
                }
                if (item.getItemId() == R.id.exit_app) {
                    // finishAffinity closes this activity and any below it in the task that share
                    // its affinity.
                    finishAffinity();
                    return true;
                }
                return false;
            }
        });

        // Show the popup menu
        popupMenu.show();
    }
}
