package dialogs;

/** Stands in for the consent form's dismiss event; the code reads nothing from it. */
public class DialogEvent {
}
