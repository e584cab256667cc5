/*
 * Downloads one file per intent to default.realm at the root of external storage, sending the
 * "auth" extra as the Authorization header. IntentService handles the intents one at a time on a
 * worker thread. The data is copied in 1 KB reads, and after each read the percentage of
 * Content-Length received so far goes to the caller's ResultReceiver. A final 100 is sent under
 * the same result code when no IOException was recorded.
 */
package com.weldatro.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.weldatro.Realm.RealmDataStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {
    boolean hasError=false;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra("url");
        String auth = intent.getStringExtra("auth");
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {
            URL url2 = new URL(url);
            URLConnection connection = url2.openConnection();
            connection.setRequestProperty("Authorization", auth);
            connection.connect();
// this will be useful so that you can show a typical 0-100% progress bar
            int fileLength = connection.getContentLength();

// download the file
            InputStream input = new BufferedInputStream(connection.getInputStream());
            RealmDataStore realmDataStore = RealmDataStore.getInstance();
            // The folder path is built from the current user's id in RealmDataStore, so a
            // signed-in user must exist before this runs.
            File f = new File(Environment.getExternalStorageDirectory()+"/WeldaTro_"+realmDataStore.getCurrentUserData().getUserId()+ File.separator);
            if(!f.exists()){
                f.mkdir();
                f.delete();
            }
            // Any existing default.realm is removed first, and FileOutputStream then creates the
            // file afresh.
            File defaultRealm = new File(Environment.getExternalStorageDirectory()+"/default.realm");
            if(defaultRealm.exists()){
                defaultRealm.delete();
            }
            OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory()+"/default.realm");

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;

                // Example: after 3072 of 10240 bytes, 3072 * 100 / 10240 gives 30. The product is
                // computed as a long, so large files do not overflow before the division.
                int progress = (int) (total * 100 / fileLength);
                Bundle resultData = new Bundle();
                resultData.putInt("progress", progress);
                receiver.send(8344, resultData);
                output.write(data, 0, count);
            }
            output.flush();

            output.close();
            input.close();
        } catch (IOException e) {
            hasError=true;
            e.printStackTrace();
        }


        if(!hasError){
            Bundle resultData = new Bundle();
            resultData.putInt("progress" ,100);
            receiver.send(8344, resultData);
        }

    }
}
