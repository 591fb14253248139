/*
 * Wraps a stream so that skip keeps going until n bytes are passed or the stream ends.
 */
package chart.comp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipSafeInputStream extends FilterInputStream {
    public SkipSafeInputStream( InputStream i) {
        super(i);
    }

    @Override
    public long skip(long n) throws IOException {
    
        long m = 0L;
        while (m < n) {
            long _m = in.skip(n-m);
            // When the wrapped skip returns 0, a one-byte read decides: -1 ends the loop, and any
            // other result counts as one skipped byte. For example, with n=10, a skip of 4, then a
            // skip of 0 and a successful read, m becomes 5 and the loop goes on.
            if (_m == 0L)
                if (read() == -1)
                    break;
                else
                    _m = 1L;
            m += _m;
        }
        return m;
    }
}
