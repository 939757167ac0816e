/*
 * Builds the app's data binding mapper from mappers looked up by class name at startup. The
 * constructor first adds the base adapters mapper, then tries one aggregate mapper. If that one
 * loads, it stops. Otherwise it tries each name in MODULE_MAPPERS in order. Every lookup goes
 * through add, which returns false for a class that cannot be found, built or linked, so absent
 * modules are skipped instead of failing the constructor.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates (normally generated). It adds the app's own
 * mapper, which lists every module's; while only some modules are in the build (staged inclusion), it
 * adds the module mappers that are there.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Tried only when the aggregate mapper named in the constructor fails to load. Each name that
     * loads adds its mapper in this order, and each that does not is skipped without error.
     */
    private static final String[] MODULE_MAPPERS = {
        "app.component.kit.DataBinderMapperImpl",
        "com.prirofen.protocol.share.DataBinderMapperImpl",
        "com.welrerio.im.ui.DataBinderMapperImpl",
        "com.github.galnobex.basic.DataBinderMapperImpl",
        "com.cyvarel.android.library.style.DataBinderMapperImpl",
        "com.hzrdc.android.library.glide.DataBinderMapperImpl",
        "com.velvovio.lib.mediapreview.DataBinderMapperImpl",
        "com.velvovio.ui.tpv.DataBinderMapperImpl",
        "com.bridalix.arch.dialog.DataBinderMapperImpl",
        "com.bridalix.arch.download.DataBinderMapperImpl",
        "com.bridalix.arch.download.protocol.DataBinderMapperImpl",
        "com.bridalix.arch.gateway.DataBinderMapperImpl",
        "com.bridalix.arch.hybrid.DataBinderMapperImpl",
        "com.bridalix.arch.imageloader.protocol.DataBinderMapperImpl",
        "com.bridalix.arch.mvvm_sample.DataBinderMapperImpl",
        "com.bridalix.arch.risk.DataBinderMapperImpl",
        "com.bridalix.arch.share.DataBinderMapperImpl",
        "com.bridalix.live.address.DataBinderMapperImpl",
        "com.bridalix.live.barrage.DataBinderMapperImpl",
        "com.bridalix.live.barrage.protocol.DataBinderMapperImpl",
        "com.bridalix.live.lottery.DataBinderMapperImpl",
        "com.bridalix.live.uiwidget.DataBinderMapperImpl",
        "com.bridalix.x.channel.DataBinderMapperImpl",
        "com.bridalix.x.cs.DataBinderMapperImpl",
        "com.bridalix.x.event.DataBinderMapperImpl",
        "com.bridalix.x.event.protocol.DataBinderMapperImpl",
        "com.bridalix.x.filtrate.protocol.DataBinderMapperImpl",
        "com.bridalix.x.forward.DataBinderMapperImpl",
        "com.bridalix.x.forward.protocol.DataBinderMapperImpl",
        "com.bridalix.x.home.DataBinderMapperImpl",
        "com.bridalix.x.jsbridge.DataBinderMapperImpl",
        "com.bridalix.x.live.ui.DataBinderMapperImpl",
        "com.bridalix.x.login.DataBinderMapperImpl",
        "com.bridalix.x.login.protocol.DataBinderMapperImpl",
        "com.bridalix.x.soul.engine.DataBinderMapperImpl",
        "com.bridalix.x.splash.DataBinderMapperImpl",
        "com.bridalix.x.nortetra.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The early return keeps module mappers from being added next to the aggregate one when it
        // is present.
        if (add("com.bridalix.x.DataBinderMapperImpl")) return;
        for (String name : MODULE_MAPPERS) add(name);
    }

    private boolean add(String name) {
        try {
            // Needs a no-argument constructor. The cast sits outside the caught exceptions, so a
            // class that loads but is not a DataBinderMapper throws ClassCastException out of the
            // constructor.
            addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            return false; // that module is not in the build
        }
    }
}
