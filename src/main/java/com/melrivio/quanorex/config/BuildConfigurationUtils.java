/*
 * Loads the app configuration JSON from a raw resource into a static field, and fetches a remote
 * configuration from the force-update URL that this configuration names. init must run before
 * either getter. Until then config is null and getRemoteConfiguration throws NullPointerException
 * at its first line.
 */
package com.melrivio.quanorex.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.melrivio.quanorex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BuildConfigurationUtils {

    public static Configuration config;

    public static Configuration getConfiguration() {
        return config;
    }

    /**
     * Returns null when no force-update URL is set, when the request fails with an IOException, or
     * when the response has no body. Retrofit returns no body for non-success status codes.
     */
    public static RemoteConfiguration getRemoteConfiguration() {
        String forceUpdate = config.getUrls().getForceUpdate();
        if (TextUtils.isEmpty(forceUpdate)) {
            return null;
        }
        // Retrofit requires the base URL to end with a slash
        String baseUrl = !forceUpdate.endsWith("/") ? forceUpdate.concat("/") : forceUpdate;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        RemoteConfiguration remoteConfiguration = null;
        try {
            // execute() runs the request synchronously on the calling thread. The full URL is
            // passed both as the base and as the argument to the API method.
            Response<RemoteConfiguration> response = builder.build().create(RemoteConfiguration.RemoteConfigurationApi.class).getRemoteConfiguration(forceUpdate).execute();
            if (response != null) {
                remoteConfiguration = response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (remoteConfiguration == null) {
            return null;
        }
        return remoteConfiguration;
    }

    /**
     * Reads the whole resource and parses it with a default Gson into the shared config field.
     */
    public static void init(Context context) {
        InputStream openRawResource = context.getResources().openRawResource(R.raw.configuration);
        Writer stringWriter = new StringWriter();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, "UTF-8"));
            // Lines are joined without their line breaks; JSON treats those breaks as whitespace,
            // so the parsed result does not change.
            String readLine = bufferedReader.readLine();
            while (readLine != null) {
                stringWriter.write(readLine);
                readLine = bufferedReader.readLine();
            }
            config = new GsonBuilder().create().fromJson(stringWriter.toString(), Configuration.class);
        } catch (Exception e) {
            // the configuration stays unset when the resource cannot be read or parsed
        } catch (Throwable th) {
            // Errors that are not Exceptions close the stream and are then rethrown.
            try {
                openRawResource.close();
            } catch (Exception e2) {
            }
            throw th;
        }
        // Reached after a normal parse or a swallowed Exception, so the stream is closed on both
        // paths.
        try {
            openRawResource.close();
        } catch (Exception e) {
        }
    }
}
