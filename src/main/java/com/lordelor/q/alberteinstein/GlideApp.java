package com.lordelor.q.alberteinstein;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide for this app: Glide builds GlideRequests (see GeneratedAppGlideModuleImpl),
 * so the request manager comes back with this app's request types.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
