/*
 * Black-background splash screen that opens MainActivity when the splash stops.
 */
package com.jalriza.mfjy;

import android.content.Intent;
import android.graphics.Color;

import com.datasdk.DataSdkSplashActivity;

public class SplashActivity extends DataSdkSplashActivity {
    public int getBackgroundColor(){
        return Color.BLACK;
    }

    public void onSplashStop()
    {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so Back from the game won't return to it.
        this.finish();
    }
}
