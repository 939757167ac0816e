// Stand-in for the rudolph router library (unserved): route registry, url resolution, services and extras injection.
package cn.altavik.android.rudolph;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import cn.altavik.android.rudolph.annotations.Route;
import cn.altavik.android.rudolph.router.Router;

public final class Rudolph {
    private static final String TAG = "Rudolph";
    private static final String TABLES = "cn.altavik.android.rudolph.routes";

    /** True once init(app) has registered the route tables. */
    public static volatile boolean initialized;

    private static final Map<String, RouteInfo> routes = new HashMap<>();
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    /** The app's own url scheme, set by setScheme. */
    public static String scheme;

    private Rudolph() {
    }

    /** Sets the app's own url scheme; urls with it (or with none) are looked up by path. */
    public static void setScheme(String appScheme) {
        scheme = appScheme;
    }

    /** Finds every route table of the app, then runs its init and register. */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        for (String name : tableNames(application)) {
            try {
                Class<?> type = Class.forName(name);
                if (IRouteTable.class.isAssignableFrom(type) && !type.isInterface()) {
                    IRouteTable table = (IRouteTable) type.getDeclaredConstructor().newInstance();
                    table.init(application);
                    table.register();
                }
            } catch (ReflectiveOperationException | LinkageError ex) {
                Log.w(TAG, "route table " + name + " not loaded", ex);
            }
        }
        initialized = true;
    }

    /** Registers one route. */
    public static void addRoute(RouteInfo info) {
        synchronized (routes) {
            routes.put(info.getPath().toLowerCase(Locale.ROOT), info);
        }
    }

    /** Adds an interceptor. */
    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    /** A router builder for a url or path (with its query). */
    public static Router.Builder<?> builder(String url) {
        return new Router.Builder<>(url);
    }

    /** Fills the activity's extras fields from its intent. */
    public static void bind(Activity activity) {
        inject(activity, activity.getIntent() == null ? null : activity.getIntent().getExtras());
    }

    /** Fills the fragment's extras fields from its arguments. */
    public static void bind(Fragment fragment) {
        inject(fragment, fragment.getArguments());
    }

    /** Fills the activity's extras fields from a new intent. */
    public static void onNewIntent(Activity activity, Intent intent) {
        inject(activity, intent == null ? null : intent.getExtras());
    }

    /** The route for a url, or null when none matches (another scheme, or an unknown path). */
    public static RouteInfo find(Uri uri) {
        if ((uri.getScheme() != null && !uri.getScheme().equalsIgnoreCase(scheme)) || uri.getPath() == null) {
            return null;
        }
        synchronized (routes) {
            return routes.get(uri.getPath().toLowerCase(Locale.ROOT));
        }
    }

    /** True when an interceptor took the route over. */
    public static boolean intercept(Context context, Router<?> router) {
        for (Interceptor interceptor : interceptors) {
            if (interceptor.intercept(context, router)) {
                return true;
            }
        }
        return false;
    }

    /** The one instance of a service route, created and init(extras) on first use. */
    public static Object service(Class<?> type, Bundle extras) throws ReflectiveOperationException {
        synchronized (services) {
            Object service = services.get(type);
            if (service == null) {
                service = newInstance(type);
                services.put(type, service);
                if (service instanceof IRouteService) {
                    ((IRouteService) service).init(extras);
                }
            }
            return service;
        }
    }

    /** Calls the target's method whose @Route names this path; params in the table's order. */
    public static Object invoke(RouteInfo info, Class<?> type, Context context, Bundle extras)
            throws ReflectiveOperationException {
        for (Method method : type.getDeclaredMethods()) {
            Route route = method.getAnnotation(Route.class);
            if (route == null || !route.value().equalsIgnoreCase(info.getPath())) {
                continue;
            }
            List<Map.Entry<String, String>> params = new ArrayList<>(info.getParams().entrySet());
            Object[] args = new Object[method.getParameterTypes().length];
            for (int i = 0; i < args.length && i < params.size(); i++) {
                Map.Entry<String, String> param = params.get(i);
                args[i] = "android.content.Context".equals(param.getValue()) ? context : extras.get(param.getKey());
            }
            method.setAccessible(true);
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : newInstance(type), args);
        }
        throw new NoSuchMethodException("no @Route(\"" + info.getPath() + "\") in " + type.getName());
    }

    /** A new instance (or a Kotlin object's INSTANCE). */
    public static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        try {
            return type.getField("INSTANCE").get(null);
        } catch (NoSuchFieldException notObject) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
    }

    /** Fills the target's extras fields through its <Target>Binder, when it has one. */
    public static void inject(Object target, Bundle extras) {
        try {
            Class<?> binder = Class.forName(target.getClass().getName() + "Binder", true,
                    target.getClass().getClassLoader());
            ((IRouteBinder) binder.getDeclaredConstructor().newInstance()).bind(target, extras);
        } catch (ClassNotFoundException none) {
            // no @Extra fields to fill
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Class names in the route tables' package: from the class path, or from the app's dex. */
    private static List<String> tableNames(Context context) {
        List<String> names = new ArrayList<>();
        String dir = TABLES.replace('.', '/') + "/";
        try {
            Enumeration<URL> urls = Rudolph.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addClass(names, dir + file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        addClass(names, entries.nextElement().getName());
                    }
                }
            }
            if (names.isEmpty()) {
                @SuppressWarnings("deprecation")
                Enumeration<String> entries = new dalvik.system.DexFile(context.getPackageCodePath()).entries();
                while (entries.hasMoreElements()) {
                    addClass(names, entries.nextElement().replace('.', '/') + ".class");
                }
            }
        } catch (Exception ex) {
            Log.w(TAG, "route tables not listed", ex);
        }
        return names;
    }

    private static void addClass(List<String> names, String entry) {
        String dir = TABLES.replace('.', '/') + "/";
        String rest = entry.startsWith(dir) ? entry.substring(dir.length()) : "";
        if (rest.endsWith(".class") && !rest.contains("/") && !rest.contains("$")) {
            names.add(TABLES + "." + rest.substring(0, rest.length() - ".class".length()));
        }
    }
}
