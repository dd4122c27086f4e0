/*
 * Builds AppSetIdStore objects around a new synchronized pool of capacity i (which must be
 * positive), the given supplier, and one CredentialManagerHelper shared by every call and made
 * once at class load.
 */
package app.request;

import credentials.CredentialManagerHelper;
import app.dispatch3.AppSetIdStore;
import androidx.core.util.Pools;

public abstract class RequestFactory
{

    public static final CredentialManagerHelper defaultConfig;

    public static AppSetIdStore create(int i, Supplier supplier)
    {
        return new AppSetIdStore(new Pools.SynchronizedPool<>(i), supplier, defaultConfig);
    }

    static 
    {
        defaultConfig = new CredentialManagerHelper(6);
    }
}
