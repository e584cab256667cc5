/*
 * Watches the contacts provider and reports changes over EventBus. onCreate stores the contact
 * count and registers an observer on the contacts URI and its descendants, and onDestroy
 * unregisters it. Each change recounts the contacts, posts a FlagHolder(true) and keeps the new
 * count. START_STICKY asks the system to restart the service if it is killed, and onBind returns
 * null, so it cannot be bound to.
 */
package com.weldatro.utils;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import org.greenrobot.eventbus.EventBus;

public class ContactService extends Service {
    private int contactCount;
    @Override
    public void onCreate() {
        super.onCreate();
        contactCount  = queryContactCount();
        getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,true,contactObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(contactObserver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    /**
     * The Handler is built with no Looper argument, so it uses the Looper of the thread that
     * constructs the service, and onChange callbacks are delivered on that thread.
     */
    private ContentObserver contactObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int newCount  = queryContactCount();
            // Every branch posts the same FlagHolder(true), so subscribers cannot tell a removal,
            // an edit that keeps the count, or an addition apart.
            if(newCount < contactCount){
                EventBus.getDefault().post(new FlagHolder(true));
            }else if(newCount == contactCount){
                EventBus.getDefault().post(new FlagHolder(true));
            }else{
                EventBus.getDefault().post(new FlagHolder(true));
            }
            contactCount = newCount;
        }
    };

    private int queryContactCount(){
        Cursor cursor = null;
        try{
            cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,null,null,null,null);
            if(cursor!=null){
                return cursor.getCount();
            }
            return 0;
        }catch (Exception e){
            return 0;
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }
    }
}
