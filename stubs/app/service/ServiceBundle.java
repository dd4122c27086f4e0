package app.service;

import app.dispatch3.AppSetIdStore;
import app.reflect.ValueProvider;

/** Stands in for a library service built from its component parts (an internal): keeps what it is made from. */
public class ServiceBundle {
    public final ValueProvider firstProvider, secondProvider, thirdProvider, fourthProvider;
    public final Source firstSource, secondSource;
    public final AppSetIdStore store;

    public ServiceBundle(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider, ValueProvider fourthProvider,
                         Source firstSource, Source secondSource, AppSetIdStore store) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.store = store;
    }
}
