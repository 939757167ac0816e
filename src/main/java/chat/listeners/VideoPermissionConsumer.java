/*
 * Acts on the result of a camera permission request for video. On grant it starts video recording
 * with request code 1005. Otherwise it shows a toast.
 */
package chat.listeners;

import android.Manifest;

import com.welrerio.im.ui.aliyun.utils.VideoUtils;
import com.welrerio.im.ui.chat.ChatActivity;
import com.welrerio.im.ui.toast.IMToaster;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class VideoPermissionConsumer
implements Consumer<Boolean> {

	public final ChatActivity activity;

	public final RxPermissions permissions;

	public VideoPermissionConsumer(ChatActivity activity, RxPermissions permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void accept(Boolean isGranted) {
		final ChatActivity activity = this.activity;
		final RxPermissions rxPermissions = this.permissions;
		Boolean aBoolean = isGranted;

				//权限授权结束
				if (aBoolean) {
					VideoUtils.startRecordVideo(activity, 1005);
				} else {
					// The request as a whole was refused while camera alone is granted, so the
					// file read/write message is shown; otherwise the camera message is shown.
					if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
						IMToaster.showShortAlert(activity, "文件读写被禁用，请进入\"系统设置\"设置");
					} else {
						IMToaster.showShortInfo(activity, "相机/摄像权限被禁用，请进入\"系统设置\"设置");
					}
				}

	}
}
