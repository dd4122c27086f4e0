package ads;

/** Stands in for the ads SDK's ad holder (ads load nothing here) and its event delegate. */
public class AdHolder {
    public Delegate delegate;

    public interface Delegate {
        void H();
    }
}
