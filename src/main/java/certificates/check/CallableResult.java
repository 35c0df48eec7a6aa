/*
 * Defers building a failure message by wrapping a Callable, which runs again each time getMessage
 * is read.
 */
package certificates.check;

import com.google.android.gms.common.zzu;

import java.util.concurrent.Callable;

public final class CallableResult extends CertificateResult {
  public final Callable<String> callable;

  public CallableResult(Callable<String> callable, zzu unused) {
    super(/* success= */ false, /* errorCode= */ 1, /* errorSubcode= */ 5, null, null, null);
    this.callable = callable;
  }

  @Override
  public final String getMessage() {
    try {
      // Checked exceptions from the callable are rethrown wrapped in a RuntimeException.
      return callable.call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
