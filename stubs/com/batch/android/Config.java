// Stand-in for Batch's SDK configuration (com.batch.android.Config): only the members the app
// calls. The Batch service is not rebuilt.
package com.batch.android;

public final class Config {

    public final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
