package content;

import contentinfo.PlatformContent;

/** Stands in for androidx.core's ContentInfoCompat around its platform implementation. */
public final class ContentPayload {
    public final PlatformContent content;

    public ContentPayload(PlatformContent content) {
        this.content = content;
    }
}
