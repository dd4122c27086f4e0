package app.payload;

/* Stands in for a Firebase internal result holder that a continuation only checks the type of. */
public class PayloadHolder {
}
