package com.letsfungame.dragonadventure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentaro.GucciApi;
import com.zentaro.GucciPay;
import com.zentaro.NDKUtil;

/** The launcher: joins the native bridge, the store and the ads; the game itself is native. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NDKUtil.init();
        GucciPay.init(this);
        GucciApi.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!GucciPay.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
