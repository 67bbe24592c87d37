// Stand-in for the Mintegral ad SDK (an ad service, not rebuilt): the activity its ads show in.
package com.mbridge.msdk.activity;

import android.app.Activity;

public class MBCommonActivity extends Activity {
}
