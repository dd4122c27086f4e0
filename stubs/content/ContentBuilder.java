package content;

import android.net.Uri;
import android.os.Bundle;

/** Stands in for androidx.core's content-info builder interface. */
public interface ContentBuilder {
    void setFlags(int flags);

    void applyExtras(Bundle extras);

    void setUri(Uri uri);

    ContentPayload buildContentInfo();
}
