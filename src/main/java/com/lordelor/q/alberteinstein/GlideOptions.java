package com.lordelor.q.alberteinstein;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions that GlideRequests stores for every request it builds.
 */
public final class GlideOptions extends RequestOptions {
}
