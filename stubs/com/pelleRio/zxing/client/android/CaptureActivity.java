/* Stand-in for the unserved ZXing client CaptureActivity (com.pelleRio.zxing.client.android): the QR scan screen, written from this project's calls. */
package com.pelleRio.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Scan screen opened from the news screen's QR button. No camera scanner is available here, so
 * it closes at once with RESULT_CANCELED, as a scan the user backed out of.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This never returns RESULT_OK with a scanned text, unlike ZXing's.
        setResult(RESULT_CANCELED);
        finish();
    }
}
