/*
 * Finds frame headers by scanning peeked bytes for a 16-bit sync word and validating each
 * candidate with zzaax.OooO0OO, then answers seek requests by comparing a target against the
 * values of two successive sync hits. findSyncPosition leaves the peek position on an accepted
 * header, or at the end when fewer than 6 bytes remain. OooO0O0 calls it twice, skipping at least
 * 6 bytes between calls so the second search starts past the first header.
 */
package support.connection.stream;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.io.IOException;

public final class FrameSeeker implements zzzz {
    public final zzaaw reader;
    public final int syncWord;
    public final zzabb trackOutput;

    /**
     * The zzacm argument is not stored.
     */
    public FrameSeeker(zzabb metadata, int i, zzacm output) {
        this.trackOutput = metadata;
        this.syncWord = i;
        this.reader = new zzaaw();
    }

    // Peeks forward byte by byte until a frame header carrying the sync word is found.
    public final long findSyncPosition(zzaap input) throws IOException {
        while (input.zze() < input.OooO0OO() - 6L) {
            zzabb metadata = this.trackOutput;
            int sync = this.syncWord;
            zzaaw frameReader = this.reader;
            long peekPosition = input.zze();
            byte[] header = new byte[2];
            zzaae peeker = (zzaae) input;
            peeker.OooOo0o(header, 0, 2, false);
            // The two bytes are read big-endian, so 0x12 0x34 gives 0x1234, which must equal
            // syncWord exactly.
            if (((header[0] & 0xff) << 8 | header[1] & 0xff) != sync) {
                // On a miss the peek is reset and moved back to peekPosition, and the shared step
                // below then advances it by one byte.
                input.OooO0oO();
                peeker.OooO0o0((int) (peekPosition - input.OooO0O0()), false);
            } else {
                // A match copies the two header bytes into a 16-byte buffer, passes offset 2 and
                // count 14 to zzaas.OooO00o, then rewinds the peek to the header start before
                // validating, so an accepted header leaves the peek exactly there.
                zzfd buffer = new zzfd(16);
                System.arraycopy(header, 0, buffer.OooO0oo(), 0, 2);
                buffer.OooO0o0(zzaas.OooO00o(input, buffer.OooO0oo(), 2, 14));
                input.OooO0oO();
                peeker.OooO0o0((int) (peekPosition - input.OooO0O0()), false);
                if (zzaax.OooO0OO(buffer, metadata, sync, frameReader)) {
                    break;
                }
            }
            peeker.OooO0o0(1, false);
        }
        // Ending within 6 bytes of OooO0OO() means no header was accepted; the peek is moved to
        // the end and the track's OooOO0 is returned instead of the reader's value.
        if (input.zze() >= input.OooO0OO() - 6L) {
            long remaining = input.OooO0OO() - input.zze();
            ((zzaae) input).OooO0o0((int) remaining, false);
            return this.trackOutput.OooOO0;
        }
        return this.reader.OooO00o;
    }

    @Override
    public final zzzy OooO0O0(zzaap input, long j) throws IOException {
        // position is the read position before any peeking, kept for the fallback result.
        long position = input.OooO0O0();
        long findSyncPosition = findSyncPosition(input);
        long zze = input.zze();
        // Skipping at least 6 bytes, or trackOutput.OooO0OO if that is larger, moves past the
        // header just found.
        int skip = Math.max(6, this.trackOutput.OooO0OO);
        ((zzaae) input).OooO0o0(skip, false);
        long findSyncPosition2 = findSyncPosition(input);
        long zze2 = input.zze();
        // With first value 1000 and second 1200: j = 1100 returns OooO0o0 with the first header's
        // peek position, j = 1500 returns OooO0o with the second value and position, and j = 900
        // returns OooO0Oo with the first value and the starting read position.
        if (findSyncPosition <= j && findSyncPosition2 > j) {
            return zzzy.OooO0o0(zze);
        }
        if (findSyncPosition2 <= j) {
            return zzzy.OooO0o(findSyncPosition2, zze2);
        }
        return zzzy.OooO0Oo(findSyncPosition, position);
    }

    @Override
    public final void OooO00o() {
    }
}
