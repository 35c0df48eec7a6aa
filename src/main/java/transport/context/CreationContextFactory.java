/*
 * Holds an Android context and two clocks, and combines them with a backend name into a
 * CreationContext on each request.
 */
package transport.context;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;

public class CreationContextFactory {

    public final Context context;

    public final Clock wallClock;
    public final Clock uptimeClock;

    public CreationContextFactory(Context context, Clock wallClock, Clock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }

    /**
     * Every result shares this factory's context and clocks, and only the backend name varies
     * between calls.
     */
    public CreationContext createCreationContext(String backendName) {
        return CreationContext.create(this.context, this.wallClock, this.uptimeClock, backendName);
    }
}
