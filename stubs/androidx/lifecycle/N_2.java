package androidx.lifecycle;

/** Stand-in for the view model base the code names N_2 (library internal name). */
public abstract class N_2 extends ViewModel {
}
