package androidx.lifecycle;

/**
 * Stands in for lifecycle-viewmodel-savedstate's accessor of the ViewModel that keeps an owner's
 * saved-state handles (internal, not callable in the served library): the ViewModel the owner's
 * store keeps for them, made on first use.
 */
public final class k_2 {
    public static final class HandlesViewModel extends ViewModel {
        public final java.util.Map<String, SavedStateHandle> handles = new java.util.LinkedHashMap<>();
    }

    public static HandlesViewModel e(ViewModelStoreOwner owner) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(new HandlesViewModel());
            }
        };
        return new ViewModelProvider(owner, factory).get("app.lifecycle.SavedStateHandles", HandlesViewModel.class);
    }
}
