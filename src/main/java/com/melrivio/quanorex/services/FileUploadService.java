package com.melrivio.quanorex.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import app.damage.model.LocationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Started service that POSTs each listed file as multipart to that entry's own address, then stops
 * itself.
 */
public class FileUploadService extends Service {

    public List<LocationInfo> pendingFiles;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pendingFiles = (List<LocationInfo>) intent.getSerializableExtra("file_to_upload");

        boolean isSomethingToUpload = false;

        if (pendingFiles != null) {
            for (Iterator<LocationInfo> iter = pendingFiles.iterator(); iter.hasNext(); ) {
                LocationInfo fileToUpload = iter.next();
                // Entries without an address or a name are removed through the iterator, so the
                // list can be changed while it is walked. The list must support remove.
                if (fileToUpload.address == null || fileToUpload.name == null)
                    iter.remove();
            }
            isSomethingToUpload = !pendingFiles.isEmpty();
        }

        // With nothing left to send, the service stops straight away instead of staying alive.
        if (!isSomethingToUpload) {
            stopSelf();
        } else {
            UploadTask uploadTask = new UploadTask();
            uploadTask.execute(pendingFiles);
        }
        // If the process is killed, the service is not restarted and the upload is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class UploadTask extends AsyncTask<List<LocationInfo>, Integer, Boolean> {

        public OkHttpClient client;

        @Override
        public void onPreExecute() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            long connectionTimeout = 1000 * 60; //one minute
            clientBuilder.readTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
            long readTimeout = 1000 * 20; //20 seconds
            clientBuilder.connectTimeout(readTimeout, TimeUnit.MILLISECONDS);

            client = clientBuilder.build();
        }

        @Override
        public Boolean doInBackground(List<LocationInfo>... extraInformation) {

            int result = 0;
            // Progress step per file, rounded up. With 3 files each step is 34, so the total
            // reaches 102, not 100. The list is never empty here because onStartCommand stops on
            // an empty list.
            int add = (int) Math.ceil(100f / extraInformation[0].size());
            for (LocationInfo locationInfo : extraInformation[0]) {

                File file = new File(locationInfo.name);
                String address = locationInfo.address;

                // A file with an empty address or no file on disk is skipped but still counts
                // toward progress.
                if (!TextUtils.isEmpty(address) && file.exists()) {
                    try {
                        // A new random boundary for each request.
                        String boundary = UUID.randomUUID().toString();

                        // multipart body with a single image part
                        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
                        bodyBuilder.addPart(MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));

                        MultipartBody body = bodyBuilder.build();
                        Request request = new Request.Builder().url(address).method("POST", body).build();

                        Call response = client.newCall(request);
                        int code = response.execute().code();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                // Exceptions are caught per file, so one failed upload does not stop the loop.
                result += add;
                publishProgress(result);
            }

            return true;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {

        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // Runs after every entry has been attempted.
            stopSelf();
        }
    }
}
