// Stand-in for the QR scanner (sczbar; a camera device, not had here): hands back as "result" the
// text of the code in front of the stand-in camera (scene), or cancels when there is none.
package cn.torvirex.sczbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** What the stand-in camera sees: the text of the code held in front of it, or null. */
    public static volatile String scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scene;
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
        }
        finish();
    }
}
