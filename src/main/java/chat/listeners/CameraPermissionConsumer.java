/*
 * Acts on the result of a camera permission request. On grant it opens the camera screen for a
 * result. Otherwise it shows a toast, chosen by whether camera access alone was granted.
 */
package chat.listeners;

import android.Manifest;
import android.content.Intent;

import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.chat.media.CameraActivity;
import com.welrerio.im.ui.toast.IMToaster;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class CameraPermissionConsumer
implements Consumer<Boolean> {

	public final ChatActivity activity;

	public final RxPermissions permissions;

	public CameraPermissionConsumer(ChatActivity activity, RxPermissions permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void accept(Boolean isGranted) {
		//权限授权结束
		if (isGranted) {
			Intent intent = new Intent(activity, CameraActivity.class);
			// Request code 1003 lets the activity's onActivityResult tell this result apart from
			// others.
			activity.startActivityForResult(intent, 1003);
		} else {
			// The request as a whole was refused but camera alone is granted, so the file
			// read/write message is shown; otherwise the camera message is shown.
			if (permissions.isGranted(Manifest.permission.CAMERA)) {
				IMToaster.showShortAlert(activity, "文件读写被禁用，请进入\"系统设置\"设置");
			} else {
				IMToaster.showShortInfo(activity, "相机/摄像权限被禁用，请进入\"系统设置\"设置");
			}
		}
	}
}
