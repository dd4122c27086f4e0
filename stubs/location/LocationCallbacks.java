package location;

import purchases.BillingClientBuilder;

// Stands in for a Play services location internal (not public): the callbacks of a location
// update registration; zza answers its listener holder, zzc tells it the registration ended.
public interface LocationCallbacks {
    BillingClientBuilder zza();

    void updateListener(BillingClientBuilder holder);

    void zzc();
}
