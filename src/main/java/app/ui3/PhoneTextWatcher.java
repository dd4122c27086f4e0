/*
 * Text watcher for phone fields that puts a '+' in front of typed text by rewriting the field with
 * setText. Modes 0 to 3 share one rule set, and mode 4 and every other mode share a second. Both
 * sets turn an empty field into "+", prefix a single non-'+' character, and leave text that
 * already starts with '+' alone. They differ on longer text that does not start with '+' and whose
 * second character is not '+': modes 0 to 3 leave it as it is, while the others prefix it.
 */
package app.ui3;

import app.mapsheet.SelectionEditText;
import app.mapsheet.TextChangeWatcher;

import com.velvitor.customviews.CadenceEditText2;

// Keeps a leading "+" in a phone number field
public final class PhoneTextWatcher implements TextChangeWatcher {

  /**
   * Selects one of the two rule sets; values 0 to 3 leave longer text without a '+' unchanged.
   */
  public final int mode;
  public final CadenceEditText2 text;

  public PhoneTextWatcher(CadenceEditText2 cadenceEditText2, int n2) {
    this.mode = n2;
    this.text = cadenceEditText2;
  }

  @Override
  public void onTextChanged(SelectionEditText selectionEditText, CharSequence charSequence, int n2, int n3, int n4) {
    switch (this.mode) {
      default: {
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        // Reached only with length 1 or more, so a lone '+' falls through to the startsWith check
        // below and stays as it is.
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        if (charSequence.toString().startsWith("+")) break;
        // For two or more characters not starting with "+", the text only gets the prefix unless its
        // second character is "+"; then a new "+" comes first, then the text from index 2 on, then
        // the first character, and the second character is not kept.
        if (charSequence.charAt(1) != '+') {
          // Example: "12" becomes "+12".
          this.text.setText("+" + charSequence);
          break;
        }
        // Example: in "7+12" the second character is '+', so the result is "+" + "12" + "7" =
        // "+127".
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
        break;
      }
      case 0: {
        // Here the '+' check comes first, so a lone '+' or any text led by '+' exits at once.
        // Empty text fails this check and reaches the next one.
        if (charSequence.toString().startsWith("+")) break;
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        // Lengths 0 and 1 have already returned, so charAt(1) is in range. In this mode "12" is
        // left unchanged.
        if (charSequence.charAt(1) != '+') break;
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
        break;
      }
      case 1: {
        if (charSequence.toString().startsWith("+")) break;
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        if (charSequence.charAt(1) != '+') break;
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
        break;
      }
      case 2: {
        if (charSequence.toString().startsWith("+")) break;
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        if (charSequence.charAt(1) != '+') break;
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
        break;
      }
      case 3: {
        if (charSequence.toString().startsWith("+")) break;
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        if (charSequence.charAt(1) != '+') break;
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
        break;
      }
      // Same steps and order as the default branch.
      case 4: {
        if (charSequence.length() == 0) {
          this.text.setText("+");
          break;
        }
        if (charSequence.length() == 1 && charSequence.charAt(0) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        if (charSequence.toString().startsWith("+")) break;
        if (charSequence.charAt(1) != '+') {
          this.text.setText("+" + charSequence);
          break;
        }
        this.text.setText("+" + charSequence.subSequence(2, charSequence.length()) + charSequence.subSequence(0, 1));
      }
    }
  }
}
