package app.actions;

/* Stands in for a Firebase callback type merged into ComponentDispatcher by the build tool; nothing calls through it. */
public interface DeleteAction {
}
