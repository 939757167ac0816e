/*
 * Opens the Matisse image picker after permission is granted, hosted by the provider's hybrid view
 * as a Fragment or else as an Activity. It sets up capture into the pics folder through the
 * FileProvider authority, then adds a GIF size filter, grid size, portrait orientation, the
 * Glide480Engine and the two logging listeners. Finally it starts the picker for requestCode.
 */
package app.hybrid.media.picker;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.bridalix.arch.hybrid.jsbridge.R;
import com.bridalix.arch.hybrid.jsbridge.utils.Glide480Engine;
import com.bridalix.arch.hybrid.jsbridge.utils.MatisseUtils;
import com.bridalix.arch.hybrid.jsbridge.utils.WebPermissionUtil;
import com.bridalix.arch.hybrid.protocol.AbsProvider;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.utils.LoggerUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class MatisseLaunchCallback implements WebPermissionUtil.CallbackListener {
    public final AbsProvider provider;
    public final int maxSelectable;
    public final int requestCode;

    public MatisseLaunchCallback(AbsProvider provider, int maxSelectable, int requestCode) {
        super();
        this.provider = provider;
        this.maxSelectable = maxSelectable;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResult(int result) {
        // Any result other than 1 leaves the picker closed.
        if (result != 1) {
            return;
        }

        String authority = "com.bridalix.arch.hybrid.jsbridge.fileprovider";
        LoggerUtil.Companion companion = LoggerUtil.Companion;
        String tag = "MatisseUtils";
        StringBuilder builder = new StringBuilder();
        builder.append("fileProvider:");
        builder.append(authority);
        String msg = builder.toString();
        companion.debug(tag, msg);
        String directory = "pics";
        // Capture saves under the pics directory through the same authority string
        // CameraLaunchCallback uses.
        CaptureStrategy strategy = new CaptureStrategy(true, authority, directory);
        IHybridView hybridView = this.provider.hybridView;
        Matisse matisse = hybridView instanceof Fragment ?
                new Matisse((Fragment) hybridView) :
                new Matisse((Activity) hybridView);
        Set<MimeType> mimeTypes = MimeType.ofImage();
        SelectionCreator creator = new SelectionCreator(matisse, mimeTypes, false);
        // These settings are written straight onto the shared SelectionSpec instance, after the
        // creator has been built, instead of through creator methods.
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        spec.themeId = R.style.Matisse_Dracula;
        spec.countable = true;
        spec.capture = true;
        spec.captureStrategy = strategy;
        // A maxSelectable below 1, such as 0, throws IllegalArgumentException. By then the theme,
        // counting and capture settings are already written to the spec, but nothing has been
        // launched.
        if (this.maxSelectable >= 1) {
            spec.maxSelectable = this.maxSelectable;
            creator.addFilter(new MatisseUtils.GifSizeFilter(320, 320, 5242880));
            spec.gridExpectedSize = this.provider.getContext().getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            creator.thumbnailScale(0.85f);
            spec.imageEngine = new Glide480Engine();
            spec.onSelectedListener = PickerSelectedLogger.INSTANCE;
            spec.showSingleMediaType = true;
            spec.originalable = true;
            spec.originalMaxSize = 20;
            spec.autoHideToobar = true;
            spec.onCheckedListener = PickerCheckedLogger.INSTANCE;
            creator.forResult(this.requestCode);
            return;
        }

        throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
    }
}
