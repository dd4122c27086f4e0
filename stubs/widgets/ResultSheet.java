package widgets;

// Stand-in for a library sheet the shrunk click handler closes (app.ui3.ClickHandler kind 7);
// only the member called.

public interface ResultSheet {
    void close();
}
