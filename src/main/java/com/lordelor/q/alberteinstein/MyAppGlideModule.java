/*
 * Registers an app-wide Glide module that keeps every default Glide setting and overrides nothing.
 */
package com.lordelor.q.alberteinstein;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
