package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Glide, which no registry here serves in a form that builds: with(...).load(resId)
 * .into(imageView) puts that drawable resource into the view at once.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static class RequestManager {
        public RequestBuilder load(int resourceId) {
            return new RequestBuilder(resourceId);
        }
    }

    public static class RequestBuilder {
        private final int resourceId;

        RequestBuilder(int resourceId) {
            this.resourceId = resourceId;
        }

        public void into(ImageView imageView) {
            imageView.setImageResource(resourceId);
        }
    }
}
