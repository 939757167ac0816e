// Stand-in for flutter_boost's FlutterBoostFragment (flutter_boost not served): shows an empty container in place of the Flutter view.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends Fragment implements FlutterViewContainer {
    private static final String ARG_URL = "url";
    private static final String ARG_URL_PARAM = "url_param";
    private static final String ARG_UNIQUE_ID = "unique_id";

    /** Receives activity results while the fragment is attached; no Flutter view takes them here. */
    protected final Delegate delegate = new Delegate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterContainerManager.instance().activateContainer(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an empty FrameLayout shows in this stub; the real FlutterBoostFragment puts a
        // Flutter view there that renders the route.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        FlutterContainerManager.instance().activateContainer(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlutterContainerManager.instance().removeContainer(this);
    }

    protected boolean stillAttachedForEvent(String event) {
        return isAdded();
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getUrlParams() {
        return getArguments() == null ? null : (HashMap<String, Object>) getArguments().getSerializable(ARG_URL_PARAM);
    }

    @Override
    public String getUniqueId() {
        return getArguments() == null ? null : getArguments().getString(ARG_UNIQUE_ID);
    }

    public static class Delegate {
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private String url = "/";
        private HashMap<String, Object> params;
        private String uniqueId;

        public CachedEngineFragmentBuilder() {
            this(FlutterBoostFragment.class);
        }

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public CachedEngineFragmentBuilder urlParams(Map<String, ?> params) {
            this.params = params instanceof HashMap ? (HashMap<String, Object>) params : new HashMap<>(params);
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_URL, url);
                args.putSerializable(ARG_URL_PARAM, params);
                args.putString(ARG_UNIQUE_ID, uniqueId == null ? String.valueOf(System.nanoTime()) : uniqueId);
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
