/*
 * Parcel creator for three sign-in types, chosen by kind: 0 builds a GoogleSignInAccount, 1 a
 * GoogleSignInOptions, and any other value a SignInAccount. Each createFromParcel branch saves the
 * start position and walks the safe-parcel object field by field. It then checks that reading
 * ended exactly at the declared end, rewinds to the start and lets the library's own CREATOR read
 * the same bytes into the result. newArray uses the same kind switch, so one instance produces
 * objects and arrays of one matching type.
 */
package signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthCreator implements Parcelable.Creator{

    /**
     * Fixed at construction; selects both the type that is parsed and the array type.
     */
    public final int kind;
    public AuthCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0;
                int versionCode = 0;
                // validateObjectHeader reads the object header and returns the absolute end
                // position, throwing if the header is not a valid object header. start is kept so
                // the same bytes can be read again later.
                int start = parcel.dataPosition(); int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps the low 16 bits of the header, which hold the field id, so a
                    // header whose low half is 0x0004 selects email. The read helpers take the
                    // whole header to work out the field's length.
                    switch ((char) header) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        // These char literals are field ids 8, 9, 10 and 12.
                        case '\b':
                            expirationTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            // A field whose id is not listed is skipped by its length, so objects
                            // with extra fields still parse.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Throws if reading did not stop exactly at end, so a field length that runs past
                // the object fails here.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The library's constructors are not public: its own creator builds the object from the same bytes.
                parcel.setDataPosition(start); return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
            }
            case 1: {
                ArrayList extensions = null;
                ArrayList scopes = null;
                Account account = null;
                String serverClientId = null;
                String hostedDomain = null;
                String logSessionId = null;
                // Same two-pass scheme as kind 0: header check first, start saved for the rewind.
                int start = parcel.dataPosition(); int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;

                // The loop exits only through this position check, which matches the while
                // condition used in the other branches.
                while(true) {
                    if(parcel.dataPosition() >= end) {
                        break;
                    }
                    int header = parcel.readInt();
                    // These ids belong to the options object and differ from the account ids; for
                    // example, 2 here is the scope list, not a string.
                    switch ((char)header) {
                        case 1: {
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 2: {
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case 3: {
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case 4: {
                            idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 5: {
                            serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 7: {
                            serverClientId = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            hostedDomain = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        }
                        case 10: {
                            logSessionId = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                // If the check pass throws, the parcel is never rewound and stays wherever reading
                // stopped.
                parcel.setDataPosition(start); return GoogleSignInOptions.CREATOR.createFromParcel(parcel);

            }
            // Reached for every kind other than 0 and 1, including negative values; only ids 4, 7
            // and 8 are read.
            default:{
                String email = "";
                GoogleSignInAccount acc = null;
                String userId = email;
             int start = parcel.dataPosition(); int end = SafeParcelReader.validateObjectHeader(parcel);
              while (parcel.dataPosition() < end) {
                  int header = parcel.readInt();
                  switch ((char) header) {
                      case 4:
                          email = SafeParcelReader.createString(parcel, header);
                          break;
                      case 7:
                          // The nested account is parsed with the library CREATOR directly, not
                          // through kind 0 of this class.
                          acc = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                          break;
                      case '\b':
                          userId = SafeParcelReader.createString(parcel, header);
                          break;
                      default:
                          SafeParcelReader.skipUnknownField(parcel, header);
                          break;
                  }
              }
              SafeParcelReader.ensureAtEnd(parcel, end);
              parcel.setDataPosition(start); return SignInAccount.CREATOR.createFromParcel(parcel);

            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must mirror the createFromParcel switch so that arrays hold the type that branch
        // returns.
        switch (this.kind){
            case 0:
                return new GoogleSignInAccount[i];
            case 1:
                return new GoogleSignInOptions[i];
            default:
                return new SignInAccount[i];
        }
    }
}
