/*
 * Takes a list of mixed responses and acts only on those of type d_2; on failure it passes a
 * message built from the reason to r.e under the tag LocalCampaigns.
 */
package com.batch.android.p.a.a;

import com.batch.android.FailReason;
import com.batch.android.c.r;

import java.util.List;

public class c_2 implements com.batch.android.p.a.c_2
{
    @Override // com.batch.android.p.a.c_2
    public void a(List<com.batch.android.l.a.a_2> list) {
        // Responses of other types are skipped, and an empty list does nothing.
        for (com.batch.android.l.a.a_2 response : list) {
            if (response instanceof com.batch.android.l.a.d_2) {
                a((com.batch.android.l.a.d_2) response);
            }
        }
    }

    @Override // com.batch.android.p.a.c_2
    public void a(FailReason failReason) {
        r.e("LocalCampaigns", "Error while refreshing local campaigns: " + failReason.toString());
    }

    /**
     * Hands the response's a() value to module.j().a, then passes a new b_2 to module.a.
     */
    private void a(com.batch.android.l.a.d_2 response) {
        com.batch.android.i.e_2 module = com.batch.android.i.e_2.a();
        module.j().a(response.a());
        module.a(new com.batch.android.h.d.b_2());
    }
}
