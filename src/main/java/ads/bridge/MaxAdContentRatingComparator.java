/*
 * Stateless comparator that orders strings by where they appear in RequestConfiguration.OooO0o, so
 * earlier entries sort first.
 */
package ads.bridge;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

public final class MaxAdContentRatingComparator implements Comparator {
    public static final MaxAdContentRatingComparator INSTANCE = new MaxAdContentRatingComparator();

    // Orders ratings by their position in the configuration's rating list.
    @Override
    public final int compare(Object first, Object second) {
        List ratings = RequestConfiguration.OooO0o;
        second = (String)second;
        first = (String)first;
        // A string missing from the list gets index -1, so it sorts before every listed one. For
        // example, indices 0 and 2 give -2, so the first sorts earlier.
        return ratings.indexOf(first) - ratings.indexOf(second);
    }
}
