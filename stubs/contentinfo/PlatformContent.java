package contentinfo;

import android.view.ContentInfo;

/** Stands in for androidx.core's private wrapper of a platform ContentInfo (API 31). */
public final class PlatformContent {
    public final ContentInfo info;

    public PlatformContent(ContentInfo info) {
        this.info = info;
    }
}
