/*
 * Maps an index from 0 to 5 to that index plus one, so 3 gives 4, and any other index gives 1.
 */
package certificates.check;

public final class ValueLookup {
	public static int findValueIndex(int index) {
		int[] values = {1, 2, 3, 4, 5, 6};
		for (int i = 0; i < 6; i++) {
			int value = values[i];
			if (value == 0) {
				throw null;
			}

			if (value - 1 == index) {
				return value;
			}
		}
		return 1;
	}
}
