package com.obtaren;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.media.protocol.files.MXMediaFile;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.github.galnobex.net.retrofit.BaseResponseEntity;
import com.velvovio.ui.xd.entity.IAbs;

import java.util.Locale;

/**
 * Shared static helpers of the app: click marks of the live and home screens (sent through
 * {@link Mark}), the POP rule of the poster entities, image-URL processing and the mapping of
 * upload responses.
 */
public class AppHelpers {

    /** Query parameter of the image service that resizes an image or snapshots a video. */
    private static final String PROCESS_KEY = "x-oss-process";

    // ---- marks ----

    /** Button click on a live screen. */
    public static void markLiveButtonClick(Fragment fragment, String btnName, String liveNo, String liveName, String liveType,
                          String desc, String module) {
        BtnClickEvent event = new BtnClickEvent(fragment);
        event.setBtnName(btnName);
        event.setBtnText(btnName);
        event.setLiveNo(liveNo);
        event.setLiveName(liveName);
        event.setLiveType(liveType);
        event.setDesc(desc);
        event.setModule(module);
        Mark.getInstance().track(fragment.getContext(), event);
    }

    /** Click on a material of a material list. */
    public static void markMaterialClick(Fragment fragment, String module, String btnName, String tabTitle, String activityId,
                          String productId, String liveNo, String materialId, String materialName,
                          String materialType, String liveProductStatus) {
        ResourceClickEvent event = new ResourceClickEvent(fragment);
        event.setResourceType(module);
        event.setBtnName(btnName);
        event.setTabName(tabTitle);
        event.setActivityId(activityId);
        event.setProductId(productId);
        event.setLiveNo(liveNo);
        event.setMaterialId(materialId);
        event.setMaterialName(materialName);
        event.setMaterialType(materialType);
        event.setLiveProductStatus(liveProductStatus);
        Mark.getInstance().track(fragment.getContext(), event);
    }

    /** Click on a product of a ranked list (position from 0). */
    public static void markRankedProductClick(Fragment fragment, String module, String btnName, String activityId, String activityName,
                          String productId, String productName, String liveNo, String liveName, String liveType,
                          int position) {
        Mark.getInstance().track(fragment.getContext(), productClick(fragment, module, btnName, activityId,
                activityName, productId, productName, liveNo, liveName, liveType, position));
    }

    /** Click on a product of a product list, with the product's live status. */
    public static void markProductClick(Fragment fragment, String module, String btnName, String activityId, String activityName,
                          String productId, String productName, String liveNo, String liveName, String liveType,
                          int position, String liveProductStatus) {
        ResourceClickEvent event = productClick(fragment, module, btnName, activityId, activityName, productId,
                productName, liveNo, liveName, liveType, position);
        event.setLiveProductStatus(liveProductStatus);
        Mark.getInstance().track(fragment.getContext(), event);
    }

    /** Click on a ranking tab of the live room. */
    public static void markLiveRankingTabClick(Fragment fragment, String btnName, String liveNo, String liveName) {
        liveClick(fragment, btnName, liveNo, liveName);
    }

    /** Click on an entry of the statistics header; pageName and pageSource say where it sits. */
    public static void markStatisticsEntryClick(Fragment fragment, String btnName, String pageName, String pageSource) {
        BtnClickEvent event = new BtnClickEvent(fragment);
        event.setBtnName(btnName);
        event.setBtnText(btnName);
        event.setPageName(pageName);
        event.setModule(pageSource);
        Mark.getInstance().track(fragment.getContext(), event);
    }

    /** Click on a ranking tab of the right drawer. */
    public static void markDrawerRankingTabClick(Fragment fragment, String btnName, String liveNo, String liveName) {
        liveClick(fragment, btnName, liveNo, liveName);
    }

    private static void liveClick(Fragment fragment, String btnName, String liveNo, String liveName) {
        BtnClickEvent event = new BtnClickEvent(fragment);
        event.setBtnName(btnName);
        event.setBtnText(btnName);
        event.setLiveNo(liveNo);
        event.setLiveName(liveName);
        Mark.getInstance().track(fragment.getContext(), event);
    }

    private static ResourceClickEvent productClick(Fragment fragment, String module, String btnName,
                                                   String activityId, String activityName, String productId,
                                                   String productName, String liveNo, String liveName,
                                                   String liveType, int position) {
        ResourceClickEvent event = new ResourceClickEvent(fragment);
        event.setResourceType(module);
        event.setBtnName(btnName);
        event.setActivityId(activityId);
        event.setActivityName(activityName);
        event.setProductId(productId);
        event.setProductName(productName);
        event.setLiveNo(liveNo);
        event.setLiveName(liveName);
        event.setLiveType(liveType);
        event.setResourceRank(position);
        return event;
    }

    // ---- entities ----

    /** A product or live of a POP shop: live status 2 with schedule type 3. */
    public static boolean isPop(IAbs abs) {
        Integer scheduleType = abs.getScheduleType();
        return abs.getLiveStatus() == 2 && scheduleType != null && scheduleType == 3;
    }

    /** Fails with a NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    // ---- image URLs ----

    /**
     * The URL of the image resized to width x height (for a video, a frame of that size); empty
     * URLs come back unchanged.
     */
    public static String resizedImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String path = Uri.parse(url).getPath();
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        boolean video = lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".m3u8");
        String process = video
                ? String.format(Locale.ROOT, "video/snapshot,t_0,f_jpg,w_%d,h_%d,m_fast", width, height)
                : String.format(Locale.ROOT, "image/resize,m_fill,w_%d,h_%d", width, height);
        return Uri.parse(originalImageUrl(url)).buildUpon().appendQueryParameter(PROCESS_KEY, process).build().toString();
    }

    /** The URL of the original image: any resize or snapshot processing is dropped. */
    public static String originalImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(PROCESS_KEY) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!PROCESS_KEY.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    // ---- files ----

    /** The media file a file:// or content:// uri names: an image or video file by its type. */
    public static MXMediaFile mediaFileOf(Uri uri) {
        return MXMediaFile.Companion.createFromUri(uri);
    }

    // ---- responses ----

    /**
     * The body of a successful upload response ("" when it has none); a failed one ends the stream
     * with its message.
     */
    public static Object uploadResponseBody(BaseResponseEntity<?> response) throws Exception {
        if (response == null || !response.isSuccess()) {
            throw new Exception(response == null ? "empty response" : response.getErrMsg());
        }
        Object body = response.getBody();
        return body == null ? "" : body;
    }
}
