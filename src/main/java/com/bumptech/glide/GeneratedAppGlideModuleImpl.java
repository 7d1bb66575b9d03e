/*
 * Hooks this app's module into Glide. Each configuration call (applyOptions, registerComponents,
 * isManifestParsingEnabled) is forwarded unchanged to a single MyAppGlideModule. No module classes
 * are excluded. The request-manager factory makes every RequestManager Glide builds a
 * GlideRequests, which is why GlideApp.with can cast the result of Glide.with to that type.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lordelor.q.alberteinstein.GlideRequests;
import com.lordelor.q.alberteinstein.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name to find the app's module, written by hand because Glide's
 * annotation processor can't run beside the committed GlideRequests. It hands Glide
 * MyAppGlideModule and makes Glide.with(...) build GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created together with this object and then reused for all three forwarded calls, so any
     * state it keeps is shared across them.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory. Its build passes all four arguments straight to
        // GlideRequests, so the cast in GlideApp.with never meets another RequestManager type from
        // this factory.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode,
                                        @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
