/*
 * Decides whether a media-store Uri can use the thumbnail fast path and, if so, pairs a ModelKey
 * for the Uri with the fetcher from ThumbnailUtils. handles() and buildLoadData() cast their
 * argument to Uri and delegate to the MediaStoreUtils checks, while the Factory creates a fresh
 * loader on each build call.
 */
package app.media.thumbnail;

import android.content.Context;
import android.net.Uri;

import decode.VideoFrameDecoder;

import keys.ModelKey;

import loading.LoadOptions;

import mediastore.MediaStoreUtils;
import mediastore.ThumbnailUtils;

import model.DataLoader;
import model.DataLoaderFactory;
import model.LoaderRegistry;

public class MediaStoreUriLoader implements DataLoader {
    private final Context context;

    @Override
    public boolean handles(Object options) {
        return isMediaStoreUri((Uri)options);
    }

    @Override
    public DataLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        return createLoadData((Uri)model, width, height, options);
    }


    public MediaStoreUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public DataLoader.LoadData createLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Both the thumbnail-size check and a target frame of exactly -1 must hold; otherwise null
        // is returned and no load data is offered.
        if (MediaStoreUtils.isThumbnailSize(width, height) && isDefaultFrame(options)) {
            return new DataLoader.LoadData(new ModelKey(uri), ThumbnailUtils.buildFetcher(this.context, uri));
        }
        return null;
    }

    private boolean isDefaultFrame(LoadOptions options) {
        Long l = (Long) options.get(VideoFrameDecoder.TARGET_FRAME);
        // An absent frame option counts as not default, so only a Long equal to -1 passes.
        return l != null && l == -1;
    }

    public boolean isMediaStoreUri(Uri uri) {
        return MediaStoreUtils.isMediaStoreUri(uri);
    }

    public static class Factory implements DataLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader build(LoaderRegistry multiFactory) {
            return new MediaStoreUriLoader(this.context);
        }
    }
}
