// Stand-in for Batch's in-app message (com.batch.android.BatchMessage). The Batch service is not
// rebuilt, so no message is ever created.
package com.batch.android;

public abstract class BatchMessage {
}
