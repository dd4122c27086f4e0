package futures;

/** Stands in for the futures library's internal future whose state the atomic helper updates; only named in the atomic-helper signatures. */
public class FutureBase {
}
