/*
 * Turns a response into one call on j_2.a(): its status picks method c, a or b and the number to
 * pass, and any rejected or unmatched status, like a failure, ends in b(15000).
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.i.j_2;

public class a_2 implements com.batch.android.p.a.a_2
{
    public static final long a = 15000;

    @Override // com.batch.android.p.a.a_2
    public void a(com.batch.android.l.a.b_2 response) {
        boolean result = true;

        switch (response.a()) {
            case BUMP:
                // A non-positive value, e.g. 0, is rejected and reaches b(15000) below instead of
                // c.
                if (response.a <= 0) {
                    result = false;
                    break;
                }
                j_2.a().c(response.a);
                break;
            case OK:

                break;
            case RESEND:
                Long delay = response.b;
                if (delay == null || delay < 0L) {
                    delay = 0L;
                }
                j_2.a().a(delay);
                break;

            case RECHECK:
                Long delay1 = response.b;
                // A missing delay becomes 15000 and a negative one 0, e.g. -3 gives b(0), so b
                // never gets a negative value.
                if (delay1 == null) {
                    delay1 = 15000L;
                }

                if (delay1 < 0L) {
                    delay1 = 0L;
                }
                j_2.a().b(delay1);
                break;
            default:
                result = false;
                break;
        }

        if (!result) {
            j_2.a().b(15000L);
        }
    }

    @Override // com.batch.android.p.a.a_2
    public void a(FailReason failReason) {
        j_2.a().b(15000L);
    }
}
