/*
 * Forwards both values of a response to j_2.a().a, and on any failure passes a fixed 5000 to
 * j_2.a().a instead.
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.i.j_2;

public class b_2 implements com.batch.android.p.a.b_2
{
    @Override // com.batch.android.p.a.b_2
    public void a(com.batch.android.l.a.c_2 response) {
        j_2.a().a(response.a, response.b);
    }

    @Override // com.batch.android.p.a.b_2
    public void a(FailReason failReason) {
        j_2.a().a(5000L);
    }
}
