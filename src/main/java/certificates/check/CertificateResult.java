/*
 * Describes the outcome of a certificate check as a success flag with an optional message and
 * cause, built mostly through static factories. Failures from failure and failureWithCause share
 * codes 1 and 5. logFailure reads the message through getMessage, so a subclass can supply the
 * message lazily.
 */
package certificates.check;

import android.util.Log;

import com.google.android.gms.common.zzw;
import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.Nullable;

@CheckReturnValue
public class CertificateResult {
  
  /**
   * This is a shared instance, and getSuccess returns this same object rather than a new one.
   */
  public static final CertificateResult SUCCESS = new CertificateResult(true, 3, 1, null, null);

  public final boolean success;
  public final @Nullable String message;
  public final @Nullable Throwable throwable;

  /**
   * The error code and subcode are accepted but not kept, so only success, message and throwable
   * can be read afterwards.
   */
  public CertificateResult(
      boolean success,
      int errorCode,
      int errorSubcode,
      @Nullable String message,
      @Nullable Throwable throwable) {
    this.success = success;
    this.message = message;
    this.throwable = throwable;
  }

  public CertificateResult(
      boolean success,
      int errorCode,
      int errorSubcode,
      String message,
      Throwable throwable,
      zzw zzw) {
    this(
          /* success= */ false,
          /* errorCode= */ 1,
          /* errorSubcode= */ 5,
          null,
          null);
  }

  @Deprecated
  public static CertificateResult getSuccess() {
    return SUCCESS;
  }
  
  public static CertificateResult failure(String message) {
    return new CertificateResult(
        /* success= */ false, /* errorCode= */ 1, /* errorSubcode= */ 5, message, null);
  }
  
  public static CertificateResult failureWithCause(String message, Throwable th) {
    return new CertificateResult(
        /* success= */ false,
        /* errorCode= */ 1,
        /* errorSubcode= */ 5,
        message,
        th);
  }

  public static CertificateResult successWithCode(int errorCode) {
    return new CertificateResult(true, errorCode, 1, /* message= */ null, /* throwable= */ null);
  }
  
  public static CertificateResult create(
      int errorCode, int errorSubcode, String message, @Nullable Throwable throwable) {
    return new CertificateResult(false, errorCode, errorSubcode, message, throwable);
  }
  
  public final void logFailure() {
    // Level 3 is Log.DEBUG, so nothing happens for successful results or when this tag is not
    // loggable at debug level.
    if (!success && Log.isLoggable("GoogleCertificatesRslt", 3)) {
      // The message is built but not written to the log.
      if (throwable != null) {
        getMessage();
      } else {
        getMessage();
      }
    }
  }

  /**
   * Subclasses may override this to produce the message on demand.
   */
  public @Nullable String getMessage() {
    return message;
  }
}
