/*
 * A task that, when run, passes its stored client and sign-in result to the static zaaw.OooOoOO.
 */
package signin.callback;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.signin.internal.zak;

/**
 * Implement {@link WeakSignInCallback#oooo00o} with the stored
 * {@link com.google.android.gms.signin.internal.zak}.
 */
public final class SignInResultTask extends ClientStateTask {
  public final zaaw client;
  public final zak result;

  /**
   * The WeakSignInCallback argument is not kept: zabf goes to the superclass, and client and
   * result are stored for run.
   */
  public SignInResultTask(
      WeakSignInCallback weakSignInCallback,
      zabf zabf,
      zaaw client,
      zak result) {
    super(zabf);
    this.client = client;
    this.result = result;
  }

  @Override
  public final void run() {
    zaaw.OooOoOO(client, result);
  }
}
