/*
 * A single-method callback that receives a short status code and message text.
 */
package app.auth;

public interface ResultListener {
   void onResult(short code, String message);
}
