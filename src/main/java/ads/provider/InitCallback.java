/*
 * Declares a one-method callback whose onComplete takes no arguments and returns nothing.
 */
package ads.provider;

public interface InitCallback
{
    void onComplete();
}
