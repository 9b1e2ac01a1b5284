/*
 * Short-lived overlay activity that plays a frame animation with a heading and subheading, then
 * closes itself after 3 seconds or as soon as its root layout is touched, whichever comes first.
 */
package com.mobile.call.number.caller.location;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Toast_diaplay_Activity extends AppCompatActivity {
    TextView heading_toast, sub_heading_toast;
    RelativeLayout main_lay;
    AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_diaplay);
        ImageView threeDots = findViewById(R.id.toast_anim_image);
        heading_toast = findViewById(R.id.toast_heading);
        sub_heading_toast = findViewById(R.id.toast_sub_heading);
        main_lay =findViewById(R.id.custom_toast_layout);
        threeDots.setBackgroundResource(R.drawable.toastanim);
        // The cast requires the toastanim drawable to be an animation list; any other drawable
        // type throws ClassCastException here.
        frameAnimation = (AnimationDrawable) threeDots.getBackground();
        frameAnimation.start();

        // Auto-close after 3000 ms. If a touch already closed the screen, this just calls finish
        // again on an activity that is finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);

        main_lay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                finish();
                // Returning false leaves the touch unconsumed, but finish has already been
                // requested on the first event, such as ACTION_DOWN.
                return false;
            }
        });
    }
}
