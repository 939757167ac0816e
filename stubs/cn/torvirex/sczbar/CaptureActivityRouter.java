// Stand-in for the QR scanner's router (sczbar, not had here): opens CaptureActivity for a result.
package cn.torvirex.sczbar;

import android.app.Activity;
import android.content.Intent;

public class CaptureActivityRouter {

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    public static class Builder {
        public CaptureActivityRouter build() {
            return new CaptureActivityRouter();
        }
    }
}
